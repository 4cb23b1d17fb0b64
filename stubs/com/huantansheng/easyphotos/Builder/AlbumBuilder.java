/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served), part of the picker stand-in
 * (see EasyPhotos): what the album shows and which screen receives the result. The camera
 * (with(activity, StartupType.CAMERA)) can't run here: it opens the same album screen.
 */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public final class AlbumBuilder {

    /** The thumbnail loader of the album that is open (the real picker keeps it statically too). */
    public static ImageEngine imageEngine;

    private final Activity activity;
    private final ImageEngine engine;
    private boolean video;

    /** How the picker starts: the album, or the camera alone. */
    public enum StartupType {
        CAMERA, ALBUM
    }

    public AlbumBuilder(Activity activity, ImageEngine engine) {
        this.activity = activity;
        this.engine = engine;
    }

    /** The picker for the activity, started as type says (the camera: see the top). */
    public static AlbumBuilder with(Activity activity, StartupType type) {
        return new AlbumBuilder(activity, null);
    }

    /** Whether video files are listed besides the images. */
    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /** Opens the album; the pick comes back to the activity's onActivityResult with requestCode. */
    public void start(int requestCode) {
        imageEngine = engine;
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_VIDEO, video);
        activity.startActivityForResult(intent, requestCode);
    }
}
