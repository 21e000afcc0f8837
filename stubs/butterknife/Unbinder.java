// Stand-in for the ButterKnife runtime: releases the views a binding holds.
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = () -> { };

    void unbind();
}
