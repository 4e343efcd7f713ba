/*
 * Holds the app's fixed values: push-service placeholders, query parameters, paging settings, page
 * flags, preference keys, and the SQLite table and column names for the student, teacher,
 * alarm-clock and read-information tables. Each nested table class gives TABLE_NAME plus column
 * names and implements the base library's ITable. Several of these strings are repeated as plain
 * literals in the database classes ("cur_user_id", "cur_user_role", "is_clock"), so renaming a
 * constant here does not change those uses.
 */
package com.evvodex.trigciir.constants;

/**
 * 常量类，存储常量定义或相关配置
 *
 */
public class Constants {

    // 百度推送 apikey
    public static final String BAIDU_APIKEY = "YOUR_BAIDU_API_KEY";

    // 百度推送 ReportId
    public static final String BAIDU_APP_Android_ReportId = "YOUR_BAIDU_REPORT_ID";

    // 百度推送渠道
    public static final String BAIDU_APP_Channel = "官方";

    // 查询
    public static final String SUBMIT = "查询";

    /**
     * Phone and timetable article/column identifiers are kept as strings, in the form they are
     * sent.
     */
    public static final String ARTICLE_ID_PHONE = "1090";
    public static final String COLUMN_ID_PHONE = "442";

    public static final String ARTICLE_ID_TIMEBALE = "431";
    public static final String COLUMN_ID_TIMEBALE = "411";

    /**
     * 资讯相关 start
     */

    /**
     * 数据返回的类型，web为页面,data为客户端显示数据
     */
    public static final String SHOW_RESULT_TYPE_DATA = "web";

    /**
     * 搜索排序方式
     */
    public static final String SORTCOLUMN = "publicationDate";

    /**
     * 分页请求从第几页开始
     */
    public static final int FIRST_PAGE_INDEX = 1;

    /**
     * 分页请求每页多少条数据
     */
    public static final int PAGE_NUM = 10;

    // 通知 Id
    public static final int NOTIFICATION_ID_OTHER = 1;

    //学生课程表查询根据老师排序
    public static final String SORTCOLUMN_SCHEDULEQUERY_TEA = "stcr.schoolteaching.teacher.userName";

    //学生课程表查询根据班级排序
    public static final String SORTCOLUMN_SCHEDULEQUERY_CLASS = "executionPlan.course.pcourseid";

    //老师课程表查询根据老师排序
    public static final String SORTCOLUMN_ALL_SCHEDULEQUERY_TEA = "st.teacher.userName";

    //老师课程表查询根据班级排序
    public static final String SORTCOLUMN_ALL_SCHEDULEQUERY_CLASS = "e.course.pcourseid";

    //考试查询结果排序
    public static final String SORTCOLUMN_EXAMQUERY = "s.examRoom.exam.endTime";

    //教室查询结果排序
    public static final String SORTCOLUMN_CLASSROOMQUERY = "rname";

    /**
     * 页面标识相关 start
     */
    public static final class Flag {
        /**
         * Flags are distinct ints from 1 to 5, so a new flag needs an unused value to stay
         * distinguishable.
         */
        public static final int UNLOGIN = 1; // 未登录
        public static final int CHOOSE_YEAR = 2; // 选择学年
        public static final int CHOOSE_TERM = 3; // 选择学期
        public static final int EXAM_APPLY_LIST = 4; // 选择考试申请列表
        public static final int PERSONAL_EXAM_APPLY = 5; // 选择个人考试申请
    }

    /**
     * Preferences
     */
    // 用户信息
    public static final class PreferencesUserCiir {
        /**
         * AbstractImpl reads "cur_user_id" and "cur_user_role" as literals from the base library's
         * preferences name, not from this file name.
         */
        public static final String PREFERENCES_NAME = "s_user_preferences";// 用户信息配置文件名
        public static final String CUR_USER_ID = "cur_user_id"; // 用户 Id
        /**
         * AbstractImpl compares this value with "student", and any other value, including empty,
         * takes the teacher branch.
         */
        public static final String CUR_USER_ROLE = "cur_user_role"; // 用户角色
        // 是否验证手机和卡号
        public static final String IS_PHONE_AND_NUMBER_VERITIED = "is_phone_and_number_veritied";
    }

    /**
     * 数据库表相关 start
     */

