package com.zenlavel.yunjiwan.helper;

import androidx.core.content.FileProvider;

/**
 * The FileProvider under package name + ".provider" (the update download, the downloaded apks of
 * DownloadApkListener, the photo picker's camera); ".fileprovider" is androidx's FileProvider itself.
 * A provider class is declared once in a manifest, so the second authority needs its own class.
 */
public class AppFileProvider extends FileProvider {
}
