/*
 * Drives the help screens through Robolectric and checks their effects both on screen and in
 * Backend's help_questions table. Before each test the backend is reset and a fresh account logs
 * in, and its id is kept so feedback rows can be filtered to that user. Lists fill asynchronously,
 * so every test waits for the adapter to hold items before touching rows, and rows can only be
 * reached after row forces a layout. The submission test then reopens the help list to see the new
 * entry come back from the server.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.HelpFeedbackEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** Help list, answer screen and the feedback form, run against the backend stand-in. */
public class HelpFeedbackTest extends AppTest {

    /**
     * Id of the account logged in for the current test; myFeedback matches rows against it.
     */
    private int userId;

    @Before
    public void logIn() {
        // The reset comes first so the login and every later count start from an empty store.
        Backend.reset();
        userId = login("13800000017").getId();
    }

    /** Lays the list out and returns the row at the position. */
    private static View row(RecyclerView list, int position) {
        // Without an exact measure and a layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws NullPointerException when the position falls outside the 1080 by 1920 area that
        // was laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<JSONObject> myFeedback() {
        // Keeps only rows whose user_id is this test's account, so seeded rows don't affect the
        // counts.
        return Backend.store().rows("help_questions", row -> row.getIntValue("user_id") == userId);
    }

    @Test
    public void helpListShowsTheQuestionsAndOpensTheAnswer() {
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        waitFor(() -> help.adapter.getItemCount() > 0);
        // The list holds the five seeded questions, with the lag question first.
        assertEquals(5, help.adapter.getItemCount());
        HelpFeedbackEntity first = (HelpFeedbackEntity) help.adapter.getItem(0);
        assertEquals("游戏画面卡顿、延迟高怎么办？", first.getQuestions());

        row(help.mRecyclerView, 0).findViewById(R.id.rl_item).performClick();
        Intent open = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpFeedbackQAActivity.class.getName(), open.getComponent().getClassName());
        // Building with the started intent hands the QA screen the extras the list put on it.
        HelpFeedbackQAActivity qa = Robolectric.buildActivity(HelpFeedbackQAActivity.class, open).setup().get();
        // The question gets a "Q:" and tab prefix, and the answer an "A:" and tab prefix.
        assertEquals("Q:\t游戏画面卡顿、延迟高怎么办？", qa.tv_question.getText().toString());
        assertTrue(qa.tv_answer.getText().toString().startsWith("A:\t请优先使用 5GHz Wi-Fi"));
    }

    @Test
    public void helpPageOpensTheGivenPageAndLeadsToTheFeedbackForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpFeedbackBrowserActivity.class)
                .putExtra("commonTitle", "帮助与反馈").putExtra("commonUrl", "https://www.example.com/help.html");
        HelpFeedbackBrowserActivity page = Robolectric.buildActivity(HelpFeedbackBrowserActivity.class, intent).setup().get();
        assertEquals("帮助与反馈", page.titleBar.titleView.getText().toString());
        // The shadow records the URL given to the browser view, which shows the commonUrl extra
        // was loaded.
        assertEquals("https://www.example.com/help.html", shadowOf(page.mBrowserView).getLastLoadedUrl());

        page.tv_submit.performClick();
        assertEquals(SubmitFeedbackActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackWithTypeAndTextIsRecordedAndListedFirst() {
        SubmitFeedbackActivity form = Robolectric.buildActivity(SubmitFeedbackActivity.class).setup().get();
        waitFor(() -> form.feedbackAdapter.getItemCount() > 0);
        // Selects the type in row 1; the stored row shows it as htype 2, so position 1 maps to
        // htype 2.
        row(form.recycleview, 1).findViewById(R.id.tv_name).performClick();
        form.et_input.setText("充值后云币没到账");
        form.et_input_contact.setText("qq 10001");
        form.tv_affirm_submit.performClick();
        // The form closes itself only after the server accepts the feedback.
        waitFor(form::isFinishing);
        assertEquals("反馈成功,谢谢", ShadowToast.getTextOfLatestToast());

        List<JSONObject> mine = myFeedback();
        assertEquals(1, mine.size());
        assertEquals(2, mine.get(0).getIntValue("htype"));
        assertEquals("充值后云币没到账", mine.get(0).getString("questions"));
        assertEquals("qq 10001", mine.get(0).getString("account"));

        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        waitFor(() -> help.adapter.getItemCount() > 0);
        // The user's new entry comes back at position 0, ahead of the seeded questions.
        assertEquals("充值后云币没到账", ((HelpFeedbackEntity) help.adapter.getItem(0)).getQuestions());
    }

    @Test
    public void feedbackWithoutTypeOrTextIsRefused() {
        SubmitFeedbackActivity form = Robolectric.buildActivity(SubmitFeedbackActivity.class).setup().get();
        waitFor(() -> form.feedbackAdapter.getItemCount() > 0);
        // Text is present but no type is picked, so the type check fails first.
        form.et_input.setText("闪退");
        form.et_input_contact.setText("13800000017");
        form.tv_affirm_submit.performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        row(form.recycleview, 0).findViewById(R.id.tv_name).performClick();
        // Now a type is picked and the text is empty, so the text check fails instead.
        form.et_input.setText("");
        form.tv_affirm_submit.performClick();
        assertEquals("请输入相关内容", ShadowToast.getTextOfLatestToast());

        // Runs any queued main-thread work so that a late finish or request would show before the
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertTrue(myFeedback().isEmpty());
    }
}
