/*
 * Lists timetable entries that match a search set up by the hosting activity. At attach it reads
 * an InitSearchData from that activity's intent. On each request addRequestParamsToData combines
 * the InitSearchData's day, week and section with the keyword, value, type and sort extras of the
 * same intent, plus paging. parseListFromJSON maps each returned row to a ScheduleQueryData shown
 * by AllScheduleQueryAdapter with no header view, and tapping a row opens
 * ScheduleByTimeDetailActivity with it.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.fragments.AbstractFragment;
import com.developer.util.StringUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.life.ScheduleByTimeDetailActivity;
import com.evvodex.trigciir.adapter.AllScheduleQueryAdapter;
import com.evvodex.trigciir.entity.InitSearchData;
import com.evvodex.trigciir.entity.ScheduleQueryData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @category 课程表列表
 */
public class ScheduleByTimeListFragment extends DefaultRefreshPageFragment<ScheduleQueryData> {

	/**
	 * Search criteria taken from the activity's request_data extra. It is set in onAttach and read
	 * on every request, so requests rely on attachment having happened first.
	 */
	private InitSearchData mInitData;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read from the activity intent rather than fragment arguments, so the hosting activity's
		// intent has to carry request_data as an InitSearchData.
		mInitData = (InitSearchData) activity.getIntent().getSerializableExtra("request_data");
		mAdapter = new AllScheduleQueryAdapter(getActivity(), null);
		mRefreshData.setPacketNo(InterfaceDefinition.ISearchScheduleByTime.PACKET_NO_DATA);
		mRefreshData.setPath(InterfaceDefinition.BASE_URL + "/appLife_findTimetableByCourseArrange.t");
		
	}

	@Override
	public int getPageTitle() {
		return R.string.schedule_query_list;
	}
	
	@Override
	public AbstractFragment.HeaderViewType getHeaderViewType() {
		// Selects no header view for this list, unlike SchoolFragment's picture header.
		return AbstractFragment.HeaderViewType.HeaderViewTypeNone;
	}

	@Override
	public void addRequestParamsToData(JSONObject data) throws JSONException {
		// The names cross here: the server's week field receives the getDay value, and whichweek
		// receives the getWeek value.
		data.put("week", mInitData.getDay());
		data.put("whichweek", mInitData.getWeek());
		data.put("section", mInitData.getSection());
		
		// These three are read from the activity intent on every request. A missing extra gives
		// null, and org.json's put with a null value leaves the key out instead of sending it.
		data.put("keyWord", getActivity().getIntent().getStringExtra("keyword"));
		data.put("keyText", getActivity().getIntent().getStringExtra("keyvalues"));
		data.put("showType", getActivity().getIntent().getStringExtra("type"));
		data.put("show_result_type", "web");
		// Paging follows the shared refresh data, so the request asks for the page it currently
		// points at.
		data.put("pagingNumberPer", getRefreshData().getPageNum());
		data.put("pagingPage", getRefreshData().getCurrentPage());
		data.put("sortDirection","0");
		// Only the sort column is chosen by the caller, through the sort extra; the direction
		// above is fixed.
		data.put("sortColumn", mContext.getIntent().getStringExtra("sort"));
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast selects the putExtra overload for the row object, which the detail activity
		// receives under request_data.
		startActivity(new Intent(mContext, ScheduleByTimeDetailActivity.class).putExtra("request_data", (ScheduleQueryData) parent.getAdapter().getItem(position)));
	}
	@Override
	public List<ScheduleQueryData> parseListFromJSON(JSONObject dataObject,
			boolean isLoadingMore) {
		// Null when there is no data object or no non-empty rows array; otherwise the list has one
		// entry per row, in server order.
		List<ScheduleQueryData> datas = null;
		if(StringUtil.isJSONObjectNotEmpty(dataObject)){
			JSONArray rowsArray = dataObject.optJSONArray("rows");
			if(StringUtil.isJSONArrayNotEmpty(rowsArray)){
				datas = new ArrayList<ScheduleQueryData>();
				for(int i=0;i<rowsArray.length();i++){
					ScheduleQueryData data=new ScheduleQueryData();
					JSONObject queryObject = rowsArray.optJSONObject(i);
					// Every field, including credits and the student total, is copied as a string,
					// and absent keys become empty strings.
					data.setCourseNo(queryObject.optString("Course_courseNo"));
					data.setCourseName(queryObject.optString("Course_courseName"));
					data.setCourseSerial(queryObject.optString("Course_courseSerial"));
					data.setCredit(queryObject.optString("Course_courseCredits"));
					data.setDept(queryObject.optString("Course_department"));
					data.setTeaNo(queryObject.optString("Course_courseTeacherNo"));
					data.setTeaName(queryObject.optString("Course_courseTeacher"));
					data.setMergeClass(queryObject.optString("Course_mergeClass"));
					data.setCount(queryObject.optString("Course_studentTotal"));
					data.setWeeks(queryObject.optString("Course_courseWeeks"));
					data.setDay(queryObject.optString("Course_courseDay"));
					data.setSection(queryObject.optString("Course_section"));
					data.setRoomName(queryObject.optString("Course_classroom"));
					data.setCampus(queryObject.optString("Course_schZone"));
					datas.add(data);
				}
			}
		}
		return datas;
	}

}
