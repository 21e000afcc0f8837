package app.xml.sax;

import app.core.lib.xml.parser.decl.ElementDecl;
import app.core.lib.xml.parser.sax.NodeResult;

final class NameParser {
    /** Binds an element declaration to the handler that resolved it. */
    static NodeResult resolve(Object handler, ElementDecl elem) {
        return new NodeResult(handler, elem);
    }

    /** "p:local" to {"p", "local"}, split at the first ':'. */
    static String[] splitQName(String name) {
        int i = name.indexOf(':');
        return new String[]{name.substring(0, i), name.substring(i + 1)};
    }
}
