/*
 * Drives the renting screens end to end under Robolectric against an in-process backend that is
 * emptied before every test. Each test switches the acting account with login, publishes PCs
 * through the edit screen or straight through the save API, then checks both the UI (adapters,
 * text views, popups, dialogs, toasts) and the backend's tables. A screen opened by a click is
 * built from the intent the application queued as started, so those intents must be taken in the
 * order the clicks happen. RecyclerView rows are only reachable after the forced measure and
 * layout that the row helper performs on each call.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.entity.RightsProtectionEntity;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.MemberEntity;
import com.zenlavel.yunjiwan.ui.fragment.HComputerFragment;
import com.zenlavel.yunjiwan.ui.fragment.LeaseOrderFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.client.core.widget.dialog.PaymentDialog;
import backend.Backend;
import testsupport.AppTest;

/** Renting out PCs: publish, find with filter and sort, order (unpaid), cancel; claims. */
public class RentTest extends AppTest {

    /**
     * The seller publishes PCs and the renter finds, orders and claims against them; login
     * switches between the two in the middle of a test.
     */
    private static final String SELLER = "13800000031", RENTER = "13800000032";

    @Before
    public void freshBackend() {
        // Without the reset, rows from earlier tests would break counts such as getItemCount() ==
        // 2 and lookups such as orders().get(0).
        Backend.reset();
    }

    /**
     * Takes the oldest started intent the application has queued and removes it from the queue, so
     * each click that opens a screen must be matched by exactly one call.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out 1080 px wide inside a 5000 px frame so the layout manager binds rows;
        // otherwise findViewByPosition finds nothing, and it still returns null for a position
        // that does not fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Publishes a PC with only a day price, as the edit screen sends it; returns its id. */
    private static String publishByDay(String title, String dayPrice) {
        // The spec list holds a single entry of type 2, the same type the list filter sets for day
        // rent; the reply's data field is the PC id that later order calls send as "id".
        return call(YdnApi.saveRentGoods, "id", "", "title", title,
                "specList", "[{\"type\":2,\"price\":\"" + dayPrice + "\"}]").getString("data");
    }

    private static List<JSONObject> orders() {
        // Kind 106 is the type every order call here sends to the payment API, so only rental
        // orders are counted, and get(0) is the first one the store holds.
        return Backend.store().rows("orders", o -> o.getIntValue("kind") == 106);
    }

    @Test
    public void renterFindsAPcWithFilterAndSortOrdersItUnpaidAndCancelsIt() {
        // the seller publishes from his list of PCs: an hour and a day price
        login(SELLER);
        RentComputerWantActivity mine = Robolectric.buildActivity(RentComputerWantActivity.class).setup().get();
        mine.iv_add.performClick();
        // The edit screen comes from the intent queued by the add button; waiting for rentGoods
        // ensures its fields are filled in before the test types into them.
        RentComputerActivity edit = Robolectric.buildActivity(RentComputerActivity.class, started()).setup().get();
        waitFor(() -> edit.rentGoods != null);
        assertEquals("立即发布", text(edit.tv_button));
        edit.et_content.setText("i7 RTX3060 游戏电脑");
        edit.et_hours.setText("5");
        // Hour price 5 and day price 100: two specs, which the order screen later lists as two
        // rows.
        edit.et_days.setText("100");
        edit.tv_button.performClick();
        // Saving is asynchronous and the screen finishes only once it succeeds, so the second
        // publish below cannot land first.
        waitFor(edit::isFinishing);
        // Published after the gaming PC, so newest-first ordering puts this one at position 0, as
        // checked below.
        publishByDay("办公电脑", "80");

        // the renter sees both, newest first; filters to day rent, then sorts by price, highest first
        login(RENTER);
        RentComputerListActivity list = Robolectric.buildActivity(RentComputerListActivity.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals("办公电脑", list.adapter.getItem(0).getTitle());
        list.ll_funnel.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the filter's sku list is the day-rent option; after confirming, list.type
        // becomes "2", matching the spec type both PCs carry, so both stay listed.
        row(filter.getContentView().findViewById(R.id.rv_sku), 1).performClick();
        filter.getContentView().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals("2", list.type);
        list.ll_lower.performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.tv_sort_price_desc).performClick();
        // The sort reloads asynchronously, so this waits until the 100 PC ranks above the 80 one
        // instead of asserting right after the tap.
        waitFor(() -> list.adapter.getItemCount() == 2 && "100".equals(list.adapter.getItem(0).getPrice()));
        assertEquals("价格从高到低", text(list.tv_lower));
        assertEquals("¥100/天", text(row(list.rv_item, 0).findViewById(R.id.tv_price)));

        // orders 3 days of it: the price is the stand-in's, 3 x 100
        row(list.rv_item, 0).performClick();
        // The order screen lists the PC's two specs; row 0 is the hour price and row 1 the day
        // price, the order in which the edit screen saved them.
        RentSureOrderActivity order = Robolectric.buildActivity(RentSureOrderActivity.class, started()).setup().get();
        waitFor(() -> order.adapter.getItemCount() == 2);
        assertEquals("i7 RTX3060 游戏电脑", text(order.tv_title));
        row(order.rv_item, 1).performClick();
        order.et_num.setText("3");
        // Day price 100 times 3 days gives 300, shown as the double 300.0.
        assertEquals("实付：300.0元", text(order.tv_money));
        order.tv_use.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.tv_pay).performClick();
        // Payment fails here, yet the order has already been written as unpaid: status 0, the same
        // number the screen kept in orderId and a total of 300.0.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject placed = orders().get(0);
        assertEquals(order.orderId, placed.getString("order_no"));
        assertEquals(300.0, placed.getDoubleValue("total"), 0);
        assertEquals(0, placed.getIntValue("status"));

