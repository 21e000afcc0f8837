// Stand-in for the outside XML parser library's app.core.lib.xml.parser.sax.BaseHandler: a handler resolves
// element declarations into node results.
package app.core.lib.xml.parser.sax;

import app.core.lib.xml.parser.decl.ElementDecl;

public abstract class BaseHandler {
    protected abstract NodeResult resolveEntity(ElementDecl elem);
}
