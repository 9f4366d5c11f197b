/*
 * Decodes bitmaps from assets, streams, byte arrays and files on external storage, downsampling
 * large images, and also rounds bitmap corners and turns image URLs into cache file names. The
 * stream and file loaders go through two private decoders that first read only the image bounds,
 * get a sample size from calculateInSampleSize, then decode the pixels. Out-of-memory errors are
 * caught and turned into null results; only decodeStream lets an IOException escape.
 */
package com.dortevia.poetry.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.dortevia.poetry.util.AppLog;
import com.dortevia.poetry.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * About:位图工具
 */

public final class BitmapUtils {
    /**
     * These are public and non-final, so any caller can change them for the whole process.
     */
    public static int maxWidth = 500;
    public static int thumbWidth = 200;
    public static long maxCacheMb = 8L;
    /**
     * 172800000 ms is 48 hours.
     */
    public static long cacheExpiryMillis = 172800000L;

    /**
     * targetPixels is the target pixel count (width * height), or -1 for no scaling. The result is
     * sqrt(source pixels / target). For example, 2000x1500 against 500x500 gives sqrt(12), which
     * is 3.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int targetPixels) {
        // Using doubles keeps w * h from overflowing int for very large images.
        double w = options.outWidth;
        double h = options.outHeight;

        int s = targetPixels != -1 ? (int) Math.sqrt(w * h / targetPixels) : 1;

        if (128 >= s && targetPixels == -1)
            s = 1;
        // Sample sizes above 8 round up to a multiple of 8: 9 gives (9 + 7) >> 3 = 2, then 2 << 3
        // = 16, while 17 gives 24.
        if (s > 8) {
            s = s + 7 >> 3;
            s <<= 3;
        }
        // A source smaller than the target yields 0, e.g. 100x100 against 500x500 gives (int)
        // sqrt(0.04) = 0, so 1 is returned instead.
        return s > 0 ? s : 1;
    }


    /**
     * 加载assets下的图片
     */
    public static Bitmap loadAsset(Context context, String fileName) {
        Bitmap b = null;
        InputStream is = null;
        // Returns null if the asset cannot be opened or decoded, or on out-of-memory; a stream
        // that was opened is always closed.
        try {
            is = context.getAssets().open(fileName);

            b = BitmapFactory.decodeStream(is);
        } catch (IOException ex) {
            AppLog.warn(ex);
        } catch (OutOfMemoryError oome) {
            b = null;
        } finally {
            if (is != null)
              try {
                is.close();
              }catch (IOException ex){
                AppLog.warn(ex);
              }
        }

        return b;
    }

    /**
     * 圆角
     */
    public static Bitmap roundCorners(Bitmap bitmap) {
        Bitmap b = null;
        // Paints a gray rounded rectangle with a 4-pixel radius into a new ARGB_8888 bitmap, then
        // draws the source with SRC_IN so only its pixels inside that shape remain and the corners
        // stay transparent.
        try {
            b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            Paint p = new Paint();
            Rect r = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rf = new RectF(r);

            p.setAntiAlias(true);
            c.drawARGB(0, 0, 0, 0);
            p.setColor(0xff424242);
            c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            c.drawRoundRect(rf, 4f, 4f, p);

            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(bitmap, r, r, p);
            // The input is recycled on success, so callers must switch to the returned bitmap; if
            // out-of-memory strikes earlier, the input is not recycled and null is returned.
            bitmap.recycle();
        } catch (OutOfMemoryError oom) {
            ImageLoader.getInstance().clearCache();
            b = null;
        }
        return b;

    }

    /**
     * Buffers the whole stream in memory, 1 KB per read, then decodes it through decodeBytes
     * against a w * h pixel target. The stream is not closed here, so the caller still owns it;
     * out-of-memory yields null.
     */
    public static Bitmap decodeStream(InputStream inputStream, int w, int h)
            throws IOException {
        ByteArrayOutputStream baos = null;

        byte[] b = null;
        Bitmap bitmap = null;
        int r = 0;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while ((r = inputStream.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, r);
                baos.flush();
            }// endwhile
            b = baos.toByteArray();
            bitmap = decodeBytes(b, w, h);
        } catch (IOException e) {
            bitmap = null;
            throw e;
        } catch (OutOfMemoryError e) {
            bitmap = null;
        } finally {
            if (baos != null)
                baos.close();
        }// endfinally

