/*
 * Tests how TypedDeserializer reads a type id, chooses a deserialization path and makes changed
 * copies of itself.
 */
package app.json.typed;

import static org.junit.Assert.*;

import app.lib.json.binding.BeanProperty;
import app.lib.json.binding.ValueDeserializer;
import app.lib.json.binding.typing.JsonDeserializer;
import app.lib.json.binding.typing.TypeDeserializerBase;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import org.junit.Test;

public class TypedJsonTest {
    /**
     * Single quotes become double quotes so JSON can be written inside Java strings. The parser is
     * then moved to the first token, so each call starts on the opening brace or bracket.
     */
    private static JsonParser open(String json) throws Exception {
        JsonParser p = new JsonFactory().createParser(json.replace('\'', '"'));
        p.nextToken();
        return p;
    }

    @Test
    public void readTypeIdTakesLastEmptyNamedStringAndSkipsNestedValues() throws Exception {
        // Only top-level fields with an empty name and a string value count, and the last one
        // wins. X and Y sit in nested values and are skipped, T1 is replaced by T2, and the parser
        // is left on the closing brace. An empty name whose value is an object gives the empty
        // string.
        TypedDeserializer td = new TypedDeserializer(null);
        JsonParser p = open("{'a':{'':'X'},'':'T1','b':[1,{'':'Y'}],'n':5,'':'T2'}");
        assertEquals("T2", td.readTypeId(p, null, Object.class));
        assertEquals(JsonToken.END_OBJECT, p.currentToken());
        assertEquals("", td.readTypeId(open("{'':{'':'Z'},'k':'v'}"), null, Object.class));
        // Starting inside an array: the first token is not a field name, so nothing is read past it.
        JsonParser arr = open("[{'':'A'}]");
        assertEquals("", td.readTypeId(arr, null, Object.class));
        assertEquals(JsonToken.START_OBJECT, arr.currentToken());
    }

    @Test
    public void deserializeWithTypeTakesThreeBranches() throws Exception {
        // The value deserializer reports which path ran. A null existing value calls deserialize
        // with td itself, and a non-null one calls deserializeWithType with that value. The
        // nativeTypeIds system property sends even a null value down the second path, and the
        // finally block clears it so later tests see the default.
        TypedDeserializer td = new TypedDeserializer(null);
        ValueDeserializer<Object> d = new ValueDeserializer<Object>() {
            public Object deserialize(JsonParser p, TypeDeserializerBase t) { return t == td ? "fresh" : "?"; }
            public Object deserializeWithType(JsonParser p, TypeDeserializerBase t, Object e) { return "into:" + e; }
        };
        assertEquals("fresh", td.deserializeWithType(open("{}"), null, d, null));
        assertEquals("into:old", td.deserializeWithType(open("{}"), null, d, "old"));
        System.setProperty("app.json.nativeTypeIds", "true");
        try {
            assertEquals("into:null", td.deserializeWithType(open("{}"), null, d, null));
        } finally {
            System.clearProperty("app.json.nativeTypeIds");
        }
    }

    @Test
    public void variantsAreNewInstancesAndLeaveTheSourceAlone() {
        // Each with method returns a new instance, and the original keeps its property and value
        // deserializer. withResolvedProperty given null drops the property, while copy keeps it.
        JsonDeserializer vd = new JsonDeserializer() { };
        BeanProperty prop = new BeanProperty() { };
        TypedDeserializer td = new TypedDeserializer(vd);
        TypeDeserializerBase withProp = td.withProperty(prop);
        assertNotSame(td, withProp);
        assertSame(prop, withProp.getProperty());
        assertSame(vd, withProp.getValueDeserializer());
        assertNull(td.getProperty());
        TypeDeserializerBase resolved = withProp.withResolvedProperty(null, null, null);
        assertNull(resolved.getProperty());
        assertSame(prop, withProp.copy().getProperty());
        JsonDeserializer other = new JsonDeserializer() { };
        assertSame(other, td.withValueDeserializer(other).getValueDeserializer());
        assertSame(vd, td.getValueDeserializer());
    }
}
