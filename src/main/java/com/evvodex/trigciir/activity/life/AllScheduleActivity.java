/*
 * Collects four optional search terms for a schedule-wide query and passes them to
 * AllScheduleListActivity. onCreate inflates the layout and sets the header, then initViews caches
 * the views. doClick reads the fields when a button is tapped and starts the list screen, with the
 * pressed button choosing the grouping.
 */
package com.evvodex.trigciir.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

/**
 * <p>Title:校园生活---所有课表查询 入口activity</p>
 */
public class AllScheduleActivity extends DefaultFragmentActivity {

	/**
	 * Free-text filters. Each is sent trimmed, so an untouched field arrives as an empty string
	 * rather than null.
	 */
	private EditText mEtCourseName;
	private EditText mEtClassName;
	private EditText mEtTeacherName;
	private EditText mEtClassroomName;

	private Button mBtnClass;
	private Button mBtnTea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_schedule);
		ActivityHelper.headerControl(mContext, true, R.string.life_schedule_query_all);
		
		// Must come after setContentView, because findViewById searches the inflated layout and
		// returns null before it exists.
		initViews();
	}
	
	// 初始化界面控件
	public void initViews(){
		mEtCourseName = (EditText)findViewById(R.id.et_course_name);
		mEtClassName = (EditText)findViewById(R.id.et_class_name);
		mEtTeacherName = (EditText)findViewById(R.id.et_teacher_name);
		mEtClassroomName = (EditText)findViewById(R.id.et_classroom_name);
		
		mBtnClass = (Button)findViewById(R.id.btn_by_course);
		mBtnTea = (Button)findViewById(R.id.btn_by_tea);
	}
	
	// 按钮点击监听
	public void doClick(View v){
		// Both branches send all four filters. They differ only in the type flag and sort
		// expression: "0" pairs with course ordering and "1" with teacher ordering.
		switch (v.getId()) {
		case R.id.btn_by_course:
			// 按课程查询
			startActivity(new Intent(mContext, AllScheduleListActivity.class)
								.putExtra("courseName", mEtCourseName.getText().toString().trim())
								.putExtra("className", mEtClassName.getText().toString().trim())
								.putExtra("teacherName", mEtTeacherName.getText().toString().trim())
								.putExtra("classroomName", mEtClassroomName.getText().toString().trim())
								.putExtra("type", "0")
								.putExtra("sort", "e.course.pcourseid"));
			break;

		case R.id.btn_by_tea:
			// 按教师查询
			startActivity(new Intent(mContext, AllScheduleListActivity.class)
								.putExtra("courseName", mEtCourseName.getText().toString().trim())
								.putExtra("className", mEtClassName.getText().toString().trim())
								.putExtra("teacherName", mEtTeacherName.getText().toString().trim())
								.putExtra("classroomName", mEtClassroomName.getText().toString().trim())
								.putExtra("type", "1")
								.putExtra("sort", "st.teacher.userName"));
			break;
		}
	} 

}
