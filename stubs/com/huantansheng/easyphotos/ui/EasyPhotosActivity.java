/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served), part of the picker stand-in
 * (see EasyPhotos): the album screen. Lists the image (and, when asked, video) files under the
 * public Pictures, DCIM and Movies folders, newest first, each with its thumbnail and name; a tap
 * answers that file.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Walks the Pictures, DCIM and Movies folders on disk itself, where the EasyPhotos album queries
 * the MediaStore. It decides each file's type from its extension alone, so only jpg, jpeg, png,
 * gif and webp count as images, and only mp4 and 3gp as videos when EXTRA_VIDEO is set. Files are
 * shown as a single-column list sorted by modification time, and one tap ends the screen at once,
 * with no preview or confirm step.
 */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_VIDEO = "easyPhotosVideo";

    public final List<Photo> photos = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(folder), video);
        }
        photos.sort((a, b) -> Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(photos.isEmpty() ? "没有可选的图片" : "选择图片");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 30);
        root.addView(title);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<Photo>(this, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(30, 15, 30, 15);
                ImageView thumbnail = new ImageView(getContext());
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumbnail, new LinearLayout.LayoutParams(180, 180));
                TextView name = new TextView(getContext());
                name.setPadding(30, 0, 0, 0);
                name.setText(getItem(position).name);
                row.addView(name);
                if (AlbumBuilder.imageEngine != null) {
                    AlbumBuilder.imageEngine.loadPhoto(getContext(), getItem(position).uri, thumbnail);
                }
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> pick(photos.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir, boolean video) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, video);
                continue;
            }
            String name = file.getName();
            String type = type(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            if (type != null && (type.startsWith("image/") || (video && type.startsWith("video/")))) {
                photos.add(new Photo(name, Uri.fromFile(file), file.getPath(), file.length(), type));
            }
        }
    }

    private static String type(String extension) {
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
                return "image/" + extension;
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            default:
                return null;
        }
    }

    private void pick(Photo photo) {
        ArrayList<Photo> result = new ArrayList<>();
        result.add(photo);
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, result));
        finish();
    }
}
