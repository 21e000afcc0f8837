// Stand-in for androidx.fragment.app.FragmentTransaction: collects operations and runs them on
// commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(null, containerId, fragment, tag));
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        return add(containerId, fragment, null);
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        ops.add(() -> {
            for (Fragment f : new ArrayList<>(manager.added)) {
                if (f.containerId == containerId && f != fragment) manager.remove(f);
            }
            manager.add(null, containerId, fragment, tag);
        });
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        return replace(containerId, fragment, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, false));
        return this;
    }

    /**
     * Runs the steps at once and returns 0; the library runs them later on the main thread and
     * returns a negative number when there is no back stack entry.
     */
    public int commit() {
        for (Runnable op : ops) op.run();
        ops.clear();
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
