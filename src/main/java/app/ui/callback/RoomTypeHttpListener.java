/*
 * Loads the list of room types for the create-room screen. On a code 0 reply, the data array is
 * parsed into the activity's type list and the first entry is marked chosen as the default. The
 * list is then handed to the adapter. Other codes and any exception show a toast, and a network
 * failure shows a connectivity message.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.ImTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity;

import java.util.List;

public class RoomTypeHttpListener implements OnHttpListener {
  public final CreateRoomActivity activity;
  public final String tag;

  @Override
  public void onSucceed(Object result) {
    try{
      String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
      String tag_api = this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + "api_android/Index/getType";
      int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
      Logger.d(fileName, tag_api, lineNumber, result.toString());
      JSONObject response = JSON.parseObject(result.toString());
      int code = response.getInteger("code");
      if (code == 0){
        // The parsed list is stored on the activity itself, so the activity can read it later.
        this.activity.imTypeList = JSON.parseArray(response.getString("data"), ImTypeEntity.class);
         List<ImTypeEntity> typeList = this.activity.imTypeList;
        // A null or empty list gets no default choice, but setData is still called with it.
        if(typeList != null && typeList.size() > 0)
         this.activity.imTypeList.get(0).setChoice(true);
         this.activity.adapter.setData(this.activity.imTypeList);
      }
      else{
        String msg = response.getString("msg");
        this.activity.toast(msg);
        // The message is logged as well as shown in the toast.
        Logger.d(msg);
      }
    } catch (Exception e) {
      this.activity.toast("获取直播类型异常");
      e.printStackTrace();
    }
  }

  @Override
  public void onFail(Exception e) {
    Logger.d(e.getMessage());
    this.activity.toast("当前网络不可用,请检查您的网络连接");
  }

  public RoomTypeHttpListener(CreateRoomActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }
}
