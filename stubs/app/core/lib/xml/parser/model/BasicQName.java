// Stand-in for the outside XML parser library's app.core.lib.xml.parser.model.BasicQName; hands on to the
// JDK's javax.xml.namespace.QName (no namespace URI).
package app.core.lib.xml.parser.model;

public class BasicQName extends javax.xml.namespace.QName implements QName {
    public BasicQName(String prefix, String localName) {
        super("", localName, prefix);
    }
}
