// Stand-in for the outside support library's app.core.base.support.text.StringChecks.
package app.core.base.support.text;

public final class StringChecks {
    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }
}
