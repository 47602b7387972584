/*
 * Opens named files as streams that the caller must close; failures surface as IOException.
 */
package com.drarano.landergameframework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's private files.
 */
public interface FileIO {
	public InputStream readFile(String file) throws IOException;

	public OutputStream writeFile(String file) throws IOException;
}
