/*
 * Holds the attribute names and values of an XML declaration (version, encoding, standalone), plus
 * numeric limits.
 */
package xml.flags;

public interface XmlDeclConstants
{	
	int VERSION_TAG_256 = 0x100;
	
	int NONE = 0x0;
	
	String EMPTY_1 = "";
	
	String EMPTY_2 = "";
	
	String EMPTY_3 = "";
	
	int DECL_LENGTH = 0x110;
	
	String NO_VALUE = "no";
	
	String VERSION_NAME = "version";
	
	String VERSION_1_1 = "1.1";
	
	String EMPTY_4 = "";
	
	String ENCODING_NAME = "encoding";
	
	String VERSION_1_0 = "1.0";
	
	/**
	 * Highest code point Unicode defines; larger values are not characters.
	 */
	int MAX_CODE_POINT = 0x10FFFF;
	
	String STANDALONE_NAME = "standalone";
	
	String EMPTY_5 = "";
	
	String YES_VALUE = "yes";
}
