/*
 * Maps TeacherData objects to and from rows of the p_teacher table, following the same pattern as
 * StudentImpl. getContentValuesWithData flattens an entity into column/value pairs for writing.
 * getListT and getCurrentUserData fetch the rows whose user_id equals the id stored under
 * cur_user_id in preferences, then turn the cursor into entities through parseTListFromCursor.
 * That method closes the cursor, and each reader closes the connection afterwards.
 */
package com.evvodex.trigciir.dbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.developer.constants.Constants;
import com.developer.entity.AbstractTableData;
import com.developer.util.StringUtil;
import com.evvodex.trigciir.entity.TeacherData;
import com.evvodex.trigciir.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherImpl extends AbstractImpl<TeacherData> {

    private static TeacherImpl instance;

    public TeacherImpl(Context context) {
        super(context);
    }

    /**
     * The first call's context builds the shared instance; the second null check inside the lock
     * prevents two concurrent first callers from each creating one.
     */
    public static TeacherImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (TeacherImpl.class) {
                if (instance == null) {
                    instance = new TeacherImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public ContentValues getContentValuesWithData(AbstractTableData tableData) {

        // Passing any other AbstractTableData subtype throws ClassCastException at this cast.
        TeacherData data = (TeacherData) tableData;

        // Keys must match p_teacher's columns. user_icon_url exists only in this table, tea_code
        // receives getZipCode, and _id and update_time are left unset.
        ContentValues cv = new ContentValues();
        cv.put("user_id", data.getUserId());
        cv.put("user_cookie", data.getUserCookie());
        cv.put("user_role", data.getUserRole());
        cv.put("user_icon_url", data.getUserIconUrl());
        cv.put("tea_real_name", data.getRealName());
        cv.put("tea_department", data.getDepartment());
        cv.put("tea_teach_group", data.getTeachGroup());
        cv.put("tea_nation", data.getNation());
        cv.put("tea_political", data.getPolitical());
        cv.put("tea_post_name", data.getPostName());
        cv.put("tea_post", data.getPost());
        cv.put("tea_email", data.getEmail());
        cv.put("tea_phone", data.getPhone());
        cv.put("tea_address", data.getAddress());
        cv.put("tea_code", data.getZipCode());
        cv.put("tea_pic", data.getPic());
        cv.put("tea_id", data.getTeaid());

        return cv;
    }

    @Override
    public String getTableName() {
        // Must match the p_teacher table created in DatabaseManager.onCreate, since both queries
        // use it.
        return "p_teacher";
    }

    @Override
    public List<TeacherData> parseTListFromCursor(Cursor cursor) {
        Log.d("parseTListFromCursor cursor", ":" + cursor + ":");
        // Stays null when the cursor is null, and becomes an empty list when the cursor has no
        // rows.
        List<TeacherData> list = null;
        if (cursor != null) {
            list = new ArrayList<TeacherData>();
            // Each row is copied column by column into a fresh TeacherData; tea_code is read back
            // into the zip-code setter, mirroring the write mapping.
            while (cursor.moveToNext()) {
                Log.d("parseTListFromCursor moveToNext", ":" + cursor + ":");
                TeacherData obj = new TeacherData();
                obj.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                Log.d("parseTListFromCursor moveToNext getId", ":" + obj.getId() + ":");
                obj.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
                obj.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                Log.d("parseTListFromCursor moveToNext getUserId", ":" + obj.getUserId() + ":");
                obj.setUserCookie(cursor.getString(cursor.getColumnIndex("user_cookie")));

                obj.setUserRole(cursor.getString(cursor.getColumnIndex("user_role")));
                obj.setUserIconUrl(cursor.getString(cursor.getColumnIndex("user_icon_url")));
                obj.setRealName(cursor.getString(cursor.getColumnIndex("tea_real_name")));
                obj.setDepartment(cursor.getString(cursor.getColumnIndex("tea_department")));
                obj.setTeachGroup(cursor.getString(cursor.getColumnIndex("tea_teach_group")));
                obj.setNation(cursor.getString(cursor.getColumnIndex("tea_nation")));
                obj.setPolitical(cursor.getString(cursor.getColumnIndex("tea_political")));

                obj.setPostName(cursor.getString(cursor.getColumnIndex("tea_post_name")));
                obj.setPost(cursor.getString(cursor.getColumnIndex("tea_post")));
                obj.setEmail(cursor.getString(cursor.getColumnIndex("tea_email")));
                obj.setPhone(cursor.getString(cursor.getColumnIndex("tea_phone")));
                obj.setAddress(cursor.getString(cursor.getColumnIndex("tea_address")));
                obj.setZipCode(cursor.getString(cursor.getColumnIndex("tea_code")));
                obj.setPic(cursor.getString(cursor.getColumnIndex("tea_pic")));
                obj.setTeaid(cursor.getString(cursor.getColumnIndex("tea_id")));

                list.add(obj);
            }
            // The cursor is closed here, so the caller must not read from it afterwards.
            cursor.close();
        }
        return list;
    }

    @Override
    public List<TeacherData> getListT() {
        List<TeacherData> list = null;
        SQLiteDatabase db = mManager.getReadableDatabase();
        if (db != null) {
            // If no current user id is stored, the empty-string default is bound, and only rows
            // with an empty user_id can match.
            String curUserId = PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_id", "");
            Cursor cursor = db.query(getTableName(), null, "user_id=?", new String[]{curUserId}, null, null, null);
            list = parseTListFromCursor(cursor);
            // The connection is closed after parseTListFromCursor has finished walking the cursor
            // that depends on it.
            db.close();
        }
        return list;
    }

    public TeacherData getCurrentUserData() {
        TeacherData teacherData = null;
        SQLiteDatabase db = mManager.getReadableDatabase();
        if (db != null) {
            String curUserId = PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_id", "");
            Log.d("curUserId", ":" + curUserId + ":");
            Cursor cursor = db.query(getTableName(), null, "user_id=?", new String[]{curUserId}, null, null, null);
            List<TeacherData> list = parseTListFromCursor(cursor);
            // Index 0 is read only after this check passes. Because the query has no ORDER BY,
            // when several rows share the user id the first one the cursor returns is used.
            if (StringUtil.isCollectionsNotEmpty(list)) {
                Log.d("datas.size", list.size() + "");
                teacherData = list.get(0);
            }
            db.close();
        }
        return teacherData;
    }


}
