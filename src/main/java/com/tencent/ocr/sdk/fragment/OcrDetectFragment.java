/*
 * Runs a camera screen that recognises cards and also accepts a photo picked from the gallery.
 * Each camera action is a numbered message posted to CameraHolder's handler thread: 1 opens the
 * camera, 2 closes it, 5 starts the preview and 6 stops it. initYtSdkKitFramework builds a JSON
 * config, creates the state-machine states by reflection and enters the first one in the shared
 * YtFsmManager. Preview frames are cropped to the mask rectangle, and captured or picked images
 * are Base64-encoded and passed to EventReportUtils.upload with a ResultUploader. The lifecycle
 * methods attach the surface, start and stop the preview, pause or reset the states, and tear
 * everything down in onDestroy.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zenlavel.yunjiwan.R;
import com.tencent.ocr.sdk.activity.BaseActivity;
import com.tencent.ocr.sdk.activity.OcrDetectActivity;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.holder.CameraActivityListener;
import com.tencent.ocr.sdk.holder.CameraHolder;
import com.tencent.ocr.sdk.holder.CameraPreviewCallback;
import com.tencent.ocr.sdk.net.ResultUploader;
import com.tencent.ocr.sdk.utils.BitmapUtils;
import com.tencent.ocr.sdk.utils.FrameBuffer;
import com.tencent.ocr.sdk.utils.ImageUtils;
import com.tencent.ocr.sdk.utils.LogUtils;
import com.tencent.ocr.sdk.utils.ThreadPoolHelper;
import com.tencent.could.component.common.eventreport.utils.EventReportUtils;
import com.tencent.youtu.sdkkitframework.common.YtLogger;
import com.tencent.youtu.sdkkitframework.framework.FifthModeStateNames;
import com.tencent.youtu.sdkkitframework.framework.FirstModeStateNames;
import com.tencent.youtu.sdkkitframework.framework.FourthModeStateNames;
import com.tencent.youtu.sdkkitframework.framework.SecondModeStateNames;
import com.tencent.youtu.sdkkitframework.framework.ThirdModeStateNames;
import com.tencent.youtu.sdkkitframework.framework.YtConfigFactory;
import com.tencent.youtu.sdkkitframework.framework.YtFSMBaseState;
import com.tencent.youtu.sdkkitframework.framework.YtFrameworkManager;
import com.tencent.youtu.sdkkitframework.framework.YtFsmManager;
import com.tencent.youtu.sdkkitframework.framework.YtResetRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many helpers are static and take the fragment as their first argument, so they read and write
 * its public fields directly rather than through instance methods.
 */
public class OcrDetectFragment extends BaseOcrFragment {

    private static final String TAG = "OcrDetectFragment";

    /**
     * Owns the camera and its handler thread. When the holder or its handler is null, each camera
     * action here is skipped, sometimes with an error log.
     */
    public CameraHolder cameraHolder;
    public boolean isCapturing = false;
    public boolean isSdkPaused = false;
    /**
     * Background resources that changeFlashMode puts on the flash button for torch on and torch
     * off.
     */
    public int lightOnResId;
    public int lightOffResId;
    public ImageButton flashButton;
    public CameraMaskView maskView;
    /**
     * Compared with "vin" and "car_card" during framework init; any other value, including the
     * empty default, selects the idcard settings.
     */
    public String ocrType = "";
    /**
     * Written during framework init from the SDK config's mode type, the same value that goes into
     * the config under mode_type.
     */
    public int modeType;
    /**
     * Volatile, so a write from one thread is seen by reads on others; onResume clears it when the
     * framework is reset.
     */
    public volatile boolean isFrameBusy = false;
    public CameraPreviewCallback surfaceCallback;


