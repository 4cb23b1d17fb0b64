/*
 * An AppCompatEditText that adds nothing and has only the XML constructor, so code cannot create
 * it from a Context alone.
 */
package com.zenlavel.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 评论输入框。
 */
public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
