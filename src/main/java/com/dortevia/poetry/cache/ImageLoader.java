package com.dortevia.poetry.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows pictures from the assets folder, decoded once by BitmapUtils.loadAsset and then kept in
 * an ImageCache.
 */
public final class ImageLoader {

    private static ImageLoader instance;
    private BitmapCache cache = new ImageCache();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * A picture that cannot be loaded leaves the view empty.
     */
    public final synchronized void displayImage(String assetPath, ImageView imageView) {
        Bitmap bitmap = cache.get(assetPath);
        if (bitmap == null) {
            bitmap = BitmapUtils.loadAsset(imageView.getContext(), assetPath);
            cache.put(assetPath, bitmap);
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Drops every kept bitmap, as BitmapUtils asks when memory runs out.
     */
    public final synchronized void clearCache() {
        cache = new ImageCache();
    }
}
