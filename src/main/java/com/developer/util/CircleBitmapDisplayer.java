/*
 * Image-loader displayer that crops a loaded bitmap into a circle with a coloured ring and sets
 * the result on the target.
 */
package com.developer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 圆形头像，外加一圈描边
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {
	private final int strokeColor;
	private final int strokeWidth;

	public CircleBitmapDisplayer(int strokeColor, int strokeWidth) {
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// The output is a square of the shorter side. The shader samples the source from its
		// top-left, so a 200x300 image shows its top 200x200 area.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		float radius = size / 2f;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// The image disc is inset by the full stroke width: a size of 100 with stroke 4 gives
		// radius 46.
		canvas.drawCircle(radius, radius, radius - strokeWidth, paint);

		Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setColor(strokeColor);
		stroke.setStrokeWidth(strokeWidth);
		// The ring is centred on radius minus half the width, so it fills the band left by the
		// inset: 100 and 4 give radius 48, spanning 46 to 50.
		canvas.drawCircle(radius, radius, radius - strokeWidth / 2f, stroke);

		imageAware.setImageBitmap(output);
	}
}
