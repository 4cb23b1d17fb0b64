/*
 * Drives the share dialog from a gift screen and records every outcome the shared ShareManager
 * reports. A callback on the ShareManager singleton turns each result into "platform ok" text.
 * Each result is recorded in the order the buttons were clicked. Both platform buttons are
 * clicked, each on a freshly shown dialog, and the recorded list is then compared as a whole.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.widget.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.imageloader.ShareManager;
import testsupport.AppTest;

/** The share panel: WeChat and QQ are not installed here, so each share ends as failed for its platform. */
public class ShareTest extends AppTest {

    @Test
    public void sharingToAnAbsentWeChatOrQqFails() {
        login("13800001401");
        GiftActivity host = Robolectric.buildActivity(GiftActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        // The callback is a single field on a singleton, so it replaces whatever an earlier test
        // left there; a cancel would add "cancel" and break the final comparison.
        ShareManager.getInstance().callback = new ShareManager.ShareCallback() {
            @Override
            public void onShareCancel() {
                results.add("cancel");
            }

            @Override
            public void onShareResult(int platform, boolean ok, String msg) {
                results.add(platform + " " + ok);
            }
        };
        for (int button : new int[] {R.id.iv_wechat, R.id.iv_qq}) {
            ShareDialog panel = new ShareDialog(host, host);
            panel.show();
            panel.findViewById(button).performClick();
            waitFor(() -> true);
        }
        // List.toString joins entries with ", " inside brackets, so this expects exactly two
        // failures, WeChat's constant first, matching the button order.
        assertEquals("[" + Constant.WxShare + " false, " + Constant.QqShare + " false]", results.toString());
    }
}
