/*
 * Pins the values of flag and constant classes. Each public field's number, read from its name,
 * must equal its value, be a single bit and share no bit with the others, and the declaration and
 * validator constants keep fixed values.
 */
package xml.flags;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;
import shaded.xml.schema.core.datatype.xsd.validation.context.ValidatorSupport;
import xml.schema.validation.ValidatingHandler;
import xml.schema.validation.ValidatorContext;

public class XmlFlagsTest {
    /** Each FLAG_n constant is the single bit n, and no two share a bit. */
    private static void eachNameIsItsBit(Class<?> type, String prefix, int count) throws Exception {
        int all = 0;
        for (Field f : type.getFields()) {
            int v = f.getInt(null);
            // The suffix is the value itself, so NODE_FLAG_16 must hold 16, while a field named
            // FLAG_3 would fail the one-bit check that follows.
            assertEquals(f.getName(), Integer.parseInt(f.getName().substring(prefix.length())), v);
            assertEquals(1, Integer.bitCount(v));
            // all gathers the bits seen so far, so a bit used twice makes this AND non-zero.
            assertEquals(0, all & v);
            all |= v;
        }
        assertEquals(count, type.getFields().length);
    }

    @Test
    public void flagsAndDeclarationConstantsKeepTheirValues() throws Exception {
        eachNameIsItsBit(AccessFlags.class, "FLAG_", 22);
        eachNameIsItsBit(NodeFlags.class, "NODE_FLAG_", 15);
        assertEquals(0x110, XmlDeclConstants.DECL_LENGTH);
        // DECL_LENGTH is 0x110 and must also equal VERSION_TAG_256 OR 0x10, so VERSION_TAG_256
        // must hold bit 0x100 and no bit outside 0x110.
        assertEquals(XmlDeclConstants.VERSION_TAG_256 | 0x10, XmlDeclConstants.DECL_LENGTH);
        assertEquals(0x10FFFF, XmlDeclConstants.MAX_CODE_POINT);
        assertEquals("version=1.0|1.1 encoding standalone=yes|no", XmlDeclConstants.VERSION_NAME + "="
                + XmlDeclConstants.VERSION_1_0 + "|" + XmlDeclConstants.VERSION_1_1 + " " + XmlDeclConstants.ENCODING_NAME
                + " " + XmlDeclConstants.STANDALONE_NAME + "=" + XmlDeclConstants.YES_VALUE + "|" + XmlDeclConstants.NO_VALUE);
        assertEquals(0, ValidatorContext.STATE_NONE);
        assertEquals(1, ValidatorContext.STATE_OPEN);
        assertEquals(2, ValidatorContext.STATE_CLOSED);
        assertTrue(ValidatorSupport.class.isAssignableFrom(ValidatingHandler.class));
    }
}
