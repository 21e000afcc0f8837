// Stand-in for androidx.fragment.app.FragmentManager: keeps the added fragments, creates their
// views into the container and calls their lifecycle methods in order.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        // Searches from the first fragment added, so with a repeated tag it finds the oldest; the
        // library searches from the most recent.
        for (Fragment f : added) if (tag != null && tag.equals(f.tag)) return f;
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    void add(ViewGroup container, int containerId, Fragment f, String tag) {
        // Adding a fragment that is already added does nothing here; the library throws
        // IllegalStateException.
        if (added.contains(f)) return;
        f.host = host;
        f.tag = tag;
        f.containerId = containerId;
        added.add(f);
        f.onAttach(host);
        f.onCreate(null);
        ViewGroup parent = container != null ? container : (ViewGroup) host.findViewById(containerId);
        f.view = f.onCreateView(LayoutInflater.from(host), parent, null);
        if (f.view != null) {
            if (parent != null && f.view.getParent() == null) parent.addView(f.view);
            f.view.setVisibility(f.hidden ? View.GONE : View.VISIBLE);
            f.onViewCreated(f.view, null);
        }
        f.onStart();
        if (resumed) resume(f, true);
    }

    void remove(Fragment f) {
        if (!added.remove(f)) return;
        resume(f, false);
        f.onStop();
        if (f.view != null) {
            f.onDestroyView();
            if (f.view.getParent() instanceof ViewGroup) ((ViewGroup) f.view.getParent()).removeView(f.view);
            f.view = null;
        }
        f.onDestroy();
        f.onDetach();
        f.host = null;
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.hidden == hidden) return;
        f.hidden = hidden;
        if (f.view != null) f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        f.onHiddenChanged(hidden);
    }

    void dispatchResume(boolean resume) {
        resumed = resume;
        for (Fragment f : new ArrayList<>(added)) resume(f, resume);
    }

    private void resume(Fragment f, boolean resume) {
        if (f.resumed == resume) return;
        f.resumed = resume;
        if (resume) f.onResume();
        else f.onPause();
        if (f.childManager != null) f.childManager.dispatchResume(resume);
    }

    void destroyAll() {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.childManager != null) f.childManager.destroyAll();
            remove(f);
        }
    }
}
