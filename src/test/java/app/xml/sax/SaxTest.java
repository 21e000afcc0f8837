/*
 * Tests TextAccumulator, which gathers an element's character data and turns it into a QName, and
 * DelegatingHandler's event forwarding.
 */
package app.xml.sax;

import static org.junit.Assert.*;

import app.core.lib.xml.parser.decl.ElementDecl;
import app.core.lib.xml.parser.model.Event;
import app.core.lib.xml.parser.model.QName;
import app.core.lib.xml.parser.sax.NodeResult;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Test;

public class SaxTest {
    /**
     * Parses the XML with the platform's default SAX parser, using the accumulator as the handler,
     * then builds a name from the text it gathered.
     */
    private static QName nameOf(String xml) throws Exception {
        TextAccumulator acc = new TextAccumulator();
        SAXParserFactory.newDefaultInstance().newSAXParser()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), acc);
        return acc.createName();
    }

    @Test
    public void textAccumulatorMakesPrefixedAndUnprefixedNames() throws Exception {
        // Text from the nested element joins the outer text and the surrounding whitespace is
        // dropped, giving prefix ns and local part item. Inner runs of whitespace collapse to one
        // space, as in a b.
        QName q = nameOf("<n>\n  ns:<b>item</b>\t</n>");
        assertEquals("ns", q.getPrefix());
        assertEquals("item", q.getLocalPart());
        QName plain = nameOf("<n> a \n  b </n>");
        assertEquals("", plain.getPrefix());
        assertEquals("a b", plain.getLocalPart());
    }

    @Test
    public void delegatingHandlerForwardsToSinkOrDrops() {
        List<Event> got = new ArrayList<>();
        DelegatingHandler h = new DelegatingHandler(got::add) { };
        Event e = new Event() { };
        h.dispatchEvent(e);
        assertEquals(List.of(e), got);
        // With a null sink the event is dropped; resolveEntity pairs the handler with the
        // declaration.
        new DelegatingHandler(null) { }.dispatchEvent(e);
        assertEquals(1, got.size());
        ElementDecl decl = new ElementDecl() { };
        NodeResult r = h.resolveEntity(decl);
        assertSame(h, r.handler);
        assertSame(decl, r.decl);
    }
}
