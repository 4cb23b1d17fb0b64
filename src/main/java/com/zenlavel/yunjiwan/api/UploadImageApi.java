/*
 * Holds an image File and a tofrom String for the image-upload request. The setters return the
 * instance, and the File reference is stored as given.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

import java.io.File;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 用于上传图片
 */
public class UploadImageApi implements IRequestApi {

    /**
     * The class only keeps a reference here. It does not open, read or check the file.
     */
    private File images;
    private String tofrom;

    @Override
    public String getApi() {
        return "api_android/Index/saveImgs";
    }

    public UploadImageApi setImages(File images) {
        this.images = images;
        return this;
    }

    public UploadImageApi setTofrom(String tofrom) {
        this.tofrom = tofrom;
        return this;
    }
}
