/*
 * Holds the string constants for one HTTP server and a message broker: the host, the base URLs,
 * and for each server action its URL, its PACKET_NO_DATA code and the key strings that go with it.
 * Nested interfaces group the constants by action, and most of them extend ICommonKey and IStatus.
 * Nothing changes after class initialization. HOST is read from a system property once, and every
 * URL is built from it. Plain literals are compile-time constants that javac copies into calling
 * classes, while the URLs are computed at runtime.
 */
package com.evvodex.trigciir.constants;

import com.developer.constants.InterfaceDefinition.ICommonKey;
import com.developer.constants.InterfaceDefinition.IStatus;

/**
 * The class only holds constants and has no methods. Nested interfaces are implicitly static, and
 * their fields are implicitly public static final, so callers refer to a value by its qualified
 * name, such as InterfaceDefinition.IVerify.VERIFY.
 */
public class InterfaceDefinition {
    // The server's host; the system property trigciir.host points runs and tests at another machine.
    public static final String HOST = System.getProperty("trigciir.host", "203.0.113.10");
    /**
     * The broker host is the HTTP host, so pointing trigciir.host elsewhere moves both connections
     * together.
     */
    public static final String BROKER_HOST_NAME = HOST;
    /**
     * The port is kept as a String, so a caller needing a number must parse it; parsing "1883"
     * with Integer.parseInt gives 1883.
     */
    public static final String BROKER_PORT_NUMBER = "1883";

    public static final String SERVER_URL = "http://" + HOST + ":8080";
    public static final String BASE_URL = SERVER_URL + "/TrigSAMS-ciir-update";
    /**
     * Flags are text, not booleans: "0" for false and "1" for true. A comparison therefore needs
     * equals on the string rather than a boolean test.
     */
    public static final String FALSE = "0";
    public static final String TRUE = "1";

    /******
     * #1## 信息列表接口
     ******/
    public interface IInformationList extends ICommonKey,IStatus{
        /**
         * HOST comes from System.getProperty, so this value is not a compile-time constant. It is
         * set when the interface initializes and is not copied into callers. The same holds for
         * every PATH and URL field in this file.
         */
        String PATH =  BASE_URL + "/article_findArticle.t";
        /**
         * The code is a String. Compare it with equals, since the value it is checked against may
         * not be the same interned instance.
         */
        String PACKET_NO_DATA = "900101";
        String ROWS = "rows";
        String TOTAL = "total";
        String COLUMN_ID="columnId";
        String ARTICLE_ID = "articleId";
        /**
         * The allowed values are the "0" and "1" held in ISortDirectionType.
         */
        String SORT_DIRECTION = "sortDirection"; // description类型, 0正序，1倒序
        String SORT_COLUMN = "sortColumn"; // if sortColumn value is time,sort by time,else sort by supportCount
        String PAGING_PAGE = "pagingPage";
        /**
         * The key text is "pagingNumberPer", the same as PAGING_NUMBER_PER in IAllSchedule,
         * ISearchScheduleByTime and the other paged interfaces. One page-size key therefore serves
         * all of them.
         */
        String PSGING_NUMBER_PER = "pagingNumberPer"; // 显示条数

        /* 信息列表 */
        String CMSCONTENT_CONPIC = "cmsContent_conPic"; // 标题图
        /**
         * All the article keys share the "cmsContent_" prefix, and lookups by these constants
         * match the whole string exactly, including case.
         */
        String CMSCONTENT_CONTITLE = "cmsContent_conTitle"; // 信息标题
        String CMSCONTENT_CONDESC = "cmsContent_conDesc"; // 描述
        String CMSCONTENT_CONCONTENT = "cmsContent_conContent"; // 内容
        String CMSCONTENT_CONAUTHOR = "cmsContent_conAuthor"; // 作者
        String CMSCONTENT_CONPUBDATE = "cmsContent_conPubDate"; // 发布时间
        String CMSCONTENT_HITCOUNT = "cmsContent_hitCount"; // 点击量，本地做缓存
        String CMSCONTENT_ISHOT = "cmsContent_isHot"; // 是否是热点，需进行处理
        String CMSCONTENT_CONISTOP = "cmsContent_conIstop"; // 是否置顶
        String CMSCONTENT_CONORIURL = "cmsContent_conOriurl"; // (行政通知使用)通知地址
    }

    /****
     * #2## 信息发布的类型
     ****/
    public interface IInformationType {
        /**
         * Four separate string codes. Nothing enumerates them, so adding a publication type means
         * adding a constant here and handling it wherever these are compared.
         */
        String PUB_SCHOOL = "353";
        String PUB_CAMPUS = "354";
        String PUB_MEDIA = "355";
        String PUB_NOTICE = "356";
    }

    /****
     * #3## 排序方式
     ****/
    public interface ISortDirectionType {
        /**
         * The texts "0" and "1" are the same as FALSE and TRUE, but these are separate constants
         * for sort order. Use these names so the intent stays readable.
         */
        String IN_ORDER = "0"; // 升序
        String INVERT_ORDER = "1"; // 降序
    }

    /****
     * #4## 课表查询类型方式，是自己的课表查询 还是 教工的课表查询
     ****/
    public interface IScheduleQueryType {
        /**
         * The values are the same strings as ISortDirectionType, so passing a constant from the
         * wrong interface still compiles and silently selects the other mode.
         */
        String SEARCH_BY_CLASS = "0"; // 按班级查询
        String SEARCH_BY_TEA = "1"; // 按教工查询
    }


    /****
     * #5## 教室课表查询类型
     ****/
    public interface IClassroomQueryType {
        /**
         * Unlike IScheduleQueryType, this set starts at "1", so "0" is not a valid classroom query
         * type here.
         */
        String SEARCH_BY_USE = "1"; // 按使用课表查询类型
        String SEARCH_BY_FREE = "2"; // 按空闲课表查询类型
    }


    /******
     * #6## 自己的课表和本班的课表Key
     *******/
    public interface IStuCurrentSchedule extends ICommonKey,IStatus{

        /**
         * Unlike every other PATH, no action name is appended here; the value is BASE_URL itself.
         */
        String PATH =  BASE_URL;
        String PACKET_NO_DATA = "900211";
        String METHOD = "method";
        /**
         * The key text "tktime" is repeated in IStuPersonalInfo, IAllTermTeachPlan,
         * IInitScheduleTime and IMyExamApplyResult.
         */
        String TKTIME = "tktime";

        /**
         * The same eight Course_ keys appear in IStuCurrentSchedule, ISmallCourse and
         * ITeaSmallCourse, so the same key constants read course entries under any of the three.
         */
        String COURSE_NAME = "Course_name";
        String COURSE_NO = "Course_no";
        String COURSE_CLASSROOM = "Course_classroom";
        String COURSE_TEACHER = "Course_teacher";
        String COURSE_SERIAL = "Course_serial";
        String COURSE_DAY = "Course_day";
        String COURSE_WEEKS = "Course_weeks";
        String COURSE_MERGE = "Course_merge";

