/*
 * Provides a base for a plain list that cannot be refreshed. onCreateView inflates the
 * pull-to-refresh layout but sets Mode.DISABLED, so pulling does nothing, and onActivityCreated
 * then attaches the subclass's adapter and sends item clicks to the subclass's onItemClick. No
 * header area is used, because getHeaderViewType returns the none type.
 */
package com.developer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.developer.R;
import com.developer.adapter.AbstractAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class AbstractListFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener {
    protected PullToRefreshListView mRefreshListView;

    @Override
    public HeaderViewType getHeaderViewType() {
        return HeaderViewType.HeaderViewTypeNone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_pull_to_refresh, container, false);
        mRefreshListView = (PullToRefreshListView) layout.findViewById(R.id.list);
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        return layout;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        addListener();
    }

    private void addListener() {
        mRefreshListView.setOnItemClickListener(this);
    }

    private void initData() {
        mRefreshListView.setAdapter(getAdapter());
    }

    /**
     * Read by initData each time onActivityCreated runs, and the result replaces whatever adapter
     * the list held before.
     */
    public abstract AbstractAdapter<T> getAdapter();
}
