/*
 * Image view that overlays a red oval badge with a count in its top-right corner whenever tipNum
 * is above zero. setTipNum changes the count and requests a redraw; onDraw lays out the oval from
 * the measured width and dimension resources on each draw.
 */
package com.developer.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.developer.R;

/**
 * 自定义ImageView 用于显示提示信息数量
 * 
 */
public class TipImageView extends ImageView {

	private int tipNum;
	// 默认消息提示数量0
	private static final int DEFAULT_TIP_NUM = 0;
	// 文本画笔(消息提示)
	private Paint tipNumPaint;
	// 椭圆形画笔（消息提示）
	private Paint ovalPaint;

	/**
	 * @param context
	 * @param attrs
	 */
	public TipImageView(Context context, AttributeSet attrs) {
		// Only this constructor reads tipNum; each one creates the paints that onDraw uses.
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TipImageView);
		tipNum = typedArray.getInteger(R.styleable.TipImageView_tipNum,
				DEFAULT_TIP_NUM);
		initPaint();
		// 回收资源
		typedArray.recycle();
	}

	/**
	 * @param context
	 */
	public TipImageView(Context context) {
		super(context);
		initPaint();
	}

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public TipImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * 设置消息数
	 * 
	 * @param tipNum
	 */
	public void setTipNum(int tipNum) {
		// Negative values are ignored, keeping the old count.
		if (tipNum >= 0) {
			this.tipNum = tipNum;
			invalidate();
		}
	}

	private void initPaint() {
		tipNumPaint = new Paint();
		tipNumPaint.setAntiAlias(true);// 设置抗锯齿
		tipNumPaint.setColor(Color.WHITE);// 画笔颜色：白色
		tipNumPaint.setTextSize(this.getResources().getDimensionPixelSize(
				R.dimen.tv_news_num_size));// 消息提示字体大小

		ovalPaint = new Paint();
		ovalPaint.setStyle(Paint.Style.FILL);
		ovalPaint.setColor(Color.RED);
		ovalPaint.setAntiAlias(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ImageView#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 显示提示消息
		if (tipNum > 0) {
			// 文本宽度
			float tipNumTextWidth = tipNumPaint.measureText(tipNum + "");

			// 文本高度(去除上部和底部的留白部分)
			float tipNumTextHeight = -tipNumPaint.getFontMetrics().ascent
					- tipNumPaint.getFontMetrics().leading
					- tipNumPaint.getFontMetrics().descent;
			// A new rectangle is built on each draw, pinned to the top and right edges, so only
			// its left side moves with the digit width.
			RectF ovalRectF = new RectF();
			ovalRectF.top = 0;
			ovalRectF.bottom = this.getResources().getDimensionPixelSize(
					R.dimen.news_oval_height);
			// For width 60, text width 10 and horizontal padding 6, the oval spans 38 to 60.
			ovalRectF.left = this.getMeasuredWidth()
					- tipNumTextWidth
					- this.getResources().getDimensionPixelSize(
							R.dimen.news_oval_padding_horizontal) * 2;
			ovalRectF.right = this.getMeasuredWidth();

			// 绘制椭圆及文字
			canvas.drawOval(ovalRectF, ovalPaint);
			// x equals the oval's left edge plus padding (60 - 6 - 10 = 44 in the same example);
			// the baseline is (oval height + digit height) / 2, which centers the digits
			// vertically since the oval starts at 0.
			canvas.drawText(
					tipNum + "",
					this.getMeasuredWidth()
							- this.getResources().getDimensionPixelSize(
									R.dimen.news_oval_padding_horizontal)
							- tipNumTextWidth,
					((float) this.getResources().getDimensionPixelSize(
							R.dimen.news_oval_height) + tipNumTextHeight) / 2,
					tipNumPaint);
		}
	}
}
