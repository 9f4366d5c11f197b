/*
 * Two-level in-memory bitmap cache: at most 15 recent bitmaps are held strongly in an
 * access-ordered map, and the entries it evicts move to a map of soft references that the garbage
 * collector may clear. Both get and put lock this instance, and evictions into softCache happen
 * inside put under that same lock. Hit and miss counts feed toString.
 */
package com.dortevia.poetry.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Locale;

public final class ImageCache implements BitmapCache {

    /**
     * 强引用LRU缓存
     */
    private final HashMap lruCache;
    /**
     * 被LRU淘汰后以软引用保存的缓存
     */
    final HashMap softCache;
    //命中次数
    private int hitCount;
    //未命中次数
    private int missCount;

    public ImageCache() {
        lruCache = new LruBitmapMap(this);
        softCache = new HashMap(7);
    }

    @Override
    public final Bitmap get(String s) {
        Bitmap bitmap = null;
        synchronized (this) {
            // An LRU hit is re-inserted to mark it most recent; a soft hit is returned as-is and
            // is not moved back into the LRU map.
            bitmap = (Bitmap) lruCache.get(s);
            if (bitmap != null) {
                lruCache.remove(s);
                lruCache.put(s, bitmap);
                hitCount++;
            } else {
                SoftReference softReference = (SoftReference) softCache.get(s);
                if (softReference != null) {
                    bitmap = (Bitmap) softReference.get();
                    if (bitmap != null) {
                        hitCount++;
                        return bitmap;
                    }
                    // A cleared reference is dropped and counted as a miss.
                    softCache.remove(s);
                }
                missCount++;
                bitmap = null;
            }
        }

        return bitmap;
    }

    @Override
    public final Bitmap put(String s, Bitmap bitmap) {
        if (s == null || bitmap == null) {
            return null;
        }
        synchronized (this) {
            return (Bitmap) lruCache.put(s, bitmap);
        }
    }

    @Override
    public final synchronized String toString() {
        int total = hitCount + missCount;
        // Integer percentage: 3 hits and 1 miss give 75.
        int hitRate = total != 0 ? hitCount * 100 / total : 0;

        return String.format(Locale.CHINA, "ImageCache[hits=%d,misses=%d,hitRate=%d%%]",
                hitCount, missCount, hitRate);
    }


}
