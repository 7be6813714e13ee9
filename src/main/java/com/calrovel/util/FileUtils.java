package com.calrovel.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * 文件转Uri
     */
    public static Uri fileToUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.calrovel.app.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Uri转文件路径
     */
    public static String uriToPath(Context context, Uri uri) {
        // Reads the DATA column of the first row, which assumes the query's cursor has at least
        // one row; with no cursor there is no path.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            return null;
        }
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String path = actualimagecursor.getString(actual_image_column_index);
        actualimagecursor.close();
        return path;
    }

}
