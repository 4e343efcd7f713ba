/*
 * Lists terms with their course plans in a refreshable list built on DefaultRefreshFragment.
 * onAttach gives the parent the adapter, packet number and request path, and
 * addRequestParamsToData adds fields to each request. onResult turns the reply into
 * TermClassGroupData items sorted by term, and tapping one opens ClassGroupListActivity with it.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.StringUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.person.stu.ClassGroupListActivity;
import com.evvodex.trigciir.adapter.TermGroupAdapter;
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.entity.ClassGroupDetailData;
import com.evvodex.trigciir.entity.TermClassGroupData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermFragment extends DefaultRefreshFragment<TermClassGroupData> {
	private StudentImpl mStudentImpl;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The adapter starts empty and is filled in onResult. The packet number and path set here
		// are what the parent sends on each refresh.
		mAdapter = new TermGroupAdapter(getActivity(),null);
		mRefreshData.setPacketNo(InterfaceDefinition.IAllTermTeachPlan.PACKET_NO_DATA);
		mRefreshData.setPath(InterfaceDefinition.BASE_URL + "/appStudent_findGroupCourseByTerm.t");

		mStudentImpl = StudentImpl.getInstance(mContext);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped item is taken straight from the adapter and passed whole under the key
		// request_data.
		startActivity(new Intent(getActivity(),ClassGroupListActivity.class)
				.putExtra("request_data", (TermClassGroupData) parent.getAdapter().getItem(position)));
	}

	@Override
	public void onResult(JSONObject dataObject) {
		if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
			List<TermClassGroupData> termClassGroupDatas = new ArrayList<>();
			// Only rows2 is read. When it is missing or empty, neither the adapter nor the refresh
			// view is touched here.
			JSONArray rows2Array = dataObject.optJSONArray("rows2");
			if (StringUtil.isJSONArrayNotEmpty(rows2Array)) {
				for (int i = 0; i < rows2Array.length(); i++) {
					TermClassGroupData termClassGroupData = new TermClassGroupData();
					JSONObject termClassGroupObject = rows2Array.optJSONObject(i);
					//录入数据
					termClassGroupData.setTerm(termClassGroupObject.optString("Term_name"));
					JSONArray coursesArray = termClassGroupObject.optJSONArray("Term_courses");
					List<ClassGroupDetailData> detailDatas = new ArrayList<>();
					// setCourses is called only when the term has courses, so a term without any
					// keeps the default held by TermClassGroupData.
					if (StringUtil.isJSONArrayNotEmpty(coursesArray)) {
						for (int j = 0; j < coursesArray.length(); j++) {
							ClassGroupDetailData detailData =new ClassGroupDetailData();
							 JSONObject detailObject = coursesArray.optJSONObject(j);
							detailData.setTerm(detailObject.optString("Course_term"));
							detailData.setCourseNo(detailObject.optString("Course_no"));
							detailData.setCourseName(detailObject.optString("Course_name"));
							detailData.setExamType(detailObject.optString("Course_examType"));
							detailData.setCredit(detailObject.optString("Course_credit"));
							detailData.setHours(detailObject.optString("Course_hours"));
							detailData.setType(detailObject.optString("Course_type"));
							detailData.setDirection(detailObject.optString("Course_subject"));
							detailData.setDept(detailObject.optString("Course_dept"));
							detailDatas.add(detailData);
						}
						termClassGroupData.setCourses(detailDatas);
					}
					//封装
					termClassGroupDatas.add(termClassGroupData);
				}
				//排序
				Collections.sort(termClassGroupDatas, new Comparator<TermClassGroupData>() {
					@Override
					public int compare(TermClassGroupData arg0,
							TermClassGroupData arg1) {
						// Term names are compared as plain strings, so for example "10" sorts
						// before "9".
						return arg0.getTerm().compareTo(arg1.getTerm());
					}

				});
				System.out.println("termClassGroupDatas.size():"+termClassGroupDatas.size());
				mAdapter.notifyDataSetChanged(termClassGroupDatas);
				// Stops the refresh indicator once the list has its new data.
				mRefreshListView.onRefreshComplete();
			}
		}
	}

	@Override
	public int getPageTitle() {
		return R.string.progress_term;
	}

	@Override
	public void addRequestParamsToData(JSONObject data) throws JSONException {
		// tktime is the current time in milliseconds since the epoch, taken when the request is
		// built; method names the server action to run.
		Date today = new Date();
		 
		long time = today.getTime();
		data.put( "method", "toViewJxjhXs");
		data.put("tktime", time);
		
	}
}
