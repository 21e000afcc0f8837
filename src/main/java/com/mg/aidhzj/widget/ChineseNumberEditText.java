/*
 * Reports the text's length in code points to a listener after every edit, so a character outside
 * the Basic Multilingual Plane, such as an emoji, counts once.
 */
package com.mg.aidhzj.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** An input that reports its character count (a Chinese character counts as one) as it changes. */
public class ChineseNumberEditText extends EditText {
    private OnEditListener listener;

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // codePointCount joins surrogate pairs: "a😀" has a length of 3 but counts as 2,
                // while Chinese characters in the BMP are one char already. Nothing is reported
                // until a listener is set.
                if (listener != null) listener.onCountChanged(s.toString().codePointCount(0, s.length()));
            }
        });
    }

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
    }

    public interface OnEditListener {
        void onCountChanged(int count);
    }
}
