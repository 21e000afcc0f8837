/*
 * Holds the string keys that identify app events such as playback, login, coupons, payment,
 * sharing and UI signals. Events are matched by these values, compared case-sensitively, so each
 * value must stay unique and unchanged wherever it is sent or received.
 */
package com.mg.aidhzj.event;

public class EventKeys {
    /**
     * Coupon events use five separate keys: this one, COUPON_OVER, COUPON_USE, COUPON_GET and
     * COUPON.
     */
    public static final String COUPON_INDEX="coupon_index";
    public static final String CAMERA_SYSC="camera_sysc";//拍照同步
    public static final String HOME_INDEX="home_index";
    public static final String WORK_REFRESH="work_refresh";
    public static final String WORK_INDEX="work_index";//作品同步
    public static final String TTS_INDEX="tts_index";//文字转语音同步
    public static final String RECORD_INDEX="record_index";
    public static final String RECORD_STATUS="record_status";
    public static final String VIP_INDEX="vip_index";
    /**
     * Unlike most keys here, the value is camelCase and differs from the constant name, and
     * matching uses the value.
     */
    public static final String STOP_SYSC_INDEX="stopSyscIndex";
    public static final String PLAY_START="play_start";//播放作品
    public static final String PLAY_RESUME="play_resume";
    public static final String PLAY_PAUSE="play_pause";
    /**
     * PLAY_STOP ("play_stop") and STOP_PLAY ("stop_play") below are different events. A listener
     * checking one never sees the other, and PLAY_START and START_PLAY work the same way.
     */
    public static final String PLAY_STOP="play_stop";
    public static final String PLAY_FINISH="play_finish";//播放完毕
    public static final String REFRESH_DATA="refresh_data";//刷新数据
    public static final String NO_SELECT_MUSIC="no_select_music";//没有选择音乐
    public static final String NO_CUT_MUSIC="no_cut_music";
    public static final String SAVE_FILE="save_file";
    public static final String LOGIN_COMPLETE="login_complete";//登录完毕
    public static final String KEYBOARD_CLOSE="keyboard_close";//键盘关闭
    public static final String KEYBOARD_OPEN="keyboard_open";//键盘打开

    /**
     * The value "music" equals EventTypes.MUSIC, so a string comparison against either constant
     * matches both.
     */
    public static final String MUSIC="music";
    public static final String ADD_WORKS_WORK="add_works_work";
    public static final String FINISH="finish";
    public static final String COUPON_OVER="coupon_over";//优惠券过期了
    public static final String HIDE_LOGINING="hide_logining";
    public static final String LOGINING="logining";
    public static final String LOGIN="login";

    /**
     * REFRESH_WORK ("refresh_work") and WORK_REFRESH ("work_refresh") are distinct values despite
     * their similar names.
     */
    public static final String REFRESH_WORK="refresh_work";
    public static final String LOADWORKS="loadworks";
    public static final String LOADCLOUD="loadcloud";
    public static final String UPLOAD_FILE="upload_file";
    public static final String COUPON_USE="coupon_use";
    public static final String COUPON_GET="coupon_get";
    public static final String COUPON="coupon";


    public static final String START_PLAY="start_play";
    public static final String STOP_PLAY="stop_play";
    public static final String COIN="coin";
    public static final String VIP="vip";
    public static final String RESET_TTSDATA="reset_ttsdata";


    /**
     * Each payment outcome has its own key, so a listener must check every success key it cares
     * about.
     */
    public static final String PAY_CASH="pay_cash";
    public static final String PAY_VIP_SUCCESS="pay_vip_success";
    public static final String PAY_REAL_SUCCESS="pay_real_success";
    public static final String PAY_CHAR_SUCCESS="pay_char_success";
    public static final String PAY_EXPORT_SUCCESS="pay_export_success";

    /**
     * The numbered variants ("sharecloud2", "sharecloud3", "updatacloud3") are separate events
     * from their unnumbered counterparts.
     */
    public static final String SHARECLOUD2="sharecloud2";
    public static final String SHARE_CLOUD="share_cloud";
    public static final String SAVE_DATA="save_data";
    public static final String SHARECLOUD3="sharecloud3";
    public static final String FROM="from";
    public static final String SHARE_WORKS="share_works";
    public static final String UPDATAWORKS="updataworks";

    public static final String UPDATACLOUD="updatacloud";
    public static final String UPDATACLOUD3="updatacloud3";

    public static final String ACTIVITY_DESTROY="activity_destroy";
    public static final String PLAY_MP3_COMPLETION="play_mp3_completion";
    public static final String PLAY_MP3_ERROR="play_mp3_error";
    /**
     * The PCM music keys are separate from the PLAY_* work-playback keys and the PLAY_MP3_* keys.
     */
    public static final String PLAY_MUSIC_PCM="play_music_pcm";
    public static final String PAUSE_MUSIC_PCM="pause_music_pcm";
    public static final String STOP_MUSIC_PCM="stop_music_pcm";
    public static final String START_RECORD="start_record";
    public static final String EXPORT="export";
    public static final String EXPORT2="export2";

    public static final String SIGN_SUCCESS="sign_success";

    public static final String LOOP_STATUS="loop_status";//单曲+循环状态
    public static final String SPEED="speed";
    public static final String IS_REAL_LOGIN="is_real_login";//是否登录
    public static final String SHOW_MUSIC="show_music";//音乐播放


    public static final String AGREE_XIEYI="agree_xieyi";//同意协议
    public static final String REFUSE_XIEYI="refuse_xieyi";//拒绝协议
    /**
     * These values are mixed case ("txtInput"), so a lower-case string such as "txtinput" does not
     * match them.
     */
    public static final String TXTINPUT="txtInput";
    public static final String TXTINPUT2="txtInput2";
    public static final String MUILTINPUT="muiltInput";

    public static final String READ_MSG="read_msg";
    public static final String AD="ad";
    public static final String STOP_TRACKING_TOUCH="stop_tracking_touch";
    public static final String UPDATE_SEEKBAR="update_seekbar";

    /**
     * UPDATE_AUDIO and UPDATE_AUDIO_WORK are different events.
     */
    public static final String UPDATE_AUDIO="update_audio";
    public static final String UPDATE_AUDIO_WORK="update_audio_work";
    public static final String RESET_MUSIC="reset_music";

    /**
     * ANCHOR and ANCHOR2 are distinct keys, each with its own value.
     */
    public static final String ANCHOR="anchor";
    public static final String ANCHOR2="anchor2";
    public static final String ANCHOR_FINISH="anchor_finish";
    public static final String ANCHOR_UPDATA="anchor_updata";

    public static final String USERINFO="userinfo";

    public static final String LRC_CLICK="lrc_click";
/**
 * Unlike most keys, SCROLL_BOTTOM and SSE_FINISH use upper-case values equal to their names.
 */
public static final String SCROLL_BOTTOM="SCROLL_BOTTOM";

public static final String SSE_FINISH="SSE_FINISH";

    public static final String RESET="reset";


/**
 * INIT_WORK and INIT_SDCARD are separate keys.
 */
public static final String INIT_WORK="init_work";
public static final String INIT_SDCARD="init_sdcard";



public static final String UPDATE_DUR="update_dur";
    public static final String DELETE_FILE="delete_file";
}
