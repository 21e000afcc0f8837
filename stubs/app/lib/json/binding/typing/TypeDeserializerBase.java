// Stand-in for the outside JSON binding library's app.lib.json.binding.typing.TypeDeserializerBase: holds the
// value deserializer and property, copied by the subclass's copy constructors. Parsing is jackson-core's.
package app.lib.json.binding.typing;

import app.lib.json.binding.AnnotatedMember;
import app.lib.json.binding.BeanProperty;
import app.lib.json.binding.TypeContext;
import app.lib.json.binding.ValueDeserializer;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import java.io.Serializable;

public abstract class TypeDeserializerBase implements Serializable {
    protected final JsonDeserializer valueDeserializer;
    protected final BeanProperty property;

    protected TypeDeserializerBase(JsonDeserializer valueDeserializer, BeanProperty property) {
        this.valueDeserializer = valueDeserializer;
        this.property = property;
    }

    protected TypeDeserializerBase(TypeDeserializerBase src) {
        this(src.valueDeserializer, src.property);
    }

    protected TypeDeserializerBase(TypeDeserializerBase src, JsonDeserializer valueDeserializer) {
        this(valueDeserializer, src.property);
    }

    protected TypeDeserializerBase(TypeDeserializerBase src, BeanProperty property) {
        this(src.valueDeserializer, property);
    }

    protected TypeDeserializerBase(TypeDeserializerBase src, BeanProperty property, JsonParser p, AnnotatedMember member) {
        this(src.valueDeserializer, property);
    }

    public JsonDeserializer getValueDeserializer() { return valueDeserializer; }

    public BeanProperty getProperty() { return property; }

    public abstract TypeDeserializerBase withValueDeserializer(JsonDeserializer d);

    public abstract TypeDeserializerBase withProperty(BeanProperty p);

    public abstract TypeDeserializerBase withResolvedProperty(BeanProperty p, JsonParser jp, AnnotatedMember m);

    public abstract TypeDeserializerBase copy();

    public abstract Object deserializeWithType(JsonParser jp, TypeContext ctx, ValueDeserializer<Object> d, Object existing) throws IOException;

    public abstract String readTypeId(JsonParser jp, ValueDeserializer<?> d, Class<?> type) throws IOException;

    /** Native type ids (a format's own type tags, read by the parser): the existing instance is handed on as is. */
    protected Object deserializeWithNativeTypeId(JsonParser jp, TypeContext ctx, ValueDeserializer<Object> d, Object existing) throws IOException {
        return d.deserializeWithType(jp, this, existing);
    }
}
