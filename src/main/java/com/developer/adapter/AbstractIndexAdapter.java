/*
 * Refreshable adapter for index-bar lists that also gives subclasses the default Universal Image
 * Loader options, a first-display listener and the shared loader for their rows. It implements
 * SectionIndexer only in part: getPositionForSection scans the rows, getSections returns null, and
 * subclasses define getSectionForPosition. Appending a page is refused.
 */
package com.developer.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.developer.util.DefaultAnimateFirstDisplayListener;
import com.developer.util.DefaultDisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public abstract class AbstractIndexAdapter<T> extends AbstractRefreshAdapter<T> implements SectionIndexer {

	protected DisplayImageOptions options;
	protected ImageLoadingListener animateFirstListener;
	protected ImageLoader imageLoader;

	public AbstractIndexAdapter(Context ctx, List<T> datas) {
		super(ctx, datas);
		options = DefaultDisplayImageOptions.getDefaultDisplayImageOptions(mContext);
		animateFirstListener = new DefaultAnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first position whose section code, cast to char, equals
        // section. For example, section 'B' (66) matches the first row for which
        // getSectionForPosition returns 66; if no row matches, the result is -1.
        int i = 0;
        for (; i < getCount(); i++) {
            char letter = (char) getSectionForPosition(i);
            if (letter == section) {
                return i;
            }
        }
        return -1;
    }

	@Override
    public Object[] getSections() {
	    return null;
    }

	/**
	 * indexadapter 不支持addToLast 需new 新的adaper
	 */
	@Override
	public void addToLast(List<T> loadMoreDatas) {
		throw new UnsupportedOperationException("IndexAdapter not supported addToLast");
	}
}
