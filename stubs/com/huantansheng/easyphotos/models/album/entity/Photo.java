/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served), part of the picker stand-in
 * (see EasyPhotos): one picked file as the picker hands it back under EasyPhotos.RESULT_PHOTOS.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {

    public String name;
    public Uri uri;
    /** The file's path. */
    public String path;
    public long size;
    /** MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String type;

    public Photo(String name, Uri uri, String path, long size, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.size = size;
        this.type = type;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        size = in.readLong();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
