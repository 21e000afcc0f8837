/*
 * Base of every screen. onCreate sets the layout from getLayoutId, binds the annotated views, then
 * calls initView, so subclasses may use bound views there. The toast and loading helpers may be
 * called from any thread, because they go through runOnUi and the main-looper handler. onDestroy
 * clears that handler's queue, closes the dialog and unbinds the views.
 */
package com.mg.aidhzj;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mg.aidhzj.listener.ActivityCallback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds the views, then calls initView.
 */
public abstract class BaseActivity extends FragmentActivity implements ActivityCallback {
    /**
     * Bound to the main looper, so every task it posts runs on the UI thread; onDestroy empties
     * its queue.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected String titleText;
    private Unbinder unbinder;
    /**
     * Created on the first showLoading and reused afterwards, so one dialog serves every call and
     * a later message replaces the earlier one.
     */
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the views must exist before ButterKnife binds them, and initView relies
        // on the bound fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops queued toasts, dialog updates and delayed tasks so none of them runs on a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (loading != null) loading.dismiss();
        super.onDestroy();
        // Unbinding clears the bound view fields, so code must not touch them after onDestroy.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    protected void initTitleBar() {
        View back = findViewById(R.id.m_back_iv);
        if (back != null) back.setOnClickListener(v -> onBackPressed());
    }

    protected void setTitleText(String title) {
        titleText = title;
        TextView titleTv = findViewById(R.id.m_title_tv);
        if (titleTv != null) titleTv.setText(title);
    }

    protected void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void showToast(String message) {
        runOnUi(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showMessageRes(int resId) {
        showToast(resId);
    }

    @Override
    public void showLoading(String message) {
        runOnUi(() -> {
            // A dialog cannot be shown over a finishing activity, so the call is dropped then.
            if (isFinishing()) return;
            if (loading == null) loading = new ProgressDialog(this);
            loading.setMessage(message);
            loading.show();
        });
    }

    @Override
    public void dismissLoading() {
        runOnUi(() -> {
            if (loading != null) loading.dismiss();
        });
    }

    public void onRequestFinished() {
        dismissLoading();
    }

    public void runOnUi(Runnable task) {
        // On the main thread the task runs at once, inline; from any other thread it is queued and
        // runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else handler.post(task);
    }

    public void runDelayed(Runnable task, long delayMs) {
        // Always posts, even from the main thread, and the task is dropped if the screen is
        // destroyed first.
        handler.postDelayed(task, delayMs);
    }

    /** Hook for screens that release what they hold when they are left. */
    protected void cleanUp() {
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs an attached view, since its window token names the window whose keyboard is
        // hidden.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
