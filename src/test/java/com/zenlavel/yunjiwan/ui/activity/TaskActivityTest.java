package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.imageloader.ShareManager;
import backend.Backend;
import testsupport.AppTest;

/**
 * Daily sign-in: the streak shows, and a second sign-in the same day counts nothing; a new user's
 * sign-in coins buy a trial play, which takes its minute off and counts 玩一局游戏; the share task.
 */
public class TaskActivityTest extends AppTest {

    @Test
    public void signingInTwiceOnOneDayCountsOnceAndTheStreakShows() {
        Backend.reset();
        int userId = login("13800000014").getId();
        for (int back = 1; back <= 2; back++) {
            JSONObject day = new JSONObject();
            day.put("user_id", userId);
            day.put("date", LocalDate.now().minusDays(back).toString());
            Backend.store().insert("sign_ins", day);
        }
        ActivityController<TaskActivity> controller = open();
        TaskActivity task = controller.get();
        waitFor(() -> task.tv_huiyuan.getText().length() > 0 && task.tv_task_day3.getText().length() > 0);
        assertEquals("已连续签到3天，今日签到可获得30云玩币", task.tv_huiyuan.getText().toString());

        task.tv_mark_task.performClick();
        assertEquals(AppMarkActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> Backend.store().find("users", "id", userId).getIntValue("play_coin") == 30);

        controller.pause().resume();
        waitFor(() -> task.signedToday == 1);
        task.tv_mark_task.performClick();
        assertEquals("今天已经完成签到", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call("yjwRecharge/SignIn").getIntValue("code"));
        assertEquals(30, Backend.store().find("users", "id", userId).getIntValue("play_coin"));
    }

    @Test
    public void aNewUsersSignInCoinsBuyATrialThatTakesItsMinuteOffAndCountsThePlayTask() {
        Backend.reset();
        int userId = login("13800000016").getId();
        JSONObject user = Backend.store().find("users", "id", userId);
        TaskActivity task = open().get();
        waitFor(() -> task.tv_task_day1.getText().length() > 0);
        task.tv_mark_task.performClick();
        waitFor(() -> user.getIntValue("play_coin") == 10);
        shadowOf(task).getNextStartedActivity(); // the sign-in's page

        // 试玩 on 山河剑侠: the cloud-phone play screen opens with the coins' ten minutes
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, new Intent().putExtra("game_id", 102)).setup().get();
        waitFor(() -> detail.gameDetail != null);
        detail.tv_player.performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(VideoPlayActivity.class.getName(), started[0].getComponent().getClassName());
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, started[0]).setup().get();
        waitFor(() -> "剩余 00:10:00".equals(play.countdownView.getText().toString()));
        play.onBackPressed();
        waitFor(() -> user.getIntValue("play_coin") == 9);

        // the task screen shows the play done and pays its 30 云玩币
        TaskActivity again = open().get();
        waitFor(() -> "+30云玩币， 完成 1 / 1 ".equals(again.tv_startcount.getText().toString()));
        waitFor(() -> user.getIntValue("play_coin") == 39);
    }

    @Test
    public void theShareTaskHearsItsResult() {
        Backend.reset();
        login("13800000017");
        ShareManager.getInstance().callback = null;
        TaskActivity task = open().get();
        waitFor(() -> task.tv_huiyuan.getText().length() > 0 && task.tv_task_day3.getText().length() > 0);
        task.tv_term3.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat).performClick();
        assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the task screen once its rewards list has loaded: it asks for the list when created and
     * for the sign-in state when resumed, and reads the list when the state answers.
     */
    private static ActivityController<TaskActivity> open() {
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class).create();
        waitFor(() -> controller.get().markList.size() > 0);
        return controller.start().postCreate(null).resume().visible();
    }
}
