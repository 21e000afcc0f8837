// Stand-in for the shaded XML-schema library's shaded.xml.schema.core.validation.state.ValidationState (used as a type only).
package shaded.xml.schema.core.validation.state;

public interface ValidationState {
}
