/*
 * Gives fragments helpers that any thread may call: toasts, a lazily made loading dialog and task
 * posting all go through one main-looper handler. runOnUi runs inline on the main thread and posts
 * otherwise, while postTask and runDelayed always post. cancelPendingTasks and onDestroy empty
 * that handler, so posted work does not run once dropped; work that already ran inline is
 * unaffected.
 */
package com.mg.aidhzj;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Its helpers may be called from any thread: they post to the main
 * looper.
 */
public class BaseFragment extends Fragment {
    /**
     * Shared by every post method here, which is what lets cancelPendingTasks drop them all at
     * once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog loading;

    public void showToast(String message) {
        runOnUi(() -> {
            Context ctx = getContext();
            // getContext is null once the fragment is detached, so a late toast is skipped rather
            // than crashing.
            if (ctx != null) Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        });
    }

    public void showToast(int resId) {
        runOnUi(() -> {
            // getString needs an attached fragment, hence the context check before resolving the
            // resource.
            if (getContext() != null) showToast(getString(resId));
        });
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showMessage(int resId) {
        showToast(resId);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showLoading(String message) {
        runOnUi(() -> {
            // The dialog needs a live activity window; a detached or finishing host skips it.
            if (getActivity() == null || getActivity().isFinishing()) return;
            if (loading == null) loading = new ProgressDialog(getActivity());
            loading.setMessage(message);
            loading.show();
        });
    }

    public void dismissLoading() {
        runOnUi(() -> {
            if (loading != null) loading.dismiss();
        });
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void postTask(Runnable task) {
        handler.post(task);
    }

    public void postTask(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }

    public void postImmediate(Runnable task) {
        postTask(task);
    }

    public void postDelayed(Runnable task, long delayMs) {
        postTask(task, delayMs);
    }

    /** Drops every task still posted through this fragment, such as a stopped answer's pieces. */
    public void cancelPendingTasks() {
        // Only tasks still queued are removed; a runOnUi call made on the main thread has already
        // run.
        handler.removeCallbacksAndMessages(null);
    }

    public void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else handler.post(task);
    }

    public void runDelayed(Runnable task, long delayMs) {
        postTask(task, delayMs);
    }

    /** Hides the keyboard once the chat view is attached. */
    public void onViewAttached(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        // Same cleanup as the base activity: no queued task outlives the fragment, and the dialog
        // is closed.
        handler.removeCallbacksAndMessages(null);
        if (loading != null) loading.dismiss();
        super.onDestroy();
    }
}
