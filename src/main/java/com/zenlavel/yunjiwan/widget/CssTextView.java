/*
 * Extends AppCompatTextView with chainable helpers that style the first occurrence of a substring
 * in the current text: colour, size and typeface style, click handling, underline, and a
 * whole-text gradient. Each span helper wraps getText() in a new SpannableString, which copies
 * spans already on the text, adds its own spans, and calls setText again. Repeated calls therefore
 * stack their effects, but they only see text that has already been set. If the substring is not
 * found, a helper changes nothing and still returns this.
 */
package com.zenlavel.yunjiwan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ThemeUtils;

import common.text.method.ClickMovementMethod;

public class CssTextView extends AppCompatTextView {


    @SuppressLint("RestrictedApi")
    public CssTextView(@NonNull Context context) {
        // Delegating through the other constructors means the AppCompat theme check runs once per
        // constructor in the chain.
        this(context,null);
        ThemeUtils.checkAppCompatTheme(this, getContext());

    }

    @SuppressLint("RestrictedApi")
    public CssTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        ThemeUtils.checkAppCompatTheme(this, getContext());


    }

    @SuppressLint("RestrictedApi")
    public CssTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeUtils.checkAppCompatTheme(this, getContext());


    }

    /**
     * 设置字段颜色、字体大小和样式
     */
    public CssTextView setSpanStyle(String spanString, @ColorInt int spanColor, int spanStringSize,
                                    int style) {

        // The text must be set before styling; empty text throws NullPointerException instead of
        // silently doing nothing.
        if (getText().length() == 0) {
            //还没设置Content
            throw new NullPointerException("Please Set The textView Content!");
        }
        SpannableString style1 = new SpannableString(getText());
        // indexOf finds only the first match, and -1 means no match, so no spans are applied.
        int start = (getText() + "").indexOf(spanString);
        if (start > -1) {
            //前景色
            style1.setSpan(new ForegroundColorSpan(spanColor),
                    start, start + spanString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //字体大小
            style1.setSpan(new AbsoluteSizeSpan((int) (spanStringSize *
                            getContext().getResources().getDisplayMetrics().density + 0.5f)),
                    start, start + spanString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //粗体 斜体
            style1.setSpan(new StyleSpan(style),
                    start, start + spanString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // SPANNABLE buffer type keeps the text spannable so later helpers can add more spans.
            setText(style1, BufferType.SPANNABLE);
        }
        return this;
    }



    /**
     * 设置字段点击回调接口
     *
     * @param spanString    待设置的字段内容
     * @param listener      回调接口
     * @param isShowSpanDiv 字段是否显示下划线
     * @param spanColor     字段颜色
     */
    public CssTextView setClickSpan(final String spanString, SpanClickListener listener,
                                    final boolean isShowSpanDiv, @ColorInt final int spanColor) {
        // Same precondition as setSpanStyle: content must be set first.
        if (getText().length() == 0) {
            //还没设置Content
            throw new NullPointerException("Please Set The textView Content!");
        }
        final SpanClickListener finalListener = listener;
        SpannableString style = new SpannableString(getText());
        final int start = (getText() + "").indexOf(spanString);
        if (start > -1) {
            // onClick passes the matched substring, not the whole text, to the listener.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    finalListener.onSpanClick(spanString);
                }

                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(spanColor);
                    // Setting a transparent highlight colour stops a pressed link from showing the
                    // default highlight background; it runs on every span redraw and needs API 23
                    // for getColor.
                    setHighlightColor(getContext().getColor(android.R.color.transparent));
                    ds.setUnderlineText(isShowSpanDiv); //下划线
                }
            };
            //可点击字段
            style.setSpan(clickableSpan,
                    start, start + spanString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(style, BufferType.SPANNABLE);
            // A movement method is needed for ClickableSpan to receive taps; one shared
            // ClickMovementMethod instance is created lazily and reused by every CssTextView.
            if(ClickMovementMethod.instance == null) {
                ClickMovementMethod.instance = new ClickMovementMethod();
            }
            setMovementMethod(ClickMovementMethod.instance);
        }
        return this;
    }


    /**
     * 给第一处 spanString 上色
     */
    public CssTextView setSpanColor(String spanString, @ColorInt int spanColor) {
        // Unlike the two helpers above, this one does not reject empty text; it simply finds no
        // match.
        SpannableString style = new SpannableString(getText());
        int start = (getText() + "").indexOf(spanString);
        if (start > -1) {
            style.setSpan(new ForegroundColorSpan(spanColor), start, start + spanString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(style, BufferType.SPANNABLE);
        }
        return this;
    }

    /**
     * 给第一处 spanString 上色，underline 时加下划线（展开/收起这样的字）
     */
    public CssTextView highlight(String spanString, @ColorInt int spanColor, boolean underline) {
        // Colouring runs first, so the SpannableString built below already holds the colour span
        // and keeps it when the underline is added.
        setSpanColor(spanString, spanColor);
        // The index is found again on the updated text; setSpanColor changes only spans, not
        // characters, so it matches the same position.
        int start = (getText() + "").indexOf(spanString);
        if (underline && start > -1) {
            SpannableString style = new SpannableString(getText());
            style.setSpan(new UnderlineSpan(), start, start + spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(style, BufferType.SPANNABLE);
        }
        return this;
    }

    /**
     * Paints the text with a gradient from startColor to endColor, left to right when horizontal,
     * else top to bottom.
     */
    public void setGradientColor(@ColorInt final int startColor, @ColorInt final int endColor, final boolean horizontal) {
        // Deferring with post lets the view be laid out first, so getWidth and getHeight reflect
        // its real size rather than zero.
        post(() -> {
            float x1 = horizontal ? getWidth() : 0;
            float y1 = horizontal ? 0 : getHeight();
            // The gradient runs from (0,0) to (width,0) or to (0,height); CLAMP repeats the end
            // colours beyond that line. Because the shader is on the paint, it covers the whole
            // text.
            getPaint().setShader(new LinearGradient(0, 0, x1, y1, startColor, endColor, Shader.TileMode.CLAMP));
            invalidate();
        });
    }

    /**
     * Implemented by callers of setClickSpan to react when a clickable substring is tapped.
     */
    public interface SpanClickListener {
        /**
         * 字段点击回调
         */
        void onSpanClick(String info);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


}
