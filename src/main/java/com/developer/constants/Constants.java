/*
 * Holds the app's shared fixed values: charset names, database name and version, network limits,
 * paging defaults, notification ids, and key names for preferences, intent extras and one table.
 * Nested classes and interfaces group the keys by where they are used, so callers write, for
 * example, Constants.PreferencesUser.CUR_USER_ID.
 */
package com.developer.constants;

/**
 * All the constants are here.
 */
public class Constants {

    /**
     * Both charset constants name the same encoding; Java charset lookup ignores case, so either
     * spelling resolves to UTF-8.
     */
    public static final String CHARSET = "UTF-8";
    public static final String DEFAULT_CHARSET = "utf-8";

    public static final String DATABASE_NAME = "trig.db";
    public static final int DATABASE_VERSION = 1;

    public static final int MAX_RETRIES = 3;
    /**
     * Timeout in milliseconds: 60 * 1000 is 60000, one minute.
     */
    public static final int TIME_OUT = 60 * 1000;
    public static final int DEFAULT_NETWORK_DELAY_MILLS = 500;

    public static enum RequestMethod {
        GET, POST
    }

    public static enum Preferences {
        Common, User
    }

    public static final int MAX_CONNECTIONS = 10;

    /**
     * default page number in a page
     */
    public static final int PAGE_NUM = 10;
    /**
     * Page indexes start at one, not zero.
     */
    public static final int FIRST_PAGE_INDEX = 1;

    /**
     * Distinct ids, so a download notification and any other one can be shown or replaced
     * separately.
     */
    public static final int NOTIFICATION_ID_DOWNLOAD = 1;
    public static final int NOTIFICATION_ID_OTHER = 2;

    public static final class PreferencesCommon {
        public static final String PREFERENCES_NAME = "s_common_preferences";
        public static final String FIRST_INSTALLATION = "first_installation";
        public static final String IS_VIBRATE = "is_vibrate";
        public static final String IS_SOUND = "is_sound";
        public static final String IS_NEWS_ALERT = "is_news_alert";
    }

    public static final class PreferencesUser {
        public static final String PREFERENCES_NAME = "s_user_preferences";
        public static final String CUR_USER_ID = "cur_user_id";
        public static final String CUR_USER_ROLE = "cur_user_role";
    }

    public static final class Extra {
        public static final String RESOURCE_ID = "resource_id";
        public static final String POSITION = "position";
        public static final String RESULT_DATA = "result_data";
        public static final String REQUEST_DATA = "request_data";
        public static final String REQUEST_TITLE = "request_title";
        public static final String REQUEST_FLAG = "request_flag";
    }

    public static final class Table {

        /**
         * Each constant carries its lowercase type word in the public type field, which is read
         * directly rather than through name().
         */
        public static enum ColumnType {
            VARCHAR("varchar"), CHAR("char"), DATETIME("datetime"), NUMBERIC(
                    "numberic"), INTEGER("integer"), TEXT("text"), NUMBER(
                    "number");
            public String type;

            ColumnType(String type) {
                this.type = type;
            }
        }

        /**
         * Classes that implement this interface inherit ID and UPDATE_TIME, so table classes share
         * the same two column names, reached for example as LastUpdateTime.ID.
         */
        public static interface ITable {
            public static final String ID = "_id";
            public static final String UPDATE_TIME = "update_time";
        }

        public static final class LastUpdateTime implements ITable {
            public static final String TABLE_NAME = "e_last_update_time";
            public static final String LAST_UPDATE_TIME_TYPE = "last_update_time_type";
            public static final String LAST_UPDATE_TIME = "last_update_time";
        }
    }
}
