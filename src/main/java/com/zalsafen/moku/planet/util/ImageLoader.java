/*
 * Downloads an image through Glide on a background thread, decodes it downsampled toward a
 * requested size and hands the Bitmap to a callback on the UI thread. loadImage checks by
 * reflection whether RequestManager has a downloadOnly method and then drives one of two Glide
 * call chains. Each chain ends in a FutureTarget whose result is the downloaded file.
 * decodeSampledBitmap reads only the bounds first, asks calculateInSampleSize for a sample factor,
 * then decodes for real. The context must be an Activity, because the result is posted with
 * runOnUiThread after a cast.
 */
package com.zalsafen.moku.planet.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.zalsafen.moku.planet.common.callback.ResultCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 联网加载图片的工具
 */
public class ImageLoader {
    private static ImageLoader instance = null;
    //空路径(空字符串)
    private static final String EMPTY_PATH = "";

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        if (null == instance) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 加载网络图片并通过回调返回Bitmap
     *
     * @param imagePath 图片的路径
     */
    public void loadImage(final Context context, final String imagePath, final ResultCallback<Bitmap> callback,
                          final Float reqWidth, final Float reqHeight) {
        ThreadFactory namedThreadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                t.setName("setImageViewThread");
                return t;
            }
        };
        // Each call creates its own single-thread executor. The task it runs shuts that executor
        // down in its finally block, so the thread ends once this load finishes or fails.
        final ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), namedThreadFactory);
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RequestManager requestManager = Glide.with(context);
                Class<?> clzRequestManager;
                try {
                    clzRequestManager = Class.forName("com.bumptech.glide.RequestManager");
                    boolean isDownloadOnlyExist = false;
                    // getMethods lists public methods including inherited ones, and any method
                    // named downloadOnly, whatever its parameters, selects the first chain below.
                    Method[] methods = clzRequestManager.getMethods();
                    for (int i = 0; i < methods.length; i++) {
                        if ("downloadOnly".equals(methods[i].getName())) {
                            isDownloadOnlyExist = true;
                            break;
                        }
                    }
                    int imgWidth;
                    int imgHeight;
                    // With both sizes given, the values are truncated and used as given. With one
                    // value, it is used for both sides, so reqWidth 300 and no height requests
                    // 300x300. With none, it uses half the screen width and height.
                    if (reqWidth != null && reqHeight != null) {
                        imgWidth = reqWidth.intValue();
                        imgHeight = reqHeight.intValue();
                    } else if (reqWidth != null || reqHeight != null) {
                        if (reqWidth != null) {
                            imgWidth = reqWidth.intValue();
                            imgHeight = reqWidth.intValue();
                        } else {
                            imgWidth = reqHeight.intValue();
                            imgHeight = reqHeight.intValue();
                        }
                    } else {
                        imgWidth = ScreenUtil.getInstance().getScreenWidth(context) / 2;
                        imgHeight = ScreenUtil.getInstance().getScreenHeight(context) / 2;
                    }

                    FutureTarget future;
                    if (isDownloadOnlyExist) {
                        // First chain: downloadOnly() gives a RequestBuilder, load(String) is
                        // invoked on it, and submit(width, height) returns the FutureTarget from
                        // that same builder object.
                        Method methodDownloadOnly = clzRequestManager.getMethod("downloadOnly");
                        Object downloadOnlyRequest = methodDownloadOnly.invoke(requestManager);
                        Class<?> clzDownloadRequest = Class.forName("com.bumptech.glide.RequestBuilder");
                        Method methodLoad = clzDownloadRequest.getMethod("load", String.class);
                        methodLoad.invoke(downloadOnlyRequest, imagePath);
                        Method methodSubmit = clzDownloadRequest.getMethod("submit", int.class, int.class);
                        future = (FutureTarget) methodSubmit.invoke(downloadOnlyRequest, imgWidth, imgHeight);
                    } else {
                        // Second chain: load(String) on the manager returns a builder that must be
                        // a DrawableTypeRequest, and its downloadOnly(width, height) returns the
                        // FutureTarget. A missing class or method lands in the catches below.
                        Method methodLoad = clzRequestManager.getMethod("load", String.class);
                        Object genericRequestBuilder = methodLoad.invoke(requestManager, imagePath);

                        Class<?> clzDrawableTypeRequest = Class.forName("com.bumptech.glide.DrawableTypeRequest");

                        Method methodDownload = clzDrawableTypeRequest.getMethod("downloadOnly", int.class, int.class);
                        future = (FutureTarget) methodDownload.invoke(genericRequestBuilder, imgWidth, imgHeight);
                    }
                    if (future != null) {
                        try {
                            // get() blocks this worker thread until the download ends, and throws
                            // ExecutionException if the download failed.
                            File file = (File) future.get();
                            final String path = file.getAbsolutePath();
                            // Decoding uses the original reqWidth and reqHeight, not imgWidth and
                            // imgHeight, so with no size given the sample factor comes from the
                            // screen branch of calculateInSampleSize.
                            final Bitmap bitmap = decodeSampledBitmap(context, path, reqWidth, reqHeight);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Exceptions from the callback are printed here instead of
                                        // escaping on the UI thread.
                                        callback.onResult(bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            // On any failure caught here or below, the exception is printed and
                            // the callback is never called.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } finally {
                    if (!threadPoolExecutor.isShutdown()) {
                        threadPoolExecutor.shutdown();
                    }
                }
            }
        });
    }

    /**
     * 对大图进行压缩处理: 获取Bitmap对象,传入目标图片的宽和高, 对图片进行压缩
     */
    public static Bitmap decodeSampledBitmap(Context context, String filePath, Float reqWidth, Float reqHeight) {
        /**
         * 1. inJustDecodeBounds:
         *  	设置成true将只对图片进行测量(decode),
         *  	但不会去申请像素内存
         *  2. 从options中将图片的宽和高得到
         * 
         */
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 3. 计算压缩比.(根据宽和高的压缩比)
        options.inSampleSize = calculateInSampleSize(context, options, reqWidth, reqHeight);

        //   让decodeFile()方法执行真正的压缩(获取压缩之后的Bitmap对象)
        options.inJustDecodeBounds = false;
        // 设置压缩图的属性
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Returns null if the file cannot be decoded, and the callback then receives that null.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /*
     *  计算压缩比的算法方法
     */
    private static int calculateInSampleSize(Context context, BitmapFactory.Options options, Float reqWidth, Float reqHeight) {
        // 1. option中保存的是图片的原始大小
        final int height = options.outHeight;
        final int width = options.outWidth;

        // 2. 默认不压缩
        int inSampleSize = 1;

        //3. 计算缩放比
        if (reqWidth != null && reqHeight != null) {
            // With both sizes given, the side that is relatively smaller than requested sets the
            // factor. Example: a 1000x2000 image for 200x300 has ratio 2.0 >= 1.5, so the factor
            // is 1000/200 = 5. The decoder rounds this down to the power of two 4, giving 250x500.
            if ((float) height / width >= reqHeight / reqWidth) {
                inSampleSize = (int) (width / reqWidth);
            } else {
                inSampleSize = (int) (height / reqHeight);
            }
        } else if (reqWidth != null || reqHeight != null) {
            if (reqWidth != null) {
                inSampleSize = (int) (width / reqWidth);
            } else {
                inSampleSize = (int) (height / reqHeight);
            }
        } else {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            final float compatHeight = screenUtil.getScreenHeight(context);
            final float compatWidth = screenUtil.getScreenWidth(context);
            // With no size given, the image-to-screen ratio of the constraining side is truncated
            // and then doubled. Example: a 2000x4000 image on a 1080x1920 screen has 2.0 >= 1.78,
            // so (int)(4000/1920) * 2 = 4.
            if ((float) height / width >= compatHeight / compatWidth) {
                inSampleSize = ((int) (height / compatHeight)) * 2;
            } else {
                inSampleSize = (int) (width / compatWidth) * 2;
            }
        }

        //	*inSampleSize<1时, 是默认为1,即不压缩.
        if (inSampleSize < 1) {
            inSampleSize = 1;
        }

        return inSampleSize;
    }
}
