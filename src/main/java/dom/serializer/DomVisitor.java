/*
 * Declares paired enter and leave callbacks, one pair per DOM node kind plus a generic pair, which
 * DomWalker calls while it traverses a tree. The boolean returned by each enter method tells the
 * walker whether to visit that node's children and then call the matching leave method. A false
 * return skips both. Whatever output or state is built during a walk lives in the implementing
 * visitor.
 */
package dom.serializer;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public interface DomVisitor {
    /**
     * DomWalker calls this for any node whose type code matches none of the specific kinds below,
     * and leaveNode is its matching leave call.
     */
    boolean enterNode(final Node node) throws SerializationException;

    void leaveNode(final Node node) throws SerializationException;

    boolean enterNotation(final Notation notation) throws SerializationException;

    void leaveNotation(final Notation notation) throws SerializationException;

    boolean enterDocument(final Document document) throws SerializationException;

    void leaveDocument(final Document document) throws SerializationException;

    boolean enterEntity(final Entity entity) throws SerializationException;

    void leaveEntity(final Entity entity) throws SerializationException;

    boolean enterDocumentFragment(DocumentFragment documentFragment) throws SerializationException;

    void leaveDocumentFragment(DocumentFragment documentFragment) throws SerializationException;

    boolean enterEntityReference(EntityReference entityReference) throws SerializationException;

    void leaveEntityReference(EntityReference entityReference) throws SerializationException;

    boolean enterDocumentType(DocumentType documentType) throws SerializationException;

    void leaveDocumentType(DocumentType documentType) throws SerializationException;

    boolean enterCDATASection(CDATASection node) throws SerializationException;

    void leaveCDATASection(CDATASection node) throws SerializationException;

    /**
     * The walker reaches this only when it is handed an Attr directly, because an element's
     * attributes are not among its child nodes.
     */
    boolean enterAttr(final Attr node) throws SerializationException;

    void leaveAttr(final Attr node) throws SerializationException;

    boolean enterProcessingInstruction(final ProcessingInstruction node) throws SerializationException;

    void leaveProcessingInstruction(final ProcessingInstruction node) throws SerializationException;

    boolean enterComment(final Comment node) throws SerializationException;

    void leaveComment(final Comment node) throws SerializationException;

    boolean enterElement(final Element node) throws SerializationException;

    void leaveElement(final Element node) throws SerializationException;

    /**
     * The return value decides whether the text node's child list is walked and whether leaveText
     * is called afterwards.
     */
    boolean enterText(final Text node) throws SerializationException;

    void leaveText(final Text node) throws SerializationException;
}
