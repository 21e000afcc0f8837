// Stand-in for the outside XML parser library's app.core.lib.xml.parser.model.Event (used as a type only).
package app.core.lib.xml.parser.model;

public interface Event {
}
