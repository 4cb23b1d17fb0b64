/*
 * Adds or removes a searched user as a friend when the user's button is tapped, but only for a
 * logged-in user. Otherwise it starts a login flow. It reaches SearchActivity through the search
 * adapter's click callback. When logged in, it posts an AttentionApi request whose result goes to
 * AttentionListener.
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
import com.zenlavel.yunjiwan.api.AttentionApi;
import com.zenlavel.yunjiwan.entity.SearchResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.imageloader.LoginChecker;
import app.ui.callback.AttentionListener;
import app.ui.callback.SearchListener3;
import app.tools.log.builder.LogBuilder;

import java.util.Objects;

public final class FriendToggleListener implements View.OnClickListener {

    public final SearchResultAdapter.SearchUserAdapter.UserItemHolder holder;

    public final SearchResultEntity.UserBean userBean;

    public FriendToggleListener(SearchResultAdapter.SearchUserAdapter.UserItemHolder holder, SearchResultEntity.UserBean userBean) {
        this.holder = holder;
        this.userBean = userBean;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAdapter.SearchUserAdapter.UserItemHolder holder = this.holder;
        SearchResultEntity.UserBean userBean = this.userBean;
        // The callback must be a SearchListener3, whose activity is used both as the request owner
        // and for AttentionListener.
        SearchResultAdapter.SearchCallback callback = holder.userAdapter.searchAdapter.clickCallback;
        if (callback != null) {
            SearchActivity activity = ((SearchListener3) callback).activity;
            Objects.requireNonNull(activity);
            if (LoginChecker.getInstance().isLoggedIn()) {
                // A null userBean leaves nothing to send, so a logged-in tap does nothing.
                if (userBean != null) {
                    int id = userBean.getId();
                    int ftype = userBean.getFtype();
                    StringBuilder builder = new StringBuilder();
                    // The tag comes from a frame of the current thread's stack trace and is handed
                    // to AttentionListener.
                    String tag = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], builder, "()_");
                    // ftype 0 adds the user as a friend, any other value removes them
                    EasyHttp.post(activity)
                            .api(new AttentionApi()
                            .setUrl(ftype == 0 ? "api_android/TIm/addFriend" : "api_android/TIm/delFriend")
                            .setUser_id("" + id).setGroup_id(1)).request(new HttpCallback<>(new AttentionListener(activity, tag)));
                }
            } else if (GYManager.getInstance().isPreLoginResultValid()) {
                Context context = AppApplication.appContext;
                Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                // appContext is normally the Application, not an Activity, and starting an
                // activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                LoginPhoneActivity.initOneKeyLogin();
            }
        }
    }
}