        /**
         * The seven numbered keys follow one pattern. A loop building "Curriculum_courseInfo" + i
         * for i from 1 to 7 produces the same strings; for i = 3 it gives
         * "Curriculum_courseInfo3", the value of CURRICULUM_COURSE_INFO3.
         */
        String CURRICULUM_CLASS_NAME = "Curriculum_className";
        String CURRICULUM_COURSE_INFO1 ="Curriculum_courseInfo1";
        String CURRICULUM_COURSE_INFO2 ="Curriculum_courseInfo2";
        String CURRICULUM_COURSE_INFO3 ="Curriculum_courseInfo3";
        String CURRICULUM_COURSE_INFO4 ="Curriculum_courseInfo4";
        String CURRICULUM_COURSE_INFO5 ="Curriculum_courseInfo5";
        String CURRICULUM_COURSE_INFO6 ="Curriculum_courseInfo6";
        String CURRICULUM_COURSE_INFO7 ="Curriculum_courseInfo7";
        String CURRICULUM_SERIAL ="Curriculum_serial";
        String CURRICULUM_TIME ="Curriculum_time";

        /**
         * These are numbered keys, not the plain "rows" and "total" used elsewhere, so code that
         * reads "rows" will not find them.
         */
        String ROWS1 ="rows1";
        String ROWS2 ="rows2";

        String TOTAL1 ="total1";
        String TOTAL2 ="total2";
    }

    /**
     * ISmallCourse repeats the IStuCurrentSchedule key set and adds XNXQH, ZC, SQL and LOGIN_NAME.
     * Its PATH also appends an action name, which IStuCurrentSchedule's does not.
     */
    public interface ISmallCourse extends ICommonKey,IStatus{

        String PATH =  BASE_URL + "/appStudent_findCurriculumOne.t";
        String PACKET_NO_DATA = "900215";

        String METHOD = "method";
        String XNXQH = "xnxqh";
        String ZC = "zc";
        String SQL = "sql";
        /**
         * The key text "xs0101id" is shared with LOGIN_NAME in IMyExamApplyList and
         * IExamApplyList.
         */
        String LOGIN_NAME = "xs0101id";

        String COURSE_NAME = "Course_name";
        String COURSE_NO = "Course_no";
        String COURSE_CLASSROOM = "Course_classroom";
        String COURSE_TEACHER = "Course_teacher";
        String COURSE_SERIAL = "Course_serial";
        String COURSE_DAY = "Course_day";
        String COURSE_WEEKS = "Course_weeks";
        String COURSE_MERGE = "Course_merge";

        String CURRICULUM_CLASS_NAME = "Curriculum_className";
        String CURRICULUM_COURSE_INFO1 ="Curriculum_courseInfo1";
        String CURRICULUM_COURSE_INFO2 ="Curriculum_courseInfo2";
        String CURRICULUM_COURSE_INFO3 ="Curriculum_courseInfo3";
        String CURRICULUM_COURSE_INFO4 ="Curriculum_courseInfo4";
        String CURRICULUM_COURSE_INFO5 ="Curriculum_courseInfo5";
        String CURRICULUM_COURSE_INFO6 ="Curriculum_courseInfo6";
        String CURRICULUM_COURSE_INFO7 ="Curriculum_courseInfo7";
        String CURRICULUM_SERIAL ="Curriculum_serial";
        String CURRICULUM_TIME ="Curriculum_time";

        String ROWS1 ="rows1";
        String ROWS2 ="rows2";

        String TOTAL1 ="total1";
        String TOTAL2 ="total2";
    }

    /****
     * #6## 教师的课表Key
     ****/
    public interface ITeaSmallCourse extends ICommonKey,IStatus{

        /**
         * This interface mirrors ISmallCourse but has no ZC and no LOGIN_NAME key, and it uses its
         * own path and PACKET_NO_DATA code.
         */
        String PATH =  BASE_URL + "/appTeacher_findCurriculumOne.t";
        String PACKET_NO_DATA = "900235";

        String METHOD = "method";
        String XNXQH = "xnxqh";
        String SQL = "sql";

        String COURSE_NAME = "Course_name";
        String COURSE_NO = "Course_no";
        String COURSE_CLASSROOM = "Course_classroom";
        String COURSE_TEACHER = "Course_teacher";
        String COURSE_SERIAL = "Course_serial";
        String COURSE_DAY = "Course_day";
        String COURSE_WEEKS = "Course_weeks";
        String COURSE_MERGE = "Course_merge";

        String CURRICULUM_CLASS_NAME = "Curriculum_className";
        String CURRICULUM_COURSE_INFO1 ="Curriculum_courseInfo1";
        String CURRICULUM_COURSE_INFO2 ="Curriculum_courseInfo2";
        String CURRICULUM_COURSE_INFO3 ="Curriculum_courseInfo3";
        String CURRICULUM_COURSE_INFO4 ="Curriculum_courseInfo4";
        String CURRICULUM_COURSE_INFO5 ="Curriculum_courseInfo5";
        String CURRICULUM_COURSE_INFO6 ="Curriculum_courseInfo6";
        String CURRICULUM_COURSE_INFO7 ="Curriculum_courseInfo7";
        String CURRICULUM_SERIAL ="Curriculum_serial";
        String CURRICULUM_TIME ="Curriculum_time";

        String ROWS1 ="rows1";
        String ROWS2 ="rows2";

        String TOTAL1 ="total1";
        String TOTAL2 ="total2";
    }

    /****
     * #7## 全校课程
     ****/
    public interface IAllSchedule extends ICommonKey,IStatus{

        /**
         * This interface shares its Course_ keys with ISearchScheduleByTime but not with
         * ISearchScheduleByGroup, whose keys differ for the teacher id, credit and sections.
         */
        String PATH =  BASE_URL + "/appLife_simpleSeacherTimetable.t";
        String PACKET_NO_DATA = "900323";
        String ROWS = "rows";
        String TOTAL = "total";

        // condition ---search time , day , zone or lesson
        String PAGING_NUMBER_PER = "pagingNumberPer";
        String PAGING_PAGE = "pagingPage";
        String SORT_COLUMN = "sortColumn";

        /**
         * These are two different keys: "show_result_type" uses underscores and "showType" is
         * camel case, so they cannot be swapped.
         */
        String SHOW_RESULT_TYPE = "show_result_type";
        String SHOW_TYPE = "showType";

        // show content
        String COURSE_COURSE_WEEKS = "Course_courseWeeks";
        String COURSE_COURSE_DAY = "Course_courseDay";
        String COURSE_CLASSROOM = "Course_classroom";
        String COURSE_COURSE_SERIAL = "Course_courseSerial";
        String COURSE_SCH_ZONE = "Course_schZone";
        String COURSE_COURSE_NAME = "Course_courseName";
        String COURSE_COURSE_NO = "Course_courseNo";
        String COURSE_COURSE_TEACHER = "Course_courseTeacher";
        /**
         * The key text is "Course_courseTeacherNo", as in ISearchScheduleByTime.
         * ISearchScheduleByGroup uses "Course_courseTeacherId" for a constant with the same name.
         */
        String COURSE_COURSE_TEACHER_ID = "Course_courseTeacherNo";
        String COURSE_STUDENT_TOTAL = "Course_studentTotal";
        String COURSE_MERGE_CLASS = "Course_mergeClass";
        String COURSE_DEPARTMENT = "Course_department";
        /**
         * "Course_courseCredits" and the "Course_section" below match ISearchScheduleByTime.
         * ISearchScheduleByGroup uses "Course_credit" and "Course_sections" under the same
         * constant names.
         */
        String COURSE_CREDIT = "Course_courseCredits";
        String COURSE_SECTIONS = "Course_section";
        String COURSE_NAME = "Course_name"; // course search, combine course name and Course_courseNo
        String TEACHER_NAME = "Teacher_name"; // course search
        String CLASS_NAME = "Class_name"; // class Search
        String CLASSROOM_NAME = "Classroom_name"; // classroom Search
    }

