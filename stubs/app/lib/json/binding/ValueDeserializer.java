// Stand-in for the outside JSON binding library's app.lib.json.binding.ValueDeserializer: builds a value from
// a jackson-core parser, handed the type deserializer that found its type.
package app.lib.json.binding;

import app.lib.json.binding.typing.TypeDeserializerBase;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;

public interface ValueDeserializer<T> {
    T deserialize(JsonParser p, TypeDeserializerBase typeDeserializer) throws IOException;

    /** Fills in an existing instance (which may be null when handed on as is). */
    T deserializeWithType(JsonParser p, TypeDeserializerBase typeDeserializer, Object existing) throws IOException;
}
