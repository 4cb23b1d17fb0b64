/*
 * EditText that draws a search icon either centered together with its hint or at the start of the
 * field. Each constructor runs loadAttributes to read the icon and display flags; inside an
 * Activity it also reads the hint and attaches a KeyboardHeightWatcher whose listener points back
 * at this view. onDraw applies the icon on each pass and, in centered mode, shifts the canvas so
 * icon and hint sit in the middle. Text changes repost a delayed runnable, which
 * onDetachedFromWindow removes.
 */
package com.zenlavel.yunjiwan.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import com.zenlavel.yunjiwan.R;

import base.ui.core.StyleableAttrs;
import app.imageloader.KeyboardHeightWatcher;

import java.util.Objects;

/**
 * 带有搜索图标的自定义EditText
 */
@SuppressLint("AppCompatCustomView")
public class SearchEditText extends EditText {

   public static final int DEFAULT_STATE;

   static {
       DEFAULT_STATE = 0;
   }


   public String hintText;
   
   /**
    * When false, onDraw skips all icon handling and loadAttributes attaches no keyboard watcher.
    */
   public boolean enabled = true;

   
   /**
    * Drawable resource for the icon; the one-argument constructor passes null attributes, so there
    * it stays 0 and centerIcon, showSearchIcon and showClearButton stay false.
    */
   public int iconResId;
   
   public Context context;

   
   public String pendingText = "";

   
   // 文字变化后延迟执行的回调，目前不做任何处理
   public Runnable clearCallbacksRunnable = new Runnable() {
       @Override
       public void run() {
       }
   };


   /**
    * Centered drawing happens only while both this and centerIcon are true; otherwise
    * showSearchIcon decides the left icon.
    */
   public boolean iconVisible = true;


   
   public boolean centerIcon;

   public boolean showSearchIcon;

   public boolean showClearButton;

   @Override
   public void onDetachedFromWindow() {
       super.onDetachedFromWindow();
       // Cancels a pending run so it cannot fire after the view leaves the window.
       removeCallbacks(clearCallbacksRunnable);
   }

   public SearchEditText(Context context) {
       super(context);
       this.context = context;
       loadAttributes(null);
   }

   public SearchEditText(Context context, AttributeSet attrs) {
       super(context, attrs);
       this.context = context;
       loadAttributes(attrs);
   }

   public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
       this.context = context;
       loadAttributes(attrs);
   }

   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
       super(context, attrs, defStyleAttr, defStyleRes);
       this.context = context;
       loadAttributes(attrs);
   }

   /**
    * 加载属性
    *
    * @param attrs AttributeSet
    */
   public final void loadAttributes(AttributeSet attrs) {
       // Values are read by index within StyleableAttrs.SEARCH_EDIT_TEXT_ATTRS, so reordering that
       // array changes which value each field gets.
       if (attrs != null) {
           TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SEARCH_EDIT_TEXT_ATTRS);
           centerIcon = a.getBoolean(1, true);
           showSearchIcon = a.getBoolean(5, false);
           a.getBoolean(3, true);
           showClearButton = a.getBoolean(6, true);
           enabled = a.getBoolean(2, true);
           a.getBoolean(4, true);
           iconResId = a.getResourceId(0, R.drawable.ic_search);
           a.recycle();
       }
       // The hint is read here when the view sits directly in an Activity with enabled true; it may
       // still be null at this point.
       if (context instanceof Activity && enabled) {
           hintText = this.getHint() == null ? null : this.getHint().toString();
           KeyboardHeightWatcher watcher = new KeyboardHeightWatcher((Activity) context);
           watcher.listener = new KeyboardStateListener(this);
       }
   }

   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   @Override
   public void onDraw(Canvas canvas) {
       // Disabled mode draws with whatever compound drawables were last set and no translation.
       if (!enabled) {
           super.onDraw(canvas);
           return;
       }
       if (centerIcon && iconVisible) {
           // context.getDrawable(int) needs API 21, which is why this method carries the Lollipop
           // requirement.
           Drawable icon = context.getDrawable(iconResId);
           this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
           CharSequence hint = this.getHint();
           // An absent hint counts as zero width, so only the icon and its padding get centered.
           float textSize = hint == null ? 0 : this.getPaint().measureText(hint.toString());
           int dpX = this.getCompoundDrawablePadding();
           Drawable drawable = context.getDrawable(iconResId);
           // Throws NullPointerException if the resource cannot be loaded, before its width is
           // used.
           Objects.requireNonNull(drawable);
           int iconSize = drawable.getIntrinsicWidth();
           float bodyWidth = textSize + iconSize + dpX;
           // Shifts the drawing right by half the unused width: a 400 px field with 20 px padding
           // on each side, a 100 px hint, a 24 px icon and 8 px drawable padding gives (400 - 132
           // - 40) / 2 = 114 px.
           canvas.translate((getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2, 0);
       } else {
           if (showSearchIcon) {
               Drawable icon = context.getDrawable(iconResId);
               this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
           } else {
               this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
           }
       }
       super.onDraw(canvas);
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
       super.onTextChanged(text, start, lengthBefore, lengthAfter);

       // Each change cancels the pending run and schedules a new one, so the runnable fires only
       // once the text has stayed unchanged for 500 ms.
       this.removeCallbacks(clearCallbacksRunnable);

       this.postDelayed(clearCallbacksRunnable, 500);
   }

   /**
    * The keyboard watcher's listener: it names the search box whose hint and cursor follow the
    * keyboard.
    */
   public static class KeyboardStateListener implements KeyboardHeightWatcher.KeyboardListener {
       /**
        * The search box handed in by loadAttributes; it is the only state the listener keeps.
        */
       public final SearchEditText this$0;

       public KeyboardStateListener(SearchEditText editText) {
           this$0 = editText;
       }
   }
}