    //********************** 个人信息start
    /**
     * #########8## 初始化学生信息接口
     */
    public interface IStuPersonalInfo extends ICommonKey,IStatus{

        /**
         * Student profile action. Its reply keys fall into two groups: the Student_ info keys and
         * the Credit_ keys.
         */
        String PATH =  BASE_URL + "/appStudent_getStudentInfo.t";
        String PACKET_NO_DATA = "900209";

        String METHOD = "method";
        /**
         * Like IStuCurrentSchedule, this interface uses numbered row and total keys instead of
         * plain "rows" and "total".
         */
        String ROWS1 = "rows1";
        String ROWS2 = "rows2";

        String TOTAL1 = "total1";
        String TOTAL2 = "total2";

        String TKTIME = "tktime";

        // info
        String STUDENT_ID = "Student_id";
        String STUDENT_NO = "Student_no";
        String STUDENT_NAME = "Student_name";
        String STUDENT_PHONE = "Student_phone";
        String STUDENT_GRADE = "Student_grade";
        String STUDENT_DEPT = "Student_dept";
        String STUDENT_ADDRESS = "Student_address";
        String STUDENT_MAJOR = "Student_major";
        String STUDENT_SUBJECT = "Student_subject";
        String STUDENT_CLASS = "Student_class";
        String STUDENT_PIC = "Student_pic";
        String STUDENT_CLASS_ID = "Student_classId";
        String STUDENT_TYPE = "Student_type";
        String STUDENT_ZIP_CODE = "Student_zipCode";
        String STUDENT_CERTIFICATE_NO = "Student_certificateNo";
        String STUDENT_CERTIFICATE_TYPE = "Student_certificateType";
        String STUDENT_EMAIL = "Student_email";

        // credit
        String CREDIT_REQUEST = "Credit_request";
        String CREDIT_LC = "Credit_lc";
        String CREDIT_AC = "Credit_ac";
        String CREDIT_RC = "Credit_rc";
        String CREDIT_MAJOR = "Credit_major";
    }

    /**
     * #########9## 初始化教师信息接口
     */
    public interface ITeaPersonalInfo extends ICommonKey,IStatus{

        /**
         * Teacher profile action. Unlike the student version, it uses plain ROWS and TOTAL, so
         * code written for student replies must not be reused unchanged.
         */
        String PATH =  BASE_URL + "/appTeacher_findTeacherInfo.t";
        String PACKET_NO_DATA = "900233";

        String ROWS = "rows";
        String TOTAL = "total";

        // info
        String TEACHER_ID = "Teacher_id";
        String TEACHER_NAME = "Teacher_name";
        String TEACHER_PHONE = "Teacher_phone";
        String TEACHER_DEPT = "Teacher_dept";
        String TEACHER_GROUP = "Teacher_group";
        String TEACHER_ADDRESS = "Teacher_address";
        String TEACHER_TITLE = "Teacher_title";
        String TEACHER_TITLE_NAME = "Teacher_titleName";
        String TEACHER_PIC = "Teacher_pic";
        String TEACHER_NATIONALITY = "Teacher_nationality";
        String TEACHER_POLITIC = "Teacher_politic";
        String TEACHER_ZIP_CODE = "Teacher_zipCode";
        String TEACHER_EMAIL = "Teacher_email";
        /**
         * Among the teacher keys only this one holds a user name, while TEACHER_NAME and
         * TEACHER_ID are separate keys.
         */
        String TEACHER_USER_NAME = "Teacher_userName";
    }
    //********************** 个人信息end

    /******
     * #10 教学计划接口
     ******/
    public interface IAllTermTeachPlan extends ICommonKey,IStatus{

        /**
         * Teaching plan action. The student keys here use the same texts as in IStuPersonalInfo,
         * so one set of constants reads both.
         */
        String PATH =  BASE_URL + "/appStudent_findGroupCourseByTerm.t";
        String PACKET_NO_DATA = "900217";

        String METHOD = "method";
        String TKTIME = "tktime";
        String ROWS1 = "rows1";
        String ROWS2 = "rows2";

        String TOTAL1 = "total1";
        String TOTAL2 = "total2";

        String STUDENT_NO = "Student_no";
        String STUDENT_NAME = "Student_name";
        String STUDENT_SUBJECT = "Student_subject";
        String STUDENT_DEPT = "Student_dept";
        String STUDENT_CLASS = "Student_class";
        String STUDENT_MAJOR = "Student_major";
        String STUDENT_GRADE = "Student_grade";
        String STUDENT_TYPE = "Student_type";
        String STUDENT_GRADUATE_CREDIT = "Student_graduateCredit";
        String STUDENT_GRADUATE_SCORE = "Student_graduateScore";
        String TERM_NAME = "Term_name";
        /**
         * The key text ends in "s" ("Term_courses") even though the constant name is singular; the
         * lookup must use the exact text.
         */
        String TERM_COURSE = "Term_courses";
        String COURSE_CONDITION = "Course_condition";
        String COURSE_NAME = "Course_name";
        String COURSE_NO = "Course_no";
        String COURSE_CREDIT = "Course_credit";
        String COURSE_GROUP = "Course_group";
        String COURSE_EXAM_TYPE = "Course_examType";
        String COURSE_TYPE = "Course_type";
        String COURSE_PASS = "Course_pass";
        String COURSE_DEPT = "Course_dept";
        String COURSE_HOURS = "Course_hours";
        String COURSE_CLASS_HOURS = "Course_classHours";
        String COURSE_EXPER_HOURS = "Course_experHours";
        String COURSE_ACTION_HOURS = "Course_actionHours";
        String COURSE_DISCUSE_HOURS = "Course_discuseHours";
        String COURSE_PC_HOURS = "Course_pcHours";
        String COURSE_ADD_HOURS = "Course_addHours";
        String COURSE_SUBJECT = "Course_subject";
        String COURSE_TERM = "Course_term";
    }

    // 获取班级和教工课表时间  ##11##
    public interface IInitScheduleTime extends ICommonKey,IStatus{

        /**
         * Schedule-time initialization action, with plain ROWS and TOTAL plus METHOD, CURRENT_YEAR
         * and TKTIME.
         */
        String PATH =  BASE_URL + "/appStudent_initCourseArrangement.t";
        String PACKET_NO_DATA = "900213";
        String ROWS = "rows";
        String TOTAL = "total";

        String METHOD = "method";
        /**
         * This key is snake case ("current_year"), unlike the camel-case keys in most other
         * interfaces.
         */
        String CURRENT_YEAR = "current_year";
        String TKTIME = "tktime";
    }

    //通过班级、行政班课表查询  ##12##
    public interface IInitScheduleSearch extends ICommonKey,IStatus{

        /**
         * Initialization action for searching by class. ISearchScheduleByTime's PACKET_NO_DATA is
         * "900303", a different value.
         */
        String PATH =  BASE_URL + "/appLife_initCourseArrange.t";
        String PACKET_NO_DATA = "900301";
        String ROWS = "rows";
        String TOTAL = "total";

        String COURSE_DATETIME="Course_datetime";

        String COURSE_GRADES="Course_grades"; // ##

