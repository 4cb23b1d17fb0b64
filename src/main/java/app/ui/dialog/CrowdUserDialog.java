/*
 * Shows a member's profile card in a room: nickname, avatar, sex icon, follow and fan counts, plus
 * buttons to open their home page, change their manager status and invite them to or kick them off
 * the mic. The constructor sets the manager and mic buttons' visibility and labels from the
 * viewer's role code (postion) and the shown member's role, mic state and id. onClick always
 * dismisses the dialog, then hands the same CrowdEntity to the DialogCallback method for the
 * tapped button.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BottomDialog;

/**
 * 用户个人资料
 * 组队房间弹框
 */
public final class CrowdUserDialog extends BottomDialog.Builder<CrowdUserDialog> {

    public final RelativeLayout closeLayout;
    public final ImageView avatarView;
    public final ImageView sexIcon;
    public final LastLineSpaceTextView nameView;
    public final TextView attentionView;
    public final TextView fansView;
    public final TextView enterHomeView;
    public final TextView setManagerView, inviteMicView;

    //数据
    public CrowdEntity crowd;
    /**
     * Gets the button actions; while it is null, a tap only dismisses the dialog.
     */
    public DialogCallback listener;

    /**
     * postion is compared against the same codes as the member's role, so it is the viewer's own
     * role; a value other than 1, 2 or 3 leaves both buttons as the layout defines them.
     */
    public CrowdUserDialog(Context context, CrowdEntity crowd,int postion) {
        super(context);
        setContentView(R.layout.dialog_user_info);
        this.crowd = crowd;

        setAnimStyle(R.style.ScaleAnimStyle);
        setGravity(Gravity.CENTER);
        setBackgroundDimAmount(0.2f);
        setCancelable(true);

        closeLayout = findViewById(R.id.rl_close);
        LinearLayout parent = findViewById(R.id.ll_content);
        avatarView = findViewById(R.id.iv_header);
        sexIcon = findViewById(R.id.iv_sex);
        nameView = findViewById(R.id.tv_name);
        attentionView = findViewById(R.id.tv_attention);
        fansView = findViewById(R.id.tv_fans);
        enterHomeView = findViewById(R.id.tv_enter_home);
        setManagerView = findViewById(R.id.tv_set_manager);
        inviteMicView = findViewById(R.id.tv_invite_wheat);

        //空值处理
        if (crowd == null) {
            // With no entity, nothing is filled in and no click listener is registered, so even
            // the close area does nothing.
            return;
        }
        int isMicro = crowd.getIs_sm();//1上麦
        int role = crowd.getType();//1房主 2普通用户 3管理员
        int userId = crowd.getUser_id();

        // Example: postion 1 with role 3 and isMicro 0 shows both buttons, labelled "取消管理" and
        // "邀请上麦"; role 1 hides both, so the owner gets no actions on their own card.
        if (1 == postion) {//房主
            if (1 == role) {
                setManagerView.setVisibility(View.GONE);
                inviteMicView.setVisibility(View.GONE);
            } else {
                setManagerView.setVisibility(View.VISIBLE);
                inviteMicView.setVisibility(View.VISIBLE);

                // Any role other than 1, 2 or 3 shows the manager button with its layout text.
                if (2 == role) {
                    setManagerView.setText("设为管理");
                } else if (3 == role) {
                    setManagerView.setText("取消管理");
                }
                if (1 != isMicro) {
                    inviteMicView.setText("邀请上麦");
                } else {
                    inviteMicView.setText("踢麦");
                }

            }
        } else if (3 == postion) {//管理员

            setManagerView.setVisibility(View.GONE);
            if (1 != role) {
                // Even a manager-level viewer gets no mic button on their own card, which is found
                // by matching the member's id against the signed-in user's id.
                if (userId != Constant.userInfo.getId()) {
                    inviteMicView.setVisibility(View.VISIBLE);
                    if (1 == isMicro) {
                        inviteMicView.setText("踢麦");
                    } else {
                        inviteMicView.setText("邀请上麦");
                    }
                } else {
                    setManagerView.setVisibility(View.GONE);
                    inviteMicView.setVisibility(View.GONE);
                }
            } else {
                inviteMicView.setVisibility(View.GONE);
            }

        } else if (2 == postion) {//普通用户
            setManagerView.setVisibility(View.GONE);
            inviteMicView.setVisibility(View.GONE);
        }

        // 设置点击事件
        setOnClickListener(this, new View[]{closeLayout, enterHomeView, setManagerView, inviteMicView});

        nameView.setText(crowd.getNickname());
        String figureurl = crowd.getFigureurl();
        // The default header drawable stands in while the avatar is missing or fails to load.
        ImageLoaderHelper.Companion.getInstance().loadFit(avatarView, figureurl, getDrawable(R.drawable.ic_default_header));

        // Sex 1 picks the girl icon, and any other value, unknown included, picks the boy icon.
        sexIcon.setImageDrawable(getDrawable(1 == crowd.getSex() ? R.drawable.ic_girl : R.drawable.ic_boy));
        attentionView.setText(getString(R.string.attention_num, crowd.getFollow()));
        fansView.setText(getString(R.string.fans_num, crowd.getFans()));
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields, so only the four views registered in
        // the constructor lead anywhere.
        if (view == closeLayout) {
            dismiss();
        } else if (view == enterHomeView) {
            dismiss();
            // 跳转个人主页
            if (listener != null) {
                listener.onEnterHome(crowd);
            }
        } else if (view == setManagerView) {
            dismiss();
            // 设置管理
            if (listener != null) {
                listener.onSetManager(crowd);
            }
        } else if (view == inviteMicView) {
            dismiss();
            // 踢麦或者邀请上麦
            if (listener != null) {
                listener.onInviteUpMic(crowd);
            }
        }

    }
}
