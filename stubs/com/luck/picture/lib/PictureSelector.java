// Stand-in for the camera and the photo album (devices, not rebuilt) behind PictureSelector: taking or picking a
// photo writes a small image (a solid square) to the cache folder and hands it back as LocalMedia.
package com.luck.picture.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

public class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public void openCamera(OnResultCallbackListener<LocalMedia> listener) {
        deliver("camera", Color.rgb(0x42, 0x85, 0xF4), listener);
    }

    public void openGallery(OnResultCallbackListener<LocalMedia> listener) {
        deliver("album", Color.rgb(0x34, 0xA8, 0x53), listener);
    }

    private void deliver(String source, int color, OnResultCallbackListener<LocalMedia> listener) {
        File file = new File(context.getCacheDir(), source + "_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onCancel();
            return;
        }
        listener.onResult(Collections.singletonList(new LocalMedia(file.getPath(), file.getPath(), null)));
    }
}
