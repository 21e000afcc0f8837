// Stand-in for the shaded XML-schema library's shaded.xml.schema.core.datatype.xsd.validation.context.ValidatorSupport.
package shaded.xml.schema.core.datatype.xsd.validation.context;

public interface ValidatorSupport {
    boolean isValid();
}
