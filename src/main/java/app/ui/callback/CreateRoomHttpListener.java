/*
 * Handles the reply to a room-creation request. It logs the reply, always toasts the server msg
 * and hides the progress dialog, then checks the code. On code 0 it reads group_id from data,
 * joins that room through RoomJoinManager and finishes the creation screen. Only groupId, fixed at
 * construction, is passed to the join, next to the server's group_id; roomType is stored but not
 * read here. Non-zero codes are only logged. Any exception while parsing or joining hides the
 * dialog and shows a fixed toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.ImAddCrowdApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity;

import app.imageloader.RoomJoinManager;

public class CreateRoomHttpListener implements OnHttpListener {

    public final CreateRoomActivity activity;
    public final String tag;
    public final String groupId;
    public final int roomType;

    public CreateRoomHttpListener(CreateRoomActivity activity, String tag, String groupId, int roomType) {
        this.activity = activity;
        this.tag = tag;
        this.groupId = groupId;
        this.roomType = roomType;
    }

    @Override
    public void onSucceed(Object result) {

        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String lin = "()";
            String name = Thread.currentThread().getStackTrace()[2].getMethodName() + lin;
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + name + ": " + new ImAddCrowdApi().getApi(), line, result.toString());
            JSONObject obj = JSON.parseObject(result.toString());
            int errorCode = obj.getInteger("code");
            String msg = obj.getString("msg");
            // The toast and dialog dismissal come before the code check, so both success and
            // failure leave the screen unblocked.
            activity.toast(msg);
            activity.hideDialog();
            if (errorCode == 0) {
                JSONObject data = obj.getJSONObject("data");
                String group_name = data.getString("group_name");
                String group_id = data.getString("group_id");
                String user_id = data.getString("user_id");
                String nickname = data.getString(Constant.userInfo == null ? "" : Constant.userInfo.getNickname());
                String faceurl = data.getString("faceurl");

                //创建直播间进入
                RoomJoinManager.getInstance().joinRoom(activity, group_id, "" + Constant.userInfo.getId(), groupId, true);
                activity.finish();
            } else {
                //创建群组失败
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("创建直播异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        // The dialog must be hidden here too, because on network failure onSucceed never runs.
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

}
