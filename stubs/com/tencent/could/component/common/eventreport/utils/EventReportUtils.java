/*
 * Stand-in for the Tencent OCR SDK's common helpers (com.tencent.could.component, not served):
 * card names for the tips and title, the tip dialog, the event report (to the Android log here)
 * and the hand-over of an image to the recognition upload.
 */
package com.tencent.could.component.common.eventreport.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.tencent.ocr.sdk.net.ResultUploader;

public class EventReportUtils {
    /** Where the crop of a picked image goes (API 30 and up). */
    public static Uri pendingUri;

    /** The card's name for the tips: 身份证, 行驶证, VIN码. */
    public static String getCardName(Context context, String ocrType) {
        switch (ocrType) {
            case "car_card":
                return "行驶证";
            case "vin":
                return "VIN码";
            default:
                return "身份证";
        }
    }

    /** The start of the detect screen's title (the card's name). */
    public static String getTitlePrefix(Context context, String ocrType) {
        return getCardName(context, ocrType);
    }

    /** A dialog with a title, a message and two buttons. */
    public static Dialog createTipDialog(Activity activity, String title, String message, String confirm, String cancel,
                                         DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel) {
        if (activity == null) {
            return null;
        }
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(confirm, onConfirm).setNegativeButton(cancel, onCancel).create();
    }

    public static void reportEvent(String event, String detail, String extra) {
        Log.i("EventReport", event + ": " + detail + " " + extra);
    }

    /** Sends the card image (Base64) through the fragment's uploader. */
    public static void upload(String imageBase64, ResultUploader uploader) {
        if (uploader != null) {
            uploader.upload(imageBase64);
        }
    }
}