        return bitmap;
    }

    /**
     * The first decode only fills outWidth and outHeight for calculateInSampleSize, and the second
     * decodes the pixels. An empty path, unknown bounds, any exception or out-of-memory returns
     * null.
     */
    private static Bitmap decodeFile(String filePath, int w, int h) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(filePath, options);
                if (options.mCancel || options.outWidth == -1
                        || options.outHeight == -1) {
                    return null;
                }

                int targetPixels = w * h;
                options.inSampleSize = calculateInSampleSize(options,
                        targetPixels);
                options.inJustDecodeBounds = false;

                // Wide sources decode as RGB_565, which uses half the memory of ARGB_8888 but has
                // no alpha; the test uses the source width, and decodeBytes uses 300 where this
                // uses 400.
                if (options.outWidth > 400) {
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                }// endif
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (Exception e) {
                AppLog.warn(e);
            } catch (OutOfMemoryError e) {
              AppLog.warn(e);
                // The cache is emptied and a collection is requested, but no retry is made and
                // null is returned.
                ImageLoader.getInstance().clearCache();
                System.gc();
            }
        }
        return bitmap;
    }


    /**
     * Same two-pass scheme as decodeFile, applied to an in-memory array; null or empty input
     * returns null.
     */
    private static Bitmap decodeBytes(byte[] bytes, int width, int height) {
        Bitmap b = null;
        if (bytes != null && bytes.length != 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                if (options.mCancel || options.outWidth == -1
                        || options.outHeight == -1) {
                    return null;
                }

                int targetPixels = width * height;
                options.inSampleSize = calculateInSampleSize(options,
                        targetPixels);
                options.inJustDecodeBounds = false;

                if (options.outWidth > 300) {
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                }
                b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        options);
            } catch (Exception e) {
              AppLog.warn(e);
            } catch (OutOfMemoryError e) {
              AppLog.warn(e);
                ImageLoader.getInstance().clearCache();
                System.gc();
            }
        }
        return b;
    }

    /**
     * (x.jpg" or "x.png) to x.tmp
     */
    public static String toCacheFileName(String imageUrl) {
        String s = null;
        if (imageUrl != null && !"".equals(imageUrl.trim())) {
            s = imageUrl.replace('/', '_').replace(':', '_').replace("?", "_")
                    .replace(".jpg", ".tmp").replace(".png", ".tmp");

            if (!s.endsWith(".tmp")) {
                s += ".tmp";
            } // endif
        }// endif
        return s;
    }


    /**
     * Load from SD Card Direcotry
     */
    public static Bitmap loadFromDirectory(String directoryName, String fileName, int width,
                                           int height) {
        Bitmap bitmap = null;
        if (StorageUtil.isExternalStorageMounted()) {
            try {
                File file = new File(directoryName, fileName);

                if (file.exists()) {
                    bitmap = decodeFile(file.getAbsolutePath(), width, height);
                    // The timestamp is refreshed after every read attempt, even when decoding
                    // failed, so it tracks the last access rather than the last write.
                    file.setLastModified(System.currentTimeMillis());
                }
            } catch (OutOfMemoryError oome) {
                bitmap = null;
            }
        }
        return bitmap;
    }


    /**
     * Load From SDCard Direcotry.
     */
    public static Bitmap loadFile(String fileName, int width, int height) {
        Bitmap b = null;

        // Works like loadFromDirectory but takes a full path and leaves the file timestamp
        // unchanged.
        if (StorageUtil.isExternalStorageMounted()) {
            try {
                File f = new File(fileName);
                if (f.exists()) {
                    b = decodeFile(f.getAbsolutePath(), width, height);
                }// endif

            } catch (OutOfMemoryError oome) {
                oome.printStackTrace();
                b = null;
            }
        }

        return b;
    }
}
