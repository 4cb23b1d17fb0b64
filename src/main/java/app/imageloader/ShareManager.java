/*
 * Starts WeChat and QQ web-page shares and reports their outcome through one shared callback. Both
 * share methods pass the same shareListener. That listener turns the SocialType results into
 * Constant share codes for whichever ShareCallback is set when the result arrives. The singleton
 * is created on the first getInstance call, so a callback set on it stays in place across shares
 * until it is replaced.
 */
package app.imageloader;

import android.app.Activity;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.loginshare.base.ShareApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;
import com.zenlavel.yunjiwan.loginshare.bean.QQShareEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WxShareEntity;
import com.zenlavel.yunjiwan.loginshare.share.QqShare;
import com.zenlavel.yunjiwan.loginshare.share.WxShare;

public class ShareManager {
    public static ShareManager instance;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Read when a result arrives, not when a share starts; while it is null, results are dropped.
     */
    public ShareCallback callback;

    public ShareApi.OnShareListener shareListener = new ShareApi.OnShareListener() {
        @Override
        public void onCancel(SocialType type) {
            if (callback != null) {
                callback.onShareCancel();
            }
        }

        @Override
        public void onShareFail(SocialType type, String msg) {
            // Only QQ_Share and WEIXIN_Share produce a result here, and other social types are
            // ignored, whereas onCancel passes a cancel on for any type.
            if (callback != null) {
                if (type == SocialType.QQ_Share) {
                    callback.onShareResult(Constant.QqShare, false, msg);
                } else if (type == SocialType.WEIXIN_Share) {
                    callback.onShareResult(Constant.WxShare, false, msg);
                }
            }
        }

        @Override
        public void onShareOk(SocialType type) {
            if (callback != null) {
                if (type == SocialType.QQ_Share) {
                    // A successful share reports an empty message.
                    callback.onShareResult(Constant.QqShare, true, "");
                } else if (type == SocialType.WEIXIN_Share) {
                    callback.onShareResult(Constant.WxShare, true, "");
                }
            }
        }
    };

    /** Shares a web page to a WeChat chat, with an icon of the app; the result goes to callback. */
    public void shareToWeChat(Activity activity, String url, int icon, String title, String description) {
        new WxShare(activity, shareListener).doShare(WxShareEntity.createWebPageInfo(false, url, icon, title, description));
    }

    /** Shares a web page to QQ with an image; the result goes to callback. */
    public void shareToQQ(Activity activity, String url, String imageUrl, String title, String description) {
        // The app's own package name goes into the QQ entity along with the title, page url, image
        // url and description.
        new QqShare(activity, shareListener).doShare(QQShareEntity.createImageTextInfo(title, url, imageUrl, description, activity.getPackageName()));
    }

    public interface ShareCallback {
        void onShareCancel();

        void onShareResult(int loginType, boolean isSuccess, String msg);
    }
}
