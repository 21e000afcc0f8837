/*
 * Shows a dialog with a grid of an anchor's voice emotion samples, plays a preview of the sample
 * the user checks, and on confirm saves the chosen sample's style and degree into the shared
 * CommonSetting. setAnchor is needed before the dialog is shown, because onCreate reads the
 * anchor's detail samples to build the title and the adapter. setItemListener is needed before
 * confirming, since onClick calls it directly. The OptionAdapter reports checks to onItemChecked,
 * which starts AudioPlayer with this dialog as prepared and completion listener, and every button
 * click stops playback first.
 */
package com.mg.aidhzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.StateListener;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.OptionAdapter;
import com.mg.aidhzj.cloud.AudioPlayer;
import com.mg.aidhzj.manager.bean.Anchor;
import com.mg.aidhzj.manager.bean.AnchorDetail;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.image.ImageLoader;
import com.mg.baseutils.widget.CircleImageView;
import com.mg.baseutils.widget.GradientView;

import java.util.List;

public class EmotionDialog extends Dialog implements OptionAdapter.OnItemCheckListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, StateListener {
    Context context;
    Anchor anchor;
    OnItemsClickListener itemListener;

    CircleImageView avatarView;
    TextView titleView;
    GridView optionGrid;
    OptionAdapter adapter;
    GradientView cancelButton;
    GradientView sureButton;

    /**
     * The anchor's emotion samples; positions reported by the adapter index this same list.
     */
    List<AnchorDetail.SampleBean> samples;

    @Override
    public void onStateCode(int code) {

    }

    @Override
    public void onClick(View v) {
        // Stops any running preview before either button acts, so audio does not keep playing
        // after the dialog closes.
        AudioPlayer.stop();
        int id = v.getId();
        if (id == R.id.m_cancle_tv) {
            dismiss();
        } else if (id == R.id.m_sure_tv) {
            int selectedPosition = adapter.selectedPosition;
            // With nothing checked (-1) the first sample is used, so confirming without a choice
            // picks position 0; this needs at least one sample.
            if (selectedPosition==-1)selectedPosition=0;
            // An empty style turns emotion off and clears both the stored style and the stored
            // degree.
            if (StringUtil.isEmpty(samples.get(selectedPosition).getStyle())){
                CommonSetting.instance().setIsVoiceEmotion(false);
                CommonSetting.instance().setVoiceEmotion("");
                CommonSetting.instance().setVoiceDegree("");
            }else{
                CommonSetting.instance().setIsVoiceEmotion(true);
                // Choosing a style different from the stored one deletes all files under the temp
                // path; confirming the same style again keeps them.
                if (!CommonSetting.instance().getVoiceEmotion().equals(samples.get(selectedPosition).getStyle())) {
                    FileUtil.delAllFile(CommonConfig.getTmpPath());
                }
                CommonSetting.instance().setVoiceEmotion(samples.get(selectedPosition).getStyle());
                CommonSetting.instance().setVoiceDegree(samples.get(selectedPosition).getDegree());
            }
            // The listener gets the resolved position, which is 0 when nothing was checked.
            itemListener.onItemsClick(selectedPosition);
            dismiss();
        }

    }

    public void setItemListener(OnItemsClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public EmotionDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_emotion);
        // Full screen width, with height wrapping the content.
        getWindow().setLayout(Utils.getScreenW(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        avatarView = findViewById(R.id.m_head_iv);
        titleView = findViewById(R.id.m_title_tv);
        optionGrid = findViewById(R.id.m_option_gv);
        cancelButton = findViewById(R.id.m_cancle_tv);
        sureButton = findViewById(R.id.m_sure_tv);
        samples = anchor.getDetail().getSample();
        // Title is the anchor name plus the sample count, e.g. five samples give "Name(5种情绪)".
        titleView.setText(String.format("%s(%d种情绪)", anchor.getDetail().getAnchor().getName(), samples.size()));
        // The cast means the dialog must be created with an Activity context.
        ImageLoader.with((Activity)context).placeholder(R.mipmap.woman_1).load(anchor.getDetail().getAnchor().getIcon()).into(avatarView);
        adapter = new OptionAdapter(context);
        adapter.setDisplayMode(2);
        adapter.setSampleList(samples);
        // Check changes in the grid come back to onItemChecked.
        adapter.setOnItemCheckListener(this);
        optionGrid.setAdapter(adapter);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onStateChanged(String stateStr, boolean isError) {

    }

    @Override
    public void onItemChecked(int position, boolean checked) {
        // Checking an item plays that sample's URL, and unchecking it stops playback.
        if (checked){
            AudioPlayer.play(samples.get(position).getUrl(),this,this);
        }else AudioPlayer.stop();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A preview that finishes is stopped the same way as one that is unchecked.
        AudioPlayer.stop();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts only after preparation completes, because play() registers this dialog
        // as the prepared listener.
        mp.start();
    }
}
