/*
 * Turns an activity result into the URI array that a WebView file chooser's ValueCallback expects,
 * and always delivers it, as null when nothing was picked.
 */
package app.ui.web;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import app.imageutil.DataSourceListener;

public final class FileChooserCallback implements DataSourceListener.ActivityResultCallback {
    public final ValueCallback callback;

    @Override // app.imageutil.DataSourceListener.ActivityResultCallback
    public final void onActivityResult(int resultCode, Intent intent) {
        ValueCallback valueCallback = callback;
        Uri[] uris = null;
        // A result code other than -1, or a null intent, delivers null.
        if (resultCode == -1 && intent != null) {
            Uri data = intent.getData();
            // A single data URI takes priority; clip data is read only when it is absent.
            if (data != null) {
                uris = new Uri[]{data};
            } else {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // Multiple picks fill one slot per clip item; for example, three items give a
                    // three-element array.
                    Uri[] clipUris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        clipUris[i] = clipData.getItemAt(i).getUri();
                    }
                    uris = clipUris;
                }
            }
        }
        valueCallback.onReceiveValue(uris);
    }

    public FileChooserCallback(ValueCallback valueCallback) {
        callback = valueCallback;
    }
}
