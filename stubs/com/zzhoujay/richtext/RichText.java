/*
 * Stand-in for the RichText library (com.zzhoujay.richtext, not served): shows HTML in a TextView
 * through Android's Html, each image as a placeholder box (images are not fetched), with image
 * clicks handed to a listener. Only what the app calls.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class RichText {

    public static Context context;

    /** Ties the library to the app (its cache would live there). */
    public static void initCacheDir(Context owner) {
        context = owner.getApplicationContext();
    }

    public static Builder from(String html) {
        return new Builder(html);
    }

    public interface OnImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    public static final class Builder {
        public final String html;
        /** Images as wide as the text view (else 200dp wide). */
        public boolean resetSize;
        /** Image height kept at half the width (else square). */
        public boolean autoFix;
        public boolean clickable;
        public OnImageClickListener imageClickListener;

        Builder(String html) {
            this.html = html;
        }

        public Builder clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public void into(TextView textView) {
            float density = textView.getResources().getDisplayMetrics().density;
            int width = resetSize && textView.getWidth() > 0 ? textView.getWidth() : (int) (200 * density);
            int height = autoFix ? width / 2 : width;
            Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, source -> {
                ColorDrawable box = new ColorDrawable(Color.rgb(0xE0, 0xE0, 0xE0));
                box.setBounds(0, 0, width, height);
                return box;
            }, null);
            SpannableStringBuilder text = new SpannableStringBuilder(spanned);
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            List<String> urls = new ArrayList<>();
            for (ImageSpan image : images) {
                urls.add(image.getSource());
            }
            if (clickable) {
                for (int i = 0; i < images.length; i++) {
                    int position = i;
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (imageClickListener != null) {
                                imageClickListener.imageClicked(urls, position);
                            }
                        }
                    }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(text);
        }
    }
}
