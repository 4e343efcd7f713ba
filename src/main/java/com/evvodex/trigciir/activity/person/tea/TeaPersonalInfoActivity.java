/*
 * Shows the logged-in teacher's profile, read from the local TeacherImpl store without any network
 * call, with one TextView per field.
 */
package com.evvodex.trigciir.activity.person.tea;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.dbs.TeacherImpl;
import com.evvodex.trigciir.entity.TeacherData;

/**
 * 老师个人信息
 */
public class TeaPersonalInfoActivity extends DefaultFragmentActivity {
    /**
     * Obtained in initViews, which onCreate calls before initDatas reads the current user from it.
     */
    private TeacherImpl mTeacherImpl;
    private TextView mTvUserName;
    private TextView mTvRealName;
    private TextView mTvDept;
    private TextView mTvGroup;
    private TextView mTvNation;
    private TextView mTvPolitic;
    private TextView mTvPostName;
    private TextView mTvPost;
    private TextView mTvEmail;
    private TextView mTvPhone;
    private TextView mTvAddress;
    private TextView mTvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_personal_info);
        ActivityHelper.headerControl(mContext, true, R.string.center_personal_info);
        initViews();
        initDatas();
    }

    public void initViews() {
        mTeacherImpl = TeacherImpl.getInstance(mContext);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvRealName = (TextView) findViewById(R.id.tv_real_name);
        mTvDept = (TextView) findViewById(R.id.tv_dept);
        mTvGroup = (TextView) findViewById(R.id.tv_group);
        mTvNation = (TextView) findViewById(R.id.tv_nation);
        mTvPolitic = (TextView) findViewById(R.id.tv_politic);
        mTvPostName = (TextView) findViewById(R.id.tv_post_name);
        mTvPost = (TextView) findViewById(R.id.tv_post);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvCode = (TextView) findViewById(R.id.tv_code);
    }

    public void initDatas() {
        // Reads the stored record for the current user. Each getter's value goes straight into its
        // TextView, so only text fields are expected here.
        TeacherData teacherData = mTeacherImpl.getCurrentUserData();
        // When no teacher record is stored, every field keeps whatever text the layout defines.
        if (teacherData != null) {
            mTvUserName.setText(teacherData.getUserId());
            mTvRealName.setText(teacherData.getRealName());
            mTvDept.setText(teacherData.getDepartment());
            mTvGroup.setText(teacherData.getTeachGroup());
            mTvNation.setText(teacherData.getNation());
            mTvPolitic.setText(teacherData.getPolitical());
            mTvPostName.setText(teacherData.getPostName());
            mTvPost.setText(teacherData.getPost());
            mTvEmail.setText(teacherData.getEmail());
            mTvPhone.setText(teacherData.getPhone());
            mTvAddress.setText(teacherData.getAddress());
            mTvCode.setText(teacherData.getZipCode());
        }
    }
}
