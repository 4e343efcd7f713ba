/*
 * Shows the details of one exam arrangement. onCreate sets the layout and header title, initViews
 * looks up one TextView per field, and initDatas reads the ExamArrangeData carried by the
 * launching Intent and copies each value into its matching view. initViews has to run before
 * initDatas, because initDatas writes into the view fields that initViews fills.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.ExamArrangeData;

public class ExamArrangeDetailActivity extends DefaultFragmentActivity {
    /**
     * Set only in initDatas from the Intent extra, and only read afterwards, to fill the views.
     */
    private ExamArrangeData mData;
    private TextView mTvDept; // 院系
    private TextView mTvCourseNo; // 课程号
    private TextView mTvCourseSerial; // 课程序号
    private TextView mTvClasses; // 班级
    private TextView mTvCourseName; // 课程名称
    private TextView mTvTeacher; // 教师
    private TextView mTvWeek; // 周次
    private TextView mTvDay; // 星期
    private TextView mTvBigSerial; // 考试大场次
    private TextView mTvExamTime; // 节次
    private TextView mTvExamCount; // 考试人数
    private TextView mTvMainDept; // 主持院系
    private TextView mTvSecondDept; // 协助院系
    private TextView mTvExamDate; // 考试日期
    private TextView mTvAddress; // 考试地点
    private TextView mTvNote; // 备注
    private TextView mTvMainInvigilate; // 主监考
    private TextView mTvSecondInvigilate; // 副监考

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_arrange_detail);
        // mContext comes from the base activity; the title is a fixed string resource for this
        // screen.
        ActivityHelper.headerControl(mContext, true, R.string.life_exam_arrange_detail);

        // Views are looked up before data is written into them; in the other order every setText
        // call in initDatas would run on a null field.
        initViews();
        initDatas();
    }

    /**
     * Each id belongs to activity_exam_arrange_detail, so this must run after setContentView;
     * findViewById finds nothing for an id that is not in the current layout.
     */
    public void initViews() {
        mTvDept = (TextView) findViewById(R.id.tv_dept);
        mTvCourseNo = (TextView) findViewById(R.id.tv_courseNo);
        mTvCourseSerial = (TextView) findViewById(R.id.tv_courseSerial);
        mTvClasses = (TextView) findViewById(R.id.tv_classes);
        mTvCourseName = (TextView) findViewById(R.id.tv_courseName);
        mTvTeacher = (TextView) findViewById(R.id.tv_teacher);
        mTvWeek = (TextView) findViewById(R.id.tv_week);
        mTvDay = (TextView) findViewById(R.id.tv_day);
        mTvBigSerial = (TextView) findViewById(R.id.tv_bigSerial);
        mTvExamTime = (TextView) findViewById(R.id.tv_examTime);
        mTvExamCount = (TextView) findViewById(R.id.tv_examCount);
        mTvMainDept = (TextView) findViewById(R.id.tv_mainDept);
        mTvSecondDept = (TextView) findViewById(R.id.tv_secondDept);
        mTvExamDate = (TextView) findViewById(R.id.tv_examDate);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvNote = (TextView) findViewById(R.id.tv_note);
        mTvMainInvigilate = (TextView) findViewById(R.id.tv_mainInvigilate);
        mTvSecondInvigilate = (TextView) findViewById(R.id.tv_secondInvigilate);
    }

    /**
     * Precondition: the launching Intent must carry a Serializable ExamArrangeData under the key
     * "request_data", or mData is null and the first getter call below throws.
     */
    public void initDatas() {
        mData = (ExamArrangeData) getIntent().getSerializableExtra("request_data");

        // Each value is shown as returned, with no formatting or empty-value handling; the calls
        // are independent, so their order does not matter.
        mTvDept.setText(mData.getDept());
        mTvCourseNo.setText(mData.getCourseNo());
        mTvCourseSerial.setText(mData.getCourseSerial());
        mTvClasses.setText(mData.getClasses());
        mTvCourseName.setText(mData.getCourseName());
        mTvTeacher.setText(mData.getTeacher());
        mTvWeek.setText(mData.getWeek());
        mTvDay.setText(mData.getDay());
        mTvBigSerial.setText(mData.getBigSerial());
        mTvExamTime.setText(mData.getExamTime());
        mTvExamCount.setText(mData.getExamCount());
        mTvMainDept.setText(mData.getMainDept());
        mTvSecondDept.setText(mData.getSecondDept());
        mTvExamDate.setText(mData.getExamDate());
        mTvAddress.setText(mData.getAddress());
        mTvNote.setText(mData.getNote());
        mTvMainInvigilate.setText(mData.getMainInvigilate());
        mTvSecondInvigilate.setText(mData.getSecondInvigilate());
    }
}
