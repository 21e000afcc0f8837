// Stand-in for the outside XML parser library's app.core.lib.xml.parser.model.QName.
package app.core.lib.xml.parser.model;

public interface QName {
    String getPrefix();

    String getLocalPart();
}
