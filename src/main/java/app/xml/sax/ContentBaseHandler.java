package app.xml.sax;

import app.core.lib.xml.parser.model.QName;
import javax.xml.XMLConstants;
import org.xml.sax.helpers.DefaultHandler;

/** A SAX content handler that turns what it received into a name. */
public abstract class ContentBaseHandler extends DefaultHandler {
    protected abstract QName createName();

    /** Prefix of a name written without one; the default namespace's by default. */
    protected String getDefaultPrefix() {
        return XMLConstants.DEFAULT_NS_PREFIX;
    }
}
