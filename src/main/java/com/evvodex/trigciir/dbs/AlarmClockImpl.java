/*
 * Reads and writes the alarm-clock table for the current user. It maps AlarmClockData to
 * ContentValues for writing and back from cursor rows for reading, names the table, and gives
 * alarm_content as the key column that the inherited flag methods use. getList returns only the
 * user's rows whose is_clock is "1". Callers share one instance through getInstance.
 */
package com.evvodex.trigciir.dbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.entity.AbstractTableData;
import com.developer.entity.SelectionData;
import com.evvodex.trigciir.constants.Constants;
import com.evvodex.trigciir.entity.AlarmClockData;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库提醒模块相关操作
 */
public class AlarmClockImpl extends AbstractClockImpl<AlarmClockData> {

	/**
	 * Holds the context from the first getInstance call for the rest of the process; the
	 * constructor stays public.
	 */
	private static AlarmClockImpl instance;

	public AlarmClockImpl(Context context) {
		super(context);
	}

	/**
	 * 用户单例模式去调用相关操作
	 */
	public static AlarmClockImpl getInstance(Context context) {
		// The first call creates the instance and later calls return it, ignoring their own
		// context argument.
		if (instance == null) {
			synchronized (AlarmClockImpl.class) {
				if (instance == null) {
					instance = new AlarmClockImpl(context);
				}
			}
		}
		return instance;
	}

	@Override
	public ContentValues getContentValuesWithData(AbstractTableData t) {
		// Any other AbstractTableData subtype fails with ClassCastException here.
		AlarmClockData data = (AlarmClockData)t;
		ContentValues values = new ContentValues();
		// update_time is not written here, although the parser reads it back.
		values.put(Constants.AlarmClock.USER_ID, data.getUserId());
		values.put(Constants.AlarmClock.USER_ROLE, data.getRole());
		values.put(Constants.AlarmClock.ALARM_TIME, data.getAlarmTime());
		values.put(Constants.AlarmClock.ALARM_CONTENT, data.getAlarmContent());
		values.put(Constants.AlarmClock.IS_CLOCK,data.getIsClock());
		return values;
	}

	@Override
	public String getTableName() {
		return Constants.AlarmClock.TABLE_NAME;
	}

	@Override
	public List<AlarmClockData> parseTListFromCursor(Cursor cursor) {
		// 获取数据
		List<AlarmClockData> list = null;
		if (cursor != null) {
			list = new ArrayList<AlarmClockData>();
			// The cursor starts before the first row, so moveToNext walks every row in turn.
			while (cursor.moveToNext()) {
				AlarmClockData item = new AlarmClockData();
				item.setUpdateTime(cursor.getString(cursor
						.getColumnIndex("update_time")));
				item.setUserId(cursor.getString(cursor.getColumnIndex(Constants.AlarmClock.USER_ID)));
				item.setRole(cursor.getString(cursor
						.getColumnIndex(Constants.AlarmClock.USER_ROLE)));
				item.setAlarmTime(cursor.getString(cursor
						.getColumnIndex(Constants.AlarmClock.ALARM_TIME)));
                item.setAlarmContent(cursor.getString(cursor
                        .getColumnIndex(Constants.AlarmClock.ALARM_CONTENT)));
                item.setIsClock(cursor.getString(cursor
                        .getColumnIndex(Constants.AlarmClock.IS_CLOCK)));
				list.add(item);
			}
			// The cursor is closed here, so callers must not use it after parsing.
			cursor.close();
		}
		// Null only when the cursor is null; a query with no rows gives an empty list.
		return list;
	}

	/**
	 * 获取提醒列表
     */
	public List<AlarmClockData> getList() {
		// Stays null if no database could be opened.
		List<AlarmClockData> list = null;
		SQLiteDatabase db = mManager.getReadableDatabase();
		if (db != null) {
			SelectionData selectionData = getCurSelection();

			// selection
			String selection = selectionData.getSelection() + " and " + Constants.AlarmClock.IS_CLOCK + "=?";
			// selectionArgs
			String[] selectionArgs = new String[selectionData.getSelectionArgs().length + 1];
			System.arraycopy(selectionData.getSelectionArgs(), 0, selectionArgs, 0,
					selectionData.getSelectionArgs().length);
			selectionArgs[selectionArgs.length - 1] = "1";

			Cursor cursor = db.query(getTableName(), null, selection, selectionArgs, null, null, null);
			// Parsing closes the cursor before the database is closed on the next line.
			list = parseTListFromCursor(cursor);
			db.close();
		}
		return list;
	}

	/**
	 * 本类主键
     */
	@Override
	public String getPrimaryKey() {
		// The whole reminder content is the key, so the flag methods match on the exact content
		// text.
		return Constants.AlarmClock.ALARM_CONTENT;
	}
}
