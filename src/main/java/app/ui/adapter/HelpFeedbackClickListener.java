/*
 * Opens the question-and-answer screen for a help and feedback entry when its row is tapped. The
 * click follows the holder to its adapter's listener and takes the HelpFeedbackActivity it
 * carries. It then starts HelpFeedbackQAActivity from that activity's context, with the entry
 * attached as an extra.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlavel.yunjiwan.entity.HelpFeedbackEntity;
import com.zenlavel.yunjiwan.ui.activity.HelpFeedbackQAActivity;

import com.zenlavel.yunjiwan.ui.activity.HelpFeedbackActivity;
import app.ui.callback.HelpFeedbackItemListener;

import java.util.Objects;

public final class HelpFeedbackClickListener implements View.OnClickListener {
    public final HelpFeedbackAdapter.HelpFeedbackHolder holder;
    public final HelpFeedbackEntity helpFeedbackEntity;

    public HelpFeedbackClickListener(HelpFeedbackAdapter.HelpFeedbackHolder holder, HelpFeedbackEntity helpFeedbackEntity) {
        this.holder = holder;
        this.helpFeedbackEntity = helpFeedbackEntity;
    }

    @Override
    public final void onClick(View view) {
        HelpFeedbackAdapter.HelpFeedbackHolder holder = this.holder;
        HelpFeedbackEntity helpFeedbackEntity = this.helpFeedbackEntity;
        HelpFeedbackAdapter.HelpFeedbackListener helpFeedbackListener = holder.adapter.listener;
        if (helpFeedbackListener != null) {
            // Assumes the listener is a HelpFeedbackItemListener. A null listener, or a null
            // entity below, makes the click do nothing.
            HelpFeedbackActivity helpFeedbackFragment = ((HelpFeedbackItemListener) helpFeedbackListener).activity;
            // Throws NullPointerException if the listener carries no activity, before the entity
            // is looked at.
            Objects.requireNonNull(helpFeedbackFragment);
            if (helpFeedbackEntity != null) {
                Context context = helpFeedbackFragment.getContext();
                Intent intent = new Intent(context, HelpFeedbackQAActivity.class);
                // The entity is sent under the key "feedbackEntity", and any reader of the extra
                // has to use that same key.
                intent.putExtra("feedbackEntity", helpFeedbackEntity);
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                // context and throws without it. An Activity context launches into its own task
                // without the flag.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
