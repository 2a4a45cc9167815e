/*
 * Opens the named file for buffered reading as soon as the object is built. If the file cannot be
 * opened, the message is printed, the reader stays null and getBufferedReader returns null.
 * closeBR closes the reader only if it was opened.
 */
package io.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * <h1>Utility file</h1>
 * Helper file for various I/O reading operations
 *
 */
public class InputReaderForRSF {
	private String Filename;
	private File RsfFile;
	private BufferedReader RSFbr;

	public InputReaderForRSF(String Filename) {
		this.Filename = Filename;
		RsfFile = new File(this.Filename);
		try {
			RSFbr = new BufferedReader(new FileReader(RsfFile));
		} catch (FileNotFoundException fnfe) {
			System.out.println(fnfe.getMessage());
		}
	}

	public BufferedReader getBufferedReader() {
		return RSFbr;
	}

	public void closeBR() {
		try {
			if (RSFbr != null)
				RSFbr.close();
		} catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}
	}

}
