// Stand-in for the shaded XML-schema library's shaded.xml.schema.core.validation.state.ElementDecl (used as a type only).
package shaded.xml.schema.core.validation.state;

public interface ElementDecl {
}
