// Stand-in for the outside XML parser library's app.core.lib.xml.parser.util.text.TextUtils.
package app.core.lib.xml.parser.util.text;

public final class TextUtils {
    /** Trims and collapses each whitespace run to one space. */
    public static String normalize(String s) { return s.trim().replaceAll("\\s+", " "); }
}
