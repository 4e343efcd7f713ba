/*
 * Collects exam search filters (class name, invigilator, year and term) and opens
 * ExamArrangeListActivity for one of four exam kinds. Year and term are chosen on separate chooser
 * screens whose results fill their labels. Every search button first runs notNull, which requires
 * both labels to be non-blank. A button then sends the same filter extras, plus its own title text
 * and type code.
 */
package com.evvodex.trigciir.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.developer.adapter.ResultActivityAdaptor;
import com.developer.entity.DefaultSingleChoiceData;
import com.developer.util.ActivityHelper;
import com.developer.util.ToastUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

public class ExamArrangeActivity extends DefaultFragmentActivity {

	private EditText mEtClassName, mEtInvigilate;
	private TextView mTvYear, mTvTerm;
	/**
	 * Only the term choice keeps an id, term_id; for the year, only its display name is used, read
	 * back from mTvYear.
	 */
	private DefaultSingleChoiceData year,term;
	private String term_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_arrange);

		ActivityHelper.headerControl(mContext, true, R.string.life_exam_arrange);

		initViews();
	}

	public void initViews() {
		mEtClassName = (EditText) findViewById(R.id.et_classname);
		mEtInvigilate = (EditText) findViewById(R.id.et_invigilate);
		mTvYear = (TextView) findViewById(R.id.tv_year);
		mTvTerm = (TextView) findViewById(R.id.tv_term);
	}

	public void doClick(View v) {
		// Handles clicks on the two chooser rows and the four search buttons by view id; any other
		// id does nothing.
		switch (v.getId()) {
			case R.id.layout_term:
				startActivityWithCallback(new Intent(mContext,ChooseExamArrangeTermActivity.class),
						new ResultActivityAdaptor.ResultActivityListener() {

							@Override
							public void onResult(int requestCode, int resultCode, Intent data) {
								// A null result or missing "result_data" leaves the previous term
								// label and term_id in place.
								if (data != null) {
									term = (DefaultSingleChoiceData)
											data.getSerializableExtra("result_data");
									
									if(term != null) {
										mTvTerm.setText(term.getName());
										term_id = term.getId();
									}
								}
							}
						});
				break;
			case R.id.layout_year:
				startActivityWithCallback(new Intent(mContext,ChooseExamArrangeYearActivity.class),
						new ResultActivityAdaptor.ResultActivityListener() {

							@Override
							public void onResult(int requestCode, int resultCode, Intent data) {
								if (data != null) {
									year = (DefaultSingleChoiceData)
											data.getSerializableExtra("result_data");
									
									if(year != null) {
										// Only the label is set; the search buttons send this
										// label's text as the "year" extra.
										mTvYear.setText(year.getName());
									}
								}
							}
						});
				break;
			case R.id.btn_by_mid:
				// Type codes are "0" mid, "1" final, "2" mid makeup and "3" final makeup, matching
				// each button's title string.
				if(notNull()) {
					startActivity(new Intent(mContext, ExamArrangeListActivity.class)
					.putExtra("resource_id",
							getResources().getString(R.string.exam_arrange_mid))
					.putExtra("classroomName", mEtClassName.getText().toString().trim())
					.putExtra("invigilate", mEtInvigilate.getText().toString().trim())
					.putExtra("year", mTvYear.getText())
					.putExtra("term", term_id)
					.putExtra("type", "0"));
				}
				break;
			case R.id.btn_by_final:
				if(notNull()) {
					startActivity(new Intent(mContext, ExamArrangeListActivity.class)
					.putExtra("resource_id",
							getResources().getString(R.string.exam_arrange_final))
					.putExtra("classroomName", mEtClassName.getText().toString().trim())
					.putExtra("invigilate", mEtInvigilate.getText().toString().trim())
					.putExtra("year", mTvYear.getText())
					.putExtra("term", term_id)
					.putExtra("type", "1"));
			 }
			break;
			case R.id.btn_by_mid_makeup:
				if(notNull()) {
					startActivity(new Intent(mContext, ExamArrangeListActivity.class)
					.putExtra("resource_id",
							getResources().getString(R.string.exam_arrange_mid_makeup))
					.putExtra("classroomName", mEtClassName.getText().toString().trim())
					.putExtra("invigilate", mEtInvigilate.getText().toString().trim())
					.putExtra("year", mTvYear.getText())
					.putExtra("term", term_id)
					.putExtra("type", "2"));
				}
				break;
			case R.id.btn_by_final_makeup:
				if(notNull()) {
					startActivity(new Intent(mContext, ExamArrangeListActivity.class)
					.putExtra("resource_id",
							getResources().getString(R.string.exam_arrange_final_makeup))
					.putExtra("classroomName", mEtClassName.getText().toString().trim())
					.putExtra("invigilate", mEtInvigilate.getText().toString().trim())
					.putExtra("year", mTvYear.getText())
					.putExtra("term", term_id)
					.putExtra("type", "3"));	
			    }
			   break;
			default:
				break;
		}
	}
	
	/**
	 * Checks the year label first, then the term label, and shows a toast only for the first blank
	 * one; it returns true only when both hold non-blank text. It checks the labels, not the year
	 * or term_id fields.
	 */
	public boolean notNull() {
		boolean isNotNull = false;
		if("".equals(mTvYear.getText().toString().trim())) {
			ToastUtil.showText(mContext, R.string.year_not_allow_empty);
		} else if("".equals(mTvTerm.getText().toString().trim())) {
			ToastUtil.showText(mContext, R.string.term_not_allow_empty);
		} else {
			isNotNull = true;
		}
		return isNotNull;
	}
}
