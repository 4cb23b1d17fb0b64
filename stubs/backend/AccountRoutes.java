/*
 * Part of the backend stand-in (see Backend): accounts. Verification codes, login by code (which
 * creates the account on first use) or password, the logged-in user's info, logout; registering,
 * resetting the password, binding and changing the phone, binding QQ/WeChat, destroying the account.
 * The login screens log in in two steps: a login answers a one-time authorization code that
 * getAccessToken exchanges for the session (getAccessToken also takes an SMS code alone).
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.AccountLoginApi;
import com.zenlavel.yunjiwan.api.BindPhoneApi;
import com.zenlavel.yunjiwan.api.LoginOutApi;
import com.zenlavel.yunjiwan.api.ModifyPhoneApi;
import com.zenlavel.yunjiwan.api.ModifyPwdApi;
import com.zenlavel.yunjiwan.api.RegisterApi;
import com.zenlavel.yunjiwan.api.YdnApi;

import java.util.ArrayList;
import java.util.UUID;

final class AccountRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.route(YdnApi.sendSms, this::sendCode);
        backend.route(YdnApi.accountLogin, this::login);
        backend.route("api_android/User/getUserInfo", this::userInfo);
        backend.route(new LoginOutApi().getApi(), req -> {
            req.store.logout(req.token());
            req.msg = "已退出登录";
            return null;
        });
        backend.route(new AccountLoginApi().getApi(), this::authorize);
        backend.route("api_android/Login/getAccessToken", this::accessToken);
        backend.route(new RegisterApi().getApi(), this::registerAccount);
        backend.route(new ModifyPwdApi().getApi(), this::resetPassword);
        backend.route(new BindPhoneApi().getApi(), this::bindPhone);
        backend.route(new ModifyPhoneApi().getApi(), this::changePhone);
        backend.route(YdnApi.bindQQWechat, this::bindAccount);
        backend.route(YdnApi.destroyAccount, this::destroy);
    }

    private Object sendCode(Req req) {
        String phone = req.str("phoneNumber");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Backend.Fail(1, "请输入正确的手机号码");
        }
        req.store.issueCode(phone);
        req.msg = "验证码已发送";
        return null;
    }

    /** phoneNumber with code (creates the account on first login) or password: {token, code, user_id} */
    private Object login(Req req) {
        String phone = req.str("phoneNumber");
        String code = req.str("code");
        JSONObject user = req.store.find("users", "phone", phone);
        if (code != null && !code.isEmpty()) {
            if (!req.store.useCode(phone, code)) {
                throw new Backend.Fail(1, "验证码错误或已过期");
            }
            if (user == null) {
                user = createUser(req.store, phone);
            }
        } else if (user == null) {
            throw new Backend.Fail(1, "账号不存在，请用验证码登录");
        } else if (user.getString("password") == null || !user.getString("password").equals(req.str("password"))) {
            throw new Backend.Fail(1, "账号或密码错误");
        }
        req.msg = "登录成功";
        return req.store.login(user);
    }

    /** phoneNumber and password: a one-time authorization code (the data) for getAccessToken. */
    private Object authorize(Req req) {
        JSONObject user = req.store.find("users", "phone", req.str("phoneNumber"));
        if (user == null || !String.valueOf(user.getString("password")).equals(req.str("password"))) {
            throw new Backend.Fail(1, "账号或密码错误");
        }
        JSONObject grant = new JSONObject(true);
        grant.put("code", UUID.randomUUID().toString().replace("-", ""));
        grant.put("user_id", user.getIntValue("id"));
        req.store.table("grants").add(grant);
        req.msg = "登录成功";
        return grant.getString("code");
    }

    /**
     * code: an authorization code from a login, or an SMS code alone (which logs its phone in and
     * creates the account on first use). Answers {access_token, code}.
     */
    private Object accessToken(Req req) {
        String code = req.str("code");
        JSONObject grant = req.store.find("grants", "code", code);
        JSONObject user;
        if (grant != null) {
            req.store.table("grants").remove(grant);
            user = req.store.find("users", "id", grant.getIntValue("user_id"));
        } else {
            String phone = req.store.phoneOfCode(code);
            if (phone == null || !req.store.useCode(phone, code)) {
                throw new Backend.Fail(1, "验证码错误或已过期");
            }
            user = req.store.find("users", "phone", phone);
            if (user == null) {
                user = createUser(req.store, phone);
            }
        }
        if (user == null) {
            throw new Backend.Fail(1, "账号不存在");
        }
        JSONObject session = req.store.login(user);
        session.put("access_token", session.remove("token"));
        return session;
    }

    /** phoneNumber, code, password, rpassword: a new account with a password. */
    private Object registerAccount(Req req) {
        String phone = req.str("phoneNumber");
        if (phone != null && req.store.find("users", "phone", phone) != null) {
            throw new Backend.Fail(1, "该手机号已注册，请直接登录");
        }
        String password = newPassword(req);
        checkCode(req, phone, req.str("code"));
        createUser(req.store, phone).put("password", password);
        req.msg = "注册成功";
        return null;
    }

    /** phoneNumber, code, password, rpassword: the account's new password. */
    private Object resetPassword(Req req) {
        String phone = req.str("phoneNumber");
        String password = newPassword(req);
        checkCode(req, phone, req.str("code"));
        JSONObject user = req.store.find("users", "phone", phone);
        if (user == null) {
            throw new Backend.Fail(1, "账号不存在");
        }
        user.put("password", password);
        req.msg = "密码修改成功";
        return null;
    }

    /** The logged-in user's phone becomes phoneNumber (checked by its code), with a password. */
    private Object bindPhone(Req req) {
        JSONObject user = req.requireUser();
        String phone = req.str("phoneNumber");
        JSONObject owner = req.store.find("users", "phone", phone);
        if (owner != null && owner != user) {
            throw new Backend.Fail(1, "该手机号已绑定其他账号");
        }
        String password = newPassword(req);
        checkCode(req, phone, req.str("code"));
        user.put("phone", phone);
        user.put("password", password);
        req.msg = "绑定成功";
        return null;
    }

    /** phoneNumber/code (the user's phone) and nphoneNumber/ncode (the new one). */
    private Object changePhone(Req req) {
        JSONObject user = req.requireUser();
        String phone = req.str("phoneNumber");
        String newPhone = req.str("nphoneNumber");
        if (!String.valueOf(phone).equals(user.getString("phone"))) {
            throw new Backend.Fail(1, "原手机号不是当前绑定的手机号");
        }
        if (req.store.find("users", "phone", newPhone) != null) {
            throw new Backend.Fail(1, "新手机号已绑定其他账号");
        }
        checkCode(req, phone, req.str("code"));
        checkCode(req, newPhone, req.str("ncode"));
        user.put("phone", newPhone);
        req.msg = "手机号修改成功";
        return null;
    }

    /** type 1 (QQ) or 2 (WeChat) and the account's accesstoken: binds it to the logged-in user. */
    private Object bindAccount(Req req) {
        JSONObject user = req.requireUser();
        String key = req.integer("type", 0) == 1 ? "qq_openid" : req.integer("type", 0) == 2 ? "wx_openid" : null;
        String account = req.str("accesstoken");
        if (key == null || account == null || account.isEmpty()) {
            throw new Backend.Fail(1, "参数错误");
        }
        JSONObject owner = req.store.find("users", key, account);
        if (owner != null && owner != user) {
            throw new Backend.Fail(1, "该账号已绑定其他用户");
        }
        user.put(key, account);
        req.msg = "绑定成功";
        return null;
    }

    /** phoneNumber (the user's) and its code: the account and its sessions are gone. */
    private Object destroy(Req req) {
        JSONObject user = req.requireUser();
        String phone = req.str("phoneNumber");
        if (!String.valueOf(phone).equals(user.getString("phone"))) {
            throw new Backend.Fail(1, "手机号不是当前绑定的手机号");
        }
        checkCode(req, phone, req.str("code"));
        req.store.removeUser(user);
        req.msg = "账号已注销";
        return null;
    }

    private static void checkCode(Req req, String phone, String code) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Backend.Fail(1, "请输入正确的手机号码");
        }
        if (!req.store.useCode(phone, code)) {
            throw new Backend.Fail(1, "验证码错误或已过期");
        }
    }

    /** password, and rpassword when sent: at least 8 characters, both the same. */
    private static String newPassword(Req req) {
        String password = req.str("password");
        String again = req.str("rpassword");
        if (password == null || password.length() < 8) {
            throw new Backend.Fail(1, "密码长度不能少于8位");
        }
        if (again != null && !again.equals(password)) {
            throw new Backend.Fail(1, "两次输入的密码不一致");
        }
        return password;
    }

    private static JSONObject createUser(Store store, String phone) {
        JSONObject user = new JSONObject(true);
        user.put("phone", phone);
        user.put("nickname", "用户" + phone.substring(phone.length() - 4));
        user.put("figureurl", "");
        user.put("sex", 0);
        user.put("birth", "");
        user.put("autograph", "");
        user.put("member", 0);
        user.put("cloud_coin", 0);
        user.put("play_coin", 0);
        user.put("vb", 0);
        user.put("game_time", 0);
        user.put("over_time", "");
        user.put("is_owner", 0);
        user.put("game_id", new ArrayList<>());
        user.put("addtime", System.currentTimeMillis() / 1000);
        return store.insert("users", user);
    }

    /**
     * The UserInfo of the session's user (without the password); frome_name (fans) and to_name
     * (follows) are counted from SocialRoutes' follows, as the user page counts them.
     */
    private Object userInfo(Req req) {
        JSONObject user = req.requireUser();
        JSONObject info = (JSONObject) user.clone();
        info.remove("password");
        int id = user.getIntValue("id");
        info.put("frome_name", req.store.rows("follows", r -> r.getIntValue("user_id") == id).size());
        info.put("to_name", req.store.rows("follows", r -> r.getIntValue("from_id") == id).size());
        info.put("game_id", ProfileRoutes.recentGames(req.store, user));
        return info;
    }
}