        String GRADE_NAME="Grade_name";
        /**
         * The key text is "Grade_id"; use the constant as it stands.
         */
        String GEADE_ID="Grade_id";

        String COURSE_DAY="Course_day"; // 开课时间
        String COURSE_WEEK="Course_week"; // 开课周次
        String COURSE_SECTION="Course_section"; // 开课节次
    }

    //初始化教室查询  ##13##
    public interface IInitClassSearch extends ICommonKey,IStatus{

        /**
         * This interface carries the same Course_datetime, day, week and section keys as
         * IInitScheduleSearch, without the grade keys.
         */
        String PATH =  BASE_URL + "/appLife_initRoomSearch.t";
        String PACKET_NO_DATA = "900307";
        String ROWS = "rows";
        String TOTAL = "total";

        String COURSE_DATETIME="Course_datetime";

        String COURSE_DAY="Course_day"; // 开课时间
        String COURSE_WEEK="Course_week"; // 开课周次
        String COURSE_SECTION="Course_section"; // 开课节次
    }

    //根据条件动态搜索课表  ##14##
    public interface ISearchScheduleByTime extends ICommonKey,IStatus{

        /**
         * This PATH is the same URL as ISearchScheduleByGroup.PATH. The two interfaces differ only
         * in their key sets and PACKET_NO_DATA values.
         */
        String PATH =  BASE_URL + "/appLife_findTimetableByCourseArrange.t";
        String PACKET_NO_DATA = "900303";
        String ROWS = "rows";
        String TOTAL = "total";

        // 查询条件--  类型  班级  教师  教室   学号教工号  课程
        String KEY_WORD="keyWord";
        String KEY_TEXT="keyText";

        // 查询条件--  开课周次    开课节次
        String WHICH_WEEK="whichweek";
        String WEEK="week"; // 开课周次
        String SECTION="section"; // 开课节次

        // condition ---search time , day , zone or lesson
        String PAGING_NUMBER_PER = "pagingNumberPer"; // 搜索页数
        String PAGING_PAGE = "pagingPage"; // 搜索当前页
        String SHOW_RESULT_TYPE = "show_result_type";// 搜索到结果展示类型：1按校区展示，2按教学楼展示，3按节次展示
        String SHOW_TYPE = "showType";// ##

        // 排序方式
        String SORT_DIRECTION="sortDirection"; // 排序方式：inOrder正序  invertOrder逆序
        String SORT_COLUMN="sortColumn"; // 正序or 逆序    排序字段 time day section

        /**  返回查询所有课表  */
        // show content
        String COURSE_COURSE_WEEKS = "Course_courseWeeks"; // 开课周次
        String COURSE_COURSE_DAY = "Course_courseDay"; // 开课星期
        String COURSE_CLASSROOM = "Course_classroom"; // 上课教室
        String COURSE_COURSE_SERIAL = "Course_courseSerial"; // 开课时间
        String COURSE_SCH_ZONE = "Course_schZone"; // 上课校区

        String COURSE_COURSE_NAME = "Course_courseName"; // 课程名称
        String COURSE_COURSE_NO = "Course_courseNo"; // 课程序号
        String COURSE_COURSE_TEACHER = "Course_courseTeacher"; // 开课教师
        String COURSE_COURSE_TEACHER_ID = "Course_courseTeacherNo"; // 教师代码
        String COURSE_STUDENT_TOTAL = "Course_studentTotal"; // 班级人数
        String COURSE_MERGE_CLASS = "Course_mergeClass"; // 合班班级
        String COURSE_DEPARTMENT = "Course_department"; // 开课院系
        String COURSE_CREDIT = "Course_courseCredits"; // 课程学分
        String COURSE_SECTIONS = "Course_section"; // 星期几第几节
    }

    //根据 年级 院系 专业 班级 课程 教师 合并查询课表   ##15##
    public interface ISearchScheduleByGroup extends ICommonKey,IStatus{

        /**
         * This is the same endpoint as ISearchScheduleByTime. Which key set gets sent decides
         * which kind of search is made.
         */
        String PATH =  BASE_URL + "/appLife_findTimetableByCourseArrange.t";
        String PACKET_NO_DATA = "900305";
        String ROWS = "rows";
        String TOTAL = "total";

        // 查询条件  -- 学年学期 和周次
        String WHICH_WEEK="whichWeeks"; // 周次
        String WEEK="weeks";
        String WHICH_WEEKS="whichWeeks";
        String WEEKS="weeks";

        // 正常查询条件
        String SECTION_ID="sectionIds";// 当前星期  第几节，可有多个  是  List<String>
        String SECTION_IDS="sectionIds";// 当前星期  第几节，可有多个  是  List<String>
        String ROOM_NAME="roomName";// 教室名称 是   String
        String ROOM_SORT_ID="roomSortId";// 教室类型： 是  String

        String DEP_ID="depid";// 年级所属学院的id  是
        String DEP_NAME="depname";// 年级所属学院的名称  是
        String GRADE_ID="gradeid";//  是
        String GRADE_NAME="gradename";//  是
        String MAJOR_ID="majorid";//  是
        String MAJOR_NAME="majorname";//  是

        String STU_SORT_ID="stusortid";// 学生类型id   是
        String STU_SORT_NAME="stusortname";// 学生类型名称  是

        String CLASS_ID="classid";// 班级id
        String CLASS_NAME="classname";// 班级名称

        String COURSE_NO_OR_NAME="courseNoOrName";// 模糊 课程  是
        String COURSE_DEP_ID="courseDepId";// 开课院系id  是

        String TEA_NO_OR_NAME="teaNoOrName";// 教师名称或者教工号学  是
        String TEACHER_DEP_ID="teacherDepId";// 老师所属院系

        /**
         * The texts "bid" and "aid" also appear as BID and AID in ISearchClassByTime.
         */
        String BID="bid";
        String AID="aid";

        String SHOW_TYPE = "showType";// ##
        String SHOW_RESULT_TYPE = "show_result_type";// 搜索到结果展示类型：1教学楼搜索，2班级搜索
        // 分页相关参数
        String PAGING_NUMBER_PER = "pagingNumberPer"; // 搜索页数
        String PAGING_PAGE = "pagingPage"; // 搜索当前页
        // 排序key
        String SORT_DIRECTION="sortDirection"; // 排序方式  inOrder正序  invertOrder逆序
        String SORT_COLUMN="sortColumn"; // 按day或section  排序

        /**  返回查询所有课表  */
        // show content
        String COURSE_COURSE_WEEKS = "Course_courseWeeks"; // 开课周次
        String COURSE_COURSE_DAY = "Course_courseDay"; // 开课星期
        String COURSE_CLASSROOM = "Course_classroom"; // 上课教室
        String COURSE_COURSE_SERIAL = "Course_courseSerial"; // 开课时间
        String COURSE_SCH_ZONE = "Course_schZone"; // 上课校区

