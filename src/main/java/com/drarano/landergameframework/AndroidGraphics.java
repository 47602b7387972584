/*
 * Decodes asset images into bitmaps and draws bitmaps, rectangles, text and colour fills through
 * one Canvas bound to the shared frame buffer at construction.
 */
package com.drarano.landergameframework;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer through a Canvas.
 */
public class AndroidGraphics implements Graphics {
	private final AssetManager assets;
	private final Canvas canvas;
	/**
	 * Reused by drawRect; drawString uses the caller's own Paint instead.
	 */
	private final Paint paint = new Paint();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Image newImage(String fileName, ImageFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Any format other than RGB565 decodes as ARGB_4444, which keeps transparency at 4 bits a
		// channel.
		options.inPreferredConfig = format == ImageFormat.RGB565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_4444;
		Bitmap bitmap = null;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load image '" + fileName + "'", e);
		}
		// decodeStream returns null instead of throwing for data it can't decode.
		if (bitmap == null) {
			throw new RuntimeException("Couldn't decode image '" + fileName + "'");
		}
		return new AndroidImage(bitmap);
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		// Because of the cast, only images made by an AndroidGraphics can be drawn; any other
		// Image throws ClassCastException.
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawString(String text, int x, int y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		canvas.drawARGB(a, r, g, b);
	}
}
