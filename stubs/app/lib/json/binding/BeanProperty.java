// Stand-in for the outside JSON binding library's app.lib.json.binding.BeanProperty (used as a type only).
package app.lib.json.binding;

public interface BeanProperty {
}
