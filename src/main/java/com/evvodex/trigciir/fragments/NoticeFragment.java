/*
 * Supplies the notice list page. At attach it points the inherited refresh data at the article
 * endpoint and packet number. addRequestParamsToData then fills each paged request, and
 * parseListFromJSON turns every returned row into a CampusNewsData for the CampusNewsAdapter.
 * Tapping a row opens CampusNewsDetailActivity with that row. It shares its endpoint and packet
 * number with SchoolFragment but sends its own column id.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.StringUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.news.CampusNewsDetailActivity;
import com.evvodex.trigciir.adapter.CampusNewsAdapter;
import com.evvodex.trigciir.entity.CampusNewsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @category 教务通知
 */
public class NoticeFragment extends DefaultRefreshPageFragment<CampusNewsData>{

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The adapter is created with a null list, so it holds no rows at attach time; rows only
		// come from later parsed responses.
		mAdapter = new CampusNewsAdapter(getActivity(), null); 
		mRefreshData.setPacketNo(InterfaceDefinition.IInformationList.PACKET_NO_DATA);
		mRefreshData.setPath(InterfaceDefinition.BASE_URL + "/article_findArticle.t");
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItem returns Object, so the cast is needed to pick a putExtra overload; resource_id
		// hands the detail screen this page's title string resource along with the tapped row.
		startActivity(new Intent(getActivity(), CampusNewsDetailActivity.class)
		.putExtra("resource_id", R.string.news_notice)
		.putExtra("request_data", (CampusNewsData) parent.getAdapter().getItem(position)));
	}

	@Override
	public int getPageTitle() {
		return R.string.news_notice;
	}

	@Override
	public List<CampusNewsData> parseListFromJSON(JSONObject dataObject,
			boolean isLoadingMore) {
		// Stays null when the response object is empty or has no non-empty rows array, so no data
		// yields null rather than an empty list.
		List<CampusNewsData> datas = null;
		if(StringUtil.isJSONObjectNotEmpty(dataObject)){
			JSONArray rowsArray = dataObject.optJSONArray("rows");
			if(StringUtil.isJSONArrayNotEmpty(rowsArray)){
				datas = new ArrayList<CampusNewsData>();
				for(int i=0;i<rowsArray.length();i++){
					CampusNewsData newsData = new CampusNewsData();
					JSONObject newsObject = rowsArray.optJSONObject(i);
					// optString yields an empty string for a missing key and optInt below yields
					// 0, so absent fields do not throw here.
					newsData.setPubTitle(newsObject.optString("cmsContent_conTitle"));
					newsData.setImegeUrl(newsObject.optString("cmsContent_conPic"));
					newsData.setPubIntroduce(newsObject.optString("cmsContent_conDesc"));
					newsData.setPubContent(newsObject.optString("cmsContent_conContent"));
					newsData.setPubContentUrl(newsObject.optString("cmsContent_conOriurl"));
					newsData.setPubTime(newsObject.optString("cmsContent_conPubDate"));
					newsData.setIsTop(newsObject.optString("cmsContent_conIstop"));
					newsData.setIsHot(newsObject.optString("cmsContent_isHot"));
					newsData.setHitCount(newsObject.optInt("cmsContent_hitCount"));
					newsData.setPubPerson(newsObject.optString("cmsContent_conAuthor"));
					datas.add(newsData);
				}
			}
		}
		return datas;
	}

	@Override
	public void addRequestParamsToData(JSONObject data)
			throws JSONException {
		// The column id and both sort settings are fixed values; only the two paging fields change
		// from one request to the next.
		data.put("columnId", "356");
		//******排序字段 ******//
		data.put("sortColumn", "publicationDate");
		//******排序方式 ******//
		data.put("sortDirection", "0");
		// Page size and page number are read from the shared refresh data, so each request asks
		// for whichever page it currently points at.
		data.put("pagingNumberPer", getRefreshData().getPageNum());
		data.put("pagingPage", getRefreshData().getCurrentPage());
	}
}
