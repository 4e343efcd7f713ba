/*
 * Defines this app's local schema on top of the shared library's database manager. onCreate builds
 * the p_student, p_teacher and i_alarm_clock tables from column-definition strings made by
 * inherited helpers. The column names declared here are the same literal keys that StudentImpl and
 * TeacherImpl write through ContentValues and read back from cursors. Renaming or dropping a
 * column on one side needs the matching change on the other. delete opens its own writable
 * connection and wraps its work in a single transaction.
 */
package com.evvodex.trigciir.dbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.developer.constants.Constants;

public class DatabaseManager extends com.developer.dbs.DatabaseManager {

    /**
     * 构造函数
     *
     * @param context
     */
    public DatabaseManager(Context context) {
        // All setup, including how the context is held, is left to the base class; this subclass
        // adds no state of its own.
        super(context);
    }

    @Override
    public void delete() {
        SQLiteDatabase db = getWritableDatabase();

        // Statements placed between beginTransaction and setTransactionSuccessful commit together.
        // If any of them throws, the catch skips the success mark, so endTransaction rolls the
        // whole batch back instead of keeping part of it.
        db.beginTransaction();
        try {

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction has to come before close, and the finally block keeps that order on
            // both the success and the exception paths.
            db.endTransaction();
            db.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Each table starts with an update_time DATETIME column, but neither StudentImpl nor
        // TeacherImpl puts that key in its ContentValues, so those classes only read it back. The
        // user_cookie, user_role and user_id lengths differ from the 500 used for the profile
        // fields, though SQLite does not enforce declared VARCHAR lengths.
        createTableIfNotExistsSQL(db, "p_student", getColumnNameSQL("update_time", Constants.Table.ColumnType.DATETIME),
                getColumnNameSQLWithLength("user_cookie", Constants.Table.ColumnType.VARCHAR, 100),
                getColumnNameSQLWithLength("user_role", Constants.Table.ColumnType.VARCHAR, 50),
                getColumnNameSQLWithLength("user_id", Constants.Table.ColumnType.VARCHAR, 50),
                getColumnNameSQLWithLength("stu_real_name", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_id", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_department", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_major", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_direction", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_type", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_entrance_year", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_class_name", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_card_no", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_phone", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_address", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_code", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_pic", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_teach_plan", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_has_compulsory", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_has_limit", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("stu_has_optional", Constants.Table.ColumnType.VARCHAR, 500));

        // p_teacher repeats p_student's first four columns and adds user_icon_url, which only the
        // teacher mapping writes. tea_code is filled from TeacherData's zip-code getter, so the
        // column name and the field name differ.
        createTableIfNotExistsSQL(db, "p_teacher", getColumnNameSQL("update_time", Constants.Table.ColumnType.DATETIME),
                getColumnNameSQLWithLength("user_cookie", Constants.Table.ColumnType.VARCHAR, 100),
                getColumnNameSQLWithLength("user_role", Constants.Table.ColumnType.VARCHAR, 50),
                getColumnNameSQLWithLength("user_id", Constants.Table.ColumnType.VARCHAR, 50),
                getColumnNameSQLWithLength("user_icon_url", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_real_name", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_department", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_teach_group", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_nation", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_political", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_post_name", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_post", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_email", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_phone", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_address", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_code", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_pic", Constants.Table.ColumnType.VARCHAR, 500),
                getColumnNameSQLWithLength("tea_id", Constants.Table.ColumnType.VARCHAR, 500));

        // i_alarm_clock carries user_role and user_id like the profile tables, plus alarm_time as
        // a second DATETIME column beside update_time. is_clock is declared as VARCHAR rather than
        // a numeric type, so any flag value is stored as text.
        createTableIfNotExistsSQL(db, "i_alarm_clock", getColumnNameSQL("update_time", Constants.Table.ColumnType.DATETIME),
                getColumnNameSQLWithLength("user_role", Constants.Table.ColumnType.VARCHAR, 50),
                getColumnNameSQLWithLength("user_id", Constants.Table.ColumnType.VARCHAR, 50),
                getColumnNameSQL("alarm_time", Constants.Table.ColumnType.DATETIME),
                getColumnNameSQLWithLength("alarm_content", Constants.Table.ColumnType.VARCHAR, 100),
                getColumnNameSQLWithLength("is_clock", Constants.Table.ColumnType.VARCHAR, 50));


    }
}