        String COURSE_COURSE_NAME = "Course_courseName"; // 课程名称
        String COURSE_COURSE_NO = "Course_courseNo"; // 课程序号
        String COURSE_COURSE_TEACHER = "Course_courseTeacher"; // 开课教师
        /**
         * "Course_courseTeacherId" differs from the "Course_courseTeacherNo" used by IAllSchedule
         * and ISearchScheduleByTime under the same constant name.
         */
        String COURSE_COURSE_TEACHER_ID = "Course_courseTeacherId"; // 教师代码
        String COURSE_STUDENT_TOTAL = "Course_studentTotal"; // 班级人数
        String COURSE_MERGE_CLASS = "Course_mergeClass"; // 合班班级
        String COURSE_DEPARTMENT = "Course_department"; // 开课院系
        /**
         * "Course_credit" and "Course_sections" differ from the "Course_courseCredits" and
         * "Course_section" used in the other two schedule interfaces.
         */
        String COURSE_CREDIT = "Course_credit"; // 课程学分
        String COURSE_SECTIONS = "Course_sections"; // 星期几第几节
    }
    //********************** 所有校园公布start

    /**
     * #16## 校历
     */
    public interface ICalendar extends ICommonKey,IStatus{

        /**
         * Calendar action with three numbered row and total pairs. The month and year keys are the
         * same texts used by ICalendarDesc.
         */
        String PATH = BASE_URL + "/appLife_seachCalendar.t";
        String PACKET_NO_DATA = "900301";

        String ROWS1 = "rows1";
        String ROWS2 = "rows2";
        String ROWS3 = "rows3";

        String TOTAL1 = "total1";
        String TOTAL2 = "total2";
        String TOTAL3 = "total3";

        String MONTH = "month";
        String YEAR = "year";

        // info
        String DAY_ID = "day_id";
        String DAY_NAME = "day_name";
        String WEEK_NAME = "week_name";
        String DATE_NAME = "date_name";
    }

    //########## 17## 获取节假日备注
    public interface ICalendarDesc extends ICommonKey,IStatus{

        /**
         * Holiday-note action. It takes the same "month" and "year" keys as ICalendar and uses
         * DESCRIPTION for its reply field.
         */
        String PATH =  BASE_URL + "/appLife_seachCalendarBz.t";
        String PACKET_NO_DATA = "900303";
        String ROWS = "rows";
        String TOTAL = "total";

        String MONTH = "month";
        String YEAR = "year";

        // info
        String DESCRIPTION = "description";
    }
    //********************** 所有校园公布end

    /******
     * #18 检查更新接口
     ******/
    public interface ICheckUpdate extends ICommonKey,IStatus{

        /**
         * Update-check action. Its two keys, "update_url" and "update_status", are snake case.
         */
        String PATH =  BASE_URL + "/appVersion_check.t";
        String PACKET_NO_DATA = "900401";

        String UPDATE_URL = "update_url";
        String UPDATE_STATUS = "update_status";
    }

    /******
     * #19 反馈接口
     ******/
    public interface IFeedBack extends ICommonKey,IStatus{

        /**
         * Feedback action with a single content key, "feedBack_content", which has an upper-case
         * B.
         */
        String PATH =  BASE_URL + "/appVersion_addFeedbackInfo.t";
        String PACKET_NO_DATA = "900403";

        String FEEDBACK_CONTENT = "feedBack_content";
    }


    //********************** 绑定手机topic Start

    /**
     * #20# 绑定手机
     */
    public interface IBindPhone extends ICommonKey,IStatus{

        /**
         * Phone-binding action. Its key set mixes "username", "code", "phone" and "device_id".
         */
        String PATH =  BASE_URL + "/appSecurity_bindPhone.t";
        String PACKET_NO_DATA = "900211";
        String ROWS = "rows";
        String TOTAL = "total";

        String USER_NAME = "username";
        String CODE = "code";
        String PHONE = "phone";// 手机号码
        /**
         * "device_id" is the same text as IVerify.DEVICE_ID.
         */
        String DEVICE_ID = "device_id";// 设备ID
    }

    /**
     * These constants are not URLs and this interface extends nothing. Both values are plain
     * literals used verbatim, and NOTIFICATION keeps its leading slash.
     */
    public interface ITopic {
        String CLIENTID = "ciir";
        String NOTIFICATION = "/ciir/notice";
    }

    /**
     * NOTICE is the only int constant in this file. A type value read as the String "1" must be
     * parsed before it is compared with NOTICE.
     */
    public interface IPushType {
        String TYPE = "type"; // 推送类型
        /** 类型 **/
        int NOTICE = 1; // 通知
    }

    /**
     * The payload keys are short tokens such as "con" and "ct". Each field name is the only link
     * between a token and its meaning, so renaming a token breaks every reader that uses the old
     * one.
     */
    public interface IPushNotice {
        String ETN_ETNID = "id";
        String ETN_CONTENT = "con";
        String ETN_NOTITYPE = "tit";
        String IS_ALL = "is_all";
        String REAL_NAME = "rn";
        String ETN_CREATETIME = "ct";
    }
    //********************** 绑定手机topic end


    //********************** 初始化点击事件接口start

    /**
     * 登录: 刷新验证码接口
     */
    public interface IVerifycode extends ICommonKey,IStatus{

        /**
         * This interface has no PATH field; its URL is in VERIFYCODE. Code that expects a field
         * named PATH will not find one here.
         */
        String PACKET_NO_DATA = "900205";
        String ROWS = "rows";
        String TOTAL = "total";
        /**
         * The constant is named CAPTCHA_IMT, but the key text is "Captcha_img".
         */
        String CAPTCHA_IMT  = "Captcha_img";

        String VERIFYCODE = BASE_URL + "/appSecurity_refreshCaptcha.t";
    }

    /**
     * verify: 登录认证接口
     */
    public interface IVerify extends ICommonKey,IStatus {

        /**
         * The login URL is in VERIFY, not PATH. The login form keys "j_username", "j_password" and
         * "j_captcha" follow below.
         */
        String VERIFY =  BASE_URL + "/appSecurity_login.t";
        String PACKET_NO_DATA = "900207";
        String ROWS = "rows";
        String TOTAL = "total";
        String J_USERNAME = "j_username";
        String J_PASSWORD = "j_password";
        String J_CAPTCHA  = "j_captcha";
        /**
         * The value found under this key is compared against the strings in IRole.
         */
        String ROLE  = "role"; // 角色
        String IS_BINDING = "is_binding"; // 是否绑定当前设备
        String GROUPID  = "groupId"; // 是否绑定组
        String DEVICE_ID  = "device_id"; // 设备ID
        String SECURITY_HTML="Security_html";
    }


    /**
     * 用户登出
     */
    public interface ILogout extends ICommonKey,IStatus{

        /**
         * As with IVerifycode, the URL is kept under a custom name, LOGOUT, instead of PATH.
         */
        String PACKET_NO_DATA = "900201";
        String ROWS = "rows";
        String TOTAL = "total";

        String LOGOUT = BASE_URL + "/appSecurity_logout.t";
    }

    /**
     * 角色身份
     */
    public interface IRole {
        /**
         * The role values are lower case and must match exactly; "Teacher" would not equal
         * TEACHER.
         */
        String TEACHER = "teacher"; // 老师
        String STUDENT = "student"; // 学生
        String ADMIN = "admin"; // 系统管理员，不准进入本系统
    }

    /******
     * #29# 系统登录初始化
     ******/
    public interface ILogin extends ICommonKey,IStatus{

        /**
         * The login-initialization URL is in LOGIN, alongside its own PACKET_NO_DATA.
         */
        String PACKET_NO_DATA = "900203";
        String ROWS = "rows";
        String TOTAL = "total";

        String LOGIN = BASE_URL + "/appSecurity_initLogin.t";
    }



