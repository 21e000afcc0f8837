// Stand-in for androidx.fragment.app.FragmentActivity: an Activity that hosts stand-in Fragments
// and moves them through its own lifecycle.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) fragments = new FragmentManager(this);
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().dispatchResume(true);
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().dispatchResume(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().destroyAll();
        super.onDestroy();
    }
}
