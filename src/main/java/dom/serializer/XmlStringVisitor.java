/*
 * Builds XML text in one StringBuilder as a DomVisitor walk calls its enter and leave methods, so
 * getResult holds the whole document only once the walk has finished. Each enter method appends
 * its node's markup and returns whether the walk should go into the node's children. Only
 * documents, fragments and elements with children return true, and leaveElement then writes the
 * end tag. enterElement writes the attributes itself by calling enterAttr.
 */
package dom.serializer;

import org.w3c.dom.*;

/** Writes the walked DOM as XML text: elements with attributes, escaped text, CDATA, comments and PIs. */
public class XmlStringVisitor implements DomVisitor {
    private final StringBuilder out = new StringBuilder();

    public String getResult() { return out.toString(); }

    /**
     * Ampersands are replaced first so the entities added afterwards are not escaped a second
     * time; for example a<b&c becomes a&lt;b&amp;c. Double quotes are escaped only in attribute
     * values, which are written inside double quotes.
     */
    private static String escape(String s, boolean attr) {
        s = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return attr ? s.replace("\"", "&quot;") : s;
    }

    public boolean enterNode(Node node) { return false; }
    public void leaveNode(Node node) { }
    public boolean enterNotation(Notation notation) { return false; }
    public void leaveNotation(Notation notation) { }
    public boolean enterDocument(Document document) { return true; }
    public void leaveDocument(Document document) { }
    public boolean enterEntity(Entity entity) { return false; }
    public void leaveEntity(Entity entity) { }
    public boolean enterDocumentFragment(DocumentFragment f) { return true; }
    public void leaveDocumentFragment(DocumentFragment f) { }

    /**
     * Written as &name; and returns false, so the reference's expanded children are not written
     * again.
     */
    public boolean enterEntityReference(EntityReference ref) {
        out.append('&').append(ref.getNodeName()).append(';');
        return false;
    }

    public void leaveEntityReference(EntityReference ref) { }

    /**
     * With both ids the result reads <!DOCTYPE root PUBLIC "pub" "sys">, with only a system id
     * <!DOCTYPE root SYSTEM "sys">, and with neither just <!DOCTYPE root>.
     */
    public boolean enterDocumentType(DocumentType t) {
        out.append("<!DOCTYPE ").append(t.getName());
        if (t.getPublicId() != null) out.append(" PUBLIC \"").append(t.getPublicId()).append('"');
        else if (t.getSystemId() != null) out.append(" SYSTEM");
        if (t.getSystemId() != null) out.append(" \"").append(t.getSystemId()).append('"');
        out.append('>');
        return false;
    }

    public void leaveDocumentType(DocumentType t) { }

    public boolean enterCDATASection(CDATASection node) {
        out.append("<![CDATA[").append(node.getData()).append("]]>");
        return false;
    }

    public void leaveCDATASection(CDATASection node) { }

    public boolean enterAttr(Attr node) {
        out.append(node.getName()).append("=\"").append(escape(node.getValue(), true)).append('"');
        return false;
    }

    public void leaveAttr(Attr node) { }

    /**
     * Empty data gives <?target?> with no space before the closing mark.
     */
    public boolean enterProcessingInstruction(ProcessingInstruction node) {
        out.append("<?").append(node.getTarget());
        if (!node.getData().isEmpty()) out.append(' ').append(node.getData());
        out.append("?>");
        return false;
    }

    public void leaveProcessingInstruction(ProcessingInstruction node) { }

    public boolean enterComment(Comment node) {
        out.append("<!--").append(node.getData()).append("-->");
        return false;
    }

    public void leaveComment(Comment node) { }

    /**
     * Each attribute gets a leading space before enterAttr writes name="value". An element with no
     * children closes itself, as in <br/>, and returns false.
     */
    public boolean enterElement(Element node) {
        out.append('<').append(node.getTagName());
        NamedNodeMap attrs = node.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            out.append(' ');
            enterAttr((Attr) attrs.item(i));
        }
        if (!node.hasChildNodes()) {
            out.append("/>");
            return false;
        }
        out.append('>');
        return true;
    }

    public void leaveElement(Element node) { out.append("</").append(node.getTagName()).append('>'); }

    public boolean enterText(Text node) {
        out.append(escape(node.getData(), false));
        return false;
    }

    public void leaveText(Text node) { }
}
