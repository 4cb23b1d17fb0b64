/*
 * Handles the reply to the join-room request sent by RoomJoinManager.joinRoom. onSucceed logs the
 * raw reply, parses it as JSON and branches on its code: 0 opens ChatVoiceRoomActivity in a mode
 * chosen by isOwner, while 1005 and any other code show a toast. Every path in both callbacks ends
 * by dismissing the manager's loading dialog, including exceptions thrown while parsing.
 */
package app.imageloader;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.JoinCrowdApi;
import com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

// 定义独立类处理回调
public class JoinRoomCallback implements OnHttpListener {
    public final RoomJoinManager joinManager;
    public final String logTag;
    public final boolean isOwner;
    public final Activity activity;
    public final String roomName;
    public final String groupId;
    public final String roomTitle;

    // 构造函数初始化上下文
    public JoinRoomCallback(RoomJoinManager joinManager,
                            String logTag,
                            boolean isOwner,
                            Activity activity,
                            String roomName,
                            String groupId,
                            String roomTitle) {
        this.joinManager = joinManager;
        this.logTag = logTag;
        this.isOwner = isOwner;
        this.activity = activity;
        this.roomName = roomName;
        this.groupId = groupId;
        this.roomTitle = roomTitle;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Frame 2 of the current stack trace supplies the file, method and line for the log
            // entry; the api path comes from a fresh JoinCrowdApi.
            Logger.d(
                    Thread.currentThread().getStackTrace()[2].getFileName(),
                    logTag + Thread.currentThread().getStackTrace()[2].getMethodName()
                            + "(): " + new JoinCrowdApi().getApi(),
                    Thread.currentThread().getStackTrace()[2].getLineNumber(),
                    result.toString()
            );

            // 解析响应并处理业务逻辑
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A reply with no code unboxes null and throws, landing in the catch block just like
            // malformed JSON.
            int code = jsonObject.getInteger("code");

            if (code == 0) {
                // groupId must parse as an int; a non-numeric id throws NumberFormatException
                // here, so no room opens and the failure toast shows instead.
                if (isOwner) {
                    ChatVoiceRoomActivity.start(
                            activity, roomName, Integer.parseInt(groupId),
                            roomTitle, 20
                    );
                } else {
                    ChatVoiceRoomActivity.start(
                            activity, roomName, Integer.parseInt(groupId),
                            roomTitle, 21
                    );
                }
            } else if (1005 == code) {
                ToastUtils.show("您已在其他房间");
            } else {
                // The server message is only logged; the user sees a generic failure text.
                String errMsg = jsonObject.getString("msg");
                ToastUtils.show("进入房间失败");
                Logger.d(errMsg);
            }

            // 关闭加载框
            RoomJoinManager.dismissLoadingDialog(joinManager);

        } catch (Exception e) {
            ToastUtils.show("进入房间失败");
            RoomJoinManager.dismissLoadingDialog(joinManager);
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // Any exception passed here is reported to the user as an unavailable network.
        ToastUtils.show("当前网络不可用,请检查您的网络连接");
        RoomJoinManager.dismissLoadingDialog(joinManager);
        Logger.d(e.getMessage());
    }
}
