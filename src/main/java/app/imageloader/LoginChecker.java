/*
 * Treats the user as logged in only when a non-empty YjwToken is stored in shared preferences and
 * Constant.userInfo is set; a missing key reads as "" and counts as logged out.
 */
package app.imageloader;

import android.text.TextUtils;

import com.zenlavel.yunjiwan.base.Constant;

public class LoginChecker {
    public static LoginChecker instance;

    public static LoginChecker getInstance() {
        if (instance == null) {
            instance = new LoginChecker();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        String token = SharedPrefsHelper.getInstance().getPrefs().getString("YjwToken", "");
        boolean isTokenValid = !TextUtils.isEmpty(token);
        boolean isUserInfoValid = Constant.userInfo != null;
        return isTokenValid && isUserInfoValid;
    }

}
