/*
 * Holds the name, column names and create and drop SQL for the poetry table: title, author,
 * content, type, bigtype, cate, hot, age and contentdesc under an autoincrement _id.
 */
package com.dortevia.poetry.data;

import android.provider.BaseColumns;

public abstract class PoetryTable {

	public static String createTable(){
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
					BaseColumns._ID + " integer primary key autoincrement, " +
					TITLE + " varchar(256), "+
					AUTHOR + " varchar(50), "+
					CONTENT + " text, "+
					TYPE + " varchar(50), "+
					BIG_TYPE + " varchar(50), "+
					CATE + " varchar(50), "+
					HOT + " integer DEFAULT (0), "+
					AGE + " varchar(50), "+
					CONTENT_DESC + " text"+
				")";
		return sql;
	}

	public static String dropTable(){
		String sql = "DROP TABLE IF EXISTS " + tableName;
		return sql;
	}
	public static final String tableName="poetry";

	public static final String TITLE="title";
	public static final String AUTHOR="author";
	public static final String CONTENT="content";
	public static final String TYPE="type";
	public static final String BIG_TYPE="bigtype";
	public static final String CATE="cate";
	/**
	 * hot is the only column with a default; a row inserted without it gets 0.
	 */
	public static final String HOT="hot";
	public static final String AGE="age";
	public static final String CONTENT_DESC="contentdesc";

	/**
	 * Follows the CREATE statement's order, so a cursor over these columns has _id at index 0 and
	 * contentdesc at index 9.
	 */
	public  static final  String[] columns= {
			BaseColumns._ID, //_id
			TITLE,
			AUTHOR,
			CONTENT,
			TYPE,
			BIG_TYPE,
			CATE,
			HOT,
			AGE,
			CONTENT_DESC
	};

}
