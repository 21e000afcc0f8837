package com.mg.aidhzj.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.mg.aidhzj.dialog.CommonTipsDialog;
import com.mg.aidhzj.listener.OnItemsClickListener;

/**
 * The app's shared helpers.
 */
public class Utils {
    private static final String AGREEMENT_URL = "http://www.app.example/newapp/default/#/pages/agreement/agreement?app=AI对话专家&abb=Acme&c=AcmeLabs&type=";

    public static String getPrivacyUrl() {
        return AGREEMENT_URL + "ys";
    }

    public static String getUserStatementUrl() {
        return AGREEMENT_URL + "yh";
    }

    public static String getShareSdkUrl() {
        return AGREEMENT_URL + "sdk";
    }

    public static boolean isHasNet(Context context) {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the login screen. */
    public static void goLogin(Activity activity) {
        activity.startActivity(new android.content.Intent().setClassName(activity, "com.mg.aidhzj.activity.mine.LoginActivity"));
    }

    /** The tip for a request the server refuses from this app version. */
    public static void showUpTip(Context context) {
        showTip(context, "当前版本过低，请升级到最新版本", "取消", "确定", null);
    }

    public static String getAndroidId() {
        return getDeviceId(com.mg.aidhzj.BaseApplication.getContext());
    }

    /** The device id the session and requests carry: the Android id, or "" when there is none. */
    public static String getDeviceId(Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static long lastClick;
    private static Context clickApp;

    /** True when called again within ms of the last call. */
    public static synchronized boolean isFastDoubleClick(int ms) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (clickApp != com.mg.aidhzj.BaseApplication.getContext()) lastClick = 0; // a new app starts afresh
        clickApp = com.mg.aidhzj.BaseApplication.getContext();
        boolean fast = lastClick != 0 && now - lastClick < ms;
        lastClick = now;
        return fast;
    }

    /** The number formatted with a DecimalFormat pattern such as "#.##". */
    public static String formatNumber(String pattern, String number) {
        return new java.text.DecimalFormat(pattern).format(Double.parseDouble(number));
    }

    /** The "base" block of a request: what AdEventReporter.buildBaseInfo builds, as fastjson. */
    public static com.alibaba.fastjson.JSONObject getBaseInfo() {
        return com.alibaba.fastjson.JSON.parseObject(new com.mg.aidhzj.adnet.AdEventReporter(com.mg.aidhzj.BaseApplication.getContext()).buildBaseInfo().toString());
    }

    /** Screen width and height in pixels, and the density. */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels, dm.densityDpi};
    }

    /**
     * A message with a left and a right button; the listener hears 0 for the left one and 1 for
     * the right one. Safe from any thread.
     */
    public static void showTip(Context context, String message, String left, String right, OnItemsClickListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            new CommonTipsDialog(context, new CommonTipsDialog.Listener() {
                @Override
                public void onRightClick() {
                    if (listener != null) listener.onItemsClick(1);
                }

                @Override
                public void onLeftClick() {
                    if (listener != null) listener.onItemsClick(0);
                }
            }).showMessageWithButtons(message, left, right);
        });
    }

    /** Pads the screen's root view by the status bar height, for the screens drawn under it. */
    public static void setStatusBar(Activity activity, android.view.View root) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0 && root != null) root.setPadding(root.getPaddingLeft(), activity.getResources().getDimensionPixelSize(id), root.getPaddingRight(), root.getPaddingBottom());
    }

    /** Umeng set-up before its login/share calls (stand-in SDK: nothing to configure). */
    public static void UMInit(Context context) {
        com.umeng.socialize.UMShareAPI.get(context);
    }

    /**
     * Opens customer service (the "智能客服" web page of AddGroupActivity, at the service URL), with
     * the Qiyu permission requests handled by PermissionEventHandler.
     */
    public static void goService(int type, Context context) {
        com.qiyukf.unicorn.api.Unicorn.setPermissionEventHandler(new com.mg.aidhzj.permission.PermissionEventHandler(context.getApplicationContext()));
        android.content.Intent intent = new android.content.Intent().setClassName(context, "com.mg.aidhzj.activity.mine.AddGroupActivity");
        if (!(context instanceof Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Creates the app's working directories. */
    public static void createDirectory() {
        for (String dir : new String[]{CommonConfig.getRootPath(), CommonConfig.getConfPath(), CommonConfig.getMusicPath(), CommonConfig.getImagePath()}) {
            new java.io.File(dir).mkdirs();
        }
    }

    /** True when the EditText's text is taller than its visible area, so it can scroll up or down. */
    public static boolean canVerticalScroll(android.widget.EditText editText) {
        if (editText.getLayout() == null) return false;
        int range = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        return range > 0 && (editText.getScrollY() > 0 || editText.getScrollY() < range - 1);
    }

    /**
     * Opens the permission explanation screen: a row per tip, headed by its permission; its button
     * asks for the permissions.
     */
    public static void goPermission(Context context, java.util.List<String> tips, java.util.List<String> permissions) {
        android.content.Intent intent = new android.content.Intent().setClassName(context, "com.mg.aidhzj.permission.PermissionActivity")
                .putStringArrayListExtra("tips", new java.util.ArrayList<>(tips))
                .putStringArrayListExtra("permissions", new java.util.ArrayList<>(permissions));
        if (!(context instanceof Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Confirms the payment method (1 WeChat, else Alipay); the listener hears 1 to pay, 0 not to. */
    public static void showPayTip(Activity activity, int type, OnItemsClickListener listener) {
        showTip(activity, "即将使用" + (type == 1 ? "微信" : "支付宝") + "支付，支付成功后会员自动到账，虚拟商品不支持退款", "取消", "去支付", listener);
    }

    /** dividend / divisor rounded half-up to scale decimals, e.g. div("90", "180", 1) = 0.5. */
    public static double div(String dividend, String divisor, int scale) {
        return new java.math.BigDecimal(dividend).divide(new java.math.BigDecimal(divisor), scale, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** The versionName of the installed app. */
    public static String getVersionName() {
        Context context = com.mg.aidhzj.BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The distribution channel. */
    public static String getAppChannel() {
        return com.mg.aidhzj.AppState.channel;
    }

    /**
     * Checked right before a copy extraction starts: a non-VIP user whose extractions reached the
     * free limit gets the VIP tip ("开通" opens the charge screen) and true, which stops it.
     */
    public static boolean limitToRemoveCopyExtraction(Activity activity, androidx.fragment.app.Fragment fragment) {
        if (com.mg.aidhzj.cloud.VipManager.getInstance(activity).isVip()
                || CommonSetting.instance().getExtractCopyNum() < com.mg.aidhzj.cloud.AccountManager.getInstance().getFreeExtractLimit()) return false;
        showTip(activity, "使用此功能需要开通VIP会员!", "取消", "开通", position -> {
            if (position == 1) activity.startActivity(new android.content.Intent().setClassName(activity, "com.mg.aidhzj.activity.mine.ChargeActivity"));
        });
        return true;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A drawable of the given size (px) at the start of the text. */
    public static void setLeftDrawable(Context context, android.widget.TextView view, int resId, int width, int height) {
        android.graphics.drawable.Drawable d = context.getDrawable(resId);
        d.setBounds(0, 0, width, height);
        view.setCompoundDrawables(d, null, null, null);
    }

    /** The assistants shipped with the app: title, opening text, type (1 work, 2 fun, 3 study), icon. */
    public static java.util.List<com.mg.aidhzj.network.bean.TextBean> getPrivateAssistant() {
        String[][] data = {
                {"周报助手", "你好，我是周报助手。告诉我你这周做了哪些工作，我帮你整理成一份条理清晰的周报。", "1"},
                {"邮件助手", "你好，我是邮件助手。说说邮件要发给谁、想表达什么，我来帮你写一封得体的邮件。", "1"},
                {"会议纪要", "你好，我是会议纪要助手。把会议内容发给我，我帮你整理出要点和待办事项。", "1"},
                {"星座运势", "你好，我是星座运势助手。告诉我你的星座，一起聊聊今天的运势吧。", "2"},
                {"讲笑话", "你好，我是笑话大王。想听什么类型的笑话？", "2"},
                {"起名大师", "你好，我是起名大师。说说名字的用途和寓意，我帮你起几个好名字。", "2"},
                {"英语老师", "Hello，我是你的英语老师。有单词、语法或翻译的问题都可以问我。", "3"},
                {"作文辅导", "你好，我是作文辅导老师。告诉我作文题目和要求，我帮你列提纲、改文章。", "3"},
                {"数学老师", "你好，我是数学老师。把题目发给我，我一步一步讲给你听。", "3"}};
        int[] icons = {0, com.mg.aidhzj.R.mipmap.icon_assistant_work, com.mg.aidhzj.R.mipmap.icon_assistant_fun, com.mg.aidhzj.R.mipmap.icon_assistant_study};
        java.util.List<com.mg.aidhzj.network.bean.TextBean> list = new java.util.ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            int type = Integer.parseInt(data[i][2]);
            list.add(new com.mg.aidhzj.network.bean.TextBean(data[i][0], data[i][1], i + 1, type, icons[type]));
        }
        return list;
    }

    /**
     * The gate before a writing request (mode 1): a VIP may always write; otherwise the free uses
     * the server reported must be left (else code 5, the trial is over) and today's free writings
     * must be under the daily limit (else code 3). An allowed free use counts against today.
     */
    public static void writeRequestHelp(int mode, com.mg.aidhzj.listener.ModeListener listener) {
        if (com.mg.aidhzj.cloud.VipManager.getInstance().isVip()) {
            listener.onAllowed(mode);
            return;
        }
        if (com.mg.aidhzj.cloud.ChargeQuota.getInstance().getCount() <= 0) {
            listener.onDenied(5);
            return;
        }
        String todayKey = "write_" + mode + "_" + com.mg.aidhzj.user.UserSession.userId + "_" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA).format(new java.util.Date());
        int used = com.mg.aidhzj.utils.CommonSetting.instance().getAINums(todayKey);
        if (used >= com.mg.aidhzj.cloud.AccountManager.getInstance().getFreeAiNums()) {
            listener.onDenied(3);
            return;
        }
        com.mg.aidhzj.utils.CommonSetting.instance().setAINums(todayKey, used + 1);
        listener.onAllowed(mode);
    }

    /** Colours every occurrence of the flagged words in the shown text #FF3661. */
    public static void highlightIllegalWords(java.util.List<String> words, android.widget.TextView view, String text) {
        if (view == null || text == null) return;
        android.text.SpannableString sp = new android.text.SpannableString(text);
        if (words != null) {
            for (String w : words) {
                if (w == null || w.isEmpty()) continue;
                for (int i = text.indexOf(w); i >= 0; i = text.indexOf(w, i + w.length())) {
                    sp.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#FF3661")), i, i + w.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.setText(sp);
    }

    /** The "base" block for a web page, with the given user id, as a JSON string. */
    public static String getBaseInfos(Context context, String userId) {
        com.alibaba.fastjson.JSONObject base = getBaseInfo();
        base.put("userid", userId);
        return base.toJSONString();
    }

    private static final java.util.Map<String, Integer> SORT_ICONS = new java.util.HashMap<>();

    /** Writing-template title -> icon; titles without their own icon are absent. */
    public static java.util.Map<String, Integer> getSortMap() {
        if (SORT_ICONS.isEmpty()) {
            SORT_ICONS.put("一键创作", com.mg.aidhzj.R.mipmap.ic_creat_2);
            SORT_ICONS.put("AI绘画", com.mg.aidhzj.R.mipmap.ic_creat_3);
            SORT_ICONS.put("文案提取", com.mg.aidhzj.R.mipmap.ic_creat_4);
        }
        return SORT_ICONS;
    }
}
