// Stand-in for the outside XML parser library's app.core.lib.xml.parser.sax.NodeResult: an element
// declaration together with the handler that resolved it.
package app.core.lib.xml.parser.sax;

import app.core.lib.xml.parser.decl.ElementDecl;

public final class NodeResult {
    public final Object handler;
    public final ElementDecl decl;

    public NodeResult(Object handler, ElementDecl decl) {
        this.handler = handler;
        this.decl = decl;
    }
}
