/*
 * Loads one page of the H5 game ranking into H5Fragment's adapter, with the page number fixed when
 * the callback is made. Page 1 hides the status layout and sets the data, page 2 clears and
 * replaces it and ends the refresh, and later pages append and end load-more. Each success that
 * adds data wraps the parsed list in an H5GameBean and adds it to the caller-owned items list
 * before handing that list to the adapter. Error paths call showError with a listener holding this
 * callback, and each path hides the dialog.
 */
package app.ui.callback2;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.H5GameBean;
import com.zenlavel.yunjiwan.entity.H5GameEntity;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;

import java.util.ArrayList;
import java.util.List;

public class H5GameRankCallback implements OnHttpListener {
    /**
     * Owned by the caller and appended to on each successful page, so the adapter receives the
     * accumulated list rather than only the new page.
     */
    public final ArrayList items;
    /**
     * The page this request asked for; it picks the branch below, while fragment.page is the
     * fragment's running counter.
     */
    public final int page;
    public final String tag;
    public final H5Fragment fragment;

    public H5GameRankCallback(H5Fragment fragment, String tag, int page, ArrayList items) {
        this.fragment = fragment;
        this.tag = tag;
        this.page = page;
        this.items = items;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSucceed(Object o) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // The logged URL uses fragment.page, which need not equal this callback's page.
            Logger.d(fileName, tag + methodName + ": api/h5/game_rank/?size=20&page=" + fragment.page, lineNumber, o.toString());
            JSONObject jsonObject = JSON.parseObject(o.toString());
            if (0 == jsonObject.getInteger("code")) {
                JSONObject data = jsonObject.getJSONObject("data");
                List<H5GameEntity> list = JSON.parseArray(data.getString("items"), H5GameEntity.class);
                if (page == 1) {
                    if (null != fragment.statusLayout && fragment.statusLayout.isShow())
                        fragment.statusLayout.hide();
                    H5GameBean entity = new H5GameBean();
                    entity.setH5GameEntities(list);
                    items.add(entity);
                    fragment.adapter.setData(items);
                } else if (page == 2) {
                    H5GameBean entity = new H5GameBean();
                    entity.setH5GameEntities(list);
                    items.add(entity);
                    fragment.adapter.clearData();
                    fragment.adapter.setData(items);
                    if (null != fragment.mRefreshLayout) {
                        fragment.mRefreshLayout.finishRefresh();
                    }
                } else {
                    if (null == list || 0 == list.size()) {
                        // An empty later page steps the fragment counter back by one, e.g. 4 to 3,
                        // and tells the refresh layout no more data exists.
                        fragment.page--;
                        if (null != fragment.mRefreshLayout)
                            fragment.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // For example, page 3 returning 12 entries adds one H5GameBean and, since
                        // 12 is below 20, finishes with no more data.
                        H5GameBean entity = new H5GameBean();
                        entity.setH5GameEntities(list);
                        items.add(entity);
                        fragment.adapter.addData(items);
                        // 20 is the requested page size. A shorter page gets the same finishLoadMoreWithNoMoreData() call as
                        // an empty one.
                        if (list.size() >= 20) {
                            if (null != fragment.mRefreshLayout)
                                fragment.mRefreshLayout.finishLoadMore();
                        } else {
                            if (null != fragment.mRefreshLayout)
                                fragment.mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            } else {
                // A non-zero code leaves the adapter untouched and shows the error view; the
                // dialog is still hidden below.
                fragment.showError(new H5OpenClickListenerB(this));
            }
            fragment.hideDialog();
        } catch (Exception e) {
            fragment.hideDialog();
            // Parse errors, including a reply without code or data, also reach showError after the
            // dialog is hidden.
            fragment.showError(new H5OpenClickListenerC(this));
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        fragment.hideDialog();
        if (null != fragment.mRefreshLayout) {
            // Both load-more and refresh are ended, since onFail does not check which kind of
            // request this was.
            fragment.mRefreshLayout.finishLoadMore();
            fragment.mRefreshLayout.finishRefresh();
        }
        fragment.showError(new H5OpenClickListenerA(this));
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
