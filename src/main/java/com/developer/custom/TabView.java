/*
 * Radio button that draws its own face: a top icon chosen by checked state, a centered label, and,
 * when newsNum is not zero, a red oval badge with the count. The constructor reads icons, label
 * and count from XML and builds the paints once; onDraw computes positions from the measured size
 * and dimension resources on each draw, and the count setters call invalidate to redraw.
 */
package com.developer.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.developer.R;

/**
 * 自定义操作栏按钮 包含顶部icon、文字、数字消息提示
 * 
 */
public class TabView extends RadioButton {
	/**
	 * Both drawables must be BitmapDrawable instances, since onDraw casts them to get the bitmap;
	 * another drawable type makes that cast throw.
	 */
	private Drawable topNormalDrawable, topCheckedDrawable;
	private String text;
	private int newsNum;
	// 默认新消息提示数量0
	private static final int DEFAULT_NEWS_NUM = 0;
	// 文本画笔(消息提示)
	private Paint newsNumPaint;
	// 椭圆形画笔（消息提示）
	private Paint ovalPaint;
	/**
	 * Top and bottom are fixed in initPaint; left and right are recomputed in onDraw because the
	 * badge width depends on the digits.
	 */
	private RectF ovalRectF;

	private static enum Status {
		CHECKED, NORMAL
	}

	/**
	 * 获取 控件 xml 属性自定义值
	 * 
	 * @param context
	 *            上下文环境
	 * @param attrs
	 */
	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TabView);

		topCheckedDrawable = typedArray
				.getDrawable(R.styleable.TabView_drawableTopChecked);
		topNormalDrawable = typedArray
				.getDrawable(R.styleable.TabView_drawableTopNormal);
		text = typedArray.getString(R.styleable.TabView_text);
		newsNum = typedArray.getInteger(R.styleable.TabView_newsNum,
				DEFAULT_NEWS_NUM);
		initPaint();
		// 回收资源
		typedArray.recycle();
	}

	// 清空消息
	public void clearNums() {
		this.newsNum = 0;
		invalidate();
	}

	public void setNewsNum(int nums) {
		// Negative counts are ignored, keeping the old value and skipping the redraw.
		if (nums >= 0) {
			this.newsNum = nums;
			invalidate();
		}
	}

	private void initPaint() {
		newsNumPaint = new Paint();
		newsNumPaint.setAntiAlias(true);// 设置抗锯齿
		newsNumPaint.setColor(Color.WHITE);// 画笔颜色：白色
		newsNumPaint.setTextSize(this.getResources().getDimensionPixelSize(
				R.dimen.tv_news_num_size));// 消息提示字体大小

		ovalPaint = new Paint();
		ovalPaint.setStyle(Paint.Style.FILL);
		ovalPaint.setColor(Color.RED);
		ovalPaint.setAntiAlias(true);

		ovalRectF = new RectF();
		ovalRectF.top = this.getResources().getDimensionPixelSize(
				R.dimen.news_oval_top_padding);
		ovalRectF.bottom = ovalRectF.top
				+ this.getResources().getDimensionPixelSize(
						R.dimen.news_oval_height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Status status = isChecked() ? Status.CHECKED : Status.NORMAL;
		switch (status) {
		case CHECKED:
			// The icon is centered horizontally: with a width of 100 and a 48-pixel icon, x is 50
			// - 24 = 26; y is the top padding.
			canvas.drawBitmap(	
					((BitmapDrawable) topCheckedDrawable).getBitmap(),
					this.getMeasuredWidth() / 2f
							- topCheckedDrawable.getIntrinsicWidth() / 2f,
					this.getPaddingTop(), null);
			break;
		case NORMAL:	
			canvas.drawBitmap(
					((BitmapDrawable) topNormalDrawable).getBitmap(),
					this.getMeasuredWidth() / 2f
							- topNormalDrawable.getIntrinsicWidth() / 2f,
					this.getPaddingTop(), null);
			break;
		}

		// 文本基线纵坐标
		float textY = this.getMeasuredHeight() - this.getPaddingBottom();

		// The label baseline sits at the bottom padding edge and x centers it: a 100-wide view
		// with 40-pixel text starts at 30.
		canvas.drawText(text,
				(this.getMeasuredWidth() - this.getPaint().measureText(text))
						/ 2f, textY, this.getPaint());
		// 绘制新消息提示区域
		if (newsNum != 0) {
			// 文本宽度
			float newsNumTextWidth = newsNumPaint.measureText(newsNum + "");

			// 文本高度(去除上部和底部的留白部分)
			float newsNumTextHeight = -newsNumPaint.getFontMetrics().ascent
					- newsNumPaint.getFontMetrics().leading
					- newsNumPaint.getFontMetrics().descent;
			// The badge starts right of the center line by a fixed offset and grows rightward by
			// the text width plus padding on both sides.
			ovalRectF.left = this.getMeasuredWidth()
					/ 2f
					+ this.getResources().getDimensionPixelSize(
							R.dimen.news_oval_left_padding);
			ovalRectF.right = ovalRectF.left
					+ newsNumTextWidth
					+ this.getResources().getDimensionPixelSize(
							R.dimen.news_oval_padding_horizontal) * 2;

			// 绘制椭圆及文字
			canvas.drawOval(ovalRectF, ovalPaint);

			float newsNumTextX = ovalRectF.left
					+ this.getResources().getDimensionPixelSize(
							R.dimen.news_oval_padding_horizontal);
			// The baseline centers the digits in the oval: oval height 30, digit height 15 and top
			// 4 give (30 + 15) / 2 + 4 = 26.5.
			float newsNumTextY = ((float) this.getResources()
					.getDimensionPixelSize(R.dimen.news_oval_height) + newsNumTextHeight)
					/ 2 + ovalRectF.top;
			canvas.drawText(newsNum + "", newsNumTextX, newsNumTextY,
					newsNumPaint);
		}
	}
}
