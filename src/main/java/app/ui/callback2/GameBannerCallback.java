/*
 * Handles the carousel reply for GameFragment by reading data.list into the fragment's public
 * bannerList, then showing banner_view wired to that list or hiding it. A non-zero code, a null or
 * empty list, a parse exception and onFail all end with the banner hidden, and onFail also shows a
 * fixed toast. bannerList is written before the adapter is built from it.
 */
package app.ui.callback2;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.BannerEntity;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.youth.banner.indicator.CircleIndicator;

import app.ui.adapter.BannerImageAdapter;

public class GameBannerCallback implements OnHttpListener {
    public final String tag;
    public final GameFragment fragment;

    public GameBannerCallback(GameFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSucceed(Object o) {
        try {
            // The same stack frame is read three times to tag the log entry with a file name, a
            // method name and a line number.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": api_android/Index/carouselMap?menu2_id=" + 6, lineNumber, o.toString());
            JSONObject jsonObject = JSON.parseObject(o.toString());
            // A reply without code makes getInteger return null, and unboxing it for this
            // comparison throws, which lands in the catch and hides the banner.
            if (0 == jsonObject.getInteger("code")) {
                JSONObject data = jsonObject.getJSONObject("data");
                fragment.bannerList = JSON.parseArray(data.getString("list"), BannerEntity.class);
                if (null == fragment.bannerList || 0 == fragment.bannerList.size()) {
                    fragment.banner_view.setVisibility(View.GONE);
                } else {
                    fragment.banner_view.setVisibility(View.VISIBLE);
                    BannerImageAdapter adapter = new BannerImageAdapter(fragment.bannerList);
                    // setAdapter returns the banner itself, so the lifecycle observer, circle
                    // indicator and click listener are all chained onto the same view.
                    fragment.banner_view.setAdapter(adapter).addBannerLifecycleObserver(fragment).setIndicator(new CircleIndicator(fragment.getContext()))
                            .setOnBannerListener(new GameBannerClickListener(fragment));
                }
            } else {
                fragment.banner_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fragment.banner_view.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        fragment.banner_view.setVisibility(View.GONE);
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
