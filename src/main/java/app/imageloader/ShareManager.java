package app.imageloader;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.loginshare.base.ShareApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;

public class ShareManager {
    public static ShareManager instance;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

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
                    callback.onShareResult(Constant.QqShare, true, "");
                } else if (type == SocialType.WEIXIN_Share) {
                    callback.onShareResult(Constant.WxShare, true, "");
                }
            }
        }
    };

    public interface ShareCallback {
        void onShareCancel();

        void onShareResult(int loginType, boolean isSuccess, String msg);
    }
}
