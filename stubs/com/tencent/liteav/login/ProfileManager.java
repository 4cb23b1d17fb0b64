/*
 * Stand-in for the login profile of Tencent's live UI kit (com.tencent.liteav.login), not served:
 * the user signed in to the live room is the app's logged-in user (see V2TIMManager).
 */
package com.tencent.liteav.login;

import com.tencent.imsdk.v2.V2TIMManager;

public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public UserModel getUserModel() {
        UserModel model = new UserModel();
        model.userId = V2TIMManager.getInstance().getLoginUser();
        return model;
    }

    /** The signed-in user. */
    public static class UserModel {
        public String userId;
    }
}
