/*
 * Lists exam arrangements page by page. onAttach creates the adapter and points the inherited
 * refresh state at the exam-plan request. On each load, addRequestParamsToData copies the query
 * filters from the host activity's intent and adds the paging cursor. parseListFromJSON maps each
 * entry of the reply's rows array to an ExamArrangeData, and tapping a row opens
 * ExamArrangeDetailActivity with that row's object.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.StringUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.activity.life.ExamArrangeDetailActivity;
import com.evvodex.trigciir.adapter.ExamArrangeAdapter;
import com.evvodex.trigciir.entity.ExamArrangeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamArrangeListFragment extends DefaultRefreshPageFragment<ExamArrangeData> {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Runs after super.onAttach, which creates the mRefreshData that the next two lines
		// change; the adapter starts with no data.
		mAdapter = new ExamArrangeAdapter(getActivity(), null);
		mRefreshData.setPacketNo(InterfaceDefinition.ILifeExamArrange.PACKET_NO_DATA);
		mRefreshData.setPath(InterfaceDefinition.BASE_URL + "/appLife_seachExamplan.t");
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row object goes in the request_data extra, so ExamArrangeData must be a type
		// putExtra accepts, such as Serializable or Parcelable.
		startActivity(new Intent(mContext, ExamArrangeDetailActivity.class).putExtra("request_data", (ExamArrangeData)parent.getAdapter().getItem(position)));
	}
	@Override
	public List<ExamArrangeData> parseListFromJSON(JSONObject dataObject,
			boolean isLoadingMore) {
		// Stays null when the reply is empty or has no rows, so callers get null rather than an
		// empty list.
		List<ExamArrangeData> datas = null;
		if( StringUtil.isJSONObjectNotEmpty(dataObject)){
			JSONArray rowsArray = dataObject.optJSONArray("rows");
			if(StringUtil.isJSONArrayNotEmpty(rowsArray)){
				datas = new ArrayList<ExamArrangeData>();
				for(int i=0;i<rowsArray.length();i++){
					ExamArrangeData	data = new ExamArrangeData();
					JSONObject examObject = rowsArray.optJSONObject(i);
					// Every field is read with optString, so a missing key gives an empty string
					// instead of throwing.
					data.setDept(examObject.optString("Exam_dept"));
					data.setCourseNo(examObject.optString("Exam_courseNo"));
					data.setCourseSerial(examObject.optString("Exam_courseSerial"));
					data.setClasses(examObject.optString("Exam_classes"));
					data.setCourseName(examObject.optString("Exam_courseName"));
					data.setTeacher(examObject.optString("Exam_teacher"));
					data.setWeek(examObject.optString("Exam_week"));
					data.setDay(examObject.optString("Exam_day"));
					data.setBigSerial(examObject.optString("Exam_bigSerial"));
					data.setExamTime(examObject.optString("Exam_examTime"));
					data.setExamCount(examObject.optString("Exam_examCount"));
					data.setMainDept(examObject.optString("Exam_mainDept"));
					data.setSecondDept(examObject.optString("Exam_secondDept"));
					// The date is reshaped by formatTime, so a value such as "abcdefgh" is stored
					// as "abcd-ef-gh".
					data.setExamDate(formatTime(examObject.optString("Exam_examDate")));
					data.setAddress(examObject.optString("Exam_address"));
					data.setNote(examObject.optString("Exam_note"));
					data.setMainInvigilate(examObject.optString("Exam_mainInvigilate"));
					data.setSecondInvigilate(examObject.optString("Exam_secondInvigilate"));
					datas.add(data);
				}
				// Returns as soon as the rows are mapped; the later return covers only the empty
				// cases and gives null.
				return datas;
			}
		}
		return datas;
	
	}
	// Turns a "yyyyMMdd" date into "yyyy-MM-dd"; shorter text gives null
	public String formatTime(String time){
		// Starts null, so text shorter than eight characters yields null rather than the raw
		// value.
		String newTime = null;
		if(time.length() >= 8){
			// Characters past the eighth are dropped, so "abcdefghij" also gives "abcd-ef-gh".
			newTime = time.substring(0,4)+"-"+time.substring(4,6)+"-"+time.substring(6,8);
		}
		return newTime;
	}
	@Override
	public void addRequestParamsToData(JSONObject data) throws JSONException {
		super.addRequestParamsToData(data);
		// Filters come from the hosting activity's intent. A missing extra is null, and
		// JSONObject.put with a null value removes the key, so that filter is left out of the
		// request.
		data.put("className", getActivity().getIntent().getStringExtra("classroomName"));
		data.put("year", getActivity().getIntent().getStringExtra("year"));
		data.put("term", getActivity().getIntent().getStringExtra("term"));
		data.put("examType", getActivity().getIntent().getStringExtra("type"));
		data.put("invigilate", getActivity().getIntent().getStringExtra("invigilate"));
		// Read when the request is built, so each request carries whichever page the refresh state
		// holds at that moment.
		data.put("pagingNumberPer", getRefreshData().getPageNum());
		data.put("pagingPage", getRefreshData().getCurrentPage());

	}
}
