/*
 * Specializes BaseDatabaseHelper for poetrys.db in the directory StorageUtil gives for dbDirType.
 * A missing or outdated file is rebuilt from packaged assets: onCreateDatabase deletes any old
 * file and appends twelve asset parts into a new one. onUpgradeCreateDatabase first reads the
 * poetryId values from the collect table of the old file, rebuilds the file, then reinserts those
 * ids in one transaction. When the rebuild yields no database, the base class falls back to
 * onCreate or onUpgrade on the handle it holds, which define or recreate the poetry, collect and
 * famousline tables.
 */
package com.dortevia.poetry.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortevia.poetry.PoetryApplication;
import com.dortevia.poetry.util.AppLog;
import com.dortevia.poetry.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DBOpenHelper extends BaseDatabaseHelper {

	/**
	 * Computed once at class load; the trailing slash is needed because the base class joins
	 * directory and name without a separator.
	 */
	private static final String dbDir =  StorageUtil.getDirectoryPath(StorageUtil.dbDirType) + "/";

	public DBOpenHelper(){
		super(dbDir, "poetrys.db");
	}
	
	/**
	 * FileOutputStream truncates any existing file, and the method returns true only after every
	 * part has been appended.
	 */
	private static boolean copyDataBase(){
		AppLog.debug("DBOpenHelper","db copyDataBase");
		String outFileName = dbDir + "poetrys.db";  
		OutputStream myOutput = null;
		InputStream myInput = null;
		boolean copied = false;
		try {  
		    myOutput = new FileOutputStream(outFileName);  
			byte[] buffer = new byte[1024];  
			int length = 0;  
			// Twelve assets, xa2 through xa13, are appended in this order into one file. An
			// IOException stops the copy, and false tells the caller that the file is incomplete.
			for(int i=2;i<=13;i++){
			    // Needs PoetryApplication.onCreate to have run; a null context throws
			    // NullPointerException, which the IOException handler does not catch.
			    myInput = PoetryApplication.getContext().getAssets().open("xa"+i);
				while ((length = myInput.read(buffer)) > 0) {  
				    myOutput.write(buffer, 0, length);  
				}  
			    myOutput.flush();
				myInput.close();
			}
			copied = true;
		}catch (IOException e) {
			AppLog.error("DBOpenHelper","copy db failed");
			e.printStackTrace();
		}finally {
			try {
				if (myOutput != null) {
					myOutput.flush();
					myOutput.close();
				}
				// Closes the part that was open when an exception ended the loop.
				if (myInput != null) myInput.close();
			}catch (IOException e) {
				AppLog.debug("DBOpenHelper","close db file failed");
				e.printStackTrace();
			}
		}		
		return copied;
	}

	/**
	 * 在需要升级数据库时,新旧版本数据库的处理
	 */
	public final SQLiteDatabase onUpgradeCreateDatabase(SQLiteDatabase db, String dirPath, String dbName) {
		AppLog.debug("DBOpenHelper","db onUpgradeCreateDataBase");
		ArrayList<Integer> dbList = new ArrayList<Integer>();
		if(null != db){
			Cursor cursor = null;
			try {
				// Read before the file is replaced; an exception, such as a missing table, is
				// logged and leaves the list with whatever rows were read.
				cursor = db.rawQuery("select " + CollectTable.POETRY_ID + " from " + CollectTable.tableName, null);
				if(null != cursor && cursor.moveToFirst()){
					do{ 
						dbList.add(cursor.getInt(0));
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				AppLog.debug("DBOpenHelper",ex.toString());
			}finally{
				if(null != cursor) cursor.close();
			}
		}
		
		// Replaces the file with a fresh copy of the assets.
		db = onCreateDatabase(dirPath, dbName);
		if(null != db){
			// With no saved ids, the fresh copy is returned untouched.
			if(dbList != null && dbList.size() > 0){
				db.beginTransaction();
				try {
					// Each saved id becomes a new row with a newly assigned _id; old ids 5 and 9
					// give two rows with poetryId 5 and 9, duplicates included.
					for (int i : dbList) {
						ContentValues value = new ContentValues();
						value.put(CollectTable.POETRY_ID, i);
						db.insert(CollectTable.tableName, null, value);
					}
					db.setTransactionSuccessful();
				} catch (Exception ex) {
					AppLog.debug("DBOpenHelper",ex.toString());
				} finally {
					db.endTransaction();
				}
			}
		}
		return db;
	}

	/**
	 * 在创建完数据库之前,拷贝预设数据库文件到SD卡.
	 */
	public final SQLiteDatabase onCreateDatabase(String dirPath, String dbName) {
		AppLog.debug("DBOpenHelper","db onCreateDatabase");
		SQLiteDatabase db = null;
		// Returns null when storage is unmounted, which the base class treats as failure.
		if(StorageUtil.isExternalStorageMounted()){
			File dir = new File(dirPath);
			if(!dir.exists()) dir.mkdirs();
			AppLog.debug("DBOpenHelper","dbPath : "+dirPath);
			File dbFile = new File(dirPath + dbName);
			if(dbFile.exists()) dbFile.delete();
			AppLog.debug("DBOpenHelper","dbName : "+dbName);
			// A failed copy leaves no file behind and no database, so the next open copies again.
			if(copyDataBase()) db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
			else dbFile.delete();
		}
		return db;
	}

	/**
	 * CREATE TABLE IF NOT EXISTS leaves tables already in a copied file as they are, rows
	 * included.
	 */
	public final void onCreate(SQLiteDatabase db) {
		AppLog.debug("DBOpenHelper","db onCreate");
		db.execSQL(PoetryTable.createTable());
		db.execSQL(CollectTable.createTable());
		db.execSQL(FamousLineTable.createTable());
	}

	/**
	 * Drops all three tables, discarding their rows, then recreates them empty; the base class
	 * sets the same version again after this returns.
	 */
	public final void onUpgrade(SQLiteDatabase db, int newVersion) {
		AppLog.debug("DBOpenHelper","db onUpgrade");
		db.execSQL(PoetryTable.dropTable());
		db.execSQL(CollectTable.dropTable());
		db.execSQL(FamousLineTable.dropTable());
		onCreate(db);
		db.setVersion(newVersion);
	}
}