    /**
     * Dismissed and set to null in both onDestroyView and onDestroy.
     */
    public Dialog progressDialog;
    /**
     * Shown while an image is encoded and uploaded; dismissed when a picked image is too large or
     * fails to load.
     */
    public Dialog waitDialog;
    public int reservedIntField;
    public int spareIntField;
    /**
     * Output Uri handed to the crop activity and read back when request 3 returns.
     */
    public Uri imageUri;

    public SurfaceHolder surfaceHolder;
    /**
     * Last Base64 JPEG string passed to the uploader.
     */
    public String resultText;
    public SurfaceView surfaceView;
    /**
     * File chosen for the cropped picture; while it is null, no crop request is launched.
     */
    public File tempFile;

    /**
     * Set at the end of initYtSdkKitFramework whenever the camera holder exists, whether or not
     * any state loaded. It gates the pause and reset in onPause and onResume.
     */
    public boolean sdkInitialized = false;
    public ResultUploader uploader;
    /** Set up by BaseOcrFragment.onViewCreated: the screen's events, its shutter and dialog, its colours. */
    public BaseOcrFragment.Callback eventListener;
    public ImageButton takePictureButton;
    public Dialog loadingDialog;
    public int frameColor;
    public int successTipsColor;

    /** The views are built in BaseOcrFragment.onViewCreated. */
    @Override
    public void initView() {
    }

    /** Asks the camera thread to open the camera (message 1) and start its preview; flashOn lights the torch. */
    public void startPreview(boolean flashOn) {
        if (cameraHolder != null && cameraHolder.handler != null) {
            // arg1 carries the flash flag as 1 or 0. For example, startPreview(true) sends what=1
            // with arg1=1.
            cameraHolder.handler.sendMessage(cameraHolder.handler.obtainMessage(1, flashOn ? 1 : 0, 0));
        }
    }


