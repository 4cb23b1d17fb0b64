/*
 * Drives the membership centre, purchase records, pay-success screen and blind box through
 * Robolectric against the Backend, with one fresh user logged in per test. Each test clicks the
 * app's own views and pays through the payment dialog with payWith. It then checks the Backend's
 * order, user and prize rows and the screens' adapters. Requests answer on other threads, so
 * waitFor and payWith run the main looper until the app has reacted.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.PurchaseRecordEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** Membership, purchase records and the blind box, as a new user runs them against the stand-ins. */
public class WalletTest extends AppTest {

    /**
     * Id of the account logged in for the current test; myOrders and me filter on it.
     */
    private int userId;

    @Before
    public void logIn() {
        // Reset before logging in, so the login creates the account in an empty store and myOrders
        // starts empty.
        Backend.reset();
        userId = login("13800000012").getId();
    }

    /**
     * All order rows of the current user, queried anew on each call, so a test sees orders placed
     * since the previous call.
     */
    private List<JSONObject> myOrders() {
        return Backend.store().rows("orders", o -> o.getIntValue("user_id") == userId);
    }

    /**
     * The current user's row in the users table, looked up by id; the membership check reads its
     * member field.
     */
    private JSONObject me() {
        return Backend.store().find("users", "id", userId);
    }

    /**
     * Measures and lays out the list at 1080 by 1920 so that its view holders exist. The row must
     * fall inside that area, or findViewHolderForAdapterPosition returns null and this throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pays in the payment dialog that is showing, with the pay type row given. */
    private static void payWith(int payRow) {
        // The dialog that the last click opened; it must be the payment dialog, which holds both
        // the pay type row and tv_pay.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(payRow).performClick();
        dialog.findViewById(R.id.tv_pay).performClick();
        // Returns once the app has shown the 支付失败 toast, so the payment step has ended before the
        // caller reads the order.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipPlanOrderStaysUnpaidGrantsNothingAndIsListedInPurchaseRecords() {
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        // Both lists hold three plans once the answers arrive; the tip describes the first plan,
        // the month card.
        waitFor(() -> center.vipAdapter.getItemCount() == 3 && center.timeAdapter.getItemCount() == 3);
        assertEquals("月卡：会员30天", center.tv_tips.getText().toString());

        // Buys the selected plan, the month card priced 30.0, which opens the payment dialog.
        center.tv_button.performClick();
        payWith(R.id.rl_wx_pay);
        assertEquals(1, myOrders().size());
        JSONObject order = myOrders().get(0);
        // Status 0 is the unpaid state: the failed payment leaves the order so and grants nothing,
        // hence member stays 0.
        assertEquals(0, order.getIntValue("status"));
        assertEquals(30.0, order.getDoubleValue("total"), 0);
        assertEquals(order.getString("order_no"), center.orderNo);
        assertEquals(0, me().getLongValue("member"));

        // The purchase records list the unpaid order too, marked 未支付 in its type, with the total
        // prefixed by ¥.
        OpenRecordActivity records = Robolectric.buildActivity(OpenRecordActivity.class).setup().get();
        waitFor(() -> records.adapter.getItemCount() == 1);
        PurchaseRecordEntity record = records.adapter.getItem(0);
        assertEquals("月卡（未支付）", record.getBuy_type());
        assertEquals("¥30.0", record.getTotal());

        // The pay-success screen's view-order button starts OrderActivity; that screen is built
        // from the started intent and must list the one order.
        Intent intent = new Intent(center, PaySuccessActivity.class);
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        success.tv_view_order.performClick();
        Intent open = shadowOf(success).getNextStartedActivity();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, open).setup().get();
        waitFor(() -> orders.adapter.getItemCount() == 1);
    }

    @Test
    public void blindBoxStaysLockedWhileItsOrderIsUnpaid() {
        BlindBoxActivity box = Robolectric.buildActivity(BlindBoxActivity.class).setup().get();
        // Two menu entries and three boxes come from the Backend before anything is clicked.
        waitFor(() -> box.menuAdapter.getItemCount() == 2 && box.boxAdapter.getItemCount() == 3);

        // The first menu row starts a box purchase and opens the payment dialog, paid this time
        // with the Alipay row.
        row(box.rv_blind_menu, 0).performClick();
        payWith(R.id.rl_ali_pay);
        // The screen keeps the created order's id, yet the order stays at status 0, no prize row
        // is stored, and a direct luckyDraw call returns code 1.
        assertNotNull(box.orderId);
        assertEquals(0, myOrders().get(0).getIntValue("status"));
        assertTrue(Backend.store().table("user_prizes").isEmpty());
        assertEquals(1, call("api_android/Lucky/luckyDraw").getIntValue("code"));
    }
}
