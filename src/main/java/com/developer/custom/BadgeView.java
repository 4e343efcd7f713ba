/*
 * Red pill-shaped badge: a TextView with a red rounded-rectangle background, white centred text
 * and horizontal padding only.
 */
package com.developer.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆点提示（如“有新版本”），文字取自布局
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.RECTANGLE);
		// A 100 px radius is larger than half the height of a one-line badge, so the ends render
		// fully rounded.
		background.setCornerRadius(100);
		background.setColor(Color.RED);
		setBackground(background);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		// This is 4 dp in pixels: at density 2.0 it is 8 px, and each side then gets 16 px.
		int padding = (int) (4 * getResources().getDisplayMetrics().density);
		setPadding(padding * 2, 0, padding * 2, 0);
	}
}
