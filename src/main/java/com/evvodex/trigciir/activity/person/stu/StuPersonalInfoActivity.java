/*
 * Shows the logged-in student's stored profile read-only, without any network call. initViews
 * obtains a StudentImpl from getInstance and binds sixteen TextViews. initDatas asks it for the
 * current user's StudentData and copies each string field into its view, so initViews must run
 * first.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.entity.StudentData;

/**
 * 个人信息维护
 * 
 */
public class StuPersonalInfoActivity extends DefaultFragmentActivity {

	/** 真实姓名 */
	private TextView mTvRealName;
	/** 学号 */
	private TextView mTvStuNo;
	/** 系部 */
	private TextView mTvDepartment;
	/** 专业 */
	private TextView mTvMajor;
	/** 专业方向 */
	private TextView mTvDirection;
	/** 学生类型 */
	private TextView mTvStuType;
	/** 入学年份 */
	private TextView mTvEntranceYear;
	/** 班级 */
	private TextView mTvClass;
	/** 身份证号 */
	private TextView mTvCardNo;
	/** 联系电话 */
	private TextView mTvPhone;
	/** 家庭住址 */
	private TextView mTvAddress;
	/** 文化程度 */
	private TextView mTvCode;
	/** 教学计划 */
	private TextView mTvTeachPlan;
	/** 必修课程 */
	private TextView mTvHasCompulsory;
	/** 限修课程 */
	private TextView mTvHasLimit;
	/** 任选课程 */
	private TextView mTvHasOptional;

	/** 学生信息数据库操作对象 */
	private StudentImpl mStudentImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_personal_info);
		ActivityHelper.headerControl(mContext, true,
				R.string.center_personal_info);
		initViews();
		initDatas();
	}

	public void initViews() {
		// The database helper is fetched before the views so that initDatas can query it right
		// after initViews returns.
		mStudentImpl = StudentImpl.getInstance(mContext);

		mTvRealName = (TextView) findViewById(R.id.tv_real_name);
		mTvStuNo = (TextView) findViewById(R.id.tv_stu_no);
		mTvDepartment = (TextView) findViewById(R.id.tv_department);
		mTvMajor = (TextView) findViewById(R.id.tv_major);
		mTvDirection = (TextView) findViewById(R.id.tv_direction);
		mTvStuType = (TextView) findViewById(R.id.tv_stu_type);
		// The entrance-year field is bound to the view with id tv_grade.
		mTvEntranceYear = (TextView) findViewById(R.id.tv_grade);
		mTvClass = (TextView) findViewById(R.id.tv_class);
		mTvCardNo = (TextView) findViewById(R.id.tv_card_no);
		mTvPhone = (TextView) findViewById(R.id.tv_phone);
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mTvCode = (TextView) findViewById(R.id.tv_code);
		mTvTeachPlan = (TextView) findViewById(R.id.tv_teach_plan);
		mTvHasCompulsory = (TextView) findViewById(R.id.tv_has_compulsory);
		mTvHasLimit = (TextView) findViewById(R.id.tv_has_limit);
		mTvHasOptional = (TextView) findViewById(R.id.tv_has_optional);
	}
	
	public void initDatas() {
		// If no current user is stored, the null result leaves every view showing its layout text,
		// and nothing is reported.
		StudentData studentData = mStudentImpl.getCurrentUserData();
		if(null != studentData){
			mTvRealName.setText(studentData.getRealName());
			mTvStuNo.setText(studentData.getStuid());
			mTvDepartment.setText(studentData.getDepartment());
			mTvMajor.setText(studentData.getMajor());
			mTvDirection.setText(studentData.getDirection());
			mTvStuType.setText(studentData.getStuType());
			// The entrance-year view shows getEntranceName.
			mTvEntranceYear.setText(studentData.getEntranceName());
			mTvClass.setText(studentData.getClassName());
			mTvCardNo.setText(studentData.getCardNo());
			mTvPhone.setText(studentData.getPhone());
			mTvAddress.setText(studentData.getAddress());
			// The education-level view shows the getCode value.
			mTvCode.setText(studentData.getCode());
			mTvTeachPlan.setText(studentData.getTeachPlan());
			// The last three views show the compulsory, limited and optional course values exactly
			// as stored strings.
			mTvHasCompulsory.setText(studentData.getHasCompulsory());
			mTvHasLimit.setText(studentData.getHasLimit());
			mTvHasOptional.setText(studentData.getHasOptional());
		}
	}

}
