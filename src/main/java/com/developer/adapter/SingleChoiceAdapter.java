/*
 * List adapter for single-choice lists: each row shows the item's text from getSingleText and a
 * checkmark that is visible only on the ListView's checked row. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.R;
import com.developer.entity.ISingleChoice;
import com.developer.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceAdapter<T> extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<? extends ISingleChoice> mDatas;

	public SingleChoiceAdapter(Context context, List<? extends ISingleChoice> datas) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// A non-empty list is stored as given, not copied; null or empty input gives a new empty
		// list.
		if (StringUtil.isCollectionsNotEmpty(datas)) {
			mDatas = datas;
		} else {
			mDatas = new ArrayList<ISingleChoice>();
		}
	}

	public void notifyDataSetChanged(List<? extends ISingleChoice> refreshDatas) {
		// The current list is replaced, not cleared, so the caller's list is kept. With empty input
		// the adapter is left with a new empty list.
		mDatas = new ArrayList<ISingleChoice>();
		if (StringUtil.isCollectionsNotEmpty(refreshDatas)) {
			mDatas = refreshDatas;
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		private TextView tvSingle;
		private ImageView ivCheckmark;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_single_choice, null);
			holder.tvSingle = (TextView) convertView.findViewById(R.id.tv_single);
			holder.ivCheckmark = (ImageView) convertView.findViewById(R.id.iv_checkmark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// parent is cast to ListView, so the adapter only works inside one. getCheckedItemPosition
		// returns INVALID_POSITION when no row is chosen or single-choice mode is off, and then
		// every checkmark stays hidden.
		if (((ListView) parent).getCheckedItemPosition() == position) {
			holder.ivCheckmark.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the checkmark's space, so the text does not shift
			// when a row becomes checked.
			holder.ivCheckmark.setVisibility(View.INVISIBLE);
		}
		holder.tvSingle.setText(mDatas.get(position).getSingleText(mContext));
		return convertView;
	}

	@Override
    public int getCount() {
	    return mDatas.size();
    }

	@Override
    public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
