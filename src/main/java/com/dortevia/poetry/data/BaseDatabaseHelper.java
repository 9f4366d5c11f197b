/*
 * Opens one SQLite file at dirPath+dbName, only while external storage is mounted, and caches the
 * open handle for reuse. getWritableDatabase opens the file, or creates it through the overridable
 * onCreateDatabase. When the stored version differs from the fixed version 4, it first lets
 * onUpgradeCreateDatabase supply a replacement database, and otherwise runs onCreate (for version
 * 0) or onUpgrade inside a transaction. getReadableDatabase tries the writable path and falls back
 * to a read-only open. getWritableDatabase, getReadableDatabase and close are synchronized, and
 * the initializing flag makes a call from inside a subclass hook throw IllegalStateException.
 */
package com.dortevia.poetry.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dortevia.poetry.util.StorageUtil;

import java.io.File;

public abstract class BaseDatabaseHelper {
	
	/**
	 * Log lines appear under the tag "SQLiteOpenHelper".
	 */
	private static final String tag = SQLiteOpenHelper.class.getSimpleName();
	private final String dirPath;
	private final String dbName;
	private final String dbPath;
	private final SQLiteDatabase.CursorFactory factory;
	private final int version;
	private SQLiteDatabase database = null;
	private boolean initializing = false;
	
	public BaseDatabaseHelper(String dirPath,String dbName){
		this.dirPath =dirPath;
		this.dbName =dbName;
		// Plain concatenation, so dirPath must end with a separator: "/x/db/" + "poetrys.db" gives
		// "/x/db/poetrys.db".
		this.dbPath =dirPath+dbName;
		this.factory = null; 
		// Any file whose stored version is not 4 takes the upgrade path below.
		this.version = 4; 
	}
	
	public abstract void onCreate(SQLiteDatabase db);
	
	public synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = null;
		// A cached read-only handle from getReadableDatabase is not reused here; it is replaced by
		// a writable one.
		if (database != null && database.isOpen() && !database.isReadOnly()) {
			db = database;
		}else if (initializing) {
			throw new IllegalStateException("getWritableDatabase called recursively");
		}else if(StorageUtil.isExternalStorageMounted()){
			boolean success = false;
			SQLiteDatabase sQLiteDatabase = null;
			try {
				initializing = true;
		        File dbFile = new File(dbPath);
		        if (!dbFile.exists()) {
	                //此处调用了onCreateDatabase
	                sQLiteDatabase = onCreateDatabase(dirPath, dbName);
		        }else{
			        sQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, factory);
		        }
	            // A null here means creation failed; success stays false and null is returned.
	            if (sQLiteDatabase != null) {
	                int oldVersion = sQLiteDatabase.getVersion();
	                if (oldVersion != version) {
	                    db = onUpgradeCreateDatabase(sQLiteDatabase, dirPath, dbName);
	                    if (db == null) {
		                    db = sQLiteDatabase;
	                        db.beginTransaction();
	                        try {
	                            // Version 0 is the value of a file that has never had its version
	                            // set, so it gets the full schema rather than an upgrade.
	                            if (oldVersion == 0) {
	                                onCreate(db);
	                                db.setVersion(version);
	                            } else {
	                                onUpgrade(db, version);
	                                db.setVersion(version);
	                            }
	                            db.setTransactionSuccessful();
	                        } finally {
	                            db.endTransaction();
	                        }
	                    }else{
	                    	//设置版本失败时关闭新建的数据库
	                    	sQLiteDatabase = db;
	                    	// Only the version stamp is applied to the hook's database; neither
	                    	// onCreate nor onUpgrade runs on it.
	                    	db.setVersion(version);
	                    }
	                }else{
	                	db = sQLiteDatabase;
	                }
	                // Reached only if every step above returned normally; any exception leaves
	                // success false for the finally block.
	                success = true;
	            }
			}finally {
				initializing = false;
				// On failure the handle opened here is closed; on success the previously cached
				// handle is closed and the new one takes its place.
				if(!success){
					if(null!=sQLiteDatabase) sQLiteDatabase.close();
				}else{
					if (database != null) {
						try { 
							database.close(); 
						}catch(Exception ex) {
						}
					}
					database = db;
				}
			}
		}
        // Null when storage is unmounted or the file could not be created.
        return db;
	}

	 /**
     * 数据库文件不存在时创建数据库.
     */
    public SQLiteDatabase onCreateDatabase(String dirPath, String dbName) {
    	return SQLiteDatabase.openOrCreateDatabase(dirPath + dbName, factory);
	}

    /**
     * 在需要升级数据库时,新旧版本数据库的处理
     */
    public SQLiteDatabase onUpgradeCreateDatabase(SQLiteDatabase db, String dirPath, String dbName) {
    	return null;
	}
    
	public abstract void onUpgrade(SQLiteDatabase db, int newVersion);
	
	public synchronized SQLiteDatabase getReadableDatabase() {
        // Any open cached handle is returned, writable or read-only.
        if (database != null && database.isOpen()) {
            return database;
        }
        if (initializing) throw new IllegalStateException("getReadableDatabase called recursively");
        SQLiteDatabase db = null;
        if(StorageUtil.isExternalStorageMounted()){
            try {
                // Only a SQLiteException leads to the read-only fallback; a null result from
                // getWritableDatabase is returned as it is.
                return getWritableDatabase();
            }catch (SQLiteException e) {
                if (dbPath == null) throw e;
                Log.e(tag, "Couldn't open " + dbPath + " for writing (will try read-only):", e);
            }
            try {
                initializing = true;
                db = SQLiteDatabase.openDatabase(dbPath, factory, SQLiteDatabase.OPEN_READONLY);
                // A read-only file cannot be upgraded, so a version mismatch is an error rather
                // than a prompt to upgrade.
                if (db.getVersion() != version) throw new SQLiteException("Can't upgrade read-only database from version " +
                                    db.getVersion() + " to " + version + ": " + dbPath);
                Log.w(tag, "Opened " + dbPath + " in read-only mode");
                database = db;
            }finally {
                initializing = false;
                // Closes the read-only handle when it was not cached, which happens only after an
                // exception.
                if (db != null && db != database) db.close();
            }
        }
        return db;
    }
	
    public synchronized void close() {
        // Closing while a hook is running would pull the database out from under
        // getWritableDatabase.
        if (initializing) throw new IllegalStateException("Closed during initialization");
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

}
