/*
 * Loads images by URL without blocking the calling thread, looking first in an in-memory map of
 * soft references, then in a disk cache directory, and only then downloading on a cached thread
 * pool. Disk cache files are named by the MD5 of the URL plus a suffix taken from the URL. A
 * finished download is put in the memory map, handed back through a Handler, and then written as a
 * JPEG to its cache file. Both loadBitmap overloads return the bitmap at once on a hit, or return
 * null after starting a download. In that case the callback runs later on the thread that called
 * loadBitmap, so that thread needs a Looper, as the UI thread has.
 */
package com.telnozo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 网络图片异步加载、加载时不卡UI
 * 支持缓存
 */
public class AsyncBitmapLoader {
    /**
     * Memory cache keyed by URL. Soft references let the VM drop bitmaps under memory pressure, so
     * a present key may hold a cleared reference. Pool threads write it while the UI thread reads it.
     */
    private ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache = null;
    /**
     * Unbounded cached pool: each download runs on an idle pool thread or on a newly created one.
     */
    private ThreadPoolExecutor threadPool;
    /**
     * Always ends with "/" after construction, because cache file names are appended to it
     * directly.
     */
    private String cacheFilePath;

    // 回调接口
    public interface ImageCallBack {
        public void imageLoad(ImageView imageView, Bitmap bitmap);
    }

    /**
     * 简化的回调接口
     */
    public interface ImageCallBack2 {
        public void imageLoad(Bitmap bitmap);
    }

    /**
     * A null path falls back to the external storage default. A path without a trailing slash gets
     * one, so "/data/cache" becomes "/data/cache/". The directory is created if absent, and the
     * result of mkdirs is not checked.
     */
    public AsyncBitmapLoader(String cacheFilePath) {
        imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
        threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        if (cacheFilePath != null) {
            if (cacheFilePath.endsWith("/")) {
                this.cacheFilePath = cacheFilePath;
            } else {
                this.cacheFilePath = cacheFilePath + "/";
            }
        } else {
            this.cacheFilePath = Environment.getExternalStorageDirectory() + "/async_image_cache/";
        }
        File file = new File(this.cacheFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public AsyncBitmapLoader() {
        this(Environment.getExternalStorageDirectory() + "/async_image_cache/");
    }

    public AsyncBitmapLoader(Context context) {
        this(Utility.getApplicationCacheDirectory(context) + "/async_image_cache/");
    }

    /**
     * 访问网络上的图片，先调用这个方法，返回值为null，然后在回调函数中，将imageLoad(imageView,bitmap),将图片显示到
     * imageView中
     */
    public Bitmap loadBitmap(ImageView imageView, String imageURL, int imageId, final ImageCallBack imageCallBack) {
        // imageId is a drawable shown as a placeholder while a download runs. On a disk hit the
        // callback runs before this method returns.
        Bitmap bitmap;
        // A key whose reference was cleared skips the disk check and goes straight to a new
        // download.
        if (imageCache.containsKey(imageURL)) {
            SoftReference<Bitmap> reference = imageCache.get(imageURL);

            bitmap = reference.get();
            if (bitmap != null) {
                imageCallBack.imageLoad(imageView, bitmap);
                return bitmap;
            }
        } else {
            // 增加对图片的缓存文件进行检测 这里只检测文件名
            // 文件名规则为：MD5（URL）
            // 文件后缀与URL里相同
            String suffix = cacheFileSuffix(imageURL);
            String cacheFileName = MD5.Md5(imageURL) + suffix;
            File cacheFile = new File(cacheFilePath + cacheFileName);
            log.e("cache: " + cacheFile.getAbsolutePath());
            // The cache directory's listing is scanned for an exact name match, so a file counts
            // as cached only when its name matches.
            File[] files = cacheFile.getParentFile().listFiles();
            // A missing or unreadable cache directory lists nothing, so the image is fetched.
            if (files == null) {
                files = new File[0];
            }
            int index = 0;
            for (; index < files.length; index++) {
                if (cacheFileName.equals(files[index].getName())) {
                    break;
                }
            }
            // The loop stops early only on a match, so an index below the length means the file
            // exists.
            if (index < files.length) {
                // 说明文件存在
                bitmap = null;
                try {
                    // An undecodable file or an OutOfMemoryError leaves bitmap null, and the
                    // callback is still called with null. Disk hits are not added to the memory
                    // map.
                    bitmap = BitmapFactory.decodeFile(cacheFilePath + cacheFileName);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                imageCallBack.imageLoad(imageView, bitmap);
                return bitmap;
            }
        }

        Handler.Callback mCallback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                imageCallBack.imageLoad(imageView, (Bitmap) msg.obj);
                return false;
            }

        };

        Handler handler = new Handler(mCallback);
        // The placeholder is set before the download is submitted, so it shows until the callback
        // replaces it.
        imageView.setImageResource(imageId);
        Future<?> result = threadPool.submit(new BitmapLoader(handler, imageURL));
        log.i("result: " + result);
        return null;
    }

    /**
     * Same lookup order as the ImageView overload, but with no placeholder, and the callback may
     * be null. On a disk hit the bitmap is returned without calling the callback, and
     * OutOfMemoryError is not caught here.
     */
    public Bitmap loadBitmap(String imageURL, final ImageCallBack2 imageCallBack) {
        Bitmap bitmap;
        if (imageCache.containsKey(imageURL)) {
            SoftReference<Bitmap> reference = imageCache.get(imageURL);

            bitmap = reference.get();
            if (bitmap != null) {
                if(imageCallBack!=null){
                    imageCallBack.imageLoad(bitmap);
                }
                return bitmap;
            }
        } else {
            // 增加对图片的缓存文件进行检测 这里只检测文件名
            // 文件名规则为：MD5（URL）
            // 文件后缀与URL里相同
            String suffix = cacheFileSuffix(imageURL);
            String cacheFileName = MD5.Md5(imageURL) + suffix;
            File cacheFile = new File(cacheFilePath);
            File[] files = cacheFile.listFiles();
            if (files == null) {
                files = new File[0];
            }
            int index = 0;
            for (; index < files.length; index++) {
                if (cacheFileName.equals(files[index].getName())) {
                    break;
                }
            }
            if (index < files.length) {
                // 说明文件存在
                bitmap = BitmapFactory.decodeFile(cacheFilePath + cacheFileName);
                return bitmap;
            }
        }

        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (imageCallBack != null) {
                    imageCallBack.imageLoad((Bitmap) msg.obj);
                }
                return false;
            }
        };

