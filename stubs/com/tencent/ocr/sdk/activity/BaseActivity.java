/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the base of the SDK's
 * screens, a title bar (the fragments set its text and colour) above the content.
 */
package com.tencent.ocr.sdk.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    public RelativeLayout titleBar;
    public TextView titleText;
}
