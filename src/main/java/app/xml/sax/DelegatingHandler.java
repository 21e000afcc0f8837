package app.xml.sax;

import app.core.lib.xml.parser.decl.ElementDecl;
import app.core.lib.xml.parser.model.Event;
import app.core.lib.xml.parser.sax.BaseHandler;
import app.core.lib.xml.parser.sax.EventHandler;
import app.core.lib.xml.parser.sax.NodeResult;

/**
 * An event handler which passes incoming events on to the
 * {@link EventSink} it was created with, if there is one.
 */
public class DelegatingHandler extends BaseHandler implements EventHandler
{
    private final EventSink delegate;

    /**
     * The sink may be null; the handler is then still usable and every dispatched event is
     * dropped.
     */
    protected DelegatingHandler(EventSink sink)
    {
        delegate = sink;
    }

    @Override
    protected NodeResult resolveEntity(ElementDecl elem)
    {
        return NameParser.resolve(this, elem);
    }

    @Override
    public void dispatchEvent(Event event)
    {
        EventSink sink = delegate;
        // Without a sink, events are discarded silently rather than failing.
        if (sink != null)
        {
            sink.handleEvent(event);
        }
    }
}