    /**
     * 当前学年
     */
    public interface ITerm{
        /**
         * This interface mixes digit codes with Chinese literals. The non-ASCII values compile
         * correctly only when javac reads the source with the encoding the file was saved in.
         */
        String TERM_FIRST = "1"; // 第一学期
        String TERM_SECOND = "2"; // 第二学期
        String TERM_AUTUMN = "秋"; // 秋季
        String TERM_SPRING = "春"; // 春季

        /**
         * The "全部" text is a literal as well, so a comparison must match the exact characters.
         */
        String ALL = "全部"; // 全部
    }
    //********************** 初始化点击事件接口end

    /**
     * 信息发布控件选项类型
     */
    public interface IOptionType {
        /**
         * The control-type names are compared as exact lower-case strings.
         */
        String RADIO = "radio";
        String CHECKBOX = "checkbox";
        String TEXTAREA = "textarea";
        String HIDDEN = "hidden"; // 用来控制某个面板是否显示
    }

    /**
     * Room search action. Its ROOM_NAME request key, "roomName", differs from the ROOMNAME reply
     * key, "Room_name".
     */
    public interface ISearchClassByTime extends ICommonKey,IStatus{

        String PATH =  BASE_URL + "/appLife_seachRoom.t";
        String PACKET_NO_DATA = "900309";
        String ROWS = "rows";
        String TOTAL = "total";

        String PAGING_NUMBER_PER = "pagingNumberPer";
        String PAGING_PAGE = "pagingPage";
        String SORT_COLUMN = "sortColumn";

        String SORT_DIRECTION="sortDirection";
        String ROOM_NAME="roomName";
        String ROOM_SORT_ID="roomSortId";
        String WHICH_WEEK="whichweek";
        String WEEK="week";
        String SECTION="section";
        /**
         * "type" is the same text as IPushType.TYPE, but the two are separate constants.
         */
        String TYPE="type";
        String SHOW_RESULT_TYPE = "show_result_type";

        String BID="bid";
        String AID="aid";

        // info
        String ROOM_SCHOOL_ZONE = "Room_schoolZone";
        String ROOM_STATUS = "Room_status";
        /**
         * ROOMNAME ("Room_name") differs from ROOM_NAME ("roomName") above only by an underscore
         * in the constant name, so pick the right constant.
         */
        String ROOMNAME = "Room_name";
        String ROOM_TYPE = "Room_type";
        String ROOM_BULDDING = "Room_buldding";
        String ROOM_CAPCITY = "Room_capcity";
        String ROOM_DESK = "Room_desk";
    }

    public interface  ICourseEvalution extends ICommonKey,IStatus{

        /**
         * Course evaluation list action. Its COMMENT_CID key is "Comment_cid", while IEvalutionNow
         * uses "Comment_cId".
         */
        String PATH =  BASE_URL + "/appStudent_findAllComment.t";

        String ROWS="rows";
        String TOTAL="total";

        String COMMENT_ID="Comment_id"; // 课程评估id
        String COMMENT_CID="Comment_cid"; // 课程观察
        String COMMENT_USID="Comment_usid"; // 用户id
        String COMMENT_SUB="Comment_sub"; // 主观判断
        String COMMENT_STATUS="Comment_status"; // 提交状态
        String COMMENT_EVA_URL="Comment_evaUrl"; // 评估（答卷）查看地址
        String COMMENT_RESULT="Comment_result"; // 评估总体结果
        String COMMENT_RESULT_URL="Comment_resultUrl"; // 评估总体结果查看地址
        String COMMENT_COURSE_NAME="Comment_courseName"; // 课程名称
        String COMMENT_COURSE_NO="Comment_courseNo"; // 课程代码
        String COMMENT_MODE="Comment_mode"; // 评估方式
        String COMMENT_TERM="Comment_term"; // 课程学期
        String COMMENT_YEAR="Comment_year"; // 课程学年
        String COMMENT_TEACHER="Comment_teacher"; // 授课老师
        String COMMENT_TEACHER_PHOTO="Comment_teacherPhoto"; // 授课老师头像地址
        String COMMENT_TEACHER_PHOTO_URL="Comment_teacherPhotoUrl"; // 授课老师头像链接

        String PACKET_NO_DATA = "";
    }

    /**
     * The constants hold the literal display text, not codes, so a status check compares the whole
     * string.
     */
    public interface IEvaluationStatus{
        String YES_EVALUATION = "已评估"; // 已评估
        String NO_EVALUATION = "未评估"; // 未评估
    }

    /**
     * This interface pairs lower-case request keys (usid, cid, term, year, mode) with Comment_
     * reply keys. ISubmitEvalution reuses the same lower-case texts.
     */
    public interface IEvalutionResult extends ICommonKey,IStatus{

        String PATH =  BASE_URL + "/appStudent_findCommentResult.t";

        String ROWS="rows";
        String TOTAL="total";

        String USID="usid";
        String CID="cid";
        String TERM="term";
        String YEAR="year";
        String MODE="mode";


        String COMMENT_COURSE_NAME="Comment_courseName"; // 课程名称
        String COMMENT_COURSE_NO="Commment_courseNo"; // 课程代码
        String COMMENT_HIGHEST="Comment_highest"; // 最高分
        String COMMENT_LOWEST="Comment_lowest"; // 最低分
        String COMMENT_AVERAGE="Comment_average"; // 平均分
        String COMMENT_DEVIATION="Comment_deviation"; // 方差
        String COMMENT_LEVEL="Comment_level"; // 评估等级
        String COMMENT_EVA_RESULT_URL="Comment_evaResultUrl"; // 评估结果地址
        String COMMENT_TEACHER_NO="Comment_teacherNo"; // 老师代码
        String COMMENT_TEACHER_NAME="Comment_teacherName"; // 老师名称
        String COMMENT_TOTAL="Comment_total"; // 总体评估


        String PACKET_NO_DATA = "";
    }

    /**
     * 当前评估，获取评估项的值
     */
    public interface IEvalutionNow extends ICommonKey,IStatus{

        String PATH =  BASE_URL + "/appStudent_findCommentPaper.t";

        String ROWS="rows";
        String TOTAL="total";

        /**
         * These lower-case keys, "id", "result" and "sub", are separate from the Comment_ reply
         * keys below.
         */
        String ID="id";
        String RESULT="result";
        String SUB="sub";

        /**
         * "Comment_userId" and "Comment_usId" are two distinct keys; only the exact text matches.
         */
        String COMMENT_USER_ID="Comment_userId"; // 用户id
        String COMMENT_USID="Comment_usId"; // 用户ID
        String COMMENT_NO="Commment_no"; // 课程代码
        String COMMENT_TERM="Comment_term"; // 课程学期
        String COMMENT_YEAR="Comment_year"; // 课程学年
        String COMMENT_RESULT_ID="Comment_resultId"; // 评估结果id
        /**
         * Capitalization matters here: "Comment_cId" does not match ICourseEvalution's
         * "Comment_cid".
         */
        String COMMENT_CID="Comment_cId"; // 观察ID,提交评估需要
        String COMMENT_CONTENT="Comment_content"; // 课程环境观察内容
        String COMMENT_INFO_LIST="Comment_infoList"; // 评估项 评估等级
        String COMMENT_EVA_URL="Comment_evaUrl"; // 答卷查看的URL，可能没数组
        String COMMENT_FID="Comment_fid"; // 评估项id,提交评估需要，数组
        String COMMENT_TID="Comment_tId"; // 评估项id,提交评估需要
        String COMMENT_TYPE="Comment_type"; //  评估类型值,(如果是文本框类型ID=1，如果是选择ID=0)
        String COMMENT_TITLE="Comment_title"; // 评估项标题

