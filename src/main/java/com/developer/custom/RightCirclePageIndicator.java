/*
 * Circle page indicator with centring turned off, so its dots are not centred within the view.
 */
package com.developer.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * 图片轮播的圆点指示器，不居中，由布局放在右侧
 */
public class RightCirclePageIndicator extends CirclePageIndicator {

	public RightCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCentered(false);
	}
}
