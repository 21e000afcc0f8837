/*
 * Fills each view field of a ChatAdapter.ViewHolder from the inflated chat row and clears those
 * fields again on unbind. The constructor looks up every field by resource id inside the source
 * view, while unbind nulls the same thirteen fields and may run once per binding.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays non-null until unbind clears it, which is how a second unbind
   * call is detected.
   */
  private ChatAdapter.ViewHolder target;

  @UiThread
  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class, and the quoted field text names the culprit in that exception.
    target.mQuestionLl = Utils.findRequiredViewAsType(source, R.id.m_question_ll, "field 'mQuestionLl'", LinearLayout.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.m_question_tv, "field 'mQuestionTv'", TextView.class);
    target.mQuestionTipLl = Utils.findRequiredViewAsType(source, R.id.m_question_tip_ll, "field 'mQuestionTipLl'", LinearLayout.class);
    target.mCopyQuestionTv = Utils.findRequiredViewAsType(source, R.id.m_copy_question_tv, "field 'mCopyQuestionTv'", TextView.class);
    target.mDeleteQuestionTv = Utils.findRequiredViewAsType(source, R.id.m_delete_question_tv, "field 'mDeleteQuestionTv'", TextView.class);
    target.mAnswerLl = Utils.findRequiredViewAsType(source, R.id.m_answer_ll, "field 'mAnswerLl'", LinearLayout.class);
    target.mAnswerTv = Utils.findRequiredViewAsType(source, R.id.m_answer_tv, "field 'mAnswerTv'", TextView.class);
    target.mAnswerTipLl = Utils.findRequiredViewAsType(source, R.id.m_answer_tip_ll, "field 'mAnswerTipLl'", LinearLayout.class);
    target.mCopyAnswerTv = Utils.findRequiredViewAsType(source, R.id.m_copy_answer_tv, "field 'mCopyAnswerTv'", TextView.class);
    target.mDeleteAnswerTv = Utils.findRequiredViewAsType(source, R.id.m_delete_answer_tv, "field 'mDeleteAnswerTv'", TextView.class);
    target.mChoiceIv = Utils.findRequiredViewAsType(source, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
    target.mSpaceIv = Utils.findRequiredViewAsType(source, R.id.m_space_iv, "field 'mSpaceIv'", ImageView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.m_root_rl, "field 'mRootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields, so this binding keeps nothing alive once
    // unbind returns.
    this.target = null;

    // Nulling every bound field stops the holder from keeping the row's views reachable.
    target.mQuestionLl = null;
    target.mQuestionTv = null;
    target.mQuestionTipLl = null;
    target.mCopyQuestionTv = null;
    target.mDeleteQuestionTv = null;
    target.mAnswerLl = null;
    target.mAnswerTv = null;
    target.mAnswerTipLl = null;
    target.mCopyAnswerTv = null;
    target.mDeleteAnswerTv = null;
    target.mChoiceIv = null;
    target.mSpaceIv = null;
    target.mRootRl = null;
  }
}
