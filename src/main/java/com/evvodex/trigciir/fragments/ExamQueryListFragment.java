/*
 * Lists a student's exam schedule page by page and redraws it when the alarm-clock store reports a
 * change. onAttach registers the fragment with AlarmClockImpl, builds the adapter and sets the
 * request target. onDestroy unregisters it, so registration lasts from attach to destroy. Requests
 * carry the term and term type from the host activity's intent, and the reply's rows become
 * ExamQueryData items, with a tap opening ExamQueryDetailActivity.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.developer.dbs.DatabaseObserver;
import com.developer.fragments.AbstractFragment;
import com.developer.util.StringUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.activity.person.stu.ExamQueryDetailActivity;
import com.evvodex.trigciir.adapter.ExamQueryAdapter;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.ExamQueryData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamQueryListFragment extends
		DefaultRefreshPageFragment<ExamQueryData> implements DatabaseObserver {
	/**
	 * Store instance from getInstance, kept so onDestroy can remove this observer from the same
	 * object.
	 */
	private AlarmClockImpl mImpl;
	/**
	 * Holds the last parsed page; it is replaced on every parse, so pages are never mixed.
	 */
	private List<ExamQueryData> datas = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mImpl = AlarmClockImpl.getInstance(mContext);
		// Pairs with removeObserver in onDestroy; from here on the store can call dataSetChanged.
		mImpl.registerObserver(this);
		mAdapter = new ExamQueryAdapter(getActivity(), null);
		mRefreshData.setPacketNo(InterfaceDefinition.IExamQuery.PACKET_NO_DATA);
		mRefreshData.setPath(InterfaceDefinition.BASE_URL + "/appStudent_courseExamPlan.t");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = super.onCreateView(inflater, container, savedInstanceState);
		// Applied to the layout that super returns, so the header is set up on views that already
		// exist.
		initHeaderView(layout, null);
		return layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		startActivity(new Intent(getActivity(), ExamQueryDetailActivity.class).putExtra("request_data", (ExamQueryData)parent.getAdapter().getItem(position)));
	}

	@Override
	public List<ExamQueryData> parseListFromJSON(JSONObject dataObject,
			boolean isLoadingMore) {
		// Cleared first so an empty reply, or one without rows, returns null instead of the
		// previous page.
		datas = null;
		if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
			JSONArray rowsArray = dataObject.optJSONArray("rows");
			if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
				datas = new ArrayList<ExamQueryData>();
				for (int i = 0; i < rowsArray.length(); i++) {
					ExamQueryData examData = new ExamQueryData();
					JSONObject examObject = rowsArray.optJSONObject(i);
					examData.setCourseNo(examObject.optString("Exam_courseNo"));
					examData.setCourseName(examObject
							.optString("Exam_courseName"));
					examData.setTime(examObject.optString("Exam_time"));
					// Reply keys and entity fields differ in name here: Exam_location fills the
					// address and Exam_testCardNo fills the ticket number.
					examData.setAddress(examObject.optString("Exam_location"));
					examData.setSession(examObject.optString("Exam_session"));
					examData.setSeatNo(examObject.optString("Exam_seatNum"));
					examData.setTicketNo(examObject.optString("Exam_testCardNo"));
					examData.setOperation(examObject.optString("Exam_operation"));
					examData.setExamType(examObject.optString("Exam_type"));
					datas.add(examData);
				}
			}
		}
		return datas;
	}

	@Override
	public void addRequestParamsToData(JSONObject data) throws JSONException {
		// No pagingPage or pagingNumberPer fields are added here, unlike the other paged lists.
		data.put("method", "sosoXsFb");
		// Both values come from the hosting activity's intent; a missing extra is null, and
		// JSONObject.put then leaves that key out.
		data.put("xnxqh", mContext.getIntent().getStringExtra("term"));
		data.put("xqlb",mContext.getIntent().getStringExtra("term_type"));
	}

	@Override
	public int getPageTitle() {
		return 0;
	}

	@Override
	public AbstractFragment.HeaderViewType getHeaderViewType() {
		return AbstractFragment.HeaderViewType.HeaderViewTypeNone;
	}

	@Override
	public void dataSetChanged() {
		// Called by the observed store; redraws the current rows without reloading them.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this, the store would keep a reference to the destroyed fragment and go on
		// calling dataSetChanged on it.
		mImpl.removeObserver(this);
	}

}
