/*
 * Sends a gift through the room's gift dialog. It checks that the sender's cloud coins drop by the
 * gift's price and that the listener hears both nicknames. A gift dearer than the balance is
 * refused with a toast and charges nothing, and both rank fragments then list the users. The
 * receiver logs in first and the sender last, so the dialog acts as the sender, whose balance is
 * set straight in the backend store.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.fragment.GiftRankFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.BottomDialog;
import app.ui.dialog.GiftDialog2;
import app.ui.dialog.GiftDialogListener2;
import backend.Backend;
import testsupport.AppTest;

/** Sending a gift from the room's gift dialog, paid from cloud coins, and the gift ranks. */
public class GiftsTest extends AppTest {

    /**
     * Reads the balance from the backend store rather than the dialog, so the charge is checked
     * where it is kept.
     */
    private static int coins(UserInfo user) {
        return Backend.store().find("users", "id", user.getId()).getIntValue("cloud_coin");
    }

    @Test
    public void giftLowersSenderBalanceShowsInRanksAndTooDearOneIsRefused() {
        UserInfo receiver = login("13800001102");
        // The later login becomes the active user, so this user pays.
        UserInfo sender = login("13800001101");
        Backend.store().find("users", "id", sender.getId()).put("cloud_coin", 15);
        GiftActivity host = Robolectric.buildActivity(GiftActivity.class).setup().get();

        // A single member marked as chosen makes the receiver the gift's target.
        CrowdEntity member = new CrowdEntity();
        member.setUser_id(receiver.getId());
        member.setNickname(receiver.getNickname());
        member.setChoice(true);
        List<CrowdEntity> members = new ArrayList<>();
        members.add(member);
        GiftDialog2 dialog = new GiftDialog2(host, host, true, members, 10001);
        // Slot 0 gets the sender nickname and slot 1 the receiver's from onGiftSent; a null slot 0
        // means no gift went out.
        String[] sent = new String[2];
        dialog.listener = new GiftDialogListener2() {
            @Override
            public void onRechargeRequested(BottomDialog d) {
            }

            @Override
            public void onGiftSent(String fromNick, String toNick, String giftIconUrl) {
                sent[0] = fromNick;
                sent[1] = toNick;
            }
        };
        dialog.show();
        // The label must read 15 before any click, so the dialog has loaded both its gifts and the
        // balance.
        waitFor(() -> dialog.giftAdapter != null && "15".equals(dialog.goldNumView.getText().toString()));

        // 棒棒糖 costs 10 of the 15 coins
        dialog.giftGrid.onItemClickListener.onItemClick(1);
        // With gift 1 chosen, 15 minus 10 leaves 5, which is checked in the store and again on the
        // label.
        dialog.presentationView.performClick();
        waitFor(() -> sent[0] != null);
        assertEquals(5, coins(sender));
        assertEquals(receiver.getNickname(), sent[1]);
        waitFor(() -> "5".equals(dialog.goldNumView.getText().toString()));

        // 火箭 costs 520: refused, nothing is paid
        sent[0] = null;
        // Gift 2 costs 520 against the 5 left, so the toast shows and the balance stays at 5.
        dialog.giftGrid.onItemClickListener.onItemClick(2);
        dialog.presentationView.performClick();
        assertEquals("云币余额不够,敬请充值", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertNull(sent[0]);
        assertEquals(5, coins(sender));

        // received and sent ranks
        assertEquals(receiver.getNickname(), rank(host, 1).tv_name1.getText().toString());
        // Type 2 is the sent rank: its first row shows the sender, with 1 in tv_vip1.
        GiftRankFragment sentRank = rank(host, 2);
        assertEquals(sender.getNickname(), sentRank.tv_name1.getText().toString());
        assertEquals("1", sentRank.tv_vip1.getText().toString());
    }

    /**
     * Adds a rank fragment of the given valueType to the host and waits until its first name label
     * is filled, so callers read a loaded rank.
     */
    private static GiftRankFragment rank(GiftActivity host, int type) {
        GiftRankFragment fragment = new GiftRankFragment();
        Bundle args = new Bundle();
        args.putInt("valueType", type);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its views exist before the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> !"".equals(fragment.tv_name1.getText().toString()));
        return fragment;
    }
}
