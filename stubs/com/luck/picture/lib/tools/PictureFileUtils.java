// Stand-in for PictureSelector's file helper (see PictureSelector): a picked file's Uri.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class PictureFileUtils {
    public static Uri parUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
