/*
 * Shows one question and its answer, taken from a serializable entity in the intent extras. The
 * submit button opens the feedback submission screen.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.HelpFeedbackEntity;

/**
 *    desc   : ===========帮助与反馈QA============
 */
public class HelpFeedbackQAActivity extends MActivity {
    @BindView(R.id.tv_question)
    public TextView tv_question;
    @BindView(R.id.tv_answer)
    public TextView tv_answer;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    public HelpFeedbackEntity entity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_feedback_qa;
    }

    @Override
    public void initData() {
        // Wired before the entity check, so the submit button works even when no entity was
        // passed.
        setOnClickListener(tv_submit);
        entity = (HelpFeedbackEntity) getIntent().getSerializableExtra("feedbackEntity");
        // Without an entity, both text views keep the text from the layout.
        if (null == entity) return;
        String questions = entity.getQuestions();
        // Each line gets a "Q:" or "A:" label and a tab. A null question or answer shows up as the
        // text "null".
        tv_question.setText("Q:\t" + questions);
        String ask = entity.getAsk();
        tv_answer.setText("A:\t" + ask);
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == tv_submit) {
            startActivity(SubmitFeedbackActivity.class);
        }
    }
}
