/*
 * Handles the reply to an image upload on the report screen and adds the returned image reference
 * to imageAdapter. A zero code with non-empty data inserts a new AddImageEntity. A non-zero code
 * shows the server message, and network or parse failures show a toast. Each path, including
 * failures and empty data, calls hideDialog.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.UploadImageApi;
import com.zenlavel.yunjiwan.entity.AddImageEntity;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadImageListener implements OnHttpListener {
    public final ReportActivity activity;
    public final String tag;

    public UploadImageListener(ReportActivity reportActivity, String str) {
        this.activity = reportActivity;
        this.tag = str;
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onFail(Exception exc) {
        Logger.d(exc.getMessage());
        this.activity.hideDialog();
        this.activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onSucceed(Object obj) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new UploadImageApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), obj.toString());
            JSONObject parseObject = JSON.parseObject(obj.toString());
            if (parseObject.getInteger("code").intValue() != 0) {
                String string = parseObject.getString("msg");
                this.activity.toast(string);
                Logger.d(string);
            } else {
                String string2 = parseObject.getString("data");
                if (TextUtils.isEmpty(string2)) {
                    this.activity.hideDialog();
                    // This return skips the hideDialog after the try block, so the dialog is
                    // hidden here first.
                    return;
                }
                AddImageEntity addImageEntity = new AddImageEntity(string2);
                // A null list becomes one that holds an empty-path entity followed by the new
                // image.
                List<AddImageEntity> data = this.activity.imageAdapter.getData();
                if (data == null) {
                    ArrayList arrayList = new ArrayList();
                    data = arrayList;
                    arrayList.add(new AddImageEntity(""));
                    data.add(addImageEntity);
                } else {
                    // Inserts before the current last item. For example, with three items, size 3,
                    // the image goes in at index 2 and the old last item stays last.
                    this.activity.imageAdapter.addItem(data.size() - 1, addImageEntity);
                }
                // setData followed by notifyDataSetChanged redraws the whole list with the added
                // image.
                this.activity.imageAdapter.setData(data);
                this.activity.imageAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            this.activity.hideDialog();
            this.activity.toast("图片上传3异常");
            e.printStackTrace();
        }
        this.activity.hideDialog();
    }

}
