package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

/**
 * Stand-in for the TableFixHeaders library, written for this app (members the app calls only).
 * A table with a fixed corner cell (-1, -1), a fixed header row (row -1) and a fixed header column
 * (column -1); the body scrolls both ways by dragging or scrollTo/scrollBy, and the header row and
 * column follow it along their own axis. All cell views are made once per setAdapter (and again on
 * the adapter's notifyDataSetChanged), sized with the adapter's widths and heights; touches that do
 * not drag go to the cell views, so a cell's own OnClickListener gets its clicks.
 */
public class TableFixHeaders extends ViewGroup {

	private BaseTableAdapter mAdapter;
	private View mCorner;
	/** Header row cells, one per column. */
	private View[] mHeaderRow;
	/** Header column cells, one per row. */
	private View[] mHeaderColumn;
	private View[][] mBody;
	/** Index 0 is the header (-1), index i + 1 is column or row i. */
	private int[] mWidths;
	private int[] mHeights;
	private int mTableWidth;
	private int mTableHeight;
	/** Scroll offset of the body in px. */
	private int mOffsetX;
	private int mOffsetY;
	private float mLastX;
	private float mLastY;
	private final int mTouchSlop;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			createCells();
		}
	};

	public TableFixHeaders(Context context) {
		this(context, null);
	}

	public TableFixHeaders(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(BaseTableAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		createCells();
	}

	/** Body first, then the header column, the header row and the corner, so the fixed cells draw on top. */
	private void createCells() {
		removeAllViews();
		mOffsetX = 0;
		mOffsetY = 0;
		int rows = mAdapter.getRowCount();
		int columns = mAdapter.getColumnCount();
		mWidths = new int[columns + 1];
		mHeights = new int[rows + 1];
		mTableWidth = 0;
		mTableHeight = 0;
		for (int c = -1; c < columns; c++) {
			mWidths[c + 1] = mAdapter.getWidth(c);
			mTableWidth += mWidths[c + 1];
		}
		for (int r = -1; r < rows; r++) {
			mHeights[r + 1] = mAdapter.getHeight(r);
			mTableHeight += mHeights[r + 1];
		}
		mBody = new View[rows][columns];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				mBody[r][c] = makeCell(r, c);
			}
		}
		mHeaderColumn = new View[rows];
		for (int r = 0; r < rows; r++) {
			mHeaderColumn[r] = makeCell(r, -1);
		}
		mHeaderRow = new View[columns];
		for (int c = 0; c < columns; c++) {
			mHeaderRow[c] = makeCell(-1, c);
		}
		mCorner = makeCell(-1, -1);
	}

	/**
	 * Every cell gets a view of its own, visible or not, and getView always receives a null
	 * convertView. getItemViewType and getViewTypeCount are never called. The TableFixHeaders
	 * library builds only the cells in view and passes recycled views back by view type.
	 */
	private View makeCell(int row, int column) {
		View view = mAdapter.getView(row, column, null, this);
		addView(view, new LayoutParams(mWidths[column + 1], mHeights[row + 1]));
		return view;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(resolveSize(mTableWidth, widthMeasureSpec), resolveSize(mTableHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The size may have changed, so the offsets are clamped again.
		scrollTo(mOffsetX, mOffsetY);
	}

	/** Moves the body to the given offset (clamped to the table) and places every cell. */
	@Override
	public void scrollTo(int x, int y) {
		if (mAdapter == null) {
			return;
		}
		mOffsetX = Math.max(0, Math.min(x, mTableWidth - getWidth()));
		mOffsetY = Math.max(0, Math.min(y, mTableHeight - getHeight()));
		int headerWidth = mWidths[0];
		int headerHeight = mHeights[0];
		mCorner.layout(0, 0, headerWidth, headerHeight);
		int left = headerWidth - mOffsetX;
		for (int c = 0; c < mHeaderRow.length; c++) {
			int right = left + mWidths[c + 1];
			mHeaderRow[c].layout(left, 0, right, headerHeight);
			int top = headerHeight - mOffsetY;
			for (int r = 0; r < mHeaderColumn.length; r++) {
				mBody[r][c].layout(left, top, right, top + mHeights[r + 1]);
				top += mHeights[r + 1];
			}
			left = right;
		}
		int top = headerHeight - mOffsetY;
		for (int r = 0; r < mHeaderColumn.length; r++) {
			mHeaderColumn[r].layout(0, top, headerWidth, top + mHeights[r + 1]);
			top += mHeights[r + 1];
		}
		invalidate();
	}

	@Override
	public void scrollBy(int x, int y) {
		scrollTo(mOffsetX + x, mOffsetY + y);
	}

	/** Clips scrolled cells to their own area, so they never show under the fixed ones. */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child == mCorner) {
			return super.drawChild(canvas, child, drawingTime);
		}
		int index = indexOfChild(child);
		int bodyCount = mHeaderColumn.length * mHeaderRow.length;
		boolean inHeaderColumn = index >= bodyCount && index < bodyCount + mHeaderColumn.length;
		boolean inHeaderRow = index >= bodyCount + mHeaderColumn.length;
		canvas.save();
		canvas.clipRect(inHeaderColumn ? 0 : mWidths[0], inHeaderRow ? 0 : mHeights[0], inHeaderColumn ? mWidths[0] : getWidth(),
				inHeaderRow ? mHeights[0] : getHeight());
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return more;
	}

	/** Takes the touch stream over from the cells once the finger has moved past the touch slop. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastX = ev.getX();
			mLastY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& (Math.abs(ev.getX() - mLastX) > mTouchSlop || Math.abs(ev.getY() - mLastY) > mTouchSlop)) {
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		}
		return false;
	}

	/**
	 * The table moves only while the finger drags and stops as soon as it lifts. The
	 * TableFixHeaders library keeps scrolling after release (a fling) at the release speed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastX = ev.getX();
			mLastY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			int dx = (int) (mLastX - ev.getX());
			int dy = (int) (mLastY - ev.getY());
			mLastX -= dx;
			mLastY -= dy;
			scrollBy(dx, dy);
		}
		return true;
	}
}
