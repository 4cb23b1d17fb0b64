/*
 * Screen for choosing male or female and saving the choice. The current value comes from the
 * "gender" intent extra, and a tick image marks the selected row. Tapping a row updates the gender
 * field and the ticks. The title bar's right button posts that field through SaveUserApi.
 * ModifyGenderListener handles the reply.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import app.ui.callback.ModifyGenderListener;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

public class ModifyGenderActivity extends MActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @BindView(R.id.rl_boy)
    public RelativeLayout rl_boy;
    @BindView(R.id.iv_boy)
    public ImageView iv_boy;
    @BindView(R.id.rl_girl)
    public RelativeLayout rl_girl;
    @BindView(R.id.iv_girl)
    public ImageView iv_girl;

    /**
     * Holds 1 for the boy row or 2 for the girl row; the save request sends this value unchanged.
     */
    public int gender;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_gender;
    }

    @Override
    public void initData() {

        // Without the extra, 1 is assumed, so the boy row starts ticked.
        gender = getIntent().getIntExtra("gender", 1);

        // Any value other than 1, including 0 or unknown codes, shows the girl tick, but the field
        // keeps its original value until a row is tapped.
        if (gender == 1) {
            iv_boy.setVisibility(View.VISIBLE);
            iv_girl.setVisibility(View.GONE);
        } else {
            iv_boy.setVisibility(View.GONE);
            iv_girl.setVisibility(View.VISIBLE);
        }

        // Routes taps on both rows to onClick below.
        setOnClickListener(rl_boy, rl_girl);

        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

                // Sends whatever is selected at this moment, even if the user never changed it.
                modifyGender(gender);

            }
        });


    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Views are compared by identity, so only the two bound rows change the selection; the boy
        // and girl ticks are always shown one at a time.
        if (view == rl_boy) {
            gender = 1;
            iv_boy.setVisibility(View.VISIBLE);
            iv_girl.setVisibility(View.GONE);
        } else if (view == rl_girl) {
            gender = 2;
            iv_boy.setVisibility(View.GONE);
            iv_girl.setVisibility(View.VISIBLE);
        }
    }

    private void modifyGender(final int gender) {

        // The tag is a method name read from the current stack trace plus "()_"; it is only handed
        // to the listener.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        EasyHttp.post(this)
                .api(new SaveUserApi().setSex(gender))
                .request(new HttpCallback<>(new ModifyGenderListener(this, tag)));

    }
}