    /**
     * Picks a work mode from the configured id, loads a JSON config for it, overrides the OCR-type
     * fields, builds every state named for that mode and enters the first one. It also stores the
     * mode type in fragment.modeType. Without a camera holder it only logs an error.
     */
    public static void initYtSdkKitFramework(OcrDetectFragment fragment) {
        if (fragment.cameraHolder == null) {
            LogUtils.Holder.INSTANCE.logError(TAG, "initYtSDKKitFramework cameraHolder is null!");
        } else {
            YtFrameworkManager.PlatformContext platformContext = new YtFrameworkManager.PlatformContext();
            Camera camera = fragment.cameraHolder.camera;
            Activity activity = fragment.getActivity();
            // Uses the SDK manager's context when the fragment is not attached to an activity.
            platformContext.context = activity != null ? activity.getApplicationContext() : OcrSdkManager.Holder.INSTANCE.getContext();
            OcrSdkManager manager = OcrSdkManager.Holder.INSTANCE;
            int workModeId = manager.frameworkConfig.workModeId;
            YtFrameworkManager.WorkMode workMode;
            // An id missing from modeMap becomes YT_FW_UNKNOWN instead of null, so the
            // workMode.ordinal() call below never sees null.
            if (YtFrameworkManager.WorkMode.modeMap.get(workModeId) == null) {
                workMode = YtFrameworkManager.WorkMode.YT_FW_UNKNOWN;
            } else {
                workMode = YtFrameworkManager.WorkMode.modeMap.get(workModeId);
            }
            OcrModeType ocrModeType = manager.modeType;
            YtFrameworkManager.WorkMode unknownMode = YtFrameworkManager.WorkMode.YT_FW_UNKNOWN;
            int ordinal = ocrModeType.ordinal();
            // Only OcrModeType ordinal 1 loads the config for YT_FW_OCR_TYPE; every other ordinal
            // loads it for YT_FW_UNKNOWN.
            JSONObject config = YtConfigFactory.loadConfig(ordinal != 0 && ordinal == 1
                    ? YtFrameworkManager.WorkMode.YT_FW_OCR_TYPE : unknownMode, manager.kitConfig);
            try {
                // ocrType sets the recognition type and the target area ratio bounds: vin uses
                // 0.28 to 1.72, car_card uses 0.35 to 1.65, and anything else uses idcard with
                // 0.65 to 1.1.
                if (fragment.ocrType.equals("vin")) {
                    config.put("ocrtype", "vin");
                    config.put("target_area_lower_ratio", 0.28);
                    config.put("target_area_upper_ratio", 1.72);
                } else if (fragment.ocrType.equals("car_card")) {
                    config.put("ocrtype", "carcard");
                    config.put("target_area_lower_ratio", 0.35);
                    config.put("target_area_upper_ratio", 1.65);
                } else {
                    config.put("ocrtype", "idcard");
                    config.put("target_area_lower_ratio", 0.65);
                    config.put("target_area_upper_ratio", 1.1);
                }
                config.put("auto_timeout_ms", manager.configHolder.config.getAutoTimeoutMs());
                // A single assignment expression stores the mode type in the fragment and also
                // writes it into the config.
                config.put("mode_type", fragment.modeType = manager.configHolder.config.getModeType());
                LogUtils.Holder.INSTANCE.logError(TAG, "youTuConfig type: " + config.getString("ocrtype"));
            } catch (JSONException e) {
                // A JSON failure is only logged. The config keeps the keys put before the failure,
                // and initialisation goes on.
                LogUtils.Holder.INSTANCE.logError(TAG, "changeYouTuOcrType fail e: " + e.getMessage());
            }
            YtFrameworkManager.getInstance();
            int modeOrdinal = workMode.ordinal();
            ArrayList<String> stateNames;
            // Work-mode ordinals 1 to 5 select FirstModeStateNames to FifthModeStateNames in that
            // order. Any other ordinal leaves stateNames null, which skips the state-machine setup
            // below.
            if (modeOrdinal != 1) {
                if (modeOrdinal != 2) {
                    if (modeOrdinal != 3) {
                        if (modeOrdinal != 4) {
                            if (modeOrdinal != 5) {
                                stateNames = null;
                            } else {
                                stateNames = new FifthModeStateNames();
                            }
                        } else {
                            stateNames = new FourthModeStateNames();
                        }
                    } else {
                        stateNames = new ThirdModeStateNames();
                    }
                } else {
                    stateNames = new SecondModeStateNames();
                }
            } else {
                stateNames = new FirstModeStateNames();
            }
            // Local listener, separate from the instance field of the same name. It is installed
            // on the FSM manager together with the platform context.
            FrameworkEventListener eventListener = new FrameworkEventListener(fragment);
            // A null or empty list is only logged; sdkInitialized is still set further down.
            if (stateNames == null || stateNames.isEmpty()) {
                YtLogger.error("k", "Pipeline state name cannot be empty");
            } else {
                YtFsmManager.getInstance().eventListener = eventListener;
                YtFsmManager.getInstance().platformContext = platformContext;
                // each entry is the class name of a pipeline state
                for (String stateName : stateNames) {
                    // Each state is created through its public no-argument constructor and loaded
                    // with the shared config. If construction fails, state stays null and is
                    // skipped. If construction succeeds but loading throws, the object is already
                    // assigned and is still registered.
                    YtFSMBaseState state = null;
                    try {
                        state = (YtFSMBaseState) Class.forName(stateName).getConstructor().newInstance();
                        state.loadStateWith(stateName, config);
                    } catch (Throwable e) {
                        YtLogger.error("k", "Parse state " + stateName + "failed:" + e.getMessage());
                    }
                    if (state == null) {
                        continue;
                    }
                    // Keyed by the name the state reports. The start step looks up the first list
                    // entry, so it finds the state only when getStateName() equals that entry.
                    YtFsmManager.getInstance().stateMap.put(state.getStateName(), state);
                }
                YtFsmManager fsm = YtFsmManager.getInstance();
                String firstState = stateNames.get(0);
                String workModeLog = "FSM use work mode " + workMode;
                try {
                    // The start runs under the FSM lock and only while started is false. A second
                    // call leaves the current state as it is and does not enter the first state
                    // again.
                    fsm.lock.lock();
                    if (!fsm.started) {
                        fsm.currentStateName = firstState;
                        fsm.started = true;
                        // currentStateName is set even when the first state is missing from the
                        // map; in that case no state is entered and an error is logged.
                        if (fsm.stateMap.containsKey(firstState)) {
                            (fsm.currentState = fsm.stateMap.get(fsm.currentStateName)).enter();
                        } else {
                            YtLogger.error("b", "Start " + firstState + " failed which is not found");
                        }
                    }
                } finally {
                    fsm.lock.unlock();
                }
            }
            fragment.sdkInitialized = true;
        }
    }

