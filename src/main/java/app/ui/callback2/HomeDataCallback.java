/*
 * Turns the home-data reply into rows of the caller-owned items list and hands them to
 * HomeFragment.adapter2. Each game section becomes a title row followed by a game row, and voice
 * groups add one more pair at the end. Code 1001 instead wipes stored login state and shared
 * request headers; other codes and parse errors show the error view only when the status layout is
 * hidden. The dialog is hidden after every onSucceed outcome, and onFail ends both refresh and
 * load-more.
 */
package app.ui.callback2;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.HomeDataApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.GameEntity;
import com.zenlavel.yunjiwan.entity.GangUpEntity;
import com.zenlavel.yunjiwan.entity.HomeDataEntity;
import com.zenlavel.yunjiwan.entity.HomeItemEntity;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import app.imageloader.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the home feed for HomeFragment. requestType 1 hides the status layout and sets the data,
 * 2 clears and replaces it, and 3 appends it, rolling back currentPage when the request fails.
 */
public class HomeDataCallback implements OnHttpListener {
    public final HomeFragment fragment;
    public final String tag;
    /**
     * Filled in place with alternating title and content rows; the same list object is passed to
     * the adapter.
     */
    public final ArrayList items;
    public final int requestType;

    public HomeDataCallback(HomeFragment fragment, String tag, ArrayList items, int requestType) {
        this.fragment = fragment;
        this.tag = tag;
        this.items = items;
        this.requestType = requestType;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSucceed(Object o) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": " + new HomeDataApi().getApi(), lineNumber, o.toString());
            JSONObject jsonObject = JSON.parseObject(o.toString());
            int code = jsonObject.getInteger("code");
            if (0 == code) {
                JSONObject data = jsonObject.getJSONObject("data");
                HomeDataEntity entity = JSON.toJavaObject(data, HomeDataEntity.class);
                // A null entity shows the empty view and adds no rows.
                if (null == entity) {
                    fragment.showEmpty();
                } else {
                    entity.getCount();
                    List<HomeDataEntity.ListBean> list = entity.getList();
                    if (null != list && list.size() > 0) {
                        // Sections with a null or empty game list are skipped entirely, title
                        // included; for example, three sections where the second has no games give
                        // four rows: title 1, games 1, title 3, games 3.
                        for (int ye = 0; ye < list.size(); ye++) {
                            if (null != list.get(ye).getGame() && list.get(ye).getGame().size() > 0) {
                                items.add(new HomeItemEntity(list.get(ye).getTitle(), list.get(ye).getId()));
                                items.add(new GameEntity(list.get(ye).getGame()));
                            }
                        }
                    }

                    List<HomeDataEntity.GroupBean> groupBeans = entity.getGroup();
                    if (null != groupBeans && groupBeans.size() > 0) {
                        // The voice group title comes from a string resource and uses the fixed id
                        // -100 where list sections use their server id, so the three-section
                        // example above grows to six rows.
                        items.add(new HomeItemEntity(fragment.getString(R.string.voice_gangup), -100));
                        items.add(new GangUpEntity(groupBeans));
                    }
                    // Any requestType other than 1, 2 or 3 builds the rows but never passes them
                    // to the adapter.
                    if (requestType == 1) {
                        if (null != fragment.statusLayout && fragment.statusLayout.isShow())
                            fragment.statusLayout.hide();
                        fragment.adapter2.setData(items);
                    } else if (requestType == 2) {
                        fragment.adapter2.clearData();
                        fragment.adapter2.setData(items);
                        if (null != fragment.mRefreshLayout) {
                            fragment.mRefreshLayout.finishRefresh();
                        }
                    } else if (requestType == 3) {
                        // Load-more appends the rows and ends only the load-more state, not the
                        // refresh.
                        fragment.adapter2.addData(items);
                        if (null != fragment.mRefreshLayout) {
                            fragment.mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            } else if (1001 == code) {
                // Login expired: clear the stored credentials and request headers
                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", "");
                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", "");
                HashMap<String, String> map = new HashMap<>();
                map.put("Accesstoken", "");
                map.put("Accesscode", "");
                EasyConfig.getInstance().setHeaders(map);
                // The in-memory user info and IM login flag are reset too; the adapter and error
                // view are left unchanged for this code.
                Constant.userInfo = null;
                Constant.isLoginIm = false;
            } else {
                // The error view is shown only when the status layout exists and is not already
                // showing.
                if (null != fragment.statusLayout && !fragment.statusLayout.isShow()) {
                    fragment.showError(new HomeGameClickListenerA(this));
                }
            }
        } catch (Exception e) {
            fragment.hideDialog();
            // A reply missing code or data also ends here, since unboxing or field access throws.
            if (null != fragment.statusLayout && !fragment.statusLayout.isShow()) {
                fragment.showError(new HomeGameClickListenerB(this));
            }
            e.printStackTrace();
        }
        // Runs after both the normal path and the catch, so the dialog is hidden on every
        // onSucceed outcome, including 1001.
        fragment.hideDialog();
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        fragment.hideDialog();
        if (requestType == 3) {
            // A failed load-more steps fragment.page back by one, e.g. 3 to 2; failed first loads
            // and refreshes leave it alone.
            fragment.page--;
        }
        if (null != fragment.mRefreshLayout) {
            fragment.mRefreshLayout.finishLoadMore();
            fragment.mRefreshLayout.finishRefresh();
        }
        fragment.showError(new HomeGameClickListenerC(this));
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
