/*
 * Fixed paths under the external storage root for the app's db, log, temp and image folders, plus
 * float settings kept in the "poetry_settings" preferences. getDirectoryPath maps a kind constant
 * to one of those folders and creates it on demand. The preference methods fetch the application
 * Context from PoetryApplication on each call.
 */
package com.dortevia.poetry.util;

import android.content.SharedPreferences;
import android.os.Environment;

import com.dortevia.poetry.PoetryApplication;

import java.io.File;

public abstract class StorageUtil {

    /** 存储卡根路径 */
    public static final String externalRoot;

    /** 应用的根目录名称 */
    private static final String appRoot;
    private static final String dbDir;
    private static final String logDir;
    private static final String tempDir;
    private static final String imageDir;
    public static final File appRootFile;
    /** The kinds of directory that getDirectoryPath takes. */
    public static final int dbDirType = 21;
    public static final int logDirType = 22;
    public static final int tempDirType = 23;
    public static final int imageDirType = 24;
    
    static {
        // Paths are fixed once at class load, whether or not storage is mounted at that moment.
        // Example: the log directory is externalRoot + "/dortevia/poetry/log".
        externalRoot = Environment.getExternalStorageDirectory().toString();
        appRoot = externalRoot + "/dortevia/poetry";
        dbDir = appRoot + "/db";
        logDir = appRoot + "/log";
        tempDir = appRoot + "/temp";
        imageDir = appRoot + "/image";
        appRootFile = new File(appRoot);
    }
    
    public static float getPreferenceFloat(final String key) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        final SharedPreferences sp = PoetryApplication.getContext().getSharedPreferences("poetry_settings", 0);
        // A key that was never stored reads as 17.
        return sp.getFloat(key, 17F);
    }

    /**
     * @param kind 目录类型
     * @return 返回文件目录
     */
    public static String getDirectoryPath(final int kind) {
        // A kind outside 21 to 24 leaves the path empty.
        String ret = "";
        // Only kinds 21 to 24 map to a directory.
        switch (kind) {
            case dbDirType:
                ret = dbDir;
                break;
            case logDirType:
                ret = logDir;
                break;
            case tempDirType:
                ret = tempDir;
                break;
            case imageDirType:
                ret = imageDir;
                break;
            default:
                break;
        }
        final File file = new File(ret);
        // mkdirs' result is not used; the checks below look at the disk again. For example, kind
        // 22 with no log folder yet creates appRoot/log and returns its path.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                ret = file.getPath();
            } else {
                // A regular file already sitting at the path yields "/" instead of that path.
                ret = "/";
            }
        }
        // If the folder could not be created and nothing exists there, the unchecked path string
        // is returned as it is.
        return ret;
    }

    public static void setPreferenceFloat(final String key, final float value) {
        final SharedPreferences sp = PoetryApplication.getContext().getSharedPreferences("poetry_settings", 0);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * @return 是否挂载存储卡
     */
    public static boolean isExternalStorageMounted() {
        // A read-only mount has its own state string, so it reports false here.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
