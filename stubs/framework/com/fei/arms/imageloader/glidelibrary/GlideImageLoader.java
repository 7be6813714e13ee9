// Stand-in replacement of the missing com.fei.arms framework part: the image loader that does the work.
package com.fei.arms.imageloader.glidelibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.fei.arms.http.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the placeholder, then fetches the URL off the main thread over the framework's OkHttp client,
 * decodes it and sets it on the main thread if the ImageView still wants that URL. Decoded images are
 * kept in memory, downloaded files under cacheDir/image_cache (oldest dropped beyond the disk cache size).
 */
public class GlideImageLoader {

    private static final String TAG = "GlideImageLoader";

    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    // The URL each ImageView waits for (main thread only); a load that finishes for another URL is not shown.
    private final Map<ImageView, String> wanted = new WeakHashMap<>();
    private volatile long diskCacheSize;

    public void init(long diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
    }

    static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "image_cache");
    }

    static void clearMemory() {
        MEMORY_CACHE.evictAll();
    }

    /** Main thread. A null or empty URL shows the placeholder only; placeholder 0 shows nothing. */
    public void load(final ImageView view, final String url, int placeholder) {
        Bitmap cached = url == null ? null : MEMORY_CACHE.get(url);
        if (cached != null) {
            wanted.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(placeholder(view.getContext(), placeholder));
        if (url == null || url.isEmpty()) {
            wanted.remove(view);
            return;
        }
        wanted.put(view, url);
        final File dir = cacheDir(view.getContext());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(dir, url);
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MEMORY_CACHE.put(url, bitmap);
                        if (url.equals(wanted.get(view))) {
                            wanted.remove(view);
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Drawable placeholder(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        if ("color".equals(context.getResources().getResourceTypeName(resId))) {
            return new ColorDrawable(ContextCompat.getColor(context, resId));
        }
        return ContextCompat.getDrawable(context, resId);
    }

    private Bitmap fetch(File dir, String url) {
        File file = new File(dir, fileName(url));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        try {
            Request request = new Request.Builder().url(url).build();
            byte[] bytes;
            try (Response response = HttpManager.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.w(TAG, "HTTP " + response.code() + " for " + url);
                    return null;
                }
                bytes = response.body().bytes();
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                save(dir, file, bytes);
            }
            return bitmap;
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Loading " + url + " failed", e);
            return null;
        }
    }

    private synchronized void save(File dir, File file, byte[] bytes) throws IOException {
        dir.mkdirs();
        File tmp = new File(dir, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        }
        tmp.renameTo(file);
        File[] files = dir.listFiles();
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; total > diskCacheSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String fileName(String url) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