    // 学生表
    public static final class Student implements com.developer.constants.Constants.Table.ITable {
        /**
         * USER_ID and USER_ROLE use the same column text in every table here, which matches the
         * "user_id=? and user_role=?" selection built in AbstractImpl.
         */
        public static final String TABLE_NAME = "p_student"; // 表名
        public static final String USER_ID = "user_id"; // 用户ID
        public static final String USER_ROLE = "user_role"; // 用户角色
        /**
         * Stores the logged-in user's cookie alongside the profile fields.
         */
        public static final String USER_COOKIE = "user_cookie"; // 用户 cookie
        public static final String STU_ID = "stu_id"; // 用户表主键
        public static final String STU_PIC = "stu_pic"; // 用户头像
        public static final String STU_REAL_NAME = "stu_real_name"; // 用户真实姓名
        public static final String STU_CODE = "stu_code"; // 学生编号
        public static final String STU_CARD_NO = "stu_card_no"; // 卡号
        public static final String STU_TYPE = "stu_type"; // 学生类型
        public static final String STU_DEPARTMENT = "stu_department"; // 院系
        public static final String STU_MAJOR = "stu_major"; // 专业名
        public static final String STU_CLASS_NAME = "stu_class_name"; // 班级名
        public static final String STU_ENTRANCE_YEAR = "stu_entrance_year"; // 入学年份
        public static final String STU_DIRECTION = "stu_direction"; // 方向
        public static final String STU_PHONE = "stu_phone"; // 电话号码
        public static final String STU_ADDRESS = "stu_address"; // 家庭住址
        public static final String STU_TEACH_PLAN = "stu_teach_plan"; // 教学计划
        /**
         * The three "已修" columns hold completed-course counts for compulsory, optional and
         * limited-choice courses.
         */
        public static final String STU_HAS_COMPULSORY = "stu_has_compulsory"; // 必修课已修
        public static final String STU_HAS_OPTIONAL = "stu_has_optional"; // 选修课已修
        public static final String STU_HAS_LIMIT = "stu_has_limit"; // 限选课已修
    }

    // 教师表
    public static final class Teacher implements com.developer.constants.Constants.Table.ITable {
        /**
         * Teacher profile table, keyed per user by the same user_id and user_role columns as the
         * student table.
         */
        public static final String TABLE_NAME = "p_teacher"; // 表名
        public static final String USER_ID = "user_id"; // 用户ID
        public static final String USER_ROLE = "user_role"; // 用户角色
        public static final String USER_COOKIE = "user_cookie"; // 用户 cookie
        public static final String TEA_ID = "tea_id"; // 用户表主键
        public static final String TEA_PIC = "tea_pic"; // 用户头像
        public static final String TEA_REAL_NAME = "tea_real_name"; // 用户真实姓名
        public static final String TEA_EMAIL = "tea_email"; // 用户邮箱
        public static final String USER_ICON_URL = "user_icon_url"; // 用户头像url
        public static final String TEA_CODE = "tea_code"; // 教师编号
        public static final String TEA_POST = "tea_post"; // 教师岗位
        public static final String TEA_POST_NAME = "tea_post_name"; // 岗位名字
        public static final String TEA_NATION = "tea_nation"; // 教师民族
        public static final String TEA_POLITICAL = "tea_political"; // 教师政治面貌
        public static final String TEA_DEPARTMENT = "tea_department"; // 教师院系
        public static final String TEA_TEACH_GROUP = "tea_teach_group"; // 教师教研室
        public static final String TEA_PHONE = "tea_phone"; // 教师电话
        public static final String TEA_ADDRESS = "tea_address"; // 教师家庭地址
    }

    /**
     * 数据库通用字段 start
     */
    public interface ICollection {
        /**
         * Shared column names for tables that support favourites and record a creation time.
         */
        public static final String IS_COLLECTION = "is_collection"; // 是否收藏
        public static final String CREATE_TIME = "create_time"; // 创建时间
    }

    // 提醒表
    public static final class AlarmClock implements com.developer.constants.Constants.Table.ITable {
        /**
         * Table behind AlarmClockImpl, which uses ALARM_CONTENT as its key column for lookups and
         * flag updates.
         */
        public static final String TABLE_NAME = "i_alarm_clock"; // 表名
        public static final String USER_ID = "user_id"; // 用户ID
        public static final String USER_ROLE = "user_role"; // 用户角色
        public static final String ALARM_TIME = "alarm_time"; // 提醒时间
        /**
         * Holds the full key text, for example the exam description string built in
         * TeaExamArrangeAdapter.
         */
        public static final String ALARM_CONTENT = "alarm_content"; // 提醒内容
        /**
         * Stored as the strings "1" (remind) and "0" (cancelled); AbstractClockImpl writes the
         * literal "is_clock", so both places must agree.
         */
        public static final String IS_CLOCK = "is_clock"; // 是否提醒
    }

    // 阅读表
    public static final class ReadInformation implements com.developer.constants.Constants.Table.ITable {
        public static final String TABLE_NAME = "e_read_information"; // 表名
        /**
         * Records the identifier of each item that has been read.
         */
        public static final String PUB_ID = "pub_id"; // 资讯iD
    }
}
