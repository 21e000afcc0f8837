// Stand-in for the outside JSON binding library's app.lib.json.binding.AnnotatedMember (used as a type only).
package app.lib.json.binding;

public interface AnnotatedMember {
}