        /**
         * The item keys use the same texts as in ISubmitEvalution, so items read here can be sent
         * back under the same names.
         */
        String COMMENT_ITEMS="Comment_items"; // (都在这里)
        String COMMENT_ITEM_NAME="Comment_itemName"; // 评估项名称
        String COMMENT_ITEM_TYPE="Comment_itemType"; // 评估项类型
        String COMMENT_ITEM_VALUE="Comment_itemValue"; // 评估项值
        String COMMENT_ITEM_TEXT="Comment_itemText"; // 评估项名称（例如A B C D）

        String PACKET_NO_DATA = "";
    }

    /**
     * 提交评估
     */
    public interface ISubmitEvalution extends ICommonKey,IStatus{
        /**
         * Evaluation submit action. Its request keys are lower case, and its item keys match
         * IEvalutionNow.
         */
        String PATH = BASE_URL + "/appStudent_submitComment.t";

        String COMMENT_ITEMS="Comment_items";
        String COMMENT_ITEM_NAME="Comment_itemName";// 评估id
        String COMMENT_ITEM_VALUE="Comment_itemValue";//评估值
        String COMMENT_ITEM_TEXT="Comment_itemText";//评估文本
        String COMMENT_ITEM_TYPE="Comment_itemType";

        /**
         * "year", "term", "cid" and "usid" are also used by IEvalutionResult.
         */
        String YEAR = "year";
        String TERM="term";
        String CID="cid";//环境观察id
        String TID="tid";//评估内容id（数组）
        String FID="fid";//评估项id（数组）
        String RESULT_ID="resultid";
        String USID="usid";
        String USER_ID="userid";

        String PACKET_NO_DATA = "";
    }

    /**
     * #37## 自己查询考场接口
     */
    public interface IExamQuery extends ICommonKey,IStatus{

        /**
         * Exam-room query action. Its XNXQH key, "xnxqh", is the same text as in ISmallCourse and
         * ITeaSmallCourse.
         */
        String PATH =  BASE_URL + "/appStudent_courseExamPlan.t";
        String PACKET_NO_DATA = "900219";

        String METHOD = "method";
        String XNXQH = "xnxqh";
        String XQLB = "xqlb";

        String TOTAL = "total";
        String ROWS = "rows";
        String EXAM_TYPE = "Exam_type";
        String EXAM_COURSE_NAME = "Exam_courseName";
        String EXAM_COURSE_NO = "Exam_courseNo";
        String EXAM_TIME = "Exam_time";
        String EXAM_SESSION = "Exam_session";
        String EXAM_LOCATION = "Exam_location";
        String EXAM_OPERATION = "Exam_operation";
        String EXAM_SEATNUM = "Exam_seatNum";
        String EXAM_TESTCARDNO = "Exam_testCardNo";
    }

    /**
     * 个人成绩查询
     */
    public interface ICourseScore extends ICommonKey,IStatus{

        /**
         * Personal score action. Its request keys are short lower-case texts, and its reply keys
         * share the "Score_" prefix.
         */
        String PATH =  BASE_URL + "/appStudent_findPersonalScore.t";
        String PACKET_NO_DATA = "900221";

        String METHOD = "method";
        String KCMC = "kcmc";
        String KCXZ = "kcxz";
        String KKSJ = "kksj";
        String XSFS = "xsfs";
        /**
         * The key text "ok" is unrelated to any status constant in this file.
         */
        String OK = "ok";

        String ROWS = "rows";
        String TOTAL = "total";

        String SCORE_COMMENT = "Score_comment";
        String SCORE_COURSE_CATEGORY = "Score_courseCategory";
        String SCORE_COURSE_NAME = "Score_courseName";
        String SCORE_COURSE_NO = "Score_courseNo";
        String SCORE_COURSE_SERIAL = "Score_courseSerial";
        String SCORE_COURSE_TYPE = "Score_courseType";
        String SCORE_CREDIT = "Score_credit";
        String SCORE_DEPT = "Score_dept";
        String SCORE_DOUBLE = "Score_double";
        String SCORE_EXAM_TYPE = "Score_examType";
        String SCORE_FILL_TERM = "Score_fillTerm";
        String SCORE_GROUP = "Score_group";
        String SCORE_IS_DELAIED = "Score_isDelaied";
        String SCORE_NOTE = "Score_note";
        String SCORE_PASSED_FLAG = "Score_passedFlag";
        String SCORE_TEACHER = "Score_teacher";
        String SCORE_TERM = "Score_term";
        String SCORE_YEAR = "Score_year";
    }

    /**
     * 考试安排查询
     */
    public interface ILifeExamArrange extends ICommonKey,IStatus{

        /**
         * Exam-arrangement search action with paging keys, term, year and filter keys, and Exam_
         * reply keys.
         */
        String PATH =  BASE_URL + "/appLife_seachExamplan.t";
        String PACKET_NO_DATA = "900311";

        String PAGING_NUMBER_PER = "pagingNumberPer";
        String PAGING_PAGE = "pagingPage";
        String TERM = "term";
        String YEAR = "year";
        String CLASS_NAME = "className";
        String DEPT = "dept";
        String EXAM_TYPE = "examType";
        String INVIGILATE = "invigilate";

        String ROWS = "rows";
        String TOTAL = "total";

        String EXAM_ADDRESS = "Exam_address";
        String EXAM_BIG_SERIAL = "Exam_bigSerial";
        String EXAM_CLASSES = "Exam_classes";
        String EXAM_COURSE_NAME = "Exam_courseName";
        String EXAM_COURSE_NO = "Exam_courseNo";
        String EXAM_COURSE_SERIAL = "Exam_courseSerial";
        String EXAM_DAY = "Exam_day";
        String EXAM_DEPT = "Exam_dept";
        String EXAM_EXAM_COUNT = "Exam_examCount";
        String EXAM_EXAM_DATE = "Exam_examDate";
        String EXAM_EXAM_TIME = "Exam_examTime";
        String EXAM_MAIN_DEPT = "Exam_mainDept";
        String EXAM_MAIN_INVIGILATE = "Exam_mainInvigilate";
        String EXAM_NOTE = "Exam_note";
        String EXAM_SECOND_DEPT = "Exam_secondDept";
        String EXAM_SECOND_INVIGILATE = "Exam_secondInvigilate";
        String EXAM_TEACHER = "Exam_teacher";
        String EXAM_WEEK = "Exam_week";
    }


    /**
     * Cancel-sign-up action. Its single key is "Exam_id".
     */
    public interface ICancelExamApply extends ICommonKey,IStatus{

        String PATH =  BASE_URL + "/appStudent_cancelExamSkilltest.t";
        String PACKET_NO_DATA = "900231";

        /**
         * The key text "Exam_id" is also IMyExamApplyResult.EXAM_ID.
         */
        String EXAM_ID = "Exam_id";
    }


    /**
     * Exam sign-up result action. It uses TKTIME and METHOD like the other student lookups, and
     * plain ROWS and TOTAL.
     */
    public interface IMyExamApplyResult extends ICommonKey,IStatus{

        String PATH =  BASE_URL + "/appStudent_findExamSkillScore.t";
        String PACKET_NO_DATA = "900229";

