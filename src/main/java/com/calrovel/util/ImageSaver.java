/*
 * Saves a bitmap as a PNG file in StorageUtil's temporary image directory.
 */
package com.calrovel.util;

import android.graphics.Bitmap;

import com.calrovel.config.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    /**
     * Writes bitmap as PNG to StorageUtil.imageTmpDir + fileName + ".png", replacing any old file.
     */
    public static void save(Bitmap bitmap, String fileName) {
        File dir = new File(StorageUtil.imageTmpDir);
        // The result is ignored; if the directory cannot be made, opening the stream throws the
        // IOException handled below.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName + ".png"))) {
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Failures are only logged; the caller gets no sign that the file is missing.
            e.printStackTrace();
        }
    }
}
