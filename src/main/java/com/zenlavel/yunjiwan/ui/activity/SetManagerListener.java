/*
 * Handles the backend reply to a member type or mic change made through setOrCancelManager. On
 * code 0 it refreshes the member list and, when notifyMember is set, tells the affected user by
 * cmd 6 for type 3 or cmd 7 for any other type. Any other code shows the server message, and parse
 * or network failures end in a toast.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.JoinCrowdApi;

import java.util.HashMap;

public class SetManagerListener implements OnHttpListener {
    final ChatVoiceRoomActivity activity;
    private final String logTag;

    /**
     * Holds the isManager argument; when false, the reply only refreshes the list and sends no
     * room message.
     */
    private final boolean notifyMember;

    private final int userId;
    final int type;

    public SetManagerListener(ChatVoiceRoomActivity activity, String logTag, boolean isManager, int userId, int type) {
        this.activity = activity;
        this.logTag = logTag;
        this.notifyMember = isManager;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String TAGG = logTag;
            // Frame 2 names the caller of onSucceed; it is logged together with the tag captured
            // when the request was made.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String tagg = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, TAGG + tagg + ": " + new JoinCrowdApi().getApi(), lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {//设置成功
                if (notifyMember) {//通知被设置的用户
                    HashMap<Object, Object> map = new HashMap<>();
                    map.put("userId", userId);
                    activity.mTRTCVoiceRoom.sendRoomCustomMsg(3 == type ? "6" : "7", JSON.toJSONString(map), new SetManagerMsgCallback(this));
                }
                activity.getUCrowd();
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("设置管理-取消管理异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
        Logger.d(e.getMessage());
    }
}
