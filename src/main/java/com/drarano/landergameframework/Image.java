package com.drarano.landergameframework;

/**
 * An image made by Graphics.newImage, to be drawn by the same Graphics.
 */
public interface Image {
}
