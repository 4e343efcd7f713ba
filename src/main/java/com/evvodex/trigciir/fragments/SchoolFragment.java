/*
 * Drives the campus news list, which has a picture carousel above it. It uses the same article
 * endpoint, sorting and paging as NoticeFragment but a different column id. onCreateView seeds the
 * carousel with one blank item. Each refresh in parseListFromJSON then moves the first few rows
 * that carry an image into a new carousel adapter, and the remaining rows feed the list. Taps on
 * the list and on the carousel both open CampusNewsDetailActivity with the chosen CampusNewsData.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.developer.adapter.NewsPicturePagerAdapter;
import com.developer.fragments.AbstractFragment;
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
 * @category 校园动态
 */
public class SchoolFragment extends DefaultRefreshPageFragment<CampusNewsData> {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAdapter = new CampusNewsAdapter(getActivity(), null);
		mRefreshData.setPacketNo(InterfaceDefinition.IInformationList.PACKET_NO_DATA);
		mRefreshData.setPath(InterfaceDefinition.BASE_URL + "/article_findArticle.t");
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent view has to exist before initHeaderView, which receives it together with the
		// placeholder adapter.
		View parent = super.onCreateView(inflater, container, savedInstanceState);
		//先放入一条空数据作为轮播图的占位
		List<CampusNewsData> datas = new ArrayList<CampusNewsData>();
		// Empty strings rather than nulls are set on the placeholder; the first refresh in
		// parseListFromJSON swaps in a new adapter.
		CampusNewsData data=new CampusNewsData();
		data.setImegeUrl("");
		data.setPubTitle("");
		datas.add(data);
		initHeaderView(parent,getAdapter(datas));
		return parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(getActivity(), CampusNewsDetailActivity.class)
			.putExtra("resource_id", R.string.news_school)
			.putExtra("request_data", (CampusNewsData)parent.getAdapter().getItem(position)));
	}

	@Override
	public int getPageTitle() {
		return R.string.news_school;
	}

	@Override
	public AbstractFragment.HeaderViewType getHeaderViewType() {
		// Selects the picture header that onCreateView fills through initHeaderView.
		return AbstractFragment.HeaderViewType.HeaderViewTypePicture;
	}

	@Override
	public List<CampusNewsData> parseListFromJSON(JSONObject dataObject, boolean isLoadingMore) {
		List<CampusNewsData> datas = null;
		if(StringUtil.isJSONObjectNotEmpty(dataObject)){
			JSONArray rowsArray = dataObject.optJSONArray("rows");
			if(StringUtil.isJSONArrayNotEmpty(rowsArray)){
				datas = new ArrayList<CampusNewsData>();
				List<CampusNewsData> pictures = new ArrayList<CampusNewsData>();
				for(int i=0;i<rowsArray.length();i++){
					CampusNewsData newsData = new CampusNewsData();
					JSONObject newsObject = rowsArray.optJSONObject(i);
					newsData.setPubTitle(newsObject.optString("cmsContent_conTitle"));
					String imageUrl=newsObject.optString("cmsContent_conPic");
					// Only the first entry of a semicolon-separated value is kept, e.g.
					// "a.jpg;b.jpg" becomes "a.jpg"; an empty value is left as it is.
					if(StringUtil.isNotEmpty(imageUrl)){
						imageUrl=imageUrl.split(";")[0];
					}
					newsData.setImegeUrl(imageUrl);
					newsData.setPubIntroduce(newsObject.optString("cmsContent_conDesc"));
					newsData.setPubContent(newsObject.optString("cmsContent_conContent"));
					newsData.setPubContentUrl(newsObject.optString("cmsContent_conOriurl"));
					newsData.setPubTime(newsObject.optString("cmsContent_conPubDate"));
					newsData.setIsTop(newsObject.optString("cmsContent_conIstop"));
					newsData.setIsHot(newsObject.optString("cmsContent_isHot"));
					newsData.setHitCount(newsObject.optInt("cmsContent_hitCount"));
					newsData.setPubPerson(newsObject.optString("cmsContent_conAuthor"));
					//刷新时前几条带图片的数据放入轮播图，其余放入列表
					if(!isLoadingMore && StringUtil.isNotEmpty(newsData.getImegeUrl()) && (pictures.size()<MAX_PICTURES_NUM)){
						pictures.add(newsData);
					}else{
						datas.add(newsData);
					}
				}
				// The carousel is replaced only on refresh, and it gets an empty list if no row
				// had an image; later pages leave it untouched.
				if(!isLoadingMore){
					mVpPictureHeader.setAdapter(getAdapter(pictures));
				}
			}
		}
		// A refresh with no data object or no rows still resets the carousel, here to an adapter
		// built on null.
		if (!isLoadingMore && datas == null) {
			mVpPictureHeader.setAdapter(getAdapter(null));
		}
		// Carousel rows are left out of the returned list, so after a refresh the list can hold
		// fewer items than the server sent, or none.
		return datas;
	}
	/**
	 * Caps the carousel at three pages per refresh.
	 */
	private static final int MAX_PICTURES_NUM = 3;
	@SuppressWarnings("rawtypes")
	private NewsPicturePagerAdapter<CampusNewsData> getAdapter(List<CampusNewsData> datas) {
		// Declared final so the click listener below can read this adapter's own items.
		final NewsPicturePagerAdapter<CampusNewsData> adapter = new NewsPicturePagerAdapter<CampusNewsData>(mContext, datas);
		adapter.setOnPictureClickedListener(new NewsPicturePagerAdapter.OnPictureClickedListener() {
            @SuppressWarnings("unchecked")
			@Override
            public void onPictureClicked(ImageView imageView, int position) {
				// The position indexes into this adapter's current items, so a tap opens the
				// CampusNewsData shown on that page.
				startActivity(new Intent().setClass(mContext, CampusNewsDetailActivity.class)
				.putExtra("resource_id", R.string.news_school)
				.putExtra("request_data", adapter.getDatas().get(position)));
			}
		});
		return adapter;
	}

	@Override
	public void addRequestParamsToData(JSONObject data) throws JSONException {
		// This column id is the only request value that differs from NoticeFragment; the sort and
		// paging fields match.
		data.put("columnId", "353");
		//******排序字段 ******//
		data.put("sortColumn", "publicationDate");
		//******排序方式 ******//
		data.put("sortDirection", "0");
		data.put("pagingNumberPer", getRefreshData().getPageNum());
		data.put("pagingPage", getRefreshData().getCurrentPage());
	}

}