        String METHOD = "method";
        String TKTIME = "tktime";

        String ROWS = "rows";
        String TOTAL = "total";

        String EXAM_ID = "Exam_id";
        String EXAM_NOTICEID = "Exam_noticeId";// 考试通知ID
        String EXAM_STU_NO = "Exam_stuNo";
        String EXAM_NAME = "Exam_name";
        String EXAM_CARDNO = "Exam_cardNo";
        String EXAM_EXAMCARD = "Exam_examCard";
        String EXAM_CLASS_NAME = "Exam_className";
        String EXAM_STATUS = "Exam_status";
        String EXAM_TIME = "Exam_time";
        String EXAM_STU_NAME = "Exam_stuName";
        String EXAM_GRADE_NAME = "Exam_gradeName";
        String EXAM_ISCORE_WRITTEM = "Exam_scoreWrittem";
        String EXAM_GRADE_WRITTEM = "Exam_gradeWrittem";
        String EXAM_SCORE_MACHINE = "Exam_scoreMachine";
        String EXAM_GRADE_MACHINE = "Exam_gradeMachine";
        String EXAM_SCORE = "Exam_score";
        String EXAM_TOTAL_SCORE = "Exam_totalScore";

    }

    /**
     * Exam sign-up detail action. Its request keys use the "Stu_" prefix, while its replies use
     * Exam_ and Apply_ keys.
     */
    public interface IMyExamApplyList extends ICommonKey,IStatus{

        String PATH =  BASE_URL + "/appStudent_findExamSkilltestDetail.t";
        String PACKET_NO_DATA = "900227";

        String METHOD = "method";

        String LOGIN_NAME = "xs0101id";
        String STU_DEPT = "Stu_dept";
        String STU_GRADE = "Stu_grade";
        String STU_MAJOR = "Stu_major";
        String STU_TYPE = "Stu_type";

        String ROWS = "rows";
        String TOTAL = "total";

        String EXAM_NAME = "Exam_name";// 考试名称
        String APPLY_TIME = "Apply_time";// 报名时间
        String APPLY_CONDITIONS = "Apply_conditions";// 报名条件：1不限，2按年级，3按校级，4按院级，5按系
        String EXAM_GRADE_NAME = "Exam_gradeName";// 年级
        String EXAM_TIME = "Exam_time";// 报名时间段
        String EXAM_DESC = "Exam_desc";// 说明
        String EXAM_ISPAY = "Exam_isPay";// 是否是免费的：0免费，1收费
        String EXAM_MONEY = "Exam_money";// 金额
        String EXAM_OPERATION = "Exam_operation";// 操作：0未报名，1已报名，2可补报名，3不可报名
        String EXAM_PAY_STATUS = "Exam_payStatus";// 缴费状态：0未缴费，1已缴费
        String EXAM_EXAM_CARD = "Exam_examCard";// 考试证号
        String EXAM_OLD_EXAM_CARD = "Exam_oldExamCard";// 补考证号
    }

    /**
     * Sign-up action. DEFAULT_STATUS chooses between submitting and cancelling, as its existing
     * comment gives.
     */
    public interface IExamApply extends ICommonKey,IStatus {

        String PATH =  BASE_URL + "/appStudent_signupExamSkilltest.t";
        String PACKET_NO_DATA = "900225";

        String STU_NO = "Stu_no";// 学号
        String EXAM_NOTICEID = "Exam_noticeId";// 考试通知单ID
        String DEFAULT_STATUS = "Default_status";// 默认操作：1提交报名，2取消报名
    }


    // 获取考试列表
    public interface IExamApplyList extends ICommonKey,IStatus {

        /**
         * Exam list action. It shares LOGIN_NAME ("xs0101id") with IMyExamApplyList and
         * ISmallCourse.
         */
        String PATH =  BASE_URL + "/appStudent_findExamSkilltest.t";
        String PACKET_NO_DATA = "900223";

        String METHOD = "method";
        String LOGIN_NAME = "xs0101id";

        String ROWS = "rows";
        String TOTAL = "total";

        String EXAM_NAME = "Exam_name";
        String EXAM_NOTICEID = "Exam_noticeId";
        String EXAM_GRADE_NAME = "Exam_gradeName";
        String EXAM_TIME = "Exam_time";
        String EXAM_DESC = "Exam_desc";
        /**
         * The key is "Apply_conditions", the same text as IMyExamApplyList.APPLY_CONDITIONS, even
         * though the constant name differs.
         */
        String EXAM_CONDITIONS = "Apply_conditions";// 报名条件：1不限，2按年级，3按校级，4按院级，5按系
        String EXAM_MONEY = "Exam_money";
        String EXAM_OPERATION = "Exam_operation";
    }

    // 获取监考安排
    public interface IExamArrange extends ICommonKey,IStatus {

        /**
         * Invigilation arrangement action. It takes "term" and "year" and reads Exam_ reply keys;
         * the category values are in IExamArrangeType.
         */
        String PATH =  BASE_URL + "/appTeacher_findExamArrange.t";
        String TERM = "term";
        String YEAR = "year";

        String ROWS = "rows";
        String TOTAL = "total";

        String EXAM_COURSE_SERIAL = "Exam_courseSerial";
        String EXAM_COURSE_NO = "Exam_courseNo";
        String EXAM_COURSE_NAME = "Exam_courseName";
        String EXAM_TEACHER = "Exam_teacher";
        String EXAM_ALIAS = "Exam_alias";
        String EXAM_STU_NUMBER = "Exam_stuNumber";
        String EXAM_LOCATION = "Exam_location";
        String EXAM_TIME = "Exam_time";
        String EXAM_CLASSES = "Exam_classes";

        String PACKET_NO_DATA = "";
    }

    /**
     * 监考考试类别, 0期中考试，1期末考试, 2期中补考，3期末补考
     */
    public interface IExamArrangeType{
        /**
         * These are string codes "0" to "3"; adding a category means adding a constant, since
         * nothing here enumerates them.
         */
        String SEARCH_BY_MID= "0"; // 期中考试
        String SEARCH_BY_FINAL = "1"; // 期末考试
        String SEARCH_BY_MID_MAKEUP = "2"; // 期中补考
        String SEARCH_BY_FINAL_MAKEUP = "3"; // 期末补考
    }

    /**
     * 教学任务  TeachingTask
     */
    public interface ITeachingTask extends ICommonKey,IStatus {

        /**
         * Teaching-task action. It takes "term", "year" and "tid" and reads Task_ reply keys.
         */
        String PATH =  BASE_URL + "/appTeacher_findTeachingTask.t";

        String TERM = "term";
        String YEAR = "year";
        String TID = "tid";

        String ROWS = "rows";
        String TOTAL = "total";

        String TASK_COURSE_SERIAL = "Task_courseSerial";
        String TASK_COURSE_NO = "Task_courseNo";
        String TASK_COURSE_NAME = "Task_courseName";
        String TASK_CLASS_TYPE = "Task_classType";
        String TASK_ALIAS = "Task_alias";
        String TASK_STU_COUNT = "Task_stuCount";
        String TASK_CLASS = "Task_class";
        String TASK_RECORD = "Task_record";
        String TASK_EXAM_TYPE = "Task_examType";
        String TASK_IS_MASTER = "Task_isMaster";

        String PACKET_NO_DATA = "";
    }


}
