/*
 * Turns a DOM tree into an XML string by walking it with a fresh XmlStringVisitor and returning
 * that visitor's result. Each call builds its own visitor.
 */
package dom.serializer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class XmlSerializer {
    // The encoding argument is not used by the serialization
    public static String serialize(final Document document, String encoding) {
        XmlStringVisitor visitor = new XmlStringVisitor();
        DomWalker.walkNode(document, visitor);

        return visitor.getResult();
    }

    public static String serializeDocument(final Document document) {
        return serialize(document, "UTF-8");
    }

    /**
     * Takes any node, so a subtree or a single node can be serialized through the same walk.
     */
    public static String serializeNode(final Node node) {
        XmlStringVisitor visitor = new XmlStringVisitor();
        DomWalker.walkNode(node, visitor);

        return visitor.getResult();
    }
}
