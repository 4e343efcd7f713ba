/*
 * Vertical index bar that draws 27 labels, '#' followed by A to Z, in rows of equal height and
 * reports the label under the finger. Each touch event computes the row from the y coordinate and
 * stores it in mChoose, which onDraw then highlights. The listener is notified only when the row
 * changes, and lifting or cancelling the touch clears the highlight.
 */
package com.developer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的A-Z索引条，报告手指所在的字母
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener mListener;
	/**
	 * -1 means no row is highlighted.
	 */
	private int mChoose = -1;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12 sp in pixels, so the labels follow the user's font scale.
		mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float letterHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? Color.BLUE : Color.DKGRAY);
			// Each label's baseline sits at the bottom of its row, and x is the horizontal centre
			// because the paint centre-aligns the text.
			canvas.drawText(LETTERS[i], getWidth() / 2f, letterHeight * (i + 1), mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The row is y / height * 27, truncated. For example, y 150 in a 270 px bar gives 15, the
		// label "O". An index outside 0 to 26 is ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mChoose = -1;
		} else if (index >= 0 && index < LETTERS.length && index != mChoose) {
			mChoose = index;
			if (mListener != null) {
				mListener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		invalidate();
		// Returning true keeps the rest of the gesture, including moves and the final up, coming
		// to this view.
		return true;
	}
}
