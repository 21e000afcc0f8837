package com.mg.aidhzj.activity.home;

import com.mg.aidhzj.BaseActivity;

/**
 * Base of the screens that work on audio and video (copy extraction): a BaseActivity that sets its
 * layout, binds its views and calls initView.
 */
public abstract class AudioBaseActivity extends BaseActivity {
}
