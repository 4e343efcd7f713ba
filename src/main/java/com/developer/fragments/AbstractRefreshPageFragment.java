/*
 * Drives a pull-to-refresh list that pages through server data: a pull resets to the first page
 * and replaces the adapter's contents, while reaching the last item asks for the next page and
 * appends it. Both paths go through requestFromServer, which waits a fixed delay, posts a JSON
 * packet built from the subclass's fields and the shared RefreshPageData (page, page size, last
 * update time), then parses the reply through the IRequestWithPage methods. The loading flag in
 * that shared data stops both listeners from starting a request while one is running, and the
 * no-more-data flag stops further paging. onCreateView must create the list view before
 * onActivityCreated binds the adapter and listeners.
 */
package com.developer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.R;
import com.developer.constants.Constants;
import com.developer.activity.DeveloperApplication;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractRefreshPageFragment<T> extends AbstractFragment 
	implements AdapterView.OnItemClickListener, IRequestWithPage<T> {
	
	/**
	 * Set in onCreateView; every other method here assumes it is already non-null.
	 */
	protected PullToRefreshListView mRefreshListView;
	
	/**
	 * Footer shown while a next page loads or once paging has ended; the setLoadingMore methods
	 * attach, update or remove it.
	 */
	protected View mLoadingMoreLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is bound before the listeners, and both need the list view from
		// onCreateView.
		initData();
		addListener();
	}
	
	private void initData() {
		mRefreshListView.setAdapter(getAdapter());
	}
	
	@Override
	protected void userFirstVisibleHint() {
		super.userFirstVisibleHint();
		
		// Puts the list into its refreshing state the first time the fragment is shown to the
		// user.
		mRefreshListView.setRefreshing();
	}
	
	/**
	 * Sends one page request for the page the caller already set; isLoadingMore chooses between
	 * appending the next page and replacing the list. The loading flag is set at once, before the
	 * delay, so both listeners see it during the wait.
	 */
	private void requestFromServer(final boolean isLoadingMore) {
		getRefreshData().setLoading(true);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// A first-page request sends an empty last update time, so a refresh does not
				// reuse the value from an earlier reply.
				if(getRefreshData().getCurrentPage() == Constants.FIRST_PAGE_INDEX) {
					getRefreshData().setLastUpdateTime("");
				}

	            JSONObject data = new JSONObject();
	            // If a put fails, the stack trace is printed and the request still goes out with
	            // the fields added so far.
	            try {
					addRequestParamsToData(data);
	    			data.put("current_page", getRefreshData().getCurrentPage());
	    			data.put("last_update_time", getRefreshData().getLastUpdateTime());
	    			data.put("page_num", getRefreshData().getPageNum());
				} catch (JSONException e) {
					e.printStackTrace();
				}
	            RequestParams params = new RequestParams();
	            // PacketUtil wraps the JSON text with the packet number from the refresh data, and
	            // the result is sent as the single requestData form field.
	            params.put("requestData", PacketUtil.getRequestPacket(getActivity(), getRefreshData().getPacketNo(), data.toString()));
	            DefaultAsyncHttpClient.getInstance(DeveloperApplication.getInstance()).post(getRefreshData().getPath(), params, new DefaultAsyncHttpResponseHandler(getActivity()) {
	                
					@Override
					public void onStart() {
						super.onStart();
						// Only load-more shows the footer spinner; a pull refresh shows the list's
						// own header instead.
						if(isLoadingMore) {
							setLoadingMoreLayoutStart();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						
						// Only a pull refresh put the header into its refreshing state, so only it
						// is completed here.
						if(!isLoadingMore) {
							mRefreshListView.onRefreshComplete();
						}
						
						// The footer's final state follows the no-more-data flag, which onSuccess
						// may have just set, since the handler reports finish after success or
						// failure.
						if(getRefreshData().isNoMoreData()) {
							setLoadingMoreLayoutHasNoMoreData();
						} else {
							setLoadingMoreLayoutComplete();
						}
						
						// Cleared last, so a new refresh or load-more can start only after the
						// footer is settled.
						getRefreshData().setLoading(false);
					}
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] content) {
						super.onSuccess(statusCode, headers, content);
						
						if(isResponseSuccess()) {
							final JSONObject jsonObject = getDataObject();
							
							// An empty data object leaves the list and the paging flags as they
							// were.
							if (!StringUtil.isJSONObjectEmpty(jsonObject)) {
								final List<T> dataList = parseListFromJSON(jsonObject, isLoadingMore);
								
								if(StringUtil.isCollectionsNotEmpty(dataList)){
									// A page shorter than page_num is taken as the last one: 7
									// items with page_num 10 sets no-more-data, while a full 10
									// keeps paging open.
									if(isReceiveNumLessThanPageNum(dataList.size())) {
										getRefreshData().setNoMoreData(true);
									}
									
									if(isLoadingMore) {
										getAdapter().addToLast(dataList);
									} else {
										getAdapter().notifyDataSetChanged(dataList);
										// Only a refresh stores the server's last_update_time,
										// which the next pull shows as the header's last updated
										// label.
										getRefreshData().setLastUpdateTime(jsonObject.optString("last_update_time"));
									}
								}else{
									// An empty list also ends paging, and on a refresh it empties the list.
									if(!isLoadingMore) {
										getAdapter().notifyDataSetChanged(dataList);
									}
									getRefreshData().setNoMoreData(true);
								}
							}
						}
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,	byte[] content, Throwable throwable) {
						super.onFailure(statusCode, headers, content, throwable);
						// The failed page is asked for again on the next load-more.
						if(isLoadingMore) {
							getRefreshData().setCurrentPage(getRefreshData().getCurrentPage() - 1);
						}
					}
					
					@Override
					public void onCookieFail() {
						// Cookie failures reported by the response handler are passed on to the
						// subclass.
						onSessionFail();
					}	            
					
	            });
			}
		}, Constants.DEFAULT_NETWORK_DELAY_MILLS);
	}
	
	/**
	 * Called only with the size of a non-empty page, right after parsing.
	 */
	private boolean isReceiveNumLessThanPageNum (int receiveNum) {
		if(HeaderViewType.HeaderViewTypePicture.equals(getHeaderViewType())) {
			// Header pictures count toward the first page's size only. With 3 pictures, 5 items and
			// page_num 10, 8 < 10, so there is no more data.
			return ((getRefreshData().getCurrentPage() == Constants.FIRST_PAGE_INDEX ? mVpPictureHeader.getAdapter().getCount() : 0) + receiveNum < getRefreshData().getPageNum());
			
        } else {

        	// Without a picture header the item count alone is compared with page_num.
        	return (receiveNum < getRefreshData().getPageNum());
        }
	}
	
	private void addListener() {		
		mRefreshListView.setOnItemClickListener(this);
		
		mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// An offline or busy pull is closed through a posted call so the header leaves its
				// refreshing state without sending a request.
				if (!NetworkUtil.isConnect(getActivity())) {
					postRrefreshComplete();
					return;
				}

				if (getRefreshData().isLoading()) {
					postRrefreshComplete();
					return;
				}
				// Shows the stored last update time when there is one; otherwise shows the plain
				// refreshing label.
				if(StringUtil.isNotEmpty(getRefreshData().getLastUpdateTime())){
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshData().getLastUpdateTime());
				}else{
					refreshView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
				}

				// A refresh restarts at the first page and reopens paging before it asks the
				// server.
				getRefreshData().setCurrentPage(Constants.FIRST_PAGE_INDEX);
				getRefreshData().setNoMoreData(false);
				requestFromServer(false);
			}
		});

		mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				// Offline, a toast is shown; a list that is loading or has no more data ignores
				// the event silently.
				if (!NetworkUtil.isConnect(getActivity())) {
					ToastUtil.showText(getActivity(), R.string.network_disconnect);
					return;
				}

				if (getRefreshData().isLoading()) {
					return;
				}

				if (getRefreshData().isNoMoreData()) {

					return;
				}

				// The page counter moves ahead before the request, and onFailure moves it back if
				// the request fails.
				getRefreshData().setCurrentPage(getRefreshData().getCurrentPage() + 1);
				requestFromServer(true);
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent so it can be added to the list as a footer later.
		mLoadingMoreLayout = LayoutInflater.from(getActivity()).inflate(R.layout.loading_more, null);
		
		View layout = inflater.inflate(R.layout.fragment_pull_to_refresh, container, false);
		mRefreshListView = (PullToRefreshListView) layout.findViewById(R.id.list);
		
		return layout;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	protected void setLoadingMoreLayoutStart() {
		// The code treats a footer count of 1 as the loading-more layout not yet being attached,
		// so it is added only once.
		if(mRefreshListView.getRefreshableView().getFooterViewsCount() == 1) {
    		mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.VISIBLE);
    		((TextView)mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.pull_to_refresh_refreshing_label);
    		mRefreshListView.getRefreshableView().addFooterView(mLoadingMoreLayout, null, false);
    	}
	}
	
	/**
	 * Shows the end-of-list message, adding the footer if it is absent or only changing its text
	 * if it is already attached.
	 */
	protected void setLoadingMoreLayoutHasNoMoreData() {
		
		if(mRefreshListView.getRefreshableView().getFooterViewsCount() == 1) {
    		mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.GONE);
    		((TextView)mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.has_no_more_data);
    		mRefreshListView.getRefreshableView().addFooterView(mLoadingMoreLayout, null, false);
    		
    	} else if(mRefreshListView.getRefreshableView().getFooterViewsCount() > 1) {
        	
    		mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.GONE);
    		((TextView)mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.has_no_more_data);
        }
	}
	
	/**
	 * Removes the footer only when it is attached; with a count of 1 nothing changes.
	 */
	protected void setLoadingMoreLayoutComplete() {
		
		if(mRefreshListView.getRefreshableView().getFooterViewsCount() > 1) {
    		mRefreshListView.getRefreshableView().removeFooterView(mLoadingMoreLayout);
    	}
	}
	
	/**
	 * Completes the pull refresh in a posted runnable instead of directly inside the listener
	 * call.
	 */
	protected void postRrefreshComplete() {
		new Handler().post(new Runnable() {
			
			@Override
			public void run() {
				mRefreshListView.onRefreshComplete();
			}
		});
	}
	
	/**
	 * Subclasses add their own fields before the paging fields are put, so if they use the same
	 * keys, the paging values replace theirs.
	 */
	public abstract void addRequestParamsToData(JSONObject data) throws JSONException;
	
	/**
	 * Called when the response handler reports a cookie failure.
	 */
	public abstract void onSessionFail();

}
