/*
 * Maps StudentData objects to and from rows of the p_student table. Writes go through
 * getContentValuesWithData, which turns an entity into column/value pairs. Reads go through
 * getListT or getCurrentUserData: both look up the current user id in preferences, query for
 * matching user_id rows and hand the cursor to parseTListFromCursor. Both read methods take their
 * connection from the inherited mManager and close it once parsing finishes, while the parser
 * closes the cursor itself.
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
import com.evvodex.trigciir.entity.StudentData;
import com.evvodex.trigciir.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentImpl extends AbstractImpl<StudentData> {

    private static StudentImpl instance;

    public StudentImpl(Context context) {
        super(context);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one. Only the first
     * caller's context reaches the constructor, and later context arguments are ignored.
     */
    public static StudentImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (StudentImpl.class) {
                if (instance == null) {
                    instance = new StudentImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public ContentValues getContentValuesWithData(AbstractTableData tableData) {

        // The cast throws ClassCastException for any other AbstractTableData subtype, so only
        // StudentData may be routed here.
        StudentData data = (StudentData) tableData;

        // Every key must match a p_student column name exactly. _id and update_time are never set
        // here, even though parseTListFromCursor reads both back.
        ContentValues cv = new ContentValues();
        cv.put("user_cookie", data.getUserCookie());
        cv.put("user_id", data.getUserId());
        cv.put("user_role", data.getUserRole());
        cv.put("stu_real_name", data.getRealName());
        cv.put("stu_id", data.getStuid());
        cv.put("stu_department", data.getDepartment());
        cv.put("stu_major", data.getMajor());
        cv.put("stu_direction", data.getDirection());
        cv.put("stu_type", data.getStuType());
        cv.put("stu_entrance_year", data.getEntranceName());
        cv.put("stu_class_name", data.getClassName());
        cv.put("stu_card_no", data.getCardNo());
        cv.put("stu_phone", data.getPhone());
        cv.put("stu_address", data.getAddress());
        cv.put("stu_code", data.getCode());
        cv.put("stu_pic", data.getPic());
        cv.put("stu_teach_plan", data.getTeachPlan());
        cv.put("stu_has_compulsory", data.getHasCompulsory());
        cv.put("stu_has_limit", data.getHasLimit());
        cv.put("stu_has_optional", data.getHasOptional());

        return cv;
    }

    @Override
    public String getTableName() {
        // Must equal the table name created in DatabaseManager.onCreate, because both read methods
        // query by it.
        return "p_student";
    }

    @Override
    public List<StudentData> parseTListFromCursor(Cursor cursor) {
        Log.d("parseTListFromCursor cursor", ":" + cursor + ":");
        // A null cursor yields null, while a cursor with no rows yields an empty list, so callers
        // must handle both.
        List<StudentData> list = null;
        if (cursor != null) {
            list = new ArrayList<StudentData>();
            // moveToNext from the cursor's starting position visits each row once. Each row
            // becomes a new StudentData with every column read as a string, except _id, which is
            // read as an int.
            while (cursor.moveToNext()) {
                Log.d("parseTListFromCursor moveToNext", ":" + cursor + ":");
                StudentData obj = new StudentData();
                obj.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                Log.d("parseTListFromCursor moveToNext getId", ":" + obj.getId() + ":");
                obj.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
                obj.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                Log.d("parseTListFromCursor moveToNext getUserId", ":" + obj.getUserId() + ":");
                obj.setUserRole(cursor.getString(cursor.getColumnIndex("user_role")));
                obj.setUserCookie(cursor.getString(cursor.getColumnIndex("user_cookie")));

                obj.setRealName(cursor.getString(cursor.getColumnIndex("stu_real_name")));
                obj.setStuid(cursor.getString(cursor.getColumnIndex("stu_id")));
                obj.setDepartment(cursor.getString(cursor.getColumnIndex("stu_department")));
                obj.setMajor(cursor.getString(cursor.getColumnIndex("stu_major")));
                obj.setDirection(cursor.getString(cursor.getColumnIndex("stu_direction")));
                obj.setStuType(cursor.getString(cursor.getColumnIndex("stu_type")));
                obj.setEntranceName(cursor.getString(cursor.getColumnIndex("stu_entrance_year")));

                obj.setClassName(cursor.getString(cursor.getColumnIndex("stu_class_name")));
                obj.setCardNo(cursor.getString(cursor.getColumnIndex("stu_card_no")));
                obj.setPhone(cursor.getString(cursor.getColumnIndex("stu_phone")));
                obj.setAddress(cursor.getString(cursor.getColumnIndex("stu_address")));
                obj.setCode(cursor.getString(cursor.getColumnIndex("stu_code")));
                obj.setPic(cursor.getString(cursor.getColumnIndex("stu_pic")));
                obj.setTeachPlan(cursor.getString(cursor.getColumnIndex("stu_teach_plan")));
                obj.setHasCompulsory(cursor.getString(cursor.getColumnIndex("stu_has_compulsory")));
                obj.setHasLimit(cursor.getString(cursor.getColumnIndex("stu_has_limit")));
                obj.setHasOptional(cursor.getString(cursor.getColumnIndex("stu_has_optional")));
                list.add(obj);
            }
            // The cursor is closed here after the last row, so the caller must not use it again
            // once it has been passed in.
            cursor.close();
        }
        return list;
    }

    @Override
    public List<StudentData> getListT() {
        List<StudentData> list = null;
        SQLiteDatabase db = mManager.getReadableDatabase();
        if (db != null) {
            // When no current user is stored, the default empty string is bound, so the query
            // matches only rows whose user_id is exactly the empty string.
            String curUserId = PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_id", "");
            Cursor cursor = db.query(getTableName(), null, "user_id=?", new String[]{curUserId}, null, null, null);
            list = parseTListFromCursor(cursor);
            // The connection is closed only after parsing, because the cursor reads from it while
            // its rows are walked.
            db.close();
        }
        return list;
    }

    public StudentData getCurrentUserData() {
        StudentData studentData = null;
        SQLiteDatabase db = mManager.getReadableDatabase();
        if (db != null) {
            String curUserId = PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_id", "");
            Log.d("curUserId", ":" + curUserId + ":");
            Cursor cursor = db.query(getTableName(), null, "user_id=?", new String[]{curUserId}, null, null, null);
            List<StudentData> list = parseTListFromCursor(cursor);
            // Only a list this helper reports as non-empty is indexed. With no ORDER BY, if two
            // rows share the user id, whichever the cursor yields first is returned and the other
            // is dropped.
            if (StringUtil.isCollectionsNotEmpty(list)) {
                Log.d("datas.size", list.size() + "");
                studentData = list.get(0);
            }
            db.close();
        }
        return studentData;
    }

}
