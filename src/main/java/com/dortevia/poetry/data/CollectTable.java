/*
 * Holds the name, columns and create and drop SQL for the collect table, which stores one poetryId
 * per row under an autoincrement _id.
 */
package com.dortevia.poetry.data;

import android.provider.BaseColumns;

public abstract class CollectTable {
	
	public static String createTable(){
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
					BaseColumns._ID + " integer primary key autoincrement, " +
					POETRY_ID + " integer"+
				")";
		return sql;
	}

	public static String dropTable(){
		String sql = "DROP TABLE IF EXISTS " + tableName;
		return sql;
	}
	public static final String tableName="collect";

	public static final String POETRY_ID="poetryId";

	/**
	 * Listed in table order, _id first.
	 */
	public  static final  String[] columns= {
			BaseColumns._ID, //_id
			POETRY_ID
	};
}
