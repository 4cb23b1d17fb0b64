package app.main.core.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A link word in a text view (the free area's " 刷新 "): drawn in its colour and underlined. The tap
 * is the text view's own click, which its screen listens to, so the span itself does nothing more.
 */
public class LinkSpan extends ClickableSpan {
    public final TextView textView;
    public final int color;

    public LinkSpan(TextView textView, int color) {
        this.textView = textView;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
        textView.setHighlightColor(0);
    }
}
