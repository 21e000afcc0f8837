package app.xml.sax;

import app.core.lib.xml.parser.model.Event;

/** Receives the events a DelegatingHandler passes on. */
public interface EventSink {
    void handleEvent(Event event);
}
