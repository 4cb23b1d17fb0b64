/*
 * Covers the personal info screen and the screens reached from it. The verification host property
 * is set once for the class before any screen reads it, and Backend is reset before each test.
 * Edit screens are opened from the intent that the info row started, built with that intent and
 * saved through the title bar's right button, and the results are checked both on the screens and
 * in getUserInfo data. Further tests write a large JPEG to the pictures folder and drive the photo
 * picker, submit ID numbers past the single-click guard, and check the about, owner approval and
 * usage record screens.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.tencent.ocr.sdk.activity.OcrDetectActivity;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.MemberEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/**
 * The personal info screen and its edit screens (the chosen gender shows on the user's page), the
 * avatar upload, real-name verification, about.
 */
public class ProfileTest extends AppTest {

    @BeforeClass
    public static void pointVerificationAtStandIn() {
        // BeforeClass runs once, before any activity is built, so verification requests from every
        // test go to Backend.hostUrl().
        System.setProperty(AppConfig.VERIFY_HOST_PROPERTY, Backend.hostUrl());
    }

    @Before
    public void freshBackend() {
        Backend.reset();
    }

    private static Intent started() {
        // Takes and removes the next intent started anywhere in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static JSONObject me() {
        // The user record as the server holds it, not what the screens show.
        return call("api_android/User/getUserInfo").getJSONObject("data");
    }

    /** Opens the edit screen that the row started and saves it with the title bar's right button. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Fails unless the last start targets the expected screen.
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void editsAreSavedAndShowOnThePersonalInfoScreenAndAnEmptyNicknameIsRefused() {
        login("13800000301");
        // The controller is kept so the screen can be paused and resumed after the edits.
        ActivityController<PersonSetActivity> controller = Robolectric.buildActivity(PersonSetActivity.class).setup();
        PersonSetActivity info = controller.get();
        // The default nickname 用户0301 comes from the phone's last four digits.
        waitFor(() -> "用户0301".equals(info.sb_nick_name.rightTextView.getText().toString()));

        info.sb_nick_name.performClick();
        ModifyNickNameActivity nickname = open(ModifyNickNameActivity.class);
        assertEquals("用户0301", nickname.et_input.getText().toString());
        nickname.et_input.setText("");
        nickname.titlebar.rightView.performClick();
        // An empty nickname is refused locally, without a request.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // blanks pass the screen's check; the server refuses them
        nickname.et_input.setText("   ");
        nickname.titlebar.rightView.performClick();
        // This refusal comes back from the server, hence the wait, and the screen stays open.
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nickname.isFinishing());
        nickname.et_input.setText("云玩家");
        nickname.titlebar.rightView.performClick();
        waitFor(nickname::isFinishing);

        info.sb_gender.performClick();
        ModifyGenderActivity gender = open(ModifyGenderActivity.class);
        gender.rl_girl.performClick();
        gender.titlebar.rightView.performClick();
        waitFor(gender::isFinishing);

        info.sb_date_birth.performClick();
        ModifyBirthActivity birth = open(ModifyBirthActivity.class);
        // The picks 2000, 1 and 5 are stored as 2000-01-05, with month and day padded to two
        // digits.
        birth.selectYear(2000);
        birth.selectMonth(1);
        birth.selectDay(5);
        birth.titlebar.rightView.performClick();
        waitFor(birth::isFinishing);

        info.sb_selfdom_sign.performClick();
        ModifyAutographActivity autograph = open(ModifyAutographActivity.class);
        autograph.et_input.setText("一起云玩");
        autograph.titlebar.rightView.performClick();
        waitFor(autograph::isFinishing);

        // back on the personal info screen, the rows show what the server keeps
        controller.pause().resume();
        waitFor(() -> "云玩家".equals(info.sb_nick_name.rightTextView.getText().toString()));
        assertEquals("女", info.sb_gender.rightTextView.getText().toString());
        assertEquals("2000-01-05", info.sb_date_birth.rightTextView.getText().toString());
        assertEquals("一起云玩", info.sb_selfdom_sign.rightTextView.getText().toString());
        JSONObject user = me();
        // Choosing rl_girl stored sex 2.
        assertEquals(2, user.getIntValue("sex"));
        assertEquals("2000-01-05", user.getString("birth"));

        // the user's page, as others open it, shows the girl icon
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PersonInfoOActivity.class).putExtra("userId", user.getIntValue("id"));
        PersonInfoOActivity other = Robolectric.buildActivity(PersonInfoOActivity.class, page).setup().get();
        waitFor(() -> "云玩家".equals(other.tv_name.getText().toString()));
        // The sex icon must come from R.drawable.ic_girl.
        assertEquals(R.drawable.ic_girl, shadowOf(other.iv_sex.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aChosenAvatarIsCompressedUploadedAndBecomesTheUsersPicture() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "me.jpg");
        // Random noise at 1600 by 1200 barely compresses as JPEG, so the file is well over 100 KB
        // and the app's compression step has real work.
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        // A fixed seed writes the same image on every run.
        Random random = new Random(1);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "jpg", photo);
        assertTrue(photo.length() > 100 * 1024);

        login("13800000302");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonSetActivity info = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        info.rl_head.performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        RecyclerView list = choices.findViewById(R.id.recycleview);
        // measure(0, 0) passes UNSPECIFIED specs, so the list sizes itself to its items before the
        // layout creates them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        // 从相册选择
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_item).performClick();
        assertFalse(choices.isShowing());

        // The album picker is started for a result, and its intent is reused to build the picker.
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album).setup().get();
        // Picks the item at position 0 in the picker's list.
        picker.listView.performItemClick(null, 0, 0);
        // Hands the picker's result back to the info screen as if the picker had returned.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The uploaded file's URL lies under Backend's uploads path on its host.
        waitFor(() -> me().getString("figureurl").startsWith(Backend.hostUrl() + Backend.UPLOADS));
        assertFalse(info.iv_header.getDrawable() == null);
        // the app hears the save (else its answer lands in the next test)
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the ID number and taps submit (past the double-tap guard). */
    private static void submit(VerifiedActivity screen, String idNumber) {
        // Zeroing the last click time lets submits made moments apart all go through; otherwise
        // the guard would drop the second and third.
        SingleClickAspect.aspectOf().mLastTime = 0;
        screen.et_identity.setText(idNumber);
        screen.rv_submit.performClick();
    }

