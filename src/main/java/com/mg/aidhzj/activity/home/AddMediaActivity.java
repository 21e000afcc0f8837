/*
 * Scans the device for files with the listed audio and video extensions and shows them in a list,
 * or shows the empty text when none are found. A tap highlights the row and measures that file's
 * duration. The file is then posted on "refresh" as "update_audio", with the caller's "type" extra
 * as its note ("video" when absent), and the screen closes.
 */
package com.mg.aidhzj.activity.home;

import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.TextWordAdapter;
import com.mg.aidhzj.cloud.MediaInfoUtil;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.network.bean.Mp3Info;

import java.util.List;

/**
 * Lists the device's audio and video files. The one tapped goes back to the page that opened this
 * screen as the "refresh" event "update_audio", with the Mp3Info and the "type" extra as its note.
 */
public class AddMediaActivity extends BaseActivity {
    /**
     * The extensions searched for; adding one widens the list.
     */
    static final String[] MEDIA = {"mp3", "wav", "m4a", "aac", "amr", "flac", "ogg", "mp4", "3gp", "mkv", "mov", "avi", "flv", "webm"};

    @BindView(R.id.m_media_lv)
    ListView mMediaLv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_media;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("选择音视频");
        List<Mp3Info> files = MediaInfoUtil.findFiles(MEDIA);
        mEmptyTv.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        TextWordAdapter adapter = new TextWordAdapter(this);
        adapter.setFiles(files);
        mMediaLv.setAdapter(adapter);
        mMediaLv.setOnItemClickListener((parent, view, position, id) -> {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            Mp3Info info = files.get(position);
            // Duration is read only for the chosen file, at tap time, not while listing.
            info.setDuration(MediaInfoUtil.getDuration(info.getUrl()));
            AppState state = new AppState("update_audio");
            String type = getIntent().getStringExtra("type");
            state.setNote(type == null ? "video" : type);
            state.setMp3Info(info);
            // Any subscriber on the "refresh" tag, such as the page that opened this screen,
            // receives the chosen file.
            RxBus.get().post("refresh", state);
            finish();
        });
    }
}
