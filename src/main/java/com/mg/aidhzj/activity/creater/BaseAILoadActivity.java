/*
 * Supplies the loading-dialog part of ActivityCallback for subclasses, creating one LoadingDialog
 * on first use and reusing it after that.
 */
package com.mg.aidhzj.activity.creater;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.listener.ActivityCallback;
import com.mg.aidhzj.dialog.LoadingDialog;

public abstract class BaseAILoadActivity extends BaseActivity implements ActivityCallback {

    protected LoadingDialog loadingDialog;

    @Override
    public void showLoading(String info) {
        // Posted to the UI thread so that it can be called from background callbacks. The info
        // text is ignored, and progress restarts at 0 on every show.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(BaseAILoadActivity.this);
            }
            loadingDialog.setProgress(0);
            loadingDialog.show();
        });
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null)
            runOnUiThread(() -> {
                loadingDialog.dismiss();
            });
    }
}
