/*
 * Stand-in for the remote-desktop keymapper SDK (com.galririx.cloudgamesdk, not served): an
 * on-screen PC keyboard. Rows of KeyBoardBut keys; pressing and releasing a key reports it to the
 * listener with its virtual-key code and character. The "隐藏" key has character -1.
 */
package com.galririx.cloudgamesdk.view.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class WindowKeyboardView extends LinearLayout {

    public interface KeyboardActionListener {
        /** press: true on press, false on release. */
        void OnKeyboardAction(boolean press, short vkCode, int keyChar, KeyBoardBut key);
    }

    /**
     * The keys row by row. A one-letter key sends its upper case as virtual-key code and its lower
     * case as character; the others are "label=virtual-key code (hex),character".
     */
    private static final String[][] ROWS = {
            {"Esc=1B,27", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "⌫=08,8"},
            {"Tab=09,9", "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"},
            {"Caps=14,0", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Enter=0D,13"},
            {"Shift=10,0", "Z", "X", "C", "V", "B", "N", "M", "↑=26,0"},
            {"Ctrl=11,0", "Alt=12,0", "Space=20,32", "←=25,0", "↓=28,0", "→=27,0", "隐藏=00,-1"},
    };

    private KeyboardActionListener listener;

    public WindowKeyboardView(Context context) {
        this(context, null);
    }

    public WindowKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (String k : row) {
                int eq = k.indexOf('=');
                String label = eq < 0 ? k : k.substring(0, eq);
                short vk = (short) (eq < 0 ? k.charAt(0) : Integer.parseInt(k.substring(eq + 1, k.indexOf(',')), 16));
                int keyChar = eq < 0 ? Character.toLowerCase(k.charAt(0)) : Integer.parseInt(k.substring(k.indexOf(',') + 1));
                line.addView(key(context, label, vk, keyChar), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private KeyBoardBut key(Context context, String label, short vk, int keyChar) {
        KeyBoardBut key = new KeyBoardBut(context, label, vk, keyChar);
        key.setOnTouchListener((view, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                boolean press = action == MotionEvent.ACTION_DOWN;
                key.setPressed(press);
                if (listener != null) {
                    listener.OnKeyboardAction(press, key.vkCode, key.keyChar, key);
                }
            }
            return true;
        });
        return key;
    }

    public void setKeyboardActionListener(KeyboardActionListener listener) {
        this.listener = listener;
    }

    /** Text size of the key labels, in sp. */
    public void setTextSize(int sp) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout line = (LinearLayout) getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                ((KeyBoardBut) line.getChildAt(j)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }
}
