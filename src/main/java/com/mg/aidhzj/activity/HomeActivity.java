/*
 * Hosts the four main tabs in one container, creating each fragment on its first selection and
 * hiding or showing it afterwards. A tab is chosen by a click, by the "index" extra at creation or
 * in onNewIntent, or by the RxBus "refresh" event "home_index", whose volume is the index. The
 * same event records consent ("agree_xieyi" in the "home" preferences) or closes the screen on
 * refusal. Until consent is stored, each creation opens StatementActivity on top.
 */
package com.mg.aidhzj.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.R;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.event.AppState;

/**
 * The main screen: home chat, writing, assistants and mine as tabs. The "index" extra and the
 * "home_index" event (its volume) pick the tab. On the first start the consent screen comes first.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Array order fixes each tab's index (0 home, 1 writing, 2 assistant, 3 mine), matching
     * createTab's cases.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_create, R.id.tab_assistant, R.id.tab_mine};
    /**
     * Slots stay null until a tab is first chosen; a created fragment is kept and reused.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab hides nothing.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // Registered before the first selection so events reach onRefresh; onDestroy unregisters.
        RxBus.get().register(this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        selectTab(getIntent().getIntExtra("index", 0));
        // The flag is written only by the "agree_xieyi" event, so the consent screen is started
        // again on every creation until then.
        if (!getPrefs().getBoolean("agree_xieyi", false)) {
            startActivity(new Intent(this, StatementActivity.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent);
        if (intent.hasExtra("index")) selectTab(intent.getIntExtra("index", 0));
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences("home", MODE_PRIVATE);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0: return new com.mg.aidhzj.fragment.HomeFragment();
            case 1: return new com.mg.aidhzj.fragment.CreaterFragment();
            case 2: return new com.mg.aidhzj.fragment.AssistantFragment();
            case 3: return new com.mg.aidhzj.fragment.MineFragment();
            default:
                return new BaseFragment();
        }
    }

    void selectTab(int index) {
        // Out-of-range or already-current indexes are ignored, such as a "home_index" volume of 4
        // or the tab already on screen.
        if (index < 0 || index >= TAB_IDS.length || index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(tabs[current]);
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            // The tag "tab" plus the index names each fragment in the manager; index 2, for
            // example, gives "tab2".
            transaction.add(R.id.home_content_fl, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        current = index;
        // Only the chosen tab view is marked selected, so its styling follows the current tab.
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tab = findViewById(TAB_IDS[i]);
            tab.setSelected(i == index);
        }
    }

    /** The image picked for photo to text (request 66, from the home chat) goes to the crop screen. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image-pick request is handled; the first picked item's path goes to the crop
        // screen as "imagePath", and a toast is shown when no data comes back.
        if (requestCode == ConfirmDialog.REQUEST_PICK_IMAGE) {
            if (data != null) {
                java.util.ArrayList<com.dmcbig.mediapicker.entity.Media> selected = data.getParcelableArrayListExtra("select_result");
                if (selected != null && selected.size() > 0) {
                    startActivity(new Intent(this, com.mg.aidhzj.activity.home.CropActivity.class).putExtra("imagePath", selected.get(0).path));
                }
            } else {
                showToast("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(AppState state) {
        // Tokens other than these three are ignored.
        if ("home_index".equals(state.token)) {
            selectTab(state.volume);
        } else if ("agree_xieyi".equals(state.token)) {
            getPrefs().edit().putBoolean("agree_xieyi", true).apply();
        } else if ("refuse_xieyi".equals(state.token)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
