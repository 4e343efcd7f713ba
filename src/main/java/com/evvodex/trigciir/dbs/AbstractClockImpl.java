/*
 * Adds reminder-flag operations to AbstractImpl for any table with a key column, named by
 * getPrimaryKey, and an is_clock column. Each method takes the current user's selection from
 * getCurSelection and appends the key condition. It then copies the user arguments into a longer
 * array and fills the trailing slots in the order their placeholders appear. isExist and isClock
 * only read, while setClock and cancelClock update existing rows and then notify observers. Every
 * call opens its own database handle and closes it before returning.
 */
package com.evvodex.trigciir.dbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.entity.AbstractTableData;
import com.developer.entity.SelectionData;

/**
 * 可加入提醒模块的公用操作
 */
public abstract class AbstractClockImpl<T extends AbstractTableData> extends AbstractImpl<T> {

    public AbstractClockImpl(Context context) {
        super(context);
    }

    /**
     * Returns a column name that is concatenated into the SQL text itself, not bound as an
     * argument.
     */
    public abstract String getPrimaryKey();

    /**
     * 是否存在
     */
    public boolean isExist(String primaryKeyId) {
        boolean hasData = false;
        SQLiteDatabase db = mManager.getReadableDatabase();
        if (db != null) {
            SelectionData selectionData = getCurSelection();

            // selection
            String selection = selectionData.getSelection() + " and " + getPrimaryKey() + " =? ";
            // selectionArgs
            String[] selectionArgs = new String[selectionData.getSelectionArgs().length + 1];
            // The user arguments go first so that they line up with the placeholders at the start
            // of the selection.
            System.arraycopy(selectionData.getSelectionArgs(), 0, selectionArgs, 0,
                    selectionData.getSelectionArgs().length);
            selectionArgs[selectionArgs.length - 1] = primaryKeyId;

            Cursor cursor = db.query(getTableName(), null, selection, selectionArgs, null, null,
                    null);
            if (cursor != null) {
                // moveToFirst is true when at least one row matches, whatever its is_clock value.
                hasData = cursor.moveToFirst();
                cursor.close();
            }
            db.close();
        }
        return hasData;
    }

    /**
     * 根据主键判断是否在数据库中已经标记为提醒
     */
    public boolean isClock(String primaryKeyId) {
        boolean hasData = false;
        SQLiteDatabase db = mManager.getReadableDatabase();
        if (db != null) {
            SelectionData selectionData = getCurSelection();

            // selection
            String selection = selectionData.getSelection() + " and " + getPrimaryKey()
                    + "=? and " + "is_clock" + "=? ";
            // selectionArgs
            String[] selectionArgs = new String[selectionData.getSelectionArgs().length + 2];
            System.arraycopy(selectionData.getSelectionArgs(), 0, selectionArgs, 0,
                    selectionData.getSelectionArgs().length);
            selectionArgs[selectionArgs.length - 2] = primaryKeyId;
            selectionArgs[selectionArgs.length - 1] = "1";

            // Only _id is fetched because the result is used solely for the existence check.
            Cursor cursor = db.query(getTableName(), new String[]{"_id"}, selection,
                    selectionArgs, null, null, null);
            if (cursor != null) {
                hasData = cursor.moveToFirst();
                cursor.close();
            }
            db.close();
        }
        return hasData;
    }

    /**
     * 根据主键标记为提醒，条件为用户ID、用户身份和主键
     */
    public int setClock(String primaryKeyId) {
        int affectedRows = 0;
        SQLiteDatabase db = mManager.getReadableDatabase();
        if (db != null) {
            // selection
            SelectionData selectionData = getCurSelection();
            String selection = selectionData.getSelection() + " and " + getPrimaryKey() + " =?";
            // selectionArgs
            String[] selectionArgs = new String[selectionData.getSelectionArgs().length + 1];
            System.arraycopy(selectionData.getSelectionArgs(), 0, selectionArgs, 0,
                    selectionData.getSelectionArgs().length);
            selectionArgs[selectionArgs.length - 1] = primaryKeyId;

            ContentValues values = new ContentValues();
            values.put("is_clock", "1");
            // Only rows that already exist are changed; nothing is inserted, so with no matching
            // row the result is 0 and no flag is set.
            affectedRows = db.update(getTableName(), values, selection, selectionArgs);
            db.close();
        }
        // Called even when the database was null or no row was updated.
        notifyObservers();
        return affectedRows;
    }

    /**
     * 取消提醒
     * <p/>
     * 将数据库对应行的提醒标记置为未提醒
     */
    public int cancelClock(String primaryKeyId) {
        int affectedRows = 0;
        SQLiteDatabase db = mManager.getReadableDatabase();
        if (db != null) {
            // selection
            SelectionData selectionData = getCurSelection();
            String selection = selectionData.getSelection() + " and " + getPrimaryKey() + "=?";
            // selectionArgs
            String[] selectionArgs = new String[selectionData.getSelectionArgs().length + 1];
            System.arraycopy(selectionData.getSelectionArgs(), 0, selectionArgs, 0,
                    selectionData.getSelectionArgs().length);
            selectionArgs[selectionArgs.length - 1] = primaryKeyId;

            ContentValues values = new ContentValues();
            // Clears the flag rather than deleting the row, so isExist stays true afterwards while
            // isClock becomes false.
            values.put("is_clock", "0");
            affectedRows = db.update(getTableName(), values, selection, selectionArgs);
            db.close();
        }
        // Observers are notified whether or not a row changed.
        notifyObservers();
        return affectedRows;
    }
}
