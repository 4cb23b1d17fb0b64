/*
 * Shows the current user's usage records in a list. initData attaches a UserUseAdapter to rv_list
 * and then calls loadUserRecords. That method posts to yunweb/User/MLUser and, on a good reply,
 * turns each entry into a UserUseEntity for the adapter. The adapter must exist before
 * loadUserRecords runs, because the success callback writes into it.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.UserUseEntity;

import app.ui.callback.LoadApkInfoTask;
import app.ui.adapter.UserUseAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserPropertyActivity extends MActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    public WrapRecyclerView rv_list;


    public UserUseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userproperty;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent so the layout draws beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void initData() {

        // An exception while building the adapter or starting the request is caught with no
        // further action, leaving the list empty.
        try {
            adapter = new UserUseAdapter(getContext());
            rv_list.setAdapter(adapter);
            loadUserRecords();
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each return from the stopped state runs a LoadApkInfoTask, built with this activity, on
        // the UI thread.
        runOnUiThread(new LoadApkInfoTask(this));

    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    /**
     * 加载用户所有使用记录
     */
    public final void loadUserRecords() {
        StringBuilder cc = new StringBuilder();
        // Stack element 2 is the caller of loadUserRecords (0 is getStackTrace, 1 is this method).
        // pre thus becomes, for example, "initData()_" and prefixes the success log line.
        String pre = cc.append(Thread.currentThread().getStackTrace()[2].getMethodName()).append("()_").toString();
        EasyHttp.post(this).api("yunweb/User/MLUser").request(new HttpCallback<Object>(new OnHttpListener() {
            @Override
            public void onSucceed(Object result) {
                try {
                    // Inside the callback, element 2 is the frame that invoked onSucceed, so the
                    // logged file, method and line come from that path.
                    String className = Thread.currentThread().getStackTrace()[2].getFileName();
                    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                    int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
                    StringBuilder sb = new StringBuilder();
                    Logger.d(className, sb.append(pre).append(methodName).append(": ").append("yunweb/User/MLUser").toString(), lineNum, result.toString());
                    final JSONObject jsonObject = JSON.parseObject(result.toString());
                    // Only code 0 counts as success. A missing code unboxes null and throws into
                    // the catch below.
                    if (jsonObject.getInteger("code") == 0) {
                        final JSONObject objData = jsonObject.getJSONObject("data");
                        // count arrives as a string and is parsed. With count 0 the adapter is
                        // left untouched, so earlier rows stay visible. A non-numeric count throws
                        // into the catch.
                        if (Integer.parseInt(objData.getString("count")) > 0) {
                            List<UserUseEntity> list = new ArrayList<>();
                            JSONArray data = objData.getJSONArray("list");
                            for (int i = 0; i < data.size(); i++) {
                                JSONObject jsonObject1 = data.getJSONObject(i);
                                // Null entries are skipped, so the adapter can receive fewer items
                                // than count.
                                if (jsonObject1 != null) {
                                    UserUseEntity item = new UserUseEntity();
                                    item.setTerm(jsonObject1.getString("term"));
                                    item.setCreate_time(jsonObject1.getString("create_time"));
                                    item.setTitle(jsonObject1.getString("title"));
                                    list.add(item);
                                }
                            }
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // For any other code, the server's msg is shown as a toast and logged.
                        String description = jsonObject.getString("msg");
                        toast(description);
                        Logger.d(description);
                    }
                } catch (Exception e) {
                    // The adapter is only updated after the whole loop, so a parsing failure shows
                    // this toast and never partial data.
                    toast("获取用户账单异常");
                    e.printStackTrace();
                }
            }


            @Override
            public void onFail(Exception e) {
                Logger.d(e.getMessage());
                toast("当前网络不可用,请检查您的网络连接");
            }
        }));
    }
}
