/*
 * Decides which personal-center panel fills the R.id.layout_personal_center container, using the
 * role, user id and verification flag kept in the User preferences, and forwards clicks from that
 * panel to the matching screens. onCreate draws the panel once, then registers a preference
 * listener that redraws it whenever the stored state changes to a logged-in role. getLoginStaus is
 * the single place where the stored values become a LoginStatus. Every panel swap goes through
 * showFragment, which replaces whatever the container holds. The listener is removed again in
 * onDestroy.
 */
package com.evvodex.trigciir.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.developer.constants.Constants;
import com.developer.custom.CustomDialog;
import com.developer.util.PreferencesUtil;
import com.developer.util.StringUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.activity.person.stu.ExamApplyListActivity;
import com.evvodex.trigciir.activity.person.stu.ExamQueryActivity;
import com.evvodex.trigciir.activity.person.stu.InitYearTermActivity;
import com.evvodex.trigciir.activity.person.stu.LearningProgressActivity;
import com.evvodex.trigciir.activity.person.stu.OwnExamApplyListActivity;
import com.evvodex.trigciir.activity.person.stu.OwnExamApplyResultActivity;
import com.evvodex.trigciir.activity.person.stu.ScoreQueryActivity;
import com.evvodex.trigciir.activity.person.stu.StuEvaluationActivity;
import com.evvodex.trigciir.activity.person.stu.StuPersonalInfoActivity;
import com.evvodex.trigciir.activity.person.tea.TeaEduTaskActivity;
import com.evvodex.trigciir.activity.person.tea.TeaExamArrangeActivity;
import com.evvodex.trigciir.activity.person.tea.TeaPersonalInfoActivity;
import com.evvodex.trigciir.activity.person.tea.TeaScheduleListActivity;
import com.evvodex.trigciir.fragments.AdminPersonalCenterFragment;
import com.evvodex.trigciir.fragments.StuPersonalCenterFragment;
import com.evvodex.trigciir.fragments.TeaPersonalCenterFragment;
import com.evvodex.trigciir.util.ShowUnLoginPage;

public class PersonalCenterActivity extends DefaultFragmentActivity {

	/**
	 * Logged-in state derived from preferences; None covers both logged-out users and student
	 * logins without the verification flag.
	 */
	private enum LoginStatus {
		None, Student, Teacher, Admin
	}

	/**
	 * Kept in a field so onDestroy can unregister the same instance that addListener registered.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		// initViews runs before addListener, so the preference writes in its None branch happen
		// before the listener is registered.
		initViews();
		addListener();
	}

	private void initViews() {
		switch (getLoginStaus()) {
		case None:
			// Resets all three keys when the state is None, so partial data such as a student id
			// without verification is cleared before the not-logged-in page is shown.
			PreferencesUtil.putString(Constants.Preferences.User, mContext, "cur_user_role", null);
			PreferencesUtil.putString(Constants.Preferences.User, mContext, "cur_user_id", null);
			PreferencesUtil.putBoolean(Constants.Preferences.User, mContext, "is_phone_and_number_veritied", false);
			ShowUnLoginPage.showUnLoginPage(R.id.layout_personal_center, getSupportFragmentManager());
			break;
		case Student:
			showStudentFragment();
			break;
		case Teacher:
			showTeacherFragment();
			break;
		case Admin:
			showAdminFragment();
			break;
		default:
			break;
		}
	}

	/**
	 * The role is only checked when both id and role are non-empty. Teacher and admin need nothing
	 * more, while a student also needs the verification flag. For example, role "student", id
	 * "1001" and flag false gives None, and so does role "guest" with any id.
	 */
	private LoginStatus getLoginStaus() {
		String userRole = PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_role", "");
		String userId = PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_id", "");
		if (!StringUtil.isEmpty(userId) && !StringUtil.isEmpty(userRole)) {
			if ("teacher".equals(userRole)) {
				return LoginStatus.Teacher;
			} else if ("admin".equals(userRole)) {
				return LoginStatus.Admin;
			} else if ("student".equals(userRole)
					&& PreferencesUtil.getBoolean(Constants.Preferences.User, mContext, "is_phone_and_number_veritied", false)) {
				return LoginStatus.Student;
			} else {
				return LoginStatus.None;
			}
		} else {
			return LoginStatus.None;
		}
	}

