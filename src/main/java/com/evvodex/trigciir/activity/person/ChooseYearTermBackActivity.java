/*
 * Asks the server for the current term, then builds a list of terms running from the current
 * student's entrance year up to that term, newest first. The request is sent from onCreate, and
 * the list stays empty until onSuccess parses "current_year" and hands its year and term to
 * getTerms. Tapping a row turns it back into a TermData and returns it under "result_data" as
 * RESULT_OK. If the session cookie fails, onSessionFail runs, and doSessionFailLoginBack repeats
 * the request after a new login.
 */
package com.evvodex.trigciir.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.developer.adapter.SingleChoiceAdapter;
import com.developer.entity.DefaultSingleChoiceData;
import com.developer.util.ActivityHelper;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.entity.StudentData;
import com.evvodex.trigciir.entity.TermData;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择学期：从入学年份到服务器的当前学期（与InitYearTermActivity相同），最近的在前；
 * 返回TermData，其学期为服务器的学年学期，如2014-2015-1（秋）、2014-2015-2（春）
 */
public class ChooseYearTermBackActivity extends DefaultFragmentActivity {
	/**
	 * Each item keeps its calendar year as a string id and the full term label as its name; the
	 * click handler relies on both.
	 */
	private SingleChoiceAdapter<DefaultSingleChoiceData> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_single_choice);
		ActivityHelper.headerControl(mContext, true, R.string.choose_year_term);

		mAdapter = new SingleChoiceAdapter<DefaultSingleChoiceData>(mContext, null);
		ListView listView = (ListView) findViewById(R.id.lv_choice);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DefaultSingleChoiceData choice = (DefaultSingleChoiceData) mAdapter.getItem(position);
				TermData term = new TermData();
				// The id is parsed back to an int because term() stored the year with
				// String.valueOf. For example, the row named "2014-2015-2" has id "2015".
				term.setYear(Integer.parseInt(choice.getId()));
				term.setTerm(choice.getName());
				// Only one term is returned; finish() closes the chooser right after the result is
				// set.
				setResult(RESULT_OK, new Intent().putExtra("result_data", term));
				finish();
			}
		});
		getCurrentTime();
	}

	/** 当前学期，格式同InitYearTermActivity：current_year为"x-年份-学期"，年份为当前学期所在的公历年 */
	public void getCurrentTime() {
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("method", "kbxxXs");
			// tktime is the current time in milliseconds since the epoch.
			data.put("tktime", new Date().getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.IInitScheduleTime.PACKET_NO_DATA, data.toString()));
		DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appStudent_initCourseArrangement.t",
				params, new DefaultAsyncHttpResponseHandler(mContext) {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] content) {
						super.onSuccess(statusCode, headers, content);
						JSONObject dataObject = getDataObject();
						if (isResponseSuccess() && StringUtil.isJSONObjectNotEmpty(dataObject)) {
							JSONArray rowsArray = dataObject.optJSONArray("rows");
							if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
								// For a value such as "x-2015-2", the split gives ["x", "2015",
								// "2"]. Index 1 is the year and index 2 is the term, so the value
								// must have at least three parts and a numeric second part.
								String[] current = rowsArray.optJSONObject(0).optString("current_year").split("-");
								// Only the first row of "rows" is read; the response's other rows
								// are ignored.
								mAdapter.notifyDataSetChanged(getTerms(Integer.parseInt(current[1]), current[2]));
							}
						}
					}

					@Override
					public void onCookieFail() {
						onSessionFail();
					}
				});
	}

	@Override
	public void doSessionFailLoginBack() {
		// The request is sent again after a new login.
		getCurrentTime();
	}

	/** 秋季学期Y为"Y-(Y+1)-1"，春季学期Y为"(Y-1)-Y-2"；当前学期为春季时当年没有秋季学期 */
	private List<DefaultSingleChoiceData> getTerms(int endYear, String currentTerm) {
		List<DefaultSingleChoiceData> datas = new ArrayList<DefaultSingleChoiceData>();
		StudentData student = StudentImpl.getInstance(mContext).getCurrentUserData();
		// Without a current student there is no entrance year, so the chooser shows an empty list.
		if (student == null) {
			return datas;
		}
		// The entrance name is used as a number, so it must hold a plain year such as "2013".
		int beginYear = Integer.parseInt(student.getEntranceName());
		// Worked example: with beginYear 2013, endYear 2015 and term "2", the list becomes
		// 2014-2015-2, 2014-2015-1, 2013-2014-2, 2013-2014-1. If endYear is below beginYear, the
		// loop never runs and the list is empty.
		for (int year = endYear; year >= beginYear; year--) {
			// In the end year, the autumn term is listed only when the current term is "1". In
			// spring it has not started yet.
			if (year != endYear || currentTerm.equals("1")) {
				datas.add(term(year, year + "-" + (year + 1) + "-1"));
			}
			// The spring term of the entrance year belongs to the academic year before enrolment,
			// so it is skipped.
			if (year != beginYear) {
				datas.add(term(year, (year - 1) + "-" + year + "-2"));
			}
		}
		return datas;
	}

	private DefaultSingleChoiceData term(int year, String name) {
		DefaultSingleChoiceData data = new DefaultSingleChoiceData();
		data.setId(String.valueOf(year));
		data.setName(name);
		return data;
	}
}