    @Test
    public void verificationSendsNameAndIdNumberWhoseFormatTheServerChecks() {
        UserInfo user = login("13800000303");
        // memberCenter's data becomes Constant.memberEntity first, and the last asserts check that
        // a successful verification updates this object.
        Constant.memberEntity = JSONObject.parseObject(call(YdnApi.memberCenter).getString("data"), MemberEntity.class);
        VerifiedActivity screen = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_confirm).performClick();
        assertFalse(notice.isShowing());

        screen.et_name.setText("张三");
        // 17 characters, one short of a full ID number, so it is refused.
        submit(screen, "11010519491231002");
        waitFor(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        // a wrong check character is refused too
        submit(screen, "110105194912310020");
        // Both refusals show the same text, so only the count proves the second toast arrived.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // is_sm stays 0 after both refusals.
        assertEquals(0, me().getIntValue("is_sm"));

        // The same digits with X as the check character pass.
        submit(screen, "11010519491231002X");
        waitFor(screen::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call(YdnApi.memberCenter).getJSONObject("data").getIntValue("is_sm"));
        assertEquals(user.getId(), Constant.memberEntity.getId());
        assertEquals(1, Constant.memberEntity.getIs_sm());
    }

    @Test
    public void aboutShowsTheServersFooterAndOpensTheUserProtocol() {
        login("13800000304");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        waitFor(() -> about.tv_copyright.getText().length() > 0);
        about.sb_user_protocol.performClick();
        Intent browser = started();
        assertEquals(CommonBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The protocol page is served from the host at h5/protocol.html.
        assertEquals(Backend.hostUrl() + "h5/protocol.html", browser.getStringExtra("commonUrl"));
    }

    @Test
    public void ownerApprovalShowsItsConditionsAndTheIdCardScreenOpensForEachSide() {
        login("13800000305");
        OwnerApproveActivity approve = Robolectric.buildActivity(OwnerApproveActivity.class).setup().get();
        // a new account: registered today, no reports, not certified
        waitFor(() -> "去认证".equals(approve.sb_complete_approve.rightTextView.getText().toString()));
        // Registered today fails the 30-day rule, while having no violations passes its rule.
        assertEquals("不满足", approve.sb_register_than_30.rightTextView.getText().toString());
        assertEquals("已满足", approve.sb_no_violate_than_30.rightTextView.getText().toString());
        approve.tv_affirm_approve.performClick();
        // The affirm button refuses with the unmet registration age and the screen stays open.
        waitFor(() -> "注册未满30天".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(approve.isFinishing());

        approve.sb_complete_approve.performClick();
        CertificationActivity certification = open(CertificationActivity.class);
        certification.tv_submit.performClick();
        // Submitting with no front photo is refused at once.
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        // the front side opens the OCR SDK's detect screen; leaving it brings no image
        certification.iv_add_front.performClick();
        OcrDetectActivity detect = open(OcrDetectActivity.class);
        // The detect screen's title confirms it opened for an ID card.
        assertEquals("身份证正在识别", detect.titleText.getText().toString());
        detect.onBackPressed();
        assertTrue(detect.isFinishing());
        // Leaving the detect screen leaves idFrontBitmap null.
        assertTrue(certification.idFrontBitmap == null);
    }

    @Test
    public void usageRecordsListTheUsersCloudPlays() {
        login("13800000306");
        // game_time is set to 60 on the user row before playing.
        Backend.store().find("users", "phone", "13800000306").put("game_time", 60);
        // apply with appId 102 returns a connectId, which connect and then release must use, in
        // that order.
        String connectId = call("api_android/EasyPlay/apply", "appId", "102").getJSONObject("data").getString("connectId");
        call("api_android/EasyPlay/connect", "connectId", connectId);
        call("api_android/EasyPlay/release", "connectId", connectId);

        UserPropertyActivity records = Robolectric.buildActivity(UserPropertyActivity.class).setup().get();
        waitFor(() -> records.adapter.getItemCount() == 1);
        // The record names the game for that appId and gives the play as one minute.
        assertEquals("云游戏 山河剑侠", records.adapter.getItem(0).getTitle());
        assertEquals("使用1分钟", records.adapter.getItem(0).getTerm());
    }
}
