/*
 * Implements a type deserializer for the binding library. The copy and with... methods each build
 * a new instance from this one plus a changed deserializer, property or resolved member.
 * deserializeWithType picks one of three paths, depending on a global native-type-id switch and on
 * whether an instance to fill is given. readTypeId scans an object's fields to pull out a string
 * type id.
 */
package app.json.typed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import app.lib.json.binding.ValueDeserializer;
import app.lib.json.binding.typing.JsonDeserializer;
import app.lib.json.binding.typing.TypeDeserializerBase;
import app.lib.json.binding.AnnotatedMember;
import app.lib.json.binding.BeanProperty;
import app.lib.json.binding.TypeContext;

import java.io.IOException;

public class TypedDeserializer extends TypeDeserializerBase {
    private static final long serialVersionUID = 1L;

    /**
     * Passes null as the second base-constructor argument; derived instances come from the private
     * constructors below.
     */
    public TypedDeserializer(JsonDeserializer jsonDeserializer) {
        super(jsonDeserializer, null);
    }

    @Override
    public TypeDeserializerBase withValueDeserializer(JsonDeserializer jsonDeserializer) {
        return new TypedDeserializer(this, jsonDeserializer);
    }

    @Override
    public TypeDeserializerBase withProperty(BeanProperty beanProperty) {
        return new TypedDeserializer(this, beanProperty);
    }

    @Override
    public Object deserializeWithType(JsonParser jp, TypeContext typeContext, ValueDeserializer<Object> deserializer, Object existingInstance) throws IOException {
        // When the global switch is on, the native-type-id path handles both fresh and existing
        // instances, so the branches below are not reached.
        if (NativeTypeIds.isEnabled()) {
            return deserializeWithNativeTypeId(jp, typeContext, deserializer, existingInstance);
        }
        // Without an instance to fill, a fresh value is read; otherwise the deserializer updates
        // existingInstance. In both cases this object is passed down as the type deserializer.
        if (existingInstance == null) {
            return deserializer.deserialize(jp, this);
        }
        return deserializer.deserializeWithType(jp, this, existingInstance);
    }

    @Override
    public TypedDeserializer copy() {
        return new TypedDeserializer(this);
    }

    @Override
    public TypeDeserializerBase withResolvedProperty(BeanProperty beanProperty,
                                                     JsonParser jsonParser, AnnotatedMember annotatedMember) {
        return new TypedDeserializer(this, beanProperty, jsonParser, annotatedMember);
    }

    @Override
    public String readTypeId(JsonParser jsonParser, ValueDeserializer<?> deserializer, Class<?> typeId) throws IOException {
        // Takes the string value of the field with an empty name; other values are skipped.
        String fieldName = "";
        String result = "";
        // The loop stops at the first token that is not a field name, such as END_OBJECT, so the
        // whole object is consumed.
        while (jsonParser.nextToken() == JsonToken.FIELD_NAME) {
            fieldName = jsonParser.currentName();
            // If the matching name appears more than once, the last string value wins.
            if (jsonParser.nextToken() == JsonToken.VALUE_STRING) {
                if (fieldName.equals("")) {
                    result = jsonParser.getText();
                }
            } else {
                // skipChildren moves past a nested object or array to its closing token, so the
                // next nextToken lands on a field name.
                jsonParser.skipChildren();
            }
        }
        // If no matching string field was seen, result keeps its initial value.
        return result;
    }

    /**
     * Each private constructor copies src through the matching base constructor, backing the copy
     * and with... factories.
     */
    private TypedDeserializer(TypedDeserializer src, BeanProperty property,
                              JsonParser jsonParser, AnnotatedMember annotatedMember) {
        super(src, property, jsonParser, annotatedMember);
    }

    private TypedDeserializer(TypedDeserializer src) {
        super(src);
    }

    private TypedDeserializer(TypedDeserializer src, JsonDeserializer deserializer) {
        super(src, deserializer);
    }

    private TypedDeserializer(TypedDeserializer src, BeanProperty property) {
        super(src, property);
    }
}
