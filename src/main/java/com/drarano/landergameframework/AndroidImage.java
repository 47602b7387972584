/*
 * Wraps a decoded bitmap whose field is readable only within this package.
 */
package com.drarano.landergameframework;

import android.graphics.Bitmap;

public class AndroidImage implements Image {
	final Bitmap bitmap;

	AndroidImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
