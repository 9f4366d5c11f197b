/*
 * Access-ordered map that caps the strong cache at 15 entries and hands each evicted bitmap to the
 * owning ImageCache's soft-reference map.
 */
package com.dortevia.poetry.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruBitmapMap extends LinkedHashMap {
    final ImageCache owner;

    LruBitmapMap(ImageCache owner) {
        // The third argument, true, orders entries by access, so the eldest entry is the least
        // recently used.
        super(7, 0.75F, true);
        this.owner = owner;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry entry) {
        boolean flag = false;
        //当size大于 > 15
        if (size() > 15) {
            //把entry的Value以SoftReference存入softCache
            owner.softCache.put((String) entry.getKey(),
                    new SoftReference((Bitmap) entry.getValue()));

            flag = true;
        }
        return flag;
    }
}
