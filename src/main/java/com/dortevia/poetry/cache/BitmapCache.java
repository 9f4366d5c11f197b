package com.dortevia.poetry.cache;

import android.graphics.Bitmap;

/**
 * Bitmaps kept by key, such as an asset path.
 */
public interface BitmapCache {
    Bitmap get(String key);

    Bitmap put(String key, Bitmap bitmap);
}
