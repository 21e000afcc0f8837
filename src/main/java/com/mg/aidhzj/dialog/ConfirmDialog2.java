/*
 * Builds a confirm dialog whose content is set through setters and applied once in onCreate, which
 * Android runs on the first show(). Setter calls made after that first show therefore change
 * nothing on screen. The title, the message and the negative button collapse when their text is
 * null or empty. Each button runs its listener, if any, and then dismisses the dialog. hasPositive
 * and hasNegative record which button setters were called; any button never configured is hidden,
 * together with the divider between the buttons.
 */
package com.mg.aidhzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mg.aidhzj.R;
import com.mg.aidhzj.utils.Utils;

public class ConfirmDialog2 extends Dialog {

    /**
     * Set only by setPositiveButton and setNegativeButton. A button whose setter never ran stays
     * hidden, and the divider stays visible only when both flags are true.
     */
    private boolean hasPositive, hasNegative;
    private TextView positiveButton, negativeButton;
    private TextView messageView;
    private View divider;
    private TextView titleView;
    private RelativeLayout titleLayout;
    RelativeLayout msgLayout;
    private CharSequence title, message;
    private CharSequence positiveText, negativeText;
    private View.OnClickListener positiveListener, negativeListener;
    int positiveTextColorRes;
    int positiveBackgroundResId;
    /**
     * Applied to msgLayout rather than to the message text view, and only when the message is
     * non-empty. It must be set before the first show().
     */
    int messageGravity = Gravity.CENTER;
    private Context context;

    /**
     * Unlike the other setters it returns void, so it cannot be part of a setter chain.
     */
    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    public ConfirmDialog2 setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog2 setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog2(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        // Width is the value of Utils.getScreenW minus 30 in the same units; height wraps the
        // content.
        getWindow().setLayout(Utils.getScreenW(context) - 30, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout = findViewById(R.id.titleLayout);
        msgLayout = findViewById(R.id.msgLayout);
        titleView = findViewById(R.id.title);
        // With no title, the title row is removed and the message gets 30dp top and bottom margins
        // instead. The cast requires msgLayout's parent in dialog_confirm to be a LinearLayout.
        if (title == null || TextUtils.isEmpty(title.toString())) {
            titleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgLayout.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = Utils.dip2px(context, 30);
            layoutParams.bottomMargin = Utils.dip2px(context, 30);
            msgLayout.setLayoutParams(layoutParams);
        } else {
            titleView.setText(title);
        }

        messageView = findViewById(R.id.message);
        // An empty message hides the whole msgLayout, so messageGravity is then ignored.
        if (message == null || TextUtils.isEmpty(message.toString())) {
            msgLayout.setVisibility(View.GONE);
        } else {
            msgLayout.setGravity(messageGravity);
            messageView.setText(message);
        }
        divider = findViewById(R.id.line);
        negativeButton = findViewById(R.id.negative);
        // Non-empty text makes the negative button and the divider visible here, but the
        // hasPositive and hasNegative checks at the end can hide them again.
        if (negativeText == null || TextUtils.isEmpty(negativeText.toString())) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and dismiss() second, so the dialog is still showing
                // while the listener runs. A null listener just dismisses.
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });

        positiveButton = findViewById(R.id.positive);
        // A background id of 0 clears the button's background, because setBackgroundResource(0)
        // removes it.
        positiveButton.setBackgroundResource(positiveBackgroundResId);
        // A colour id of 0 falls back to R.color.theme_color. Any other value must be a colour
        // resource id, not a colour value, or getColor throws.
        positiveButton.setTextColor(ContextCompat.getColor(context, positiveTextColorRes == 0 ? R.color.theme_color : positiveTextColorRes));
        // Unlike the negative button, the positive one stays visible even with empty text once
        // setPositiveButton has run.
        positiveButton.setText(positiveText == null ? "" : positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        // Runs last so it overrides the visibility set above. For example, if only
        // setPositiveButton was called, hasNegative is false, so the negative button and the
        // divider are both hidden.
        if (!hasPositive) {
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (!hasNegative) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }

    /**
     * backgroundResId and textColorRes are resource ids; a value of 0 gets the fallbacks applied
     * in onCreate.
     */
    public ConfirmDialog2 setPositiveButton(CharSequence text, int backgroundResId, int textColorRes,
                                             View.OnClickListener listener) {
        hasPositive = true;
        positiveText = text;
        positiveBackgroundResId = backgroundResId;
        positiveTextColorRes = textColorRes;
        positiveListener = listener;
        return this;
    }

    public ConfirmDialog2 setNegativeButton(CharSequence text, View.OnClickListener listener) {
        hasNegative = true;
        negativeText = text;
        negativeListener = listener;
        return this;
    }
}
