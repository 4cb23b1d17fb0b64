/*
 * A six-digit code entry: a row of six equal-width boxes with an EditText stretched over them
 * whose text and cursor are invisible. Taps and typing go to the EditText, which is added last and
 * so sits on top. After every change, its TextWatcher copies each character into the matching box
 * and then reports the whole text to onCodeFinishListener. A completion call is added whenever six
 * characters are present.
 */
package com.zenlavel.yunjiwan.widget.verifyview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;

/**
 * 验证码输入框：一排格子各显示一位数字。输入藏在盖住格子的透明输入框里，
 * 每次变化回调 onTextChange，填满全部位数时回调 onComplete。
 */
public class VerificationCodeView extends FrameLayout {

    public static final int CODE_LENGTH = 6;

    public final EditText editText;
    /**
     * Box i shows character i of the input, or nothing past its end.
     */
    public final TextView[] boxes = new TextView[CODE_LENGTH];
    public OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            box.setBackgroundResource(R.drawable.bg_in_fff_out_cccccc_radius_25);
            // Zero width with weight 1 splits the row evenly among the boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // These margins are raw pixels, not dp.
            params.setMargins(8, 0, 8, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text no longer than the number of boxes, so completion can
        // only fire at exactly six characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change, so deletions clear boxes too: input "12"
                // leaves boxes 2 to 5 empty.
                String content = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                if (onCodeFinishListener != null) {
                    onCodeFinishListener.onTextChange(content);
                    // onComplete fires on every change that leaves six characters, for example
                    // after replacing the last digit, not just the first time.
                    if (content.length() == CODE_LENGTH) {
                        onCodeFinishListener.onComplete(content);
                    }
                }
            }
        });
        // Added after the row so it is drawn on top and receives touches and focus.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 输入的变化与输入完成 */
    public interface OnCodeFinishListener {
        void onTextChange(String content);

        void onComplete(String content);
    }

    /** 只关心“有变化”而不关心内容的监听 */
    public interface OnVerifyCodeListener extends OnCodeFinishListener {
        void onEditChange();

        /**
         * Routes onTextChange to onEditChange, so implementers write only onEditChange and
         * onComplete.
         */
        @Override
        default void onTextChange(String content) {
            onEditChange();
        }
    }
}
