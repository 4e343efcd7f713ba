/*
 * Shows a pull-to-refresh list beside a SideBar letter index and reloads the list from the server
 * when the user pulls it. onCreateView inflates the layout and finds both views. onActivityCreated
 * then attaches getAdapter() and the listeners, so neither view is touched before it exists. A
 * pull passes the network and isLoading checks and reaches requestFromServer, which posts a packet
 * built from getRefreshData() and hands a non-empty data object to parseListFromJSON. The loading
 * flag on getRefreshData() is shared by the pull handler and the response callbacks, and every
 * path ends the indicator through postRefreshComplete.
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

import com.developer.R;
import com.developer.custom.SideBar;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class AbstractIndexListFragment<T> extends AbstractFragment
        implements AdapterView.OnItemClickListener, IRequest<T> {
    /**
     * Assigned in onCreateView and null before that, so all use of it starts in onActivityCreated.
     */
    protected PullToRefreshListView mRefreshListView;
    protected SideBar mSideBar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        addListener();
    }

    private void initData() {
        mRefreshListView.setAdapter(getAdapter());
    }

    private void requestFromServer() {
        RequestParams params = new RequestParams();
        // The packet uses the packet number from getRefreshData() and a null body, so this list's
        // request carries no extra parameters.
        params.put("requestData", PacketUtil.getRequestPacket(getActivity(), getRefreshData().getPacketNo(), null));
        DefaultAsyncHttpClient.getInstance(getActivity()).post(getRefreshData().getPath(), params, new DefaultAsyncHttpResponseHandler(getActivity()) {
            @Override
            public void onStart() {
                super.onStart();
                // The flag is set only once the client starts the request, and onFinish clears it
                // again.
                getRefreshData().setLoading(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the flag is reset and the
                // indicator stopped on either outcome.
                getRefreshData().setLoading(false);
                postRefreshComplete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // parseListFromJSON runs only when the base handler reports success and the data
                // object is non-empty; otherwise nothing here touches the list.
                if (isResponseSuccess()) {
                    JSONObject dataObject = getDataObject();
                    if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
                        parseListFromJSON(getDataObject());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onCookieFail() {
                // A cookie or session failure goes to the subclass's onSessionFail instead of the
                // base handler.
                onSessionFail();
            }
        });
    }

    private void addListener() {
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

            }
        });
        mRefreshListView.setOnItemClickListener(this);
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // mSearchBar may be null for this fragment, hence the check before clearing focus.
                if (mSearchBar != null) {
                    mSearchBar.clearFocus();
                }
                // With no connection, or with a request already in flight, the pull only ends the
                // indicator, so a second pull never starts a parallel request; this class shows no
                // toast in that case.
                if (!NetworkUtil.isConnect(getActivity())) {
                    postRefreshComplete();
                } else if (getRefreshData().isLoading()) {
                    postRefreshComplete();
                } else {
                    // A non-empty last update time becomes the last-updated label; otherwise the
                    // refreshing label is set from R.string.pull_to_refresh_refreshing_label.
                    if (!StringUtil.isEmpty(getRefreshData().getLastUpdateTime())) {
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshData().getLastUpdateTime());
                    } else {
                        refreshView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
                    }
                    requestFromServer();
                }
            }
        });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化布局
        View layout = inflater.inflate(R.layout.fragment_pull_to_refresh_index, container, false);
        // 初始化标题区域
        initHeaderView(layout, null);
        // 初始化列表区域
        mRefreshListView = (PullToRefreshListView) layout.findViewById(R.id.list);
        // 初始化索引栏
        mSideBar = (SideBar) layout.findViewById(R.id.side_bar);
        return layout;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public abstract void onSessionFail();

    /**
     * Posting through a Handler on the calling thread moves onRefreshComplete to a later looper
     * turn, so when it is called from inside onRefresh it runs after onRefresh has returned.
     */
    protected void postRefreshComplete() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 刷新完成
                mRefreshListView.onRefreshComplete();
            }
        });
    }
}
