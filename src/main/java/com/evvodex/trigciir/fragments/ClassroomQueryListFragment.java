/*
 * Shows a paged list of classrooms that match a time slot and optional filters, built on
 * DefaultRefreshPageFragment. The time slot comes from the InitSearchData in the activity's
 * "request_data" extra, read once in onAttach. The other filters are read from intent extras on
 * each request. Response rows become ClassroomQueryData items, and a tap opens that classroom's
 * detail screen.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.StringUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.activity.life.ClassroomQueryDetailActivity;
import com.evvodex.trigciir.adapter.ClassroomQueryAdapter;
import com.evvodex.trigciir.entity.ClassroomQueryData;
import com.evvodex.trigciir.entity.InitSearchData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassroomQueryListFragment extends DefaultRefreshPageFragment<ClassroomQueryData> {
	
	/**
	 * Time slot for the search; it must not be null by the time addRequestParamsToData runs.
	 */
	private InitSearchData mInitData;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The hosting activity's intent must carry "request_data", because addRequestParamsToData
		// calls methods on this value without a null check.
		mInitData = (InitSearchData) activity.getIntent().getSerializableExtra("request_data");
		mAdapter = new ClassroomQueryAdapter(getActivity(),null);
		mRefreshData.setPacketNo(InterfaceDefinition.ISearchClassByTime.PACKET_NO_DATA);
		mRefreshData.setPath(InterfaceDefinition.BASE_URL + "/appLife_seachRoom.t");
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped ClassroomQueryData is passed to the detail screen as "request_data".
		startActivity(new Intent(mContext,ClassroomQueryDetailActivity.class)
								.putExtra("request_data", (ClassroomQueryData)parent.getAdapter().getItem(position))	
						);
		
	}

	@Override
	public List<ClassroomQueryData> parseListFromJSON(JSONObject dataObject,
					boolean isLoadingMore) {
		// Null when the response has no rows; otherwise one item per row, with "" for any missing
		// field.
		List<ClassroomQueryData> datas = null;
		if(StringUtil.isJSONObjectNotEmpty(dataObject)){
			JSONArray rowsArray = dataObject.optJSONArray("rows");
			if(StringUtil.isJSONArrayNotEmpty(rowsArray)){
				datas = new ArrayList<ClassroomQueryData>();
				for (int i = 0; i < rowsArray.length(); i++) {
					ClassroomQueryData data = new ClassroomQueryData();
					JSONObject queryObject = rowsArray.optJSONObject(i);
					data.setCampus(queryObject.optString("Room_schoolZone"));
					data.setBuilding(queryObject.optString("Room_buldding"));
					data.setName(queryObject.optString("Room_name"));
					data.setType(queryObject.optString("Room_type"));
					data.setDesk(queryObject.optString("Room_desk"));
					data.setCapcity(queryObject.optString("Room_capcity"));
					data.setStatus(queryObject.optString("Room_status"));
					datas.add(data);
				}
			}
		}
		return datas;
	}

	@Override
	public void addRequestParamsToData(JSONObject data) throws JSONException {
		// The day goes under "week" and the week number under "whichweek".
		data.put("week", mInitData.getDay());
		data.put("whichweek", mInitData.getWeek());
		data.put("section", mInitData.getSection());
		// A missing extra is null, and put removes the key, so unset campus, building, type or
		// name filters are not sent.
		data.put("aid", getActivity().getIntent().getStringExtra("campus"));
		data.put("bid", getActivity().getIntent().getStringExtra("building"));
		data.put("roomSortId", getActivity().getIntent().getStringExtra("classroomType"));
		data.put("roomName", getActivity().getIntent().getStringExtra("classroomName"));
		data.put("show_result_type", "web");
		data.put("pagingNumberPer", getRefreshData().getPageNum());
		data.put("pagingPage", getRefreshData().getCurrentPage());
		// The sort settings are fixed strings sent unchanged with every page.
		data.put("sortDirection", "0");
		data.put("sortColumn", "rname");
		data.put("type", getActivity().getIntent().getStringExtra("type"));
	}
}
