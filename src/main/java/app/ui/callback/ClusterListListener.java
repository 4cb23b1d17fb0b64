/*
 * Receives the response to the cluster-list request from the game detail screen and, on success,
 * starts the easy-play apply step with the cluster ids. The body is parsed with fastjson, and its
 * code field selects the path. Code 0 reads the data array into cluster entities, and any other
 * code shows the server's msg. An empty list, a non-zero code, a parse failure or a network
 * failure hides the loading dialog, while a non-empty list leaves it open for the next request.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.ClusterEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import java.util.List;

import okhttp3.Call;

public class ClusterListListener implements OnHttpListener {
    public final GameDetailActivity activity;
    public final String logTag;

    public ClusterListListener(GameDetailActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Stack frame 2 is logged as the caller, together with the request path and the raw
            // body.
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag+Thread.currentThread().getStackTrace()[2].getMethodName()+"(): "+ ("api_android/EasyPlay/getClusters?appId="+activity.ydwId), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A missing code field throws when unboxed and ends in the catch below.
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                List<ClusterEntity> entityList = JSON.parseArray(jsonObject.getString("data"), ClusterEntity.class);
                if(entityList==null||entityList.size()==0){
                    activity.hideDialog();
                    activity.toast("当前游戏没有服务器区");
                }else {
                    // Ids are joined with commas and no trailing comma: clusters a, b, c give
                    // "a,b,c", and a single cluster gives its id alone.
                    String ids = "";
                    if(entityList.size()==1){
                        ids = entityList.get(0).getClusterId();
                    }else {
                        for(int i=0;i<entityList.size();i++){
                            ids = ids + (i == 0 ? "" : ",") + entityList.get(i).getClusterId();
                        }
                    }
                    GameDetailActivity.applyEasyPlay(activity, activity.ydwId, ids);
                }

            } else {
                activity.hideDialog();
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
            }
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("服务器数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.hideDialog();
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }
}
