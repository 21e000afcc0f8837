// Stand-in for the outside XML parser library's app.core.lib.xml.parser.sax.EventHandler.
package app.core.lib.xml.parser.sax;

import app.core.lib.xml.parser.model.Event;

public interface EventHandler {
    void dispatchEvent(Event event);
}
