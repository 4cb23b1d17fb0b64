/*
 * Stand-in for Tencent IM's UI kit (see InputLayout): the text box that can hold @ mentions; here a
 * plain text box.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TIMMentionEditText extends AppCompatEditText {

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
