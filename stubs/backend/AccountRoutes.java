/*
 * Part of the backend stand-in (see Backend): accounts. Verification codes, login by code (which
 * creates the account on first use) or password, the logged-in user's info, logout.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.LoginOutApi;
import com.zenlavel.yunjiwan.api.YdnApi;

import java.util.ArrayList;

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
        user.put("vb", 0);
        user.put("frome_name", 0);
        user.put("to_name", 0);
        user.put("game_time", 0);
        user.put("over_time", "");
        user.put("is_owner", 0);
        user.put("game_id", new ArrayList<>());
        return store.insert("users", user);
    }

    /** The UserInfo of the session's user (without the password). */
    private Object userInfo(Req req) {
        JSONObject info = (JSONObject) req.requireUser().clone();
        info.remove("password");
        return info;
    }
}
