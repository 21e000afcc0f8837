// Stand-in for the outside JSON binding library's app.lib.json.binding.typing.JsonDeserializer (used as a type only).
package app.lib.json.binding.typing;

public interface JsonDeserializer {
}
