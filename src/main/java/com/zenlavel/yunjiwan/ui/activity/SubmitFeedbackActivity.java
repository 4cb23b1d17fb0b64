/*
 * Lets a user pick one feedback type from a four-column grid, write a description and a contact,
 * and post them to the server. initData builds the grid and asks the server for the available
 * types, handing the response to FeedbackTypeListener; taps on grid items go to FeedbackCallback.
 * The submit button checks its inputs in a fixed order (type, then description, then contact) and
 * sends SubmitFeedbackApi with the chosen type id only when all three pass.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.SubmitFeedbackApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.FeedbackTypeEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;

import app.imageloader.GridSpacingItemDecoration;
import app.ui.adapter.FeedbackTypeAdapter;
import app.ui.callback.FeedbackCallback;
import app.ui.callback.FeedbackTypeListener;
import app.ui.callback.SubmitFeedbackCallback;

import java.util.List;

public class SubmitFeedbackActivity extends MActivity {

    @BindView(R.id.recycleview)
    public WrapRecyclerView recycleview;
    @BindView(R.id.et_input)
    public EditText et_input;
    @BindView(R.id.et_input_contact)
    public EditText et_input_contact;
    @BindView(R.id.tv_affirm_submit)
    public TextView tv_affirm_submit;
    /**
     * Holds the feedback types shown in the grid; onClick reads its data to find which one the
     * user has chosen.
     */
    public FeedbackTypeAdapter feedbackAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_feedback;
    }

    @Override
    public void initData() {
        feedbackAdapter = new FeedbackTypeAdapter(getContext());
        feedbackAdapter.itemListener = new FeedbackCallback(this);
        recycleview.addItemDecoration(new GridSpacingItemDecoration(60,false));
        recycleview.setLayoutManager(new WGridLayoutManager(getContext(),4));
        recycleview.disableScroll();
        recycleview.setAdapter(feedbackAdapter);



        setOnClickListener(tv_affirm_submit);


        // The tag is a method name taken from the current thread's stack trace with "()_"
        // appended, and it is passed to the listener with the response.
        String method = Thread.currentThread().getStackTrace()[2].getMethodName();
        String tag = method + "()_";
        EasyHttp.post(this)
                .api("api_android/User/HAfeedbackType")
                .request(new HttpCallback<>(new FeedbackTypeListener(this, tag)));
    }


    @SingleClick
    @Override
    public void onClick(View mTextTitleView) {
        // Only the submit button is handled here; any other registered view falls through and does
        // nothing.
        if (mTextTitleView == tv_affirm_submit) {
            // -100 表示没有选中任何问题类型
            int iConfirm = -100;
            // A missing or empty type list leaves the sentinel in place, so the user gets the same
            // "choose a type" prompt as when nothing is selected.
            if (feedbackAdapter != null && feedbackAdapter.getData() != null && feedbackAdapter.getData().size() != 0) {
                List<FeedbackTypeEntity> login_typeEntities = feedbackAdapter.getData();
                // The first entity flagged as chosen wins, so if two are flagged the one at the
                // lower index supplies the id.
                for (int i = 0; i < login_typeEntities.size(); i++) {
                    if (login_typeEntities.get(i).isIsChoice()) {
                        iConfirm = login_typeEntities.get(i).getId();
                        break;
                    }
                }
            }

            if (-100 == iConfirm) {
                toast("请选择问题类型");
                return;
            }




            // Each check shows a prompt and returns before any request is built, so nothing is
            // sent until a type, a description and a contact are all present.
            Editable editable = et_input.getText();
            if (editable == null || TextUtils.isEmpty(editable.toString())) {
                toast("请输入相关内容");
                return;
            }

            Editable editable_contact = et_input_contact.getText();
            // Only emptiness is tested, so any non-empty contact string passes, including one made
            // only of spaces.
            if (TextUtils.isEmpty(editable_contact.toString())) {
                toast("请输入手机号、邮箱、QQ号或微信号");
                return;
            }


            String sQuestion = editable.toString();
            String sContactWay = editable_contact.toString();

            String method = Thread.currentThread().getStackTrace()[2].getMethodName();
            String tag = method + "()_";

            // The type id, description and contact fill the request's htype, questions and account
            // fields, and SubmitFeedbackCallback handles the outcome.
            EasyHttp.post(this)
                    .api(new SubmitFeedbackApi()
                            .setAccount(sContactWay)
                            .setQuestions(sQuestion)
                            .setHtype(iConfirm))
                    .request(new HttpCallback<>(new SubmitFeedbackCallback(SubmitFeedbackActivity.this, tag)));
        }
    }
}
