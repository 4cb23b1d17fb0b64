/*
 * Hosts the instant-messaging conversation list inside a titled fragment and opens a chat screen
 * when a conversation is tapped. initData configures the kit's ConversationLayout after the
 * binding class has filled both view fields, so it can only run once those views exist. Every
 * status method hands this fragment to StatusHelper, which works on the StatusLayout returned by
 * getStatusLayout. onResume and onPause report page start and end to Umeng analytics in non-debug
 * builds.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.umeng.analytics.MobclickAgent;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.ui.activity.ChatActivity;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import ui.status.StatusHelper;
import ui.status.StatusHost;

public class ChatFragment extends TitleBarFragment<MActivity> implements StatusHost {
    public static final int DEFAULT_TYPE = 0;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.conversation_layout)
    public ConversationLayout mConversationLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void showContent() {
        StatusHelper.hideStatus(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        // Setting a retry listener also switches the status layout to its network-error state,
        // with the listener attached to it.
        StatusHelper.showNetworkError(this,listener);
    }

    @Override
    public void initData() {
        mConversationLayout.initDefault();
        mConversationLayout.getTitleBar().setVisibility(View.GONE);
        // The avatar radius is applied only when the list already has an adapter; otherwise this
        // step is skipped without any message.
        if (mConversationLayout.getConversationList().getAdapter() != null) {
            mConversationLayout.getConversationList().getAdapter().setItemAvatarRadius(80);
        }

        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // Each tap builds a fresh ChatInfo from the tapped row: its id and title become
                // the chat id and name, and the type is set to 1 for every row, whatever the
                // conversation.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(messageInfo.getId());
                chatInfo.setChatName(messageInfo.getTitle());
                ChatActivity.launch(getContext(), chatInfo);
            }
        });

        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                // no custom long-press handling
            }
        });
    }

    @Override
    public void showLoading() {
        StatusHelper.showEmpty(this);
    }

    @Override
    public void showStatus(int drawable, int msg, View.OnClickListener listener) {
        StatusHelper.displayStatus(this,drawable,msg,listener);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Start and end are keyed by the runtime class name, so subclasses report under their own
        // name, and debug builds send nothing.
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageEnd(this.getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageStart(this.getClass().getName());
        }
    }
}