        Handler handler = new Handler(callback);
        threadPool.submit(new BitmapLoader(handler, imageURL));
        return null;
    }

    private static String cacheFileSuffix(String imageURL) {
        String suffix = imageURL.substring(imageURL.lastIndexOf("."));
        if (suffix.indexOf('/') >= 0 || suffix.indexOf('\\') >= 0) {
            suffix = ".jpg";
        }
        return suffix;
    }

    /**
     * Runs on a pool thread: downloads and decodes the image, stores it in memory, posts it to the
     * Handler, then writes the disk file.
     */
    private class BitmapLoader implements Runnable {
        private String imageURL = null;
        private Handler handler;

        public BitmapLoader(Handler handler, String imageURL) {
            this.imageURL = imageURL;
            this.handler = handler;
        }

        @Override
        public void run() {
            InputStream bitmapIs = HttpUtils.getStreamFromURL(imageURL);
            Bitmap bitmap = BitmapFactory.decodeStream(bitmapIs);
            if (bitmapIs != null) {
                try {
                    bitmapIs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A null bitmap is stored too. A later lookup then finds the key with a null referent
            // and downloads again.
            imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
            // The message carries the bitmap as obj. The Handler delivers it on its own thread,
            // before the disk write below begins.
            Message msg = handler.obtainMessage(0, bitmap);
            handler.sendMessage(msg);
            // A failed download or an undecodable body gives no bitmap, and no cache file.
            if (bitmap == null) {
                return;
            }

            // 判断是否有这个目录，如果没有，就创建一个目录
            File cacheDir = new File(cacheFilePath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String suffix = cacheFileSuffix(imageURL);
            String cacheFileName = MD5.Md5(imageURL) + suffix;
            File cacheFile = new File(cacheFilePath + cacheFileName);

            // 写缓存文件
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // The stream overwrites any existing file. The JPEG is written at quality 100,
                // whatever suffix the file name carries.
                FileOutputStream fos = new FileOutputStream(cacheFile);
                // 因为这里默认是JPG格式
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
