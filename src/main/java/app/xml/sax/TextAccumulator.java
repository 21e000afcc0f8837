package app.xml.sax;

import app.core.lib.xml.parser.model.BasicQName;
import app.core.lib.xml.parser.model.QName;
import app.core.lib.xml.parser.util.text.TextUtils;

/**
 * A content handler that accumulates character data and whitespace
 * and turns the collected text into a name.
 */
public class TextAccumulator extends ContentBaseHandler
{
    protected final StringBuffer buffer;

    public TextAccumulator()
    {
        super();
        buffer = new StringBuffer();
    }
        
    @Override
    protected QName createName()
    {
        // The buffer is never cleared here, so each call reads all text collected so far,
        // including whitespace.
        final String name = TextUtils.normalize(new String(buffer));
        // A name without a prefix gets the default prefix.
        if (name.indexOf(':') < 0)
        {
            return new BasicQName(getDefaultPrefix(), name);
        }
        final String[] parts = NameParser.splitQName(name);
        return new BasicQName(
            parts[0],
            parts[1]);
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        buffer.append(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length)
    {
        // Ignorable whitespace is kept too, so it reaches the normalization step along with
        // character data.
        buffer.append(ch, start, length);
    }
}
