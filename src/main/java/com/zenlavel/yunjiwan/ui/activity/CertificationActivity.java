/*
 * Runs identity card verification: the user scans the front and back of an ID card with the
 * Tencent OCR SDK, and each decoded image is kept as a bitmap and shown in place of its add icon.
 * A tappable row toggles an agreement flag. Submit posts to the user verification endpoint only
 * when both bitmaps exist and the flag is on. The SDK is set up in initData and released in
 * onDestroy, so startIdCardOcr works only between those two calls. A separate photo-picker result
 * (request code 101) uploads the first chosen image.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.UploadImageApi;
import com.zenlavel.yunjiwan.base.MActivity;

import app.ui.callback.CertificationListener;
import app.ui.callback.ImageUploadListener;

import java.io.File;
import java.util.ArrayList;

public class CertificationActivity extends MActivity  {

    public static final int STATE_DEFAULT = 0;
    @BindView(R.id.iv_id_front)
    public ImageView iv_id_front;
    @BindView(R.id.iv_add_front)
    public ImageView iv_add_front;
    @BindView(R.id.iv_id_reverse)
    public ImageView iv_id_reverse;
    @BindView(R.id.iv_add_reverse)
    public ImageView iv_add_reverse;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    @BindView(R.id.ll_choice)
    public LinearLayout ll_choice;
    @BindView(R.id.iv_choice)
    public ImageView iv_choice;
    /**
     * Both stay null until the matching OCR scan succeeds and its image decodes; submit treats a
     * non-null value as proof that side was captured.
     */
    public Bitmap idFrontBitmap, idBackBitmap;
    /**
     * Starts false, flips on each tap of ll_choice, and must be true for submit to send anything.
     */
    public boolean agreementChecked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }
    @Override
    public void initData() {
        // One handler serves every tappable view, and onClick tells them apart by reference
        // identity.
        setOnClickListener(tv_submit, iv_id_front, iv_id_reverse, iv_add_front, iv_add_reverse, ll_choice);
        OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        OcrType ocrType = OcrType.IDCardOCR_FRONT;
        // Sets the SDK to auto-or-manual detection with front-side scanning as its default type;
        // each later start call still passes its own OcrType.
        OcrSDKConfig sdkConfig = OcrSDKConfig.newBuilder(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                null)
                .ocrType(ocrType)
                .setModeType(modeType)
                .build();
        // Uses the application context so the shared SDK instance does not keep this activity
        // alive.
        OcrSDKKit.getInstance().initWithConfig(getApplicationContext(), sdkConfig);
    }
    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The checks run in a fixed order (front image, back image, agreement), so each tap shows
        // only the first missing item's message.
        if (view == tv_submit) {
            if (idFrontBitmap == null) {
                toast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247");
            } else if (idBackBitmap == null) {
                toast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167\u7247");
            } else if (!agreementChecked) {
                toast("\u8bf7\u540c\u610f\u4e91\u5373\u73a9\u6839\u636e\u60a8\u8bc1\u636e\u4fe1\u606f\u66f4\u6b63\u60a8\u7684\u6ce8\u518c\u751f\u65e5");
            } else {
                StringBuilder details = new StringBuilder();
                // Takes the method name of the third frame of the runtime stack trace and adds
                // "()_" to make a text tag for the callback listener.
                details.append(Thread.currentThread().getStackTrace()[2].getMethodName()).append("()_");
                EasyHttp.post(this).api("api_android/User/userRz").request(new HttpCallback<>(new CertificationListener(this, details.toString())));
            }
        } else if (view == iv_id_front || view == iv_add_front) {
            // The photo view and its add icon both start the same scan, so tapping either one
            // rescans that side.
            startIdCardOcr(true);
        } else if (view == iv_id_reverse || view == iv_add_reverse) {
            startIdCardOcr(false);
        } else if (view == ll_choice) {
            // The icon is swapped right after the flag flips, so the image always matches the
            // current state.
            agreementChecked = !agreementChecked;
            if (agreementChecked) {
                iv_choice.setImageDrawable(getDrawable(R.drawable.ic_choice_ff5200));
            } else {
                iv_choice.setImageDrawable(getDrawable(R.drawable.ic_choice_8a8787));
            }
        }
    }

    /**
     * The front side uses the entity API, which hands back a typed IdCardOcrResult. The back side
     * uses the raw API, which returns a JSON string that is parsed with fastjson. Both hide the
     * SDK title bar.
     */
    public final void startIdCardOcr(boolean isFront) {
        CustomConfigUi customConfigUi = new CustomConfigUi();
        customConfigUi.setShowTitleBar(false);
        if (isFront) {
            OcrSDKKit.getInstance().startProcessOcrResultEntity(this, OcrType.IDCardOCR_FRONT,
                    customConfigUi, IdCardOcrResult.class, new ISdkOcrEntityResultListener() {
                        @Override
                        public void onProcessSucceed(Object entity, String image) {//success
                            IdCardOcrResult ocrResult = (IdCardOcrResult) entity;
                            // The image arrives as Base64 with no line breaks. It is decoded once
                            // for the bytes and again for their length. If decodeByteArray cannot
                            // read the bytes it returns null, so submit stays blocked.
                            idFrontBitmap = BitmapFactory.decodeByteArray(Base64.decode(image, Base64.NO_WRAP), 0, Base64.decode(image, Base64.NO_WRAP).length);
                            iv_id_front.setImageBitmap(idFrontBitmap);
                            // Hides the add icon so the scanned photo is not covered.
                            iv_add_front.setVisibility(View.GONE);
                            String address = ocrResult.getAddress();
                            String name = ocrResult.getName();
                            String nation = ocrResult.getNation();
                            String birthday = ocrResult.getBirth();
                            String sex = ocrResult.getSex();
                            String idNum = ocrResult.getIdNum();//身份证号
                            if (!TextUtils.isEmpty(ocrResult.getAdvancedInfo())) {
                                String advancedInfo = ocrResult.getAdvancedInfo();
                            }

                        }

                        @Override
                        public void onProcessFailed(String errorCode, String message, String requestId) {
                            // A failure only logs the request id. An earlier successful front
                            // image stays in place.
                            Logger.d("requestId" + requestId);
                        }
                    });
        } else {
            OcrSDKKit.getInstance().startProcessOcr(this, OcrType.IDCardOCR_BACK, customConfigUi, new ISDKKitResultListener() {
                @Override
                public void onProcessSucceed(String s, String s1, String s2) {
                    // The first argument is the recognition JSON and the second is the Base64
                    // image. The failure branch logs the third as the request id.
                    JSONObject jsonObject = JSON.parseObject(s);
                    idBackBitmap = BitmapFactory.decodeByteArray(Base64.decode(s1, Base64.NO_WRAP), 0, Base64.decode(s1, Base64.NO_WRAP).length);
                    iv_id_reverse.setImageBitmap(idBackBitmap);
                    iv_add_reverse.setVisibility(View.GONE);
                    String authority = jsonObject.getString("Authority");
                    String validDate = jsonObject.getString("ValidDate");
                }

                @Override
                public void onProcessFailed(String s, String s1, String s2) {
                    Logger.d("requestId" + s2);
                }
            });
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request code 101 and reads the picker's photo list
        // from its result key.
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // A null or empty list shows an error toast and sends nothing.
            if (resultPhotos != null && resultPhotos.size() > 0) {
                File imageFile = new File(resultPhotos.get(0).path);
                showDialog();
                StringBuilder details = new StringBuilder();
                details.append(Thread.currentThread().getStackTrace()[2].getMethodName()).append("()_");
                // Sends only the first picked file, tagged with the source "Certification".
                EasyHttp.post(this).api(new UploadImageApi()
                        .setTofrom("Certification")
                        .setImages(imageFile))
                        .request(new HttpCallback<>(new ImageUploadListener(this, details.toString())));
            } else {
                toast("\u56fe\u7247\u683c\u5f0f\u4e0d\u652f\u6301");
            }
        }
    }

    @Override
    public void onDestroy() {
        // The SDK is released before super.onDestroy, while the activity is still valid.
        OcrSDKKit.getInstance().release();
        super.onDestroy();
    }

}
