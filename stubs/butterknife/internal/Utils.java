// Stand-in for the ButterKnife runtime's view look-up helpers used by the _ViewBinding classes.
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), who, cls);
    }

    public static <T> T castView(View view, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + who + " was of the wrong type " + view.getClass().getName(), e);
        }
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        // The id is ignored; ButterKnife's version puts the view's resource name in its error
        // message.
        return castView(view, who, cls);
    }
}
