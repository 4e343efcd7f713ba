package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the TableFixHeaders library's BaseTableAdapter, written for this app (members the
 * app calls only). Supplies the cells of a TableFixHeaders: row -1 is the fixed header row and
 * column -1 the fixed header column, so (-1, -1) is the corner cell. Widths and heights are in px.
 */
public abstract class BaseTableAdapter {

	private final DataSetObservable mDataSetObservable = new DataSetObservable();

	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}

	/** Makes the table rebuild all its cells. */
	public void notifyDataSetChanged() {
		mDataSetObservable.notifyChanged();
	}

	/** Number of body rows, without the header row. */
	public abstract int getRowCount();

	/** Number of body columns, without the header column. */
	public abstract int getColumnCount();

	public abstract View getView(int row, int column, View convertView, ViewGroup parent);

	public abstract int getWidth(int column);

	public abstract int getHeight(int row);

	public abstract int getItemViewType(int row, int column);

	public abstract int getViewTypeCount();
}
