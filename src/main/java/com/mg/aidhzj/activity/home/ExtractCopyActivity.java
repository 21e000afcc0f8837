/*
 * Builds a three-tab screen: a ViewPager hosts three extraction fragments, and a
 * NavigationTabStrip above it shows their titles and follows the pager. The @BindView fields are
 * filled by ExtractCopyActivity_ViewBinding. initView then fills the pager and styles the strip,
 * and the back button only closes the screen.
 */
package com.mg.aidhzj.activity.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.TabPagerAdapter;
import com.mg.aidhzj.fragment.ExtractCopyLinkFragment;
import com.mg.aidhzj.fragment.ExtractCopyTxtFragment;
import com.mg.aidhzj.fragment.ExtractCopyVideoFragment;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.widget.NavigationTabStrip;

import java.util.ArrayList;

public class ExtractCopyActivity extends AudioBaseActivity{

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.nts_top)
    NavigationTabStrip tab;
    /**
     * Titles are matched to pages by position, so this order must follow the order in which
     * initView adds the fragments.
     */
    private  String [] titles = new String[]{"短视频链接","本地音视频","TXT/Word"};
    ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_copy;
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    @Override
    protected void initView() {
        mTitleTv.setText("文案提取");
        Utils.setStatusBar(this, mRootLl);
        fragments.add(new ExtractCopyLinkFragment());
        fragments.add(new ExtractCopyVideoFragment());
        fragments.add(new ExtractCopyTxtFragment());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 3 exceeds the two neighbours a three-page pager needs, so all pages stay
        // alive and none is rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        //类型
        tab.setTitles(titles);
        tab.setTypeface(Typeface.SANS_SERIF);
        // Attaching the pager with index 0 keeps the strip's selected point in step with the
        // pager's starting page.
        tab.setViewPager(mViewPager, 0);
        tab.setStripType(NavigationTabStrip.StripType.POINT);
        tab.setActiveColor(Color.WHITE);
        tab.setInactiveColor(Color.parseColor("#949494"));
    }
}
