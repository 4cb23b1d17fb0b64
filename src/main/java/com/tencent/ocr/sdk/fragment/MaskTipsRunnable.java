/*
 * Applies one event map to the detection screen. Three independent checks read the ui_tips,
 * ui_action and process_action keys, so a single map can update the tip text, trigger an action
 * and report a failure in the same run. Tip text and the pass colours are left unchanged while the
 * fragment's isFrameBusy flag is set. A network_request action hands the best captured frame to
 * the fragment, and a failed process ends the activity and reports an inner OCR error.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.YuvImage;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.could.component.common.eventreport.utils.EventReportUtils;
import com.zenlavel.yunjiwan.R;
import com.tencent.ocr.sdk.holder.CameraHolder;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.utils.LogUtils;
import com.tencent.youtu.sdkkitframework.framework.StateNames;
import com.tencent.youtu.sdkkitframework.framework.YtFsmManager;

import java.util.HashMap;
import java.util.Objects;

public class MaskTipsRunnable implements Runnable {
    @NonNull
    public final OcrDetectFragment fragment;
    /**
     * This is a raw map, so values are cast per key below: String for ui_tips and message, Integer
     * for error_code.
     */
    public final HashMap params;

    public MaskTipsRunnable(@NonNull OcrDetectFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        // ocr_switch_to_manual never changes the tip text.
        if (this.params.containsKey("ui_tips") &&
                !Objects.equals(this.params.get("ui_tips"), "ocr_switch_to_manual")) {
            Activity activity = fragment.getActivity();
            // The ui_tips value is a string resource name, looked up at runtime in the activity's
            // package, or in the SDK context's package when no activity is attached.
            String packageName = activity != null ? activity.getPackageName() :
                    OcrSdkManager.Holder.INSTANCE.getContext().getPackageName();
            int stringCode = fragment.getResources().getIdentifier((String) this.params.get("ui_tips"), "string",
                    packageName);
            if (!fragment.isFrameBusy) {
                String showText1 = fragment.getResources().getString(stringCode);
                // For ocr_no_card, the card name from getCardName for ocrType is appended to the
                // resource text. With no context, or an empty name, a fixed fallback word is
                // appended instead.
                if (stringCode == R.string.ocr_no_card) {
                    StringBuilder builder = new StringBuilder(showText1);
                    String ocrType = fragment.ocrType;
                    String cardTypeName;
                    Context ctx = OcrSdkManager.Holder.INSTANCE.getContext();
                    if (ctx == null || TextUtils.isEmpty(cardTypeName = EventReportUtils.getCardName(ctx, ocrType))) {
                        cardTypeName = "证件";
                    }
                    showText1 = builder.append(cardTypeName).toString();
                }
                fragment.maskView.setMaskTips(showText1);
            }
        }
        if (this.params.containsKey("ui_action")) {
            Object obj = this.params.get("ui_action");
            // The action branches are exclusive, and an unrecognised ui_action value does nothing.
            if (Objects.equals(obj, "need_focus")) {
                LogUtils.Holder.INSTANCE.logDebug("OcrDetectFragment", "action:" + obj);
                CameraHolder cameraHolder = fragment.cameraHolder;
                if (cameraHolder != null) {
                    cameraHolder.autoFocus();
                }
            } else if (Objects.equals(obj, "not_pass")) {
                // not_pass turns the tip and frame red even while busy, whereas pass restores the
                // configured colours only when not busy.
                fragment.maskView.setMaskTipsColor(Color.parseColor("#e94b2c"));
                fragment.maskView.setLinePaintColor(fragment.getResources().getColor(R.color.txy_red));
            } else if (Objects.equals(obj, "pass")) {
                if (!fragment.isFrameBusy) {
                    fragment.maskView.setMaskTipsColor(fragment.successTipsColor);
                    fragment.maskView.setLinePaintColor(fragment.frameColor);
                }
            } else if (Objects.equals(obj, "card_not_found")) {
                fragment.maskView.setMaskTipsColor(fragment.getResources().getColor(R.color.txy_white));
                fragment.maskView.setLinePaintColor(Color.WHITE);
            } else if (Objects.equals(obj, "ocr_start_manual_mode")) {
                LogUtils.Holder.INSTANCE.logInfo("OcrDetectFragment", "OCR_MANUAL_ON");
                // Setting isFrameBusy blocks later tip text, pass colours and network_request
                // handling until timeout_count_begin clears it again.
                fragment.isFrameBusy = true;
                if (fragment.modeType == 2 && fragment.getActivity() != null && fragment.progressDialog != null) {
                    fragment.showDialog(fragment.progressDialog);
                }
            } else if (Objects.equals(obj, "timeout_count_begin")) {
                LogUtils.Holder.INSTANCE.logDebug("OcrDetectFragment", "timeout_count_begin");
                OcrDetectFragment.setSdkPaused(fragment, false);
                OcrDetectFragment.setFrameBusy(fragment, false);
            } else if (Objects.equals(obj, "network_request")) {
                LogUtils.Holder.INSTANCE.logInfo("OcrDetectFragment", "NET_REQ");
                if (!fragment.isFrameBusy) {
                    // Prefer the auto-detect state's best frame, fall back to the manual one
                    YuvImage yuvImage = (YuvImage) YtFsmManager.getInstance()
                            .getStateByName(StateNames.nameOf(StateNames.StateType.OCR_AUTO_DETECT_STATE))
                            .getStateDataBy("best_frame");
                    if (yuvImage == null) {
                        yuvImage = (YuvImage) YtFsmManager.getInstance()
                                .getStateByName(StateNames.nameOf(StateNames.StateType.OCR_MANUAL_DETECT_STATE))
                                .getStateDataBy("best_frame");
                    }
                    // If neither state stored a frame, OneShotFrameRunnable is queued on the FSM
                    // manager to capture one; otherwise the stored frame goes straight to
                    // handleYuvImage.
                    if (yuvImage == null) {
                        YtFsmManager.getInstance().runTask(new OneShotFrameRunnable(fragment));
                    } else {
                        fragment.handleYuvImage(yuvImage);
                    }
                }
            }
        }
        if (this.params.containsKey("process_action")
                && Objects.equals(this.params.get("process_action"), "failed")) {
            // The youtu code and message go only to the log and the event report. The activity is
            // finished first, then the failure is notified with a resource message.
            int errorCode = (Integer) this.params.get("error_code");
            String msg = (String) this.params.get("message");
            LogUtils.Holder.INSTANCE.logInfo("OcrDetectFragment", "youtu inner error code: " + errorCode + " message:" + msg);
            EventReportUtils.reportEvent("do_ocr_youtu_error", "code : " + errorCode + " message: " + msg, "");
            OcrDetectFragment.finishActivity(fragment);
            String sdkErrorMsg = fragment.getString(R.string.txt_inner_sdk_ocr);
            OcrDetectFragment.notifyProcessFailed(fragment, "OcrSdk.InnerOcrError", sdkErrorMsg, "");
        }
    }
}
