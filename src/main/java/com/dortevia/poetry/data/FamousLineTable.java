/*
 * Holds the name, column names and create and drop SQL for the famousline table, whose rows carry
 * a poetryId, a bigtype, text content and a title under an autoincrement _id.
 */
package com.dortevia.poetry.data;

import android.provider.BaseColumns;

public final class FamousLineTable {

	public static String createTable(){
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
					BaseColumns._ID + " integer primary key autoincrement, " +
					POETRY_ID + " integer, " +
					BIG_TYPE + " varchar(50), "+
					CONTENT + " text, "+
					TITLE + " varchar(256)"+
				")";
		return sql;
	}

	public static String dropTable(){
		String sql = "DROP TABLE IF EXISTS " + tableName;
		return sql;
	}
	public static final String tableName="famousline";

	public static final String POETRY_ID="poetryId";
	public static final String TITLE="title";
	public static final String CONTENT="content";
	public static final String BIG_TYPE="bigtype";

	/**
	 * Follows the CREATE statement's order, so a cursor over these columns has _id at index 0 and
	 * title at index 4.
	 */
	public  static final  String[] columns= {
			BaseColumns._ID, //_id
			POETRY_ID,
			BIG_TYPE,
			CONTENT,
			TITLE
	};
}
