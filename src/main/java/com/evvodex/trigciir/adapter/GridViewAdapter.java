/*
 * Serves one page of the life grid straight from a list of Picture objects. The item is the
 * Picture itself, and the id is the position. Each cell shows the picture's image resource and
 * title, and the views are cached in a ViewHolder tag on first inflation.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.Picture;

import java.util.List;

/**
 * 校园生活九宫格的一页：每格一个图标和标题
 */
public class GridViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Picture> mPictures;

	public GridViewAdapter(Context context, List<Picture> pictures) {
		mInflater = LayoutInflater.from(context);
		// The list is kept as given and not copied. It must not be null, since getCount calls
		// size() on it.
		mPictures = pictures;
	}

	@Override
	public int getCount() {
		// The cell count is exactly the list size, so a page shows as many cells as pictures it
		// was given.
		return mPictures.size();
	}

	@Override
	public Object getItem(int position) {
		return mPictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_grid_life, parent, false);

			holder = new ViewHolder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_grid_icon);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_grid_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Picture picture = mPictures.get(position);
		// getImageResId must be a drawable resource id; setImageResource loads it from resources.
		holder.ivIcon.setImageResource(picture.getImageResId());
		holder.tvTitle.setText(picture.getTitle());
		return convertView;
	}

	class ViewHolder {
		ImageView ivIcon;
		TextView tvTitle;
	}
}
