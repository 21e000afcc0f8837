/*
 * Puts plain text on the system clipboard and confirms it with a short toast; every accessor
 * returns the same single instance, and copyText simply forwards to copy.
 */
package com.mg.aidhzj.cloud;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/** Copies text to the clipboard and says so. */
public class ClipboardHelper {
    private static final ClipboardHelper INSTANCE = new ClipboardHelper();

    public static ClipboardHelper getInstance(Context context) { return INSTANCE; }
    public static ClipboardHelper with(Context context) { return INSTANCE; }

    /**
     * The context supplies both the clipboard service and the toast, so call this on a thread with
     * a Looper, normally the main thread.
     */
    public void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public void copyText(Context context, String text) {
        copy(context, text);
    }
}
