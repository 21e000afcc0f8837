// Stand-in for the outside support library's app.core.base.support.Casts (an unchecked cast).
package app.core.base.support;

public final class Casts {
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) { return (T) o; }
}
