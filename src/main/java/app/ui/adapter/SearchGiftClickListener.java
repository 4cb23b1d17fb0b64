/*
 * Handles a tap on a gift in search results. A logged-in user claims it through a GET request, and
 * anyone else is sent to log in. The handler reaches the SearchActivity through the search
 * adapter's resultCallback and asks LoginChecker for the login state. For a non-null gift it sends
 * the request with the gift's id and hands the result to ReceiveGiftListener2. When logged out, a
 * valid pre-login result opens the full-screen one-key login screen, and otherwise
 * LoginPhoneActivity.initOneKeyLogin runs.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.g.gysdk.GYManager;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.entity.SearchResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.imageloader.LoginChecker;
import app.ui.callback.ReceiveGiftListener2;
import app.ui.callback.SearchCallbackImpl;

import java.util.Objects;

public final class SearchGiftClickListener implements View.OnClickListener {
    public final SearchResultAdapter.SearchGiftAdapter.GiftItemHolder holder;
    public final SearchResultEntity.GiftBean giftBean;

    public SearchGiftClickListener(SearchResultAdapter.SearchGiftAdapter.GiftItemHolder holder, SearchResultEntity.GiftBean giftBean) {
        this.holder = holder;
        this.giftBean = giftBean;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAdapter.SearchGiftAdapter.GiftItemHolder holder = this.holder;
        SearchResultEntity.GiftBean giftBean = this.giftBean;
        SearchResultAdapter.SearchResultCallback searchResultCallback = holder.giftAdapter.searchAdapter.resultCallback;
        // A null callback skips everything, including the login prompt. A non-null one must be a
        // SearchCallbackImpl.
        if (searchResultCallback != null) {
            SearchActivity searchActivity = ((SearchCallbackImpl) searchResultCallback).activity;
            // Throws NullPointerException if the callback carries no activity.
            Objects.requireNonNull(searchActivity);
            if (LoginChecker.getInstance().isLoggedIn()) {
                // A logged-in user with a null gift gets no response at all.
                if (giftBean != null) {
                    int id = giftBean.getId();
                    // Tag built from the calling method's name
                    StringBuilder builder = new StringBuilder();
                    builder.append(Thread.currentThread().getStackTrace()[2].getMethodName());
                    builder.append("()_");
                    String tag = builder.toString();
                    // Same endpoint as the game detail gift claim. The id is appended as is, e.g.
                    // 57 gives gift_id=57.
                    EasyHttp.get(searchActivity).api("api_android/Index/receiveGift?gift_id=" + id)
                            .request(new HttpCallback<>(new ReceiveGiftListener2(searchActivity, tag, id)));
                }
            } else if (GYManager.getInstance().isPreLoginResultValid()) {
                // One-key login is available
                Context context = AppApplication.appContext;
                // Started from the application context, not the activity, so the flag below is
                // needed unless that context is an Activity.
                Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                // Reached when the user is logged out and the pre-login result is not valid.
                LoginPhoneActivity.initOneKeyLogin();
            }
        }
    }
}
