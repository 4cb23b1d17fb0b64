/*
 * Sends the request to join a voice room while a blocking wait dialog is shown. joinRoom stores
 * that dialog in loadingDialog, posts a JoinCrowdApi request and hands the reply to a
 * JoinRoomCallback, which calls dismissLoadingDialog when done. Only the latest dialog is held, so
 * a second join before the first reply replaces the reference.
 */
package app.imageloader;

import android.app.Activity;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.request.PostRequest;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.api.JoinCrowdApi;
import com.zenlavel.yunjiwan.helper.DialogManager;

import app.imageutil.BottomDialog;
import app.ui.dialog.WaitDialog;

// 单例管理类
public class RoomJoinManager {
    public static RoomJoinManager instance;
    public BottomDialog loadingDialog;

    public static RoomJoinManager getInstance() {
        if (instance == null) {
            instance = new RoomJoinManager();
        }
        return instance;
    }

    public static void dismissLoadingDialog(RoomJoinManager roomJoinManager) {
        if (roomJoinManager.loadingDialog != null) {
            roomJoinManager.loadingDialog.dismiss();
        }
    }

    /**
     * groupId must be a numeric string because it is parsed with Integer.parseInt before the
     * request is built; owners send type and is_sm as 1, others as 2, and status is always 1.
     */
    public void joinRoom(Activity activity, String groupId,
                         String roomName, String roomTitle,
                         boolean isOwner) {
        // 获取全局上下文
        AppApplication appContext = AppApplication.instance;

        // 初始化加载对话框
        BottomDialog.Builder<WaitDialog> builder = new WaitDialog(activity);
        // Not cancelable, so a back press does not close it; it stays open until
        // dismissLoadingDialog runs.
        builder.setCancelable(false);
        loadingDialog = builder.create();
        DialogManager.getInstance(appContext).show(loadingDialog);

        // 构建日志标签
        String logTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        // 构建并发送请求
        PostRequest postRequest = EasyHttp.post(AppApplication.instance)
                .api(new JoinCrowdApi()
                        .setGroup_id(Integer.parseInt(groupId))
                        .setType(isOwner ? 1 : 2)
                        .setIs_sm(isOwner ? 1 : 2)
                        .setStatus(1)
                );

        // 使用独立回调类
        postRequest.request(new HttpCallback<>(
                new JoinRoomCallback(this, logTag, isOwner, activity,
                        roomName, groupId, roomTitle)
        ));
    }
}
