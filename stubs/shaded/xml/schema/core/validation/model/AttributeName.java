// Stand-in for the shaded XML-schema library's shaded.xml.schema.core.validation.model.AttributeName (used as a type only).
package shaded.xml.schema.core.validation.model;

public interface AttributeName {
}
