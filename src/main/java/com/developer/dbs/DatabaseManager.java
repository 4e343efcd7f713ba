/*
 * SQLiteOpenHelper that opens the database whose name and version come from Constants; onCreate
 * and onUpgrade do nothing here. Protected helpers build create-table SQL. Each column fragment
 * from getColumnNameSQL begins with a comma, so fragments can be appended straight after the _id
 * column definition.
 */
package com.developer.dbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.developer.constants.Constants;

public class DatabaseManager extends SQLiteOpenHelper {

	public DatabaseManager(Context context) {
		super(context, getMyDatabaseName(context), null, Constants.DATABASE_VERSION);
	}

	protected static String getSDPath() {
		String sdDir = null;
		// When external storage is not mounted, the result stays null.
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().getPath();
		}
		return sdDir;
	}

	protected static String getMyDatabaseName(Context context) {
		// The context is not used; the name is fixed.
		return Constants.DATABASE_NAME;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void delete() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	protected void createTableIfNotExistsSQL(SQLiteDatabase db, String tableName, String... columns) {
		StringBuffer createSql = new StringBuffer();
		// For columns ",name text" and ",age integer", the SQL becomes "create table if not exists
		// t(_id integer primary key autoincrement,name text,age integer)".
		createSql.append("create table if not exists ").append(tableName).append("(_id integer primary key autoincrement");
		for (String column : columns) {
			createSql.append(column);
		}
		createSql.append(")");
		db.execSQL(createSql.toString());
	}

	protected String getColumnNameSQLWithLength(String columnName, Constants.Table.ColumnType columnType, int length) {
		StringBuffer sb = new StringBuffer(getColumnNameSQL(columnName, columnType));
		// For length 20 this gives ",name <type>(20)", with the type text taken from columnType.
		sb.append("(").append(length).append(")");
		return sb.toString();
	}

	protected String getColumnNameSQLWithNumberic(String columnName, Constants.Table.ColumnType columnType, int precision, int scale) {
		StringBuffer sb = new StringBuffer(getColumnNameSQL(columnName, columnType));
		// Precision 10 and scale 2 give ",col <type>(10,2)".
		sb.append("(").append(precision).append(",").append(scale).append(")");
		return sb.toString();
	}

	protected String getColumnNameSQL(String columnName, Constants.Table.ColumnType columnType) {
		StringBuffer sb = new StringBuffer();
		sb.append(",").append(columnName).append(" ").append(columnType.type);
		return sb.toString();
	}
}
