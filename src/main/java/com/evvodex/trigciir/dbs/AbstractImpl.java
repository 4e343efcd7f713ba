/*
 * Base for the app's table classes. The constructor sets up the context, a DatabaseManager and an
 * empty observer list on fields inherited from the library base class. getCurSelection limits
 * queries to the logged-in user by the id and role read from preferences.
 */
package com.evvodex.trigciir.dbs;

import android.content.Context;

import com.developer.constants.Constants;
import com.developer.entity.AbstractTableData;
import com.developer.entity.SelectionData;
import com.evvodex.trigciir.util.PreferencesUtil;

import java.util.ArrayList;

/**
 * 操作数据库抽象类,在这里实现数据库的相关操作
 *
 */
public abstract class AbstractImpl<T extends AbstractTableData> extends
        com.developer.dbs.AbstractImpl {

    public AbstractImpl(Context context) {
        super(context);
        mContext = context;
        mManager = new DatabaseManager(mContext);
        observers = new ArrayList<>();
    }

    @Override
    protected SelectionData getCurSelection() {
        // Missing preferences give "", so the selection then matches only rows whose id and role
        // are empty strings.
        String curUserRole = PreferencesUtil.getString(
                Constants.Preferences.User, mContext, "cur_user_role", "");
        String curUserId = PreferencesUtil.getString(
                Constants.Preferences.User, mContext, "cur_user_id", "");

        String selection = null;
        // Both roles get the same selection text; only the argument values differ.
        if ("student".equals(curUserRole)) { //学生
            selection = "user_id=? and user_role=? ";
        } else { //老师
            selection = "user_id=? and user_role=? ";
        }
        // The order must follow the placeholders: id first, then role.
        String[] selectionArgs = new String[]{curUserId, curUserRole};
        SelectionData selectionData = new SelectionData();
        selectionData.setSelection(selection);
        selectionData.setSelectionArgs(selectionArgs);
        return selectionData;
    }
}
