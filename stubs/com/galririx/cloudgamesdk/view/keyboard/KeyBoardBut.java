/*
 * Stand-in for the remote-desktop keymapper SDK (com.galririx.cloudgamesdk, not served): one key of
 * WindowKeyboardView: its label, its Windows virtual-key code and its character (-1: the key that
 * hides the keyboard).
 */
package com.galririx.cloudgamesdk.view.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class KeyBoardBut extends TextView {
    public final String keyText;
    public final short vkCode;
    public final int keyChar;

    public KeyBoardBut(Context context, String keyText, short vkCode, int keyChar) {
        super(context);
        this.keyText = keyText;
        this.vkCode = vkCode;
        this.keyChar = keyChar;
        setText(keyText);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF37474F);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setBackgroundColor(pressed ? 0xFF00897B : 0xFF37474F);
    }
}
