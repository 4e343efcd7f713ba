/*
 * Provides a base for an expandable pull-to-refresh list whose data a subclass fetches from the
 * server and receives through onResult. onCreateView finds the list, and onActivityCreated
 * attaches getAdapter() to the inner ExpandableListView and installs the listeners. The first time
 * the fragment becomes visible, userFirstVisibleHint starts a refresh by code. Each refresh passes
 * the network and isLoading checks; requestFromServer then waits
 * Constants.DEFAULT_NETWORK_DELAY_MILLS, builds a body through addRequestParamsToData and posts
 * it. The loading flag on getRefreshData() is set when the wait begins and cleared in onFinish,
 * which also ends the indicator.
 */
package com.developer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.developer.R;
import com.developer.constants.Constants;
import com.developer.activity.DeveloperApplication;
import com.developer.entity.RefreshData;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractRefreshExpandableFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener {
    protected PullToRefreshExpandableListView mRefreshExpandableListView;

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        addListener();
    }

    private void initData() {
        // The adapter goes on the wrapped ExpandableListView from getRefreshableView(), since that
        // view is the one that takes an ExpandableListAdapter.
        mRefreshExpandableListView.getRefreshableView().setAdapter(getAdapter());
    }

    @Override
    protected void userFirstVisibleHint() {
        super.userFirstVisibleHint();
        // setRefreshing puts the list in its refreshing state, which fires the OnRefreshListener
        // from addListener, so the first load runs the same checks and request as a manual pull.
        mRefreshExpandableListView.setRefreshing();
    }

    private void requestFromServer() {
        // The flag is set before the delay rather than in onStart, so a pull during the wait is
        // turned away by the isLoading check in onRefresh.
        getRefreshData().setLoading(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                // A JSONException from the subclass is only printed; the request still goes out
                // with whatever keys were put before the throw.
                try {
                    addRequestParamsToData(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestParams params = new RequestParams();
                // The body is data.toString(), for example "{}" when the subclass adds nothing.
                params.put("requestData", PacketUtil.getRequestPacket(getActivity(), getRefreshData().getPacketNo(), data.toString()));
                // Both the client and the response handler get the application instance rather
                // than the Activity.
                DefaultAsyncHttpClient.getInstance(DeveloperApplication.getInstance()).post(getRefreshData().getPath(), params, new DefaultAsyncHttpResponseHandler(DeveloperApplication.getInstance()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getRefreshData().setLoading(false);
                        // onFinish follows both success and failure, so loading is cleared and the
                        // indicator ended on either outcome.
                        postRrefreshComplete();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // onResult gets getDataObject() with no emptiness check, so subclasses
                        // have to cope with whatever it returns, an empty object included.
                        if (isResponseSuccess()) {
                            onResult(getDataObject());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                    @Override
                    public void onCookieFail() {
                        onSessionFail();
                    }
                });
            }
        }, Constants.DEFAULT_NETWORK_DELAY_MILLS);
    }

    private void addListener() {
        mRefreshExpandableListView.setOnItemClickListener(this);
        mRefreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // With no connection the user sees a toast, and the pull ends without a request;
                // with a request already in flight it simply ends.
                if (!NetworkUtil.isConnect(getActivity())) {
                    ToastUtil.showText(getActivity(), R.string.network_disconnect);
                    postRrefreshComplete();
                } else if (getRefreshData().isLoading()) {
                    postRrefreshComplete();
                } else {
                    if (StringUtil.isNotEmpty(getRefreshData().getLastUpdateTime())) {
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshData().getLastUpdateTime());
                    } else {
                        refreshView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
                    }
                    requestFromServer();
                }
            }
        });
        mRefreshExpandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the group click as handled, so tapping a group header does
                // not expand or collapse it.
                return true;
            }
        });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化布局
        View layout = inflater.inflate(R.layout.fragment_pull_to_refresh_expandable, container, false);
        // 初始化列表区域
        mRefreshExpandableListView = (PullToRefreshExpandableListView) layout.findViewById(R.id.list);
        return layout;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public abstract RefreshData getRefreshData();

    public abstract ExpandableListAdapter getAdapter();

    /**
     * Called only when isResponseSuccess() holds for the response.
     */
    public abstract void onResult(JSONObject object);

    public abstract void onSessionFail();

    /**
     * Fills the request body before each request; it runs on the thread that called
     * requestFromServer, after the delay.
     */
    public abstract void addRequestParamsToData(JSONObject data) throws JSONException;

    /**
     * Posting moves onRefreshComplete to a later looper turn, so when it is called from inside
     * onRefresh it takes effect after onRefresh has returned.
     */
    protected void postRrefreshComplete() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 刷新完成
                mRefreshExpandableListView.onRefreshComplete();
            }
        });
    }

}
