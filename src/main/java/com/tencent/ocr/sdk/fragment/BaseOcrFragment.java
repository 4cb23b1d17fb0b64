/*
 * onCreateView inflates a shared shell layout and keeps the inflater and its content container.
 * onViewCreated then builds the whole camera detection screen inside that container. It reads
 * mode, OCR type and card type from the SDK manager's config, and wires the light, shutter and
 * album buttons and the switch-mode and loading dialogs to listener objects. It then applies any
 * CustomConfigUi overrides, sets the mask tip text, attaches a frame callback to the camera holder
 * and starts preview. Subclasses supply initView and resetState.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.could.component.common.eventreport.utils.EventReportUtils;
import com.zenlavel.yunjiwan.R;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.LoadingView;
import com.tencent.ocr.sdk.component.OcrSessionController;
import com.tencent.ocr.sdk.holder.CameraHolder;

public abstract class BaseOcrFragment extends Fragment {
    public LinearLayout contentLayout;
    public LayoutInflater layoutInflater;
    public OcrSessionController ocrHolder;

    public abstract void initView();

    /** Closes the camera (once an image has been taken). */
    public abstract void resetState();

    /**
     * This runs before onViewCreated, which reads contentLayout and layoutInflater, so both fields
     * must be set here first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View view = inflater.inflate(R.layout.txy_base_fragment_layout, container, false);
        contentLayout = (LinearLayout) view.findViewById(R.id.txy_avd_contain);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the detection screen into the content layout
        OcrDetectFragment fragment = (OcrDetectFragment) this;
        fragment.eventListener = new DetectEventListener(fragment);
        OcrSdkManager manager = OcrSdkManager.Holder.INSTANCE;
        fragment.modeType = manager.configHolder.config.getModeType();
        View detectView = fragment.layoutInflater.inflate(R.layout.txy_ocr_detect_fragment, null);
        // -1 is MATCH_PARENT for both dimensions, so the detection view fills the container.
        detectView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        fragment.contentLayout.addView(detectView);
        fragment.surfaceView = (SurfaceView) fragment.contentLayout.findViewById(R.id.camera_surface_view);
        fragment.maskView = (CameraMaskView) fragment.contentLayout.findViewById(R.id.ocr_mask_view);
        ImageButton lightButton = (ImageButton) fragment.contentLayout.findViewById(R.id.light_image_button);
        fragment.takePictureButton = (ImageButton) fragment.contentLayout.findViewById(R.id.take_picture_button);
        // The button is hidden at first; the modeType check further down decides whether it is
        // finally shown.
        fragment.takePictureButton.setVisibility(View.GONE);
        // The switch-mode prompt routes its two buttons to SwitchModeClickListener and
        // CancelSwitchClickListener. It is only built here; MaskTipsRunnable shows it on
        // ocr_start_manual_mode when modeType is 2.
        fragment.progressDialog = EventReportUtils.createTipDialog(fragment.getActivity(), "\u63d0\u793a",
                "\u672a\u80fd\u8bc6\u522b\u8bc1\u4ef6\uff0c\u662f\u5426\u5207\u6362\u6a21\u5f0f\u62cd\u7167\u4e0a\u4f20?",
                "\u5207\u6362\u6a21\u5f0f", "\u53d6\u6d88", new SwitchModeClickListener(fragment),
                new CancelSwitchClickListener(fragment));
        Dialog loadingDialog = null;
        Activity activity = fragment.getActivity();
        // No loading dialog is built while the activity is missing or finishing, and loadingDialog
        // then stays null, so every user of the field must check for null. For an embedded
        // activity, the dialog uses the parent's context but is still owned by this activity.
        if (activity != null && !activity.isFinishing()) {
            Activity parent;
            if (activity.getParent() != null) {
                parent = activity.getParent();
            } else {
                parent = activity;
            }
            loadingDialog = new Dialog(parent, R.style.SDKDialog);
            // The dialog is not cancelable, so it stays up until code dismisses it.
            loadingDialog.setCancelable(false);
            LoadingView loadingView = new LoadingView(parent);
            loadingView.setLoadingText("\u52a0\u8f7d\u4e2d\u3002\u3002\u3002");
            loadingDialog.addContentView(loadingView, new ViewGroup.LayoutParams(-1, -1));
            loadingDialog.setOwnerActivity(activity);
        }
        fragment.loadingDialog = loadingDialog;
        lightButton.setOnClickListener(new LightClickListener(fragment, lightButton));
        fragment.takePictureButton.setOnClickListener(new TakePhotoClickListener(fragment));
        ((ImageButton) fragment.contentLayout.findViewById(R.id.album_image_button))
                .setOnClickListener(new AlbumClickListener(fragment, lightButton));
        // Only modeType 0 shows the shutter button; every other value keeps it hidden.
        if (fragment.modeType == 0) {
            fragment.takePictureButton.setVisibility(View.VISIBLE);
        } else {
            fragment.takePictureButton.setVisibility(View.GONE);
        }
        fragment.ocrType = manager.configHolder.config.getOcrType();
        int cardType = manager.configHolder.config.getCardType();
        // Mask type mapping: id_card with cardType 0 gives 1, id_card with any other cardType
        // gives 2, and every other OCR type gives 0.
        if (fragment.ocrType.equals("id_card")) {
            fragment.maskView.setMaskViewType(cardType == 0 ? 1 : 2);
        } else {
            fragment.maskView.setMaskViewType(0);
        }
        // The frame colour and the success-tip colour both start as txy_blue, and the light icons
        // start as the built-in pair. The CustomConfigUi block below may replace each of these.
        int blue = fragment.frameColor = fragment.getResources().getColor(R.color.txy_blue);
        fragment.lightOnResId = R.drawable.txy_ocr_light_on;
        fragment.lightOffResId = R.drawable.txy_ocr_light_off;
        fragment.successTipsColor = blue;
        CustomConfigUi configUi = manager.customConfigUi;
        // Each override applies only when its getter differs from
        // CustomConfigUi.getInitIntValue(), which these checks treat as "not set".
        if (configUi != null) {
            if (configUi.isRemoveAlbum()) {
                ImageButton albumButton = (ImageButton) fragment.contentLayout.findViewById(R.id.album_image_button);
                if (albumButton != null) {
                    albumButton.setVisibility(View.GONE);
                }
            }
            if (configUi.getCardFrameColor() != CustomConfigUi.getInitIntValue()) {
                int cardFrameColor = configUi.getCardFrameColor();
                fragment.frameColor = cardFrameColor;
                CameraMaskView maskView = fragment.maskView;
                if (maskView != null) {
                    // The paint is updated as well as lineColor, because the paint may already
                    // exist with the old colour.
                    maskView.lineColor = cardFrameColor;
                    Paint linePaint = maskView.linePaint;
                    if (linePaint != null) {
                        linePaint.setColor(cardFrameColor);
                    }
                }
            }
            if (fragment.takePictureButton != null
                    && configUi.getTakePicturesResId() != CustomConfigUi.getInitIntValue()) {
                fragment.takePictureButton.setBackgroundResource(configUi.getTakePicturesResId());
            }
            ImageButton albumButton = (ImageButton) fragment.contentLayout.findViewById(R.id.album_image_button);
            if (albumButton != null && configUi.getImageSelectResId() != CustomConfigUi.getInitIntValue()) {
                albumButton.setBackgroundResource(configUi.getImageSelectResId());
            }
            // The light icons are replaced only as a pair; if only one of on/off is set, both
            // defaults stay. The button then starts with the off icon.
            if (configUi.getLightImageOnResId() != CustomConfigUi.getInitIntValue()
                    && configUi.getLightImageOffResId() != CustomConfigUi.getInitIntValue()) {
                fragment.lightOffResId = configUi.getLightImageOffResId();
                fragment.lightOnResId = configUi.getLightImageOnResId();
                ImageButton lightImageButton = (ImageButton) fragment.contentLayout.findViewById(R.id.light_image_button);
                if (lightImageButton != null) {
                    lightImageButton.setBackgroundResource(fragment.lightOffResId);
                }
            }
            if (configUi.getSuccessRemindTextColor() != CustomConfigUi.getInitIntValue()) {
                fragment.successTipsColor = configUi.getSuccessRemindTextColor();
            }
        }
        if (fragment.maskView != null) {
            Context context = manager.getContext();
            // The tip text is a resource prefix, then the card name for ocrType, then a resource
            // suffix. Without an SDK context it is the empty string.
            String tips = context == null ? ""
                    : new StringBuilder(context.getString(R.string.txy_ocr_tip_please))
                    .append(EventReportUtils.getCardName(context, fragment.ocrType))
                    .append(context.getString(R.string.txy_ocr_tip_hold_in_kuang)).toString();
            fragment.maskView.setMaskTips(tips);
        }
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null && fragment.maskView != null) {
            // car_card gets card style 2 and vin gets style 3; every other type keeps the mask's
            // current style.
            if (fragment.ocrType.equals("car_card")) {
                fragment.maskView.setCardStyle(fragmentActivity, 2);
            }
            if (fragment.ocrType.equals("vin")) {
                fragment.maskView.setCardStyle(fragmentActivity, 3);
            }
        }
        // An existing camera holder is reused, but its frame callback is always replaced with one
        // bound to this fragment before preview starts.
        if (fragment.cameraHolder == null) {
            fragment.cameraHolder = new CameraHolder();
        }
        fragment.cameraHolder.frameCallback = new CameraFrameCallback(fragment);
        fragment.startPreview(false);
    }

    /**
     * A two-outcome callback with one method for confirm and one for cancel.
     */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
