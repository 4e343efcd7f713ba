/*
 * Lets the teacher pick a school year and a term through the two picker screens, then opens the
 * teaching task list for that pair. doClick starts each picker with its own request code.
 * onActivityResult matches that code, stores the returned TeaYearData or TeaTermData and shows its
 * name. The search button proceeds only once both fields are non-null, passing them as the extras
 * yearData and termData that TeaEduTaskListActivity reads in initViews.
 */
package com.evvodex.trigciir.activity.person.tea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.developer.util.ToastUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.constants.Constants;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.TeaTermData;
import com.evvodex.trigciir.entity.TeaYearData;

/**
 * Description: 分学年教学任务选择界面，教师端界面
 *
 */
public class TeaEduTaskActivity extends DefaultFragmentActivity {

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝variable＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	/**选择学年**/
	private TextView mTvChooseYear;
	/**选择学期**/
	private TextView mTvChooseTerm;
	/**学期**/
	private TeaTermData mChoiceTermData;
	/**学年**/
	private TeaYearData mChoiceYearData;
	
	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Override Method＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_edu_task);
		ActivityHelper.headerControl(mContext, true, R.string.choose_year_term_title);
		initViews();
	}

	/**
	 * 单击事件处理
	 * @param v 被点击的视图
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.layout_choose_year:
			startActivityForResult(new Intent(mContext,
					TeaChooseYearActivity.class), Constants.Flag.CHOOSE_YEAR);
			break;
		case R.id.layout_choose_term:
			startActivityForResult(new Intent(mContext,
					TeaChooseTermActivity.class), Constants.Flag.CHOOSE_TERM);
			break;
		case R.id.btn_search:
			// Each field stays null until its picker returns RESULT_OK, so a search before both
			// pickers have returned shows a toast instead of opening the list.
			if (mChoiceYearData != null && mChoiceTermData != null) {//两个条件都已选择
				// 查询
				startActivity(new Intent(mContext,
						TeaEduTaskListActivity.class).putExtra("yearData",
						mChoiceYearData).putExtra("termData", mChoiceTermData));
			} else {//有条件未选择
				ToastUtil.showText(mContext, R.string.cannot_search_TeaEduTask);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a picker left with back, keeps the previous selection and
		// label unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Constants.Flag.CHOOSE_YEAR:// 学年
				mChoiceYearData = ((TeaYearData) data
						.getSerializableExtra("result_data"));
				mTvChooseYear.setText(mChoiceYearData.getYearName());
				break;
			case Constants.Flag.CHOOSE_TERM:// 学期
				mChoiceTermData = ((TeaTermData) data
						.getSerializableExtra("result_data"));
				mTvChooseTerm.setText(mChoiceTermData.getTermName());
				break;
			default:
				break;
			}
		}
	}

	public void initViews() {
		mTvChooseYear = (TextView) findViewById(R.id.tv_choose_year);
		mTvChooseTerm = (TextView) findViewById(R.id.tv_choose_term);
	}

	/**
	 * 归零
	 */
	public void clearData() {
		// Restores the two labels to the year and term title strings; the stored selections are
		// not touched here.
		mTvChooseYear.setText(getResources().getString(
				R.string.choose_year_title));
		mTvChooseTerm.setText(getResources().getString(
				R.string.choose_term_title));
	}

}
