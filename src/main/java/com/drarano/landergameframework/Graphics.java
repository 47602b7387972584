/*
 * Holds the loading and drawing calls a screen makes; images come from newImage in one of two
 * formats.
 */
package com.drarano.landergameframework;

import android.graphics.Paint;

/**
 * Draws into the game's frame buffer, in frame coordinates.
 */
public interface Graphics {
	/**
	 * RGB565 has no alpha; ARGB4444 keeps transparency at a lower colour depth.
	 */
	public static enum ImageFormat {
		ARGB4444, RGB565
	}

	/**
	 * Decodes an image from the app's assets in the given format.
	 */
	public Image newImage(String fileName, ImageFormat format);

	public void drawImage(Image image, int x, int y);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawString(String text, int x, int y, Paint paint);

	public void drawARGB(int a, int r, int g, int b);
}
