// Stand-in for androidx's FragmentPagerAdapter (under the name the code calls): each page is a
// fragment added into the pager through the FragmentManager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class Iu4e28IL11_2 extends PagerAdapter {
    private final FragmentManager manager;

    public Iu4e28IL11_2(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        manager.add(container, container.getId(), fragment, "page:" + position);
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