        // it is among the renter's unpaid orders, and cancelled from there
        LeaseOrderFragment unpaid = LeaseOrderFragment.newInstance(1);
        RentComputerWantActivity host = Robolectric.buildActivity(RentComputerWantActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, unpaid).commitNow();
        waitFor(() -> unpaid.rentOrderAdapter.getItemCount() == 1);
        View line = row(unpaid.rv_item, 0);
        assertEquals("待支付", text(line.findViewById(R.id.tv_state)));
        // The spec line combines the rent kind with the number of days entered on the order
        // screen.
        assertEquals("日租 × 3天", text(line.findViewById(R.id.tv_spec)));
        line.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已取消", unpaid.rentOrderAdapter.getItem(0).getState_text());
        // placed was read before the cancel, so this check expects the store to hand out its live
        // row rather than a copy.
        assertTrue(placed.getBooleanValue("cancelled"));

        // its detail says so
        row(unpaid.rv_item, 0).performClick();
        // The detail screen is built from the intent queued by the row tap and is considered
        // loaded once it shows the placed order's number.
        RentOrderDetailActivity detail = Robolectric.buildActivity(RentOrderDetailActivity.class, started()).setup().get();
        waitFor(() -> text(detail.tv_order_id).equals(order.orderId));
        assertEquals("已取消", text(detail.findViewById(R.id.tv_order_status)));
        assertEquals("¥300.0", text(detail.tv_total_money));
    }

    @Test
    public void orderPriceIsComputedFromSpecAndDurationNotTakenFromTheApp() {
        login(SELLER);
        String pc = publishByDay("办公电脑", "80");
        login(RENTER);
        String params = "{\"id\":\"" + pc + "\",\"type\":2,\"num\":\"2\",\"price\":0.01}";
        assertEquals(0, call(PaymentDialog.API, "type", "106", "params", params, "pay_type", "1").getIntValue("code"));
        assertEquals(160.0, orders().get(0).getDoubleValue("total"), 0);
        // a kind the PC is not rented by is refused
        String hourly = "{\"id\":\"" + pc + "\",\"type\":1,\"num\":\"2\"}";
        // The PC has no type 1 (hour) spec, so this order is refused with a message and no code
        // check is needed.
        assertEquals("请选择起租规格", call(PaymentDialog.API, "type", "106", "params", hourly, "pay_type", "1").getString("msg"));
    }

    @Test
    public void claimWithoutCauseIsRefusedAndAFullOneIsRecorded() throws Exception {
        login(SELLER);
        String pc = publishByDay("办公电脑", "80");
        login(RENTER);
        // A one-day order only provides an order number to claim against; its reply is not
        // checked.
        call(PaymentDialog.API, "type", "106", "params", "{\"id\":\"" + pc + "\",\"type\":2,\"num\":\"1\"}", "pay_type", "1");
        String orderNo = orders().get(0).getString("order_no");

        RightsProtectionEntity order = new RightsProtectionEntity();
        order.setOrder_id(orderNo);
        order.setTitle("办公电脑");
        // The claim screen receives a hand-built entity carrying just the order number and title
        // as the "protectionEntity" extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RightsProtectionActivity.class).putExtra("protectionEntity", order);
        RightsProtectionActivity claimScreen = Robolectric.buildActivity(RightsProtectionActivity.class, open).setup().get();
        claimScreen.et_des.setText("连不上");
        // With a description but no cause the submit is refused with a toast, and nothing reaches
        // rent_claims.
        claimScreen.tv_commit.performClick();
        assertEquals("请输入维权原因", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.store().table("rent_claims").isEmpty());

        // a complaint with a cause and a picked image, confirmed in the dialog
        row(claimScreen.rv_photos, 0).findViewById(R.id.rl_item).performClick();
        java.io.File image = java.io.File.createTempFile("claim", ".png");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        // CircleTest.picked builds the picker's result data from the temp file's path and MIME
        // type.
        shadowOf(claimScreen).receiveResult(started(), android.app.Activity.RESULT_OK, CircleTest.picked(image.getPath(), "image/png"));
        // Waits for photoPaths to reach two entries; its first entry is the one expected as the
        // stored claim's first image.
        waitFor(() -> claimScreen.photoPaths.size() == 2);
        // The second claim type is selected here and later read back as type 2 from the stored
        // row.
        claimScreen.ll_type2.performClick();
        claimScreen.et_cause.setText("电脑无法连接");
        claimScreen.tv_commit.performClick();
        // Submitting with a cause opens a confirmation dialog, and the claim is written only after
        // it is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        waitFor(claimScreen::isFinishing);
        JSONObject claim = Backend.store().table("rent_claims").get(0);
        assertEquals(orderNo, claim.getString("order_no"));
        assertEquals(2, claim.getIntValue("type"));
        assertEquals(claimScreen.photoPaths.get(0), claim.getJSONArray("images").getString(0));
    }

    @Test
    public void ownerEditsHisPcAndTakesItOffTheList() {
        login(SELLER);
        publishByDay("办公电脑", "80");
        RentComputerWantActivity mine = Robolectric.buildActivity(RentComputerWantActivity.class).setup().get();
        waitFor(() -> mine.adapter.getItemCount() == 1);
        // The owner's own list formats the price as "80元/天", unlike the renter list's "¥100/天".
        assertEquals("80元/天", text(row(mine.rv_item, 0).findViewById(R.id.tv_price)));
        row(mine.rv_item, 0).performClick();
        Intent open = started();
        // The same intent is reused below to reopen this PC for taking it off the list.
        RentComputerActivity edit = Robolectric.buildActivity(RentComputerActivity.class, open).setup().get();
        waitFor(() -> "80".equals(text(edit.et_days)));
        // Adds an hour price of 4; the saved specList puts the hour entry first, so index 0 holds
        // "4" while the day price stays in the other entry.
        edit.et_hours.setText("4");
        edit.tv_button.performClick();
        waitFor(edit::isFinishing);
        JSONObject goods = Backend.store().table("rent_goods").get(0);
        assertEquals("4", goods.getJSONArray("specList").getJSONObject(0).getString("price"));

        RentComputerActivity again = Robolectric.buildActivity(RentComputerActivity.class, open).setup().get();
        // The title bar's right view starts taking the PC off the list, which happens only after
        // the dialog is confirmed.
        again.titlebar.rightView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        waitFor(again::isFinishing);
        assertEquals("已取消出租", ShadowToast.getTextOfLatestToast());
        // Afterwards the public rent list counts no PCs at all, the store holding only this one.
        assertEquals(0, call(YdnApi.getRentList).getJSONObject("data").getIntValue("count"));
    }

    @Test
    public void cloudPcTabShowsTheClusterSwitchesServerAndConnectsAfterTheBalanceCheck() {
        login(RENTER);
        // Edits the renter's stored row directly so the member data carries real-name status, an
        // ID card, play coins and game time for the balance check.
        JSONObject user = Backend.store().find("users", "phone", RENTER);
        user.put("is_sm", 1);
        user.put("id_card", "11010519491231002X");
        user.put("play_coin", 10);
        user.put("game_time", 30);
        // Reloads the app-wide member entity from the member center so it reflects the edited row
        // instead of what was loaded at login.
        Constant.memberEntity = JSONObject.parseObject(call(YdnApi.memberCenter).getString("data"), MemberEntity.class);
        HComputerFragment tab = new HComputerFragment();
        RentComputerWantActivity host = Robolectric.buildActivity(RentComputerWantActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> "华东一区".equals(text(tab.tv_area)));
        assertEquals("CPU：8核", text(tab.tv_cpu));

        // switch server: pick the cluster's server in the dialog and confirm
        tab.ll_switch.performClick();
        waitFor(() -> tab.dialog != null && tab.dialog.isShowing());
        // Row 0 of the dialog's list is the cluster's server; confirming sets clusterId to "1" and
        // shows the switch toast.
        row(tab.dialog.findViewById(R.id.rv_item), 0).performClick();
        tab.dialog.findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals("1", tab.clusterId);
        assertEquals("已切换到华东一区", ShadowToast.getTextOfLatestToast());

        // connect: the balance check passes, a PC of that cluster is applied for and the play screen opens
        SingleClickAspect.aspectOf().mLastTime = 0;
        tab.tv_enter.performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(EasyPlayActivity.class.getName(), play.getComponent().getClassName());
        // The play screen's token extra is the connect_id of a plays row, which the backend has
        // marked connected.
        assertEquals("connected", Backend.store().find("plays", "connect_id", play.getStringExtra("token")).getString("state"));
    }
}
