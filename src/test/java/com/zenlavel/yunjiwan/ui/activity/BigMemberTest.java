/*
 * Picks a game for the big membership and orders it without paying. The member screen loads three
 * menu items, and the search screen lists three games before a name search narrows them to one.
 * Selecting that row and confirming on the title bar writes the game name back to the member
 * screen. Paying by the WeChat option fails, and the store is then checked: the order row exists
 * with status 0, and the user's gmember flag is still 0.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** Big membership: a game found by name is chosen for it, and its order stays unpaid. */
public class BigMemberTest extends AppTest {

    @Test
    public void chosenGamesBigMemberOrderStaysUnpaid() {
        Backend.reset();
        int userId = login("13800000016").getId();
        BigMemberActivity member = Robolectric.buildActivity(BigMemberActivity.class).setup().get();
        // The member screen must have loaded its three menu items before a game is chosen.
        waitFor(() -> member.menuAdapter.getItemCount() == 3);

        BigMemberSearchActivity search = Robolectric.buildActivity(BigMemberSearchActivity.class).setup().get();
        waitFor(() -> search.adapter.getItemCount() == 3);
        search.et_search.setText("赛车");
        // The search runs on the keyboard's search action, not on each text change.
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.adapter.getItemCount() == 1);
        // A RecyclerView creates its rows only after measure and layout, so without these steps
        // the view holder lookup below would return null.
        search.recycleview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        search.recycleview.layout(0, 0, 1080, 1920);
        search.recycleview.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Selecting a row turns the title bar's right button into 确定.
        assertEquals("确定", search.titlebar.rightView.getText().toString());
        search.titlebar.rightView.performClick();
        // Confirming hands the chosen game back to the member screen built earlier.
        assertEquals("幻境赛车", member.tv_game_name.getText().toString());

        member.tv_button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_wx_pay).performClick();
        dialog.findViewById(R.id.tv_pay).performClick();
        // The payment fails here, and the failure toast is the signal that the order request has
        // finished.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only orders of this user are kept; the order subject joins the membership kind and the
        // game name.
        List<JSONObject> orders = Backend.store().rows("orders", o -> o.getIntValue("user_id") == userId);
        assertEquals("永久大会员-幻境赛车", orders.get(0).getString("subject"));
        assertEquals(0, orders.get(0).getIntValue("status"));
        // A failed payment leaves both the order status and the user's gmember flag at 0.
        assertEquals(0, Backend.store().find("users", "id", userId).getIntValue("gmember"));
    }
}
