// Stand-in for the outside XML parser library's app.core.lib.xml.parser.decl.ElementDecl (used as a type only).
package app.core.lib.xml.parser.decl;

public interface ElementDecl {
}
