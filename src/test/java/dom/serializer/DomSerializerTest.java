/*
 * Builds one small DOM tree in sample() and checks both the text XmlSerializer writes for it and
 * how DomWalker handles a failure. The first test fixes the escaped output of each serialize call
 * and parses that output back to get the same text again. The second test throws from a visitor
 * partway through the walk and checks what SerializationException keeps and prints.
 */
package dom.serializer;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DomSerializerTest {
    /**
     * The values are picked so they need escaping: the ampersand in id, the quote and less-than in
     * lang, and <, & and > in the text. The CDATA content must come out unescaped.
     */
    private static Document sample() throws Exception {
        Document d = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument();
        d.appendChild(d.createProcessingInstruction("xml-stylesheet", "href=\"a.css\""));
        Element root = d.createElement("note");
        d.appendChild(root);
        root.setAttribute("id", "1&2");
        root.setAttribute("lang", "a\"b<");
        root.appendChild(d.createComment(" hi "));
        root.appendChild(d.createTextNode("a<b & c>d"));
        root.appendChild(d.createCDATASection("<raw & stuff>"));
        root.appendChild(d.createElement("br"));
        return d;
    }

    @Test
    public void serializesElementsAttributesTextCdataCommentsAndPis() throws Exception {
        Document d = sample();
        // In attribute values the quote and < are escaped, and in text > becomes &gt; as well. The
        // empty br is written as <br/>, and no XML declaration comes first.
        String xml = "<?xml-stylesheet href=\"a.css\"?><note id=\"1&amp;2\" lang=\"a&quot;b&lt;\">"
                + "<!-- hi -->a&lt;b &amp; c&gt;d<![CDATA[<raw & stuff>]]><br/></note>";
        assertEquals(xml, XmlSerializer.serializeDocument(d));
        // Naming an encoding must not change the text, so no declaration is added.
        assertEquals(xml, XmlSerializer.serialize(d, "ISO-8859-1"));
        assertEquals("id=\"1&amp;2\"", XmlSerializer.serializeNode(d.getDocumentElement().getAttributeNode("id")));
        // The text written back parses to the same tree.
        Document back = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals(xml, XmlSerializer.serializeDocument(back));
    }

    @Test
    public void visitorFailureEndsWalkAndKeepsRoot() throws Exception {
        IOException io = new IOException("disk full");
        // Throwing from enterComment stops the walk at the comment, so the text collected so far
        // has no closing note tag.
        XmlStringVisitor v = new XmlStringVisitor() {
            @Override
            public boolean enterComment(Comment node) { throw new SerializationException("comment", io); }
        };
        try {
            DomWalker.walkNode(sample(), v);
            fail();
        } catch (SerializationException e) {
            assertSame(io, e.getRootException());
            assertFalse(v.getResult().contains("</note>"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // printStackTrace must also print the cause's trace under its own heading, including
            // the cause's message.
            e.printStackTrace(new PrintStream(out, true));
            assertTrue(out.toString().contains("StackTrace of Original Exception:"));
            assertTrue(out.toString().contains("disk full"));
        }
        SerializationException plain = new SerializationException("x");
        // When no cause is wrapped, the exception is its own root and getWrapped gives null.
        assertSame(plain, plain.getRootException());
        assertNull(plain.getWrapped());
        assertEquals("disk full", new SerializationException(io).getMessage());
    }
}