	private void addListener() {
		listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				// Only logged-in states redraw the panel, and a change to None is ignored here.
				// That is why the logout handler shows the not-logged-in page itself, and why the
				// clearing writes in initViews end in None instead of looping back into initViews.
				LoginStatus loginStatus = getLoginStaus();
				switch (loginStatus) {
				case None:
					break;
				case Student:
				case Teacher:
				case Admin:
					initViews();
					break;
				default:
					break;
				}
			}
		};
		PreferencesUtil.registerOnPreferenceChangeListener(Constants.Preferences.User, mContext, listener);
	}

	/**
	 * replace removes the fragment currently in the container before adding the new one, so
	 * repeated redraws from the listener leave a single panel.
	 */
	private void showFragment(int layoutResId, Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(layoutResId, fragment);
		// Lets the swap go through even after the activity has saved its state, as when a
		// preference change arrives while it is in the background; such a swap may be lost if that
		// saved state is later restored.
		transaction.commitAllowingStateLoss();
	}

	private void showStudentFragment() {
		showFragment(R.id.layout_personal_center, new StuPersonalCenterFragment());
	}

	private void showTeacherFragment() {
		showFragment(R.id.layout_personal_center, new TeaPersonalCenterFragment());
	}

	private void showAdminFragment() {
		showFragment(R.id.layout_personal_center, new AdminPersonalCenterFragment());
	}

	/**
	 * Handles clicks for both the student and teacher panels by view id. Ids not listed here do
	 * nothing, and each listed id opens its screen with a plain Intent carrying no extras.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		// 学生
		case R.id.layout_stu_info:
			startActivity(new Intent(mContext, StuPersonalInfoActivity.class));
			break;
		case R.id.layout_search_schedule:
			startActivity(new Intent(mContext, InitYearTermActivity.class));
			break;
		case R.id.layout_learning_progress:
			startActivity(new Intent(mContext, LearningProgressActivity.class));
			break;
		case R.id.layout_examination_query:
			startActivity(new Intent(mContext, ExamQueryActivity.class));
			break;
		case R.id.layout_score_query:
			startActivity(new Intent(mContext, ScoreQueryActivity.class));
			break;
		case R.id.layout_examination_apply:
			startActivity(new Intent(mContext, ExamApplyListActivity.class));
			break;
		case R.id.layout_examination_personal:
			startActivity(new Intent(mContext, OwnExamApplyListActivity.class));
			break;
		case R.id.layout_examination_result:
			startActivity(new Intent(mContext, OwnExamApplyResultActivity.class));
			break;
		case R.id.layout_stu_evaluation:
			startActivity(new Intent(mContext, StuEvaluationActivity.class));
			break;
		case R.id.layout_stu_all_clock:
			startActivity(new Intent(mContext, AllClockActivity.class));
			break;
		case R.id.btn_logout:
			new CustomDialog.Builder(mContext).setTitle(R.string.tip).setMessage(R.string.is_logout)
					.setMessageTextColor(Color.RED)
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancel only closes the dialog and leaves the stored login untouched.
							dialog.dismiss();
						}
					}).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// logout is called first, then the not-logged-in page is put into the
							// container here directly, because the preference listener redraws
							// nothing once the state turns None.
							logout();
							ShowUnLoginPage.showUnLoginPage(R.id.layout_personal_center, getSupportFragmentManager());
							dialog.dismiss();
						}
					}).create().show();
			break;
			
		// 教师
		case R.id.layout_tea_info:
			startActivity(new Intent(mContext, TeaPersonalInfoActivity.class));
			break;
		case R.id.layout_tea_current_schedule:
			startActivity(new Intent(mContext, TeaScheduleListActivity.class));
			break;
		case R.id.layout_tea_edu_task:
			startActivity(new Intent(mContext, TeaEduTaskActivity.class));
			break;
		case R.id.layout_tea_exam_arrange:
			startActivity(new Intent(mContext, TeaExamArrangeActivity.class));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops later preference changes from calling initViews and committing fragments on this
		// destroyed activity.
		PreferencesUtil.removeOnPreferenceChangeListener(Constants.Preferences.User, mContext, listener);
	}
}
