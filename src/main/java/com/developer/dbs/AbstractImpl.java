/*
 * Generic SQLite access to one table, whose subclass supplies the table name, the mapping from an
 * item to ContentValues and the parsing of a cursor into a list. Every operation opens a database
 * through its own DatabaseManager, runs one statement or batch, then closes it, so no connection
 * is kept between calls. Reads, updates, clearUser and marchListT narrow their rows through
 * getCurSelection. After save, update, delete and the list save, each registered observer gets
 * dataSetChanged.
 */
package com.developer.dbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.developer.entity.AbstractTableData;
import com.developer.entity.SelectionData;
import com.developer.util.LogUtil;
import com.developer.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractImpl<T extends AbstractTableData> implements DatabaseSubject {
	protected static final int DEFAULT_AFFECTED_ROWS = 0;
	protected static final int DEFAULT_ROWS_ID = -1;
	protected Context mContext;
	protected DatabaseManager mManager;
	/**
	 * Listeners told after writes; registerObserver keeps nulls and duplicates out.
	 */
	protected List<DatabaseObserver> observers;

	public AbstractImpl(Context context) {
		this.mContext = context;
		this.mManager = new DatabaseManager(mContext);
		this.observers = new ArrayList<DatabaseObserver>();
	}

	/**
	 * 特殊的方法 此方法会使该表的数据全部被删除
	 */
	public int clear() {
		int affectedRows = DEFAULT_AFFECTED_ROWS;
		SQLiteDatabase db = mManager.getWritableDatabase();
		if (db != null) {
			try {
				String whereClause = null;
				String[] whereArgs = null;
				// A null where clause and null args match every row of the table.
				affectedRows = db.delete(getTableName(), whereClause, whereArgs);
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				db.close();
			}
		}
		return affectedRows;
	}

	/**
	 * 特殊的方法 此方法会根据当前查询条件删除该表的数据
	 */
	public int clearUser() {
		int affectedRows = DEFAULT_AFFECTED_ROWS;
		SQLiteDatabase db = mManager.getWritableDatabase();
		if (db != null) {
			// The delete runs in a transaction; if it throws, endTransaction rolls it back and the
			// method returns 0.
			db.beginTransaction();
			try {
				SelectionData selection = getCurSelection();
				String whereClause = selection.getSelection();
				String[] whereArgs = selection.getSelectionArgs();
				affectedRows = db.delete(getTableName(), whereClause, whereArgs);
				db.setTransactionSuccessful();
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
			db.endTransaction();
			db.close();
		}
		return affectedRows;
	}

	/**
	 * 
	 * @param data
	 * @return 如果等于-1 插入失败 否则插入成功
	 */
	public long save(T data) {
		long rowsId = DEFAULT_ROWS_ID;
		SQLiteDatabase db = mManager.getWritableDatabase();
		if (db != null) {
			ContentValues values = getContentValuesWithData(data);
			rowsId = db.insert(getTableName(), "", values);
			db.close();
			// Observers are told after closing, whatever id insert returned.
			notifyObservers();
		}
		return rowsId;
	}

	public long update(T data) {
		long rowsId = DEFAULT_ROWS_ID;
		SQLiteDatabase db = mManager.getWritableDatabase();
		if (db != null) {
			SelectionData sql = getCurSelection();
			ContentValues values = getContentValuesWithData(data);
			// The result is the affected row count from update, or -1 when no database was opened;
			// every row matching the current selection gets the same values.
			rowsId = db.update(getTableName(), values, sql.getSelection(), sql.getSelectionArgs());
			db.close();
			notifyObservers();
		}
		return rowsId;
	}

	public abstract String getTableName();

	public abstract ContentValues getContentValuesWithData(T data);

	public abstract List<T> parseTListFromCursor(Cursor cursor);

	/**
	 * Subclasses override this to limit reads, updates, clearUser and marchListT to their rows.
	 */
	protected SelectionData getCurSelection() {
		return new SelectionData();
	}

	public List<T> getListT() {
		List<T> tList = null;
		SQLiteDatabase db = mManager.getReadableDatabase();
		if (db != null) {
			SelectionData selection = getCurSelection();
			Cursor cur = db.query(getTableName(), null, selection.getSelection(), selection.getSelectionArgs(), null, null, null);
			// Parsing must finish before close, because the cursor reads from the open database.
			tList = parseTListFromCursor(cur);
			db.close();
		}
		return tList;
	}

	public boolean save(List<T> tList) {
		boolean isSave = false;
		SQLiteDatabase db = mManager.getWritableDatabase();
		if (db != null) {
			db.beginTransaction();
			try {
				// All inserts share one transaction, so a SQLiteException rolls back every row and
				// gives false; the result shows only whether the transaction committed.
				for (T data : tList) {
					ContentValues values = getContentValuesWithData(data);
					db.insert(getTableName(), "", values);
				}
				db.setTransactionSuccessful();
				isSave = true;
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				db.close();
			}
			notifyObservers();
		}
		return isSave;
	}

	protected void addCommonUserValues(ContentValues values) {
		// A null values object is ignored; otherwise update_time is set to StringUtil's current
		// date-time text.
		if (values != null) {
			values.put("update_time", StringUtil.getCurrentDateTime());
		}
	}

	public int delete(long id) {
		int affectedRows = DEFAULT_AFFECTED_ROWS;
		SQLiteDatabase db = mManager.getWritableDatabase();
		if (db != null) {
			// Rows are matched by _id, with id bound as a string argument.
			String whereClause = "_id=?";
			String[] whereArgs = { id + "" };
			affectedRows = db.delete(getTableName(), whereClause, whereArgs);
			db.close();
			notifyObservers();
		}
		return affectedRows;
	}

	protected T addTableField(T data, Cursor cur) {
		// The cursor must sit on a row that has both the update_time and _id columns.
		data.setUpdateTime(cur.getString(cur.getColumnIndex("update_time")));
		data.setId(cur.getInt(cur.getColumnIndex("_id")));
		return data;
	}

	@Override
	public void registerObserver(DatabaseObserver observer) {
		LogUtil.log(getClass().getSimpleName(), "observer:" + observer);
		// Null, and any observer already present as judged by equals, is ignored.
		if (observer != null && !observers.contains(observer)) {
			LogUtil.log(getClass().getSimpleName(), "add:" + observer);
			observers.add(observer);
		}
	}

	@Override
	public void removeObserver(DatabaseObserver observer) {
		LogUtil.log(getClass().getSimpleName(), "observers.size():" + observers.size());
		if (observer != null && observers.contains(observer)) {
			LogUtil.log(getClass().getSimpleName(), "observer:" + observer);
			observers.remove(observer);
		}
	}

	@Override
	public void notifyObservers() {
		LogUtil.log(getClass().getSimpleName(), "observers.size():" + observers.size());
		if (observers.size() > 0) {
			// Observers are called in registration order on the calling thread.
			for (DatabaseObserver observer : observers) {
				LogUtil.log(getClass().getSimpleName(), "observer:" + observer);
				observer.dataSetChanged();
			}
		}
	}

	public List<T> marchListT(String columnName, String marchStr) {
		List<T> tList = null;
		SQLiteDatabase db = mManager.getReadableDatabase();
		if (db != null) {
			SelectionData selectionData = getCurSelection();
			// Appends a LIKE filter to the current selection; columnName goes into the SQL text,
			// while the match text is bound.
			String selection = selectionData.getSelection() + " and " + columnName + " like ?";
			String[] selectionArgs = new String[selectionData.getSelectionArgs().length + 1];
			System.arraycopy(selectionData.getSelectionArgs(), 0, selectionArgs, 0, selectionData.getSelectionArgs().length);

			// For args ["3"] and marchStr "ab", the arguments become ["3", "%ab%"], matching
			// values that contain "ab" anywhere.
			selectionArgs[selectionArgs.length - 1] = "%" + marchStr + "%";
			Cursor cur = db.query(getTableName(), null, selection, selectionArgs, null, null, null);
			tList = parseTListFromCursor(cur);
			db.close();
		}
		return tList;
	}

}
