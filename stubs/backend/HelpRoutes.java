/*
 * Part of the backend stand-in (see Backend): help and feedback, reports. The help list (the
 * common questions of seed/help_questions.json and the user's own feedback, which waits for an
 * answer), paged; the feedback types; submitting feedback; the report types; submitting a report
 * on a user or a room.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.FeedbackListApi;
import com.zenlavel.yunjiwan.api.ReportApi;
import com.zenlavel.yunjiwan.api.SubmitFeedbackApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class HelpRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.route(new FeedbackListApi().getApi(), this::helpList);
        backend.route("api_android/User/HAfeedbackType", req -> req.store.table("feedback_types"));
        backend.route(new SubmitFeedbackApi().getApi(), this::submitFeedback);
        backend.route("api_android/User/typeReport", req -> req.store.table("report_types"));
        backend.route(new ReportApi().getApi(), this::report);
    }

    /** page, limit: the user's own feedback (newest first), then the common questions. */
    private Object helpList(Req req) {
        JSONObject user = req.user();
        int userId = user == null ? -1 : user.getIntValue("id");
        List<JSONObject> own = req.store.rows("help_questions", row -> row.getIntValue("user_id") == userId);
        Collections.reverse(own);
        List<JSONObject> rows = new ArrayList<>(own);
        rows.addAll(req.store.rows("help_questions", row -> row.getIntValue("user_id") == 0));
        return Store.page(rows, req.integer("page", 1), req.integer("limit", 10));
    }

    /** htype (a feedback type), questions, account (contact): recorded unanswered (status 0). */
    private Object submitFeedback(Req req) {
        JSONObject user = req.requireUser();
        if (req.store.find("feedback_types", "id", req.integer("htype", 0)) == null) {
            throw new Backend.Fail(1, "请选择问题类型");
        }
        String questions = required(req, "questions", "请输入相关内容");
        String account = required(req, "account", "请输入手机号、邮箱、QQ号或微信号");
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("account", account);
        row.put("status", 0);
        row.put("htype", req.integer("htype", 0));
        row.put("addtime", now());
        row.put("questions", questions);
        row.put("ask", "");
        req.store.insert("help_questions", row);
        req.msg = "反馈成功";
        return null;
    }

    /** type_id (a report type), content, photo (an uploaded image's URL), user_id or group_id. */
    private Object report(Req req) {
        JSONObject user = req.requireUser();
        if (req.store.find("report_types", "id", req.integer("type_id", 0)) == null) {
            throw new Backend.Fail(1, "请选择举报类型");
        }
        String content = required(req, "content", "请填写举报内容");
        String photo = required(req, "photo", "请上传取证图");
        JSONObject row = new JSONObject(true);
        row.put("reporter_id", user.getIntValue("id"));
        row.put("user_id", req.integer("user_id", 0));
        row.put("group_id", req.integer("group_id", 0));
        row.put("type_id", req.integer("type_id", 0));
        row.put("content", content);
        row.put("photo", photo);
        row.put("addtime", now());
        req.store.insert("reports", row);
        req.msg = "举报成功";
        return null;
    }

    private static String required(Req req, String name, String refusal) {
        String value = req.str(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Backend.Fail(1, refusal);
        }
        return value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
