/*
 * Drives a depth-first traversal of a DOM tree and dispatches each node to the DomVisitor callback
 * for its node type. walkNode calls the type-specific enter method, then, if allowed,
 * walkChildren, which recurses into walkNode for each child in document order, and finally the
 * matching leave method. The class holds no state, so the visitor carries everything built during
 * the walk. A SerializationException thrown from any callback propagates out through every level
 * of recursion, because nothing here catches it.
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
import org.w3c.dom.NodeList;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public final class DomWalker {
    /**
     * Walks each entry of getChildNodes in index order. A node with no children gives length 0, so
     * no callbacks run. Element attributes are not in this list, so they are never reached from
     * here.
     */
    public static void walkChildren(final Node node, final DomVisitor visitor) {
        final NodeList childNodes = node.getChildNodes();
        final int length = childNodes.getLength();

        for (int i = 0; i < length; i++) {
            walkNode(childNodes.item(i), visitor);
        }
    }

    /**
     * Each call recurses through walkChildren, so Java stack depth grows with the tree's nesting
     * depth. The type code picks the enter callback and the cast to match it. The second switch
     * mirrors the first so that every leave call pairs with the enter call that preceded it.
     */
    public static void walkNode(final Node node, final DomVisitor visitor) throws SerializationException{
        boolean descend;

        switch (node.getNodeType()) {
            case Node.ATTRIBUTE_NODE:
                descend = visitor.enterAttr((Attr) node);
                break;
            case Node.CDATA_SECTION_NODE:
                descend = visitor.enterCDATASection((CDATASection) node);
                break;
            case Node.COMMENT_NODE:
                descend = visitor.enterComment((Comment) node);
                break;
            case Node.DOCUMENT_FRAGMENT_NODE:
                descend = visitor.enterDocumentFragment((DocumentFragment) node);
                break;
            case Node.DOCUMENT_NODE:
                descend = visitor.enterDocument((Document) node);
                break;
            case Node.ELEMENT_NODE:
                descend = visitor.enterElement((Element) node);
                break;
            case Node.ENTITY_REFERENCE_NODE:
                descend = visitor.enterEntityReference((EntityReference) node);
                break;
            case Node.ENTITY_NODE:
                descend = visitor.enterEntity((Entity) node);
                break;
            case Node.NOTATION_NODE:
                descend = visitor.enterNotation((Notation) node);
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                descend = visitor.enterProcessingInstruction((ProcessingInstruction) node);
                break;
            case Node.TEXT_NODE:
                descend = visitor.enterText((Text) node);
                break;
            case Node.DOCUMENT_TYPE_NODE:
                descend = visitor.enterDocumentType((DocumentType) node);
                break;
            default:
                // Reached only for type codes outside the twelve listed cases.
                descend = visitor.enterNode(node);
        }

        // Children and the matching leave callback are only visited when the enter callback returns true
        if (descend) {
            // Children finish before the leave call. For <a><b/>x</a> with every enter returning
            // true, the calls are enterElement(a), enterElement(b), leaveElement(b), enterText(x),
            // leaveText(x), leaveElement(a).
            walkChildren(node, visitor);

            switch (node.getNodeType()) {
                case Node.ATTRIBUTE_NODE:
                    visitor.leaveAttr((Attr) node);
                    break;
                case Node.CDATA_SECTION_NODE:
                    visitor.leaveCDATASection((CDATASection) node);
                    break;
                case Node.COMMENT_NODE:
                    visitor.leaveComment((Comment) node);
                    break;
                case Node.DOCUMENT_FRAGMENT_NODE:
                    visitor.leaveDocumentFragment((DocumentFragment) node);
                    break;
                case Node.DOCUMENT_NODE:
                    visitor.leaveDocument((Document) node);
                    break;
                case Node.ELEMENT_NODE:
                    visitor.leaveElement((Element) node);
                    break;
                case Node.ENTITY_REFERENCE_NODE:
                    visitor.leaveEntityReference((EntityReference) node);
                    break;
                case Node.ENTITY_NODE:
                    visitor.leaveEntity((Entity) node);
                    break;
                case Node.NOTATION_NODE:
                    visitor.leaveNotation((Notation) node);
                    break;
                case Node.PROCESSING_INSTRUCTION_NODE:
                    visitor.leaveProcessingInstruction((ProcessingInstruction) node);
                    break;
                case Node.TEXT_NODE:
                    visitor.leaveText((Text) node);
                    break;
                case Node.DOCUMENT_TYPE_NODE:
                    visitor.leaveDocumentType((DocumentType) node);
                    break;
                default:
                    visitor.leaveNode(node);
            }
        }
    }
}