    /**
     * Sets the flash mode through Camera.Parameters to torch or off and gives the button the
     * matching background. When the camera is not open, neither the flash nor the button changes.
     */
    public static void changeFlashMode(OcrDetectFragment fragment, ImageButton button, boolean isOn) {
        CameraHolder holder = fragment.cameraHolder;
        if (holder == null) {
            LogUtils.Holder.INSTANCE.logError(TAG, "changFlashMode cameraHolder is null!");
        } else {
            Camera camera = holder.camera;
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                int resId;
                if (!isOn) {
                    parameters.setFlashMode("off");
                    camera.setParameters(parameters);
                    resId = fragment.lightOffResId;
                } else {
                    parameters.setFlashMode("torch");
                    camera.setParameters(parameters);
                    resId = fragment.lightOnResId;
                }
                button.setBackgroundResource(resId);
            }
        }
    }

    /**
     * Reports the failure to each registered result listener, kit and entity, then clears the SDK
     * manager.
     */
    public static void notifyProcessFailed(OcrDetectFragment fragment, String errorCode, String message, String requestId) {
        OcrSdkManager manager = OcrSdkManager.Holder.INSTANCE;
        ISDKKitResultListener kitResultListener = manager.kitResultListener;
        if (kitResultListener != null) {
            kitResultListener.onProcessFailed(errorCode, message, requestId);
        }
        ISdkOcrEntityResultListener entityResultListener = manager.entityResultListener;
        if (entityResultListener != null) {
            entityResultListener.onProcessFailed(errorCode, message, requestId);
        }
        manager.clear();
        manager.clear();
    }

    /**
     * Returns the value it stored, so the call can be used inside an expression.
     */
    public static boolean setFrameBusy(OcrDetectFragment fragment, boolean busy) {
        fragment.isFrameBusy = busy;
        return busy;
    }

    /**
     * Rotates the NV21 frame, then copies the mask's preview rectangle into a cropWidth by
     * cropHeight NV21 image: the luma rows first, then the chroma rows. Example: a 1920x1080 frame
     * with rect left 101, top 300, size 800x500 gives left 100 and bottom 800. That copies luma
     * rows 300 to 799, then chroma rows 2070 to 2319.
     */
    public static byte[] cropPreviewFrame(OcrDetectFragment fragment, byte[] data, Camera.Size size) {
        byte[] rotated = ImageUtils.rotateNv21(data, size.width, size.height);
        Rect previewRect = fragment.maskView.getPreViewRect();
        int height = size.height;
        int width = size.width;
        int left = previewRect.left;
        int top = previewRect.top;
        int cropWidth = previewRect.width();
        int cropHeight = previewRect.height();
        // NV21 chroma is subsampled by two, so the crop origin must be even
        if (left % 2 == 1) {
            left--;
        }
        if (top % 2 == 1) {
            top--;
        }
        int bottom = top + cropHeight;
        // Size of a fresh NV21 buffer, full luma plus half again for chroma; 800x500 gives 600000
        // bytes. It is used only when no shared buffer is held.
        int bufferSize = cropWidth * cropHeight * 3 / 2;
        FrameBuffer frameBuffer = FrameBuffer.FrameBufferHolder.INSTANCE;
        byte[] cropped;
        // The shared buffer is read under the FrameBuffer class lock, the same lock onDestroy
        // takes to clear it.
        synchronized (FrameBuffer.class) {
            cropped = frameBuffer.buffer;
        }
        if (cropped == null) {
            cropped = new byte[bufferSize];
        }
        // copy the luma rows of the crop area
        for (int row = top; row < bottom; row++) {
            // The source row stride is size.height, the width of the rotated frame; each output
            // row is cropWidth bytes long.
            System.arraycopy(rotated, row * height + left, cropped, (row - top) * cropWidth, cropWidth);
        }
        // copy the interleaved chroma rows that follow the luma plane
        int uvStart = top / 2 + width;
        int uvEnd = bottom / 2 + width;
        for (int row = uvStart; row < uvEnd; row++) {
            // Chroma rows are written right after the cropHeight luma rows in the output.
            System.arraycopy(rotated, row * height + left, cropped, (row - uvStart + cropHeight) * cropWidth, cropWidth);
        }
        FrameBuffer recycleBuffer = FrameBuffer.FrameBufferHolder.INSTANCE;
        synchronized (FrameBuffer.class) {
            // The rotated intermediate goes back to the recycler under the same lock before the
            // crop is returned.
            recycleBuffer.recycler.recycle(rotated);
            return cropped;
        }
    }

    public static void finishActivity(OcrDetectFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /**
     * Like setFrameBusy and setSdkPaused, this returns the value it stored.
     */
    public static boolean setCapturing(OcrDetectFragment fragment, boolean capturing) {
        fragment.isCapturing = capturing;
        return capturing;
    }

    public static boolean setSdkPaused(OcrDetectFragment fragment, boolean paused) {
        fragment.isSdkPaused = paused;
        return paused;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects hold this fragment: onStart adds the surface callback to the surface
        // holder, and the uploader is handed to EventReportUtils.upload.
        surfaceCallback = new CameraPreviewCallback(this);
        uploader = new ResultUploader(this);
    }


    @Override
    public void resetState() {
        // Closes the camera by sending message 2 to the camera thread. Without a holder or
        // handler, it only logs which of the two is missing.
        CameraHolder holder = this.cameraHolder;
        LogUtils logUtils;
        String tag;
        String message;
        if (holder != null) {
            if (holder.handler != null) {
                // message 2 closes the camera on the camera thread
                Message closeMessage = holder.handler.obtainMessage();
                closeMessage.what = 2;
                holder.handler.sendMessage(closeMessage);
                return;
            }
            logUtils = LogUtils.Holder.INSTANCE;
            tag = "CameraHolder";
            message = "close camera error ! handler == null";
        } else {
            logUtils = LogUtils.Holder.INSTANCE;
            tag = TAG;
            message = "can not close camera! cameraHolder is null!";
        }
        logUtils.logError(tag, message);
    }

    /**
     * Compresses the whole frame to JPEG at quality 95 and Base64-encodes it without line breaks.
     * It then shows the wait dialog, keeps the string in resultText, starts the upload and closes
     * the camera.
     */
    public final void handleYuvImage(YuvImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 95, outStream);
        byte[] bytes = Base64.encode(outStream.toByteArray(), Base64.NO_WRAP);
        // Base64 output is ASCII, so decoding it with the platform default charset leaves it
        // unchanged.
        String result = new String(bytes);

        showDialog(waitDialog);
        resultText = result;
        EventReportUtils.upload(result, uploader);
        resetState();
    }


    /**
     * Acts only when the host is an OcrDetectActivity: true clears its activityListener, and false
     * installs an empty CameraActivityListener.
     */
    public final void toggleActivityListener(boolean isInactive) {
        FragmentActivity activity = getActivity();
        if (activity instanceof OcrDetectActivity) {
            ((OcrDetectActivity) activity).activityListener = isInactive ? null : new CameraActivityListener() {
            };
        }
    }

    /**
     * Runs on the UI thread and skips a null dialog or one that is not showing. Nothing is posted
     * once the fragment is detached.
     */
    public final void dismissDialog(final Dialog dialog) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
            });
        }
    }

    /**
     * Same UI-thread hop as dismissDialog; a null dialog is ignored.
     */
    public final void showDialog(final Dialog dialog) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (dialog == null) {
                    return;
                }
                dialog.show();
            });
        }
    }


    /**
     * Handles the two gallery steps. Request 2 returns the picked photo and launches a crop
     * activity that writes to a temp file; request 3 returns the crop, which is decoded, encoded
     * and uploaded. A cancelled result skips both steps.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }


        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            // A successful result with no data is treated as the user cancelling; the toast is
            // shown only when the SDK context exists.
            if (data == null) {
                LogUtils.Holder.INSTANCE.logError("[ocr-log]", "user cancel select photo!");
                Context context = OcrSdkManager.Holder.INSTANCE.getContext();
                if (context != null) {
                    Toast.makeText(context, "用户取消选择照片！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Uri uri1 = data.getData();
                File file = null;
                try {
                    // The timestamp gives a new crop file name each second, in the form txc_ocr_
                    // plus yyyyMMdd_HHmmss plus _crop.jpg.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    Date date = new Date();
                    String tempName = "txc_ocr_" + dateFormat.format(date) + "_crop.jpg";

                    // The capture directory is created on every API level, even though on API 30
                    // and up the file goes into the public Pictures directory.
                    File dir = new File(
                            OcrSdkManager.Holder.INSTANCE.getContext().getExternalFilesDir(null).getAbsoluteFile() + File.separator + "capture");
                    if (dir.exists() == false) {
                        dir.mkdirs();
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        File tempFile1 = new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + tempName);
                        // On API 30 and up, the output Uri is kept in EventReportUtils.pendingUri,
                        // and the crop output below is read back from there.
                        EventReportUtils.pendingUri = Uri.fromFile(tempFile1);
                        file = tempFile1;
                    } else {
                        file = new File(dir.getAbsolutePath() + File.separator + tempName);
                    }
                } catch (Exception e) {
                    // Any exception here, such as getExternalFilesDir returning null, leaves file
                    // null, so no crop is started.
                    e.printStackTrace();
                }
                tempFile = file;
                if (tempFile != null) {
                    // The crop activity is asked for a 400x400 JPEG written to the output Uri
                    // instead of being returned inside the Intent.
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    cropIntent.putExtra("crop", "true");
                    cropIntent.putExtra("outputX", 400);
                    cropIntent.putExtra("outputY", 400);
                    cropIntent.putExtra("scale ", true);
                    cropIntent.putExtra("return-data", false);
                    cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    cropIntent.setDataAndType(uri1, "image/*");

                    Uri tempUri1;
                    if (Build.VERSION.SDK_INT >= 30) {
                        tempUri1 = EventReportUtils.pendingUri;
                    } else {
                        tempUri1 = Uri.fromFile(tempFile);
                    }
                    imageUri = tempUri1;
                    cropIntent.putExtra("output",
                            tempUri1);
                    // Request code 3 sends the crop result to the branch below.
                    startActivityForResult(cropIntent, 3);
                }
            }
        }


        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (imageUri != null) {
                    try {
                        showDialog(waitDialog);

                        Bitmap bitmap;
                        // Try-with-resources closes the stream even when decoding throws. Any
                        // exception from opening, decoding or encoding reaches the catch, which
                        // dismisses the wait dialog.
                        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(imageUri)) {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        }
                        String str = BitmapUtils.toBase64(bitmap);

                        byte[] data31 = str.getBytes(StandardCharsets.UTF_8);
                        // The size check divides by 1024 twice with integer division, so it trips
                        // at 3 MiB of Base64 text. For example, 3145728 bytes gives 3072 KB and
                        // then 3 MB and is rejected; 3145727 bytes gives 3071 and then 2 and is
                        // uploaded.
                        int lengthKB = data31.length / 1024;
                        int lengthMB = lengthKB / 1024;
                        // An oversized image is only logged and the dialog dismissed; nothing is
                        // uploaded and the camera stays as it is.
                        if (lengthMB >= 3) {
                            LogUtils.Holder.INSTANCE.logError(TAG, "图片大小：" + data31.length);
                            dismissDialog(waitDialog);
                        } else {

                            resultText = str;
                            EventReportUtils.upload(resultText, this.uploader);
                            this.resetState();

                        }

                    } catch (Exception ex) {
                        dismissDialog(waitDialog);


                        LogUtils.Holder.INSTANCE.logError(TAG, ex.getLocalizedMessage());
                    } finally {
                        // ReleaseCardRunnable is queued on the thread pool after every attempt
                        // with a non-null imageUri: after an upload, an oversize rejection or a
                        // failure.
                        ThreadPoolHelper.Holder.INSTANCE.execute(new ReleaseCardRunnable(this));
                    }
                } else {
                    LogUtils.Holder.INSTANCE.logError(TAG, "uriTempFile null");
                }
            } else {
                LogUtils.Holder.INSTANCE.logError(TAG, "clip error code: " + resultCode);
            }
        }

        // Reached for every result that is not cancelled, after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog(progressDialog);
        progressDialog = null;
        toggleActivityListener(true);

        YtFrameworkManager.getInstance();
        YtFsmManager fsm = YtFsmManager.getInstance();
        try {
            fsm.lock.lock();
            // States are unloaded only if the machine was started, and started is reset so that a
            // later init passes its start check again.
            if (fsm.started) {
                fsm.started = false;
                for (YtFSMBaseState state : fsm.stateMap.values()) {
                    state.unload();
                }
                fsm.stateMap.clear();
            }
        } finally {
            fsm.lock.unlock();
        }

        synchronized (YtFsmManager.class) {
            if (YtFsmManager.instance != null) {
                YtFsmManager.instance = null;
            }
        }

        FrameBuffer frameBuffer = FrameBuffer.FrameBufferHolder.INSTANCE;
        synchronized (FrameBuffer.class) {
            // With the buffer gone, the next crop allocates a fresh array instead of reusing the
            // shared one.
            frameBuffer.buffer = null;
        }

        CameraHolder holder = this.cameraHolder;
        if (holder == null) {
            return;
        }
        if (holder.handler == null) {
            LogUtils.Holder.INSTANCE.logError("CameraHolder", "removeHandlerThread handler == null!");
        } else {
            LogUtils.Holder.INSTANCE.logInfo("CameraHolder", "clean handler and thread");
            // Removes the queued camera messages with what 1 to 6 and then drops the handler, so
            // none of them is delivered after destroy.
            holder.handler.removeMessages(1);
            holder.handler.removeMessages(2);
            holder.handler.removeMessages(3);
            holder.handler.removeMessages(4);
            holder.handler.removeMessages(5);
            holder.handler.removeMessages(6);
            holder.handler = null;
            HandlerThread handlerThread = holder.handlerThread;
            if (handlerThread != null && handlerThread.isAlive()) {
                // quitSafely lets the looper finish messages that are already due before it stops.
                holder.handlerThread.quitSafely();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog(progressDialog);
        progressDialog = null;
        dismissDialog(waitDialog);
        waitDialog = null;
    }

    @Override
    public void onPause() {
        // Stops the preview with message 6. When the framework is initialised and not marked
        // paused, it also calls onPause on every registered state.
        super.onPause();

        CameraHolder holder = this.cameraHolder;
        if (!(holder == null)) {
            if (holder.handler == null) {
                LogUtils.Holder.INSTANCE.logError("CameraHolder", "stop preview camera error ! handler == null");
            } else {
                // message 6 stops the camera preview
                Message stopMessage = holder.handler.obtainMessage();
                stopMessage.what = 6;
                holder.handler.sendMessage(stopMessage);
            }
        }
        LogUtils.Holder.INSTANCE.logError(TAG, "onPause");
        if (sdkInitialized && !isSdkPaused) {
            YtFrameworkManager.getInstance();
            for (YtFSMBaseState state : YtFsmManager.getInstance().stateMap.values()) {
                state.onPause();
            }
            LogUtils.Holder.INSTANCE.logError(TAG, "YtSDKKitFramework doPause");
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause: message 5 restarts the preview. When the framework is initialised and
        // not paused, it clears isFrameBusy, posts a framework reset and dismisses a showing
        // progress dialog.
        super.onResume();
        CameraHolder holder = this.cameraHolder;
        if (!(holder == null)) {
            if (holder.handler == null) {
                LogUtils.Holder.INSTANCE.logError("CameraHolder", "start preview camera error ! handler == null");
            } else {
                // message 5 starts the camera preview
                Message startMessage = holder.handler.obtainMessage();
                startMessage.what = 5;
                holder.handler.sendMessage(startMessage);
            }
        }

        LogUtils logUtils = LogUtils.Holder.INSTANCE;
        logUtils.logError(TAG, "onResume");
        if (sdkInitialized && !isSdkPaused) {
            isSdkPaused = false;
            isFrameBusy = false;
            YtFrameworkManager framework = YtFrameworkManager.getInstance();
            // The reset is posted to the main looper, so it runs after the current main-thread
            // work.
            new Handler(Looper.getMainLooper()).post(new YtResetRunnable(framework));
            logUtils.logError(TAG, "YtSDKKitFramework reset");
            if (progressDialog != null && progressDialog.isShowing()) {
                dismissDialog(progressDialog);
            }
        }
    }

    @Override
    public void onStart() {
        // Adds the preview callback to the surface holder only while the camera is not yet open,
        // and keeps the screen on while the surface is shown.
        super.onStart();
        if (cameraHolder == null) {
            return;
        }
        if (cameraHolder.camera == null && surfaceCallback != null) {
            SurfaceHolder holder = this.surfaceView.getHolder();
            holder.setKeepScreenOn(true);
            CameraPreviewCallback callback = surfaceCallback;
            callback.surfaceHolder = holder;
            holder.addCallback(callback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog.isShowing()) {
            dismissDialog(progressDialog);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sets the title from the type-specific prefix plus the identify string, then applies
        // CustomConfigUi when one is set: title bar visibility, title text and title bar colour.
        super.onViewCreated(view, savedInstanceState);
        BaseActivity act = (BaseActivity) getActivity();
        if (act != null) {

            String str = new StringBuilder(EventReportUtils.getTitlePrefix(act, ocrType))
                    .append(act.getString(R.string.txy_ocr_txt_identify)).toString();
            if (act.titleText != null && !TextUtils.isEmpty(str)) {
                act.titleText.setText(str);
            }

            ActionBar actionBar = act.getActionBar();


            CustomConfigUi customConfigUi = OcrSdkManager.Holder.INSTANCE.customConfigUi;
            if (customConfigUi != null) {
                if (!customConfigUi.isShowTitleBar()) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
                // A non-empty custom title text replaces the prefix-based title set above.
                String titleBarText = customConfigUi.getTitleBarText();
                if (act.titleText != null && !TextUtils.isEmpty(titleBarText)) {
                    act.titleText.setText(titleBarText);
                }
                RelativeLayout titleBar = act.titleBar;
                if (titleBar != null) {
                    titleBar.setBackgroundColor(customConfigUi.getTitleColor());
                }

            }

        }
    }

}
