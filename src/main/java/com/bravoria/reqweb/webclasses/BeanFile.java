package com.bravoria.reqweb.webclasses;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens and closes text files (UTF-8) for line by line reading.
 */
public class BeanFile
{
	public BeanFile()
	{
	}

	public BufferedReader openFile(String a_sPath) throws IOException
	{
		// Decodes as UTF-8 whatever the platform default is. The caller must close the reader with
		// closeFile.
		return new BufferedReader(new InputStreamReader(new FileInputStream(a_sPath), "UTF-8"));
	}

	/**
	 * Closes a reader from openFile; a null reader is ignored.
	 */
	public void closeFile(BufferedReader a_oReader) throws IOException
	{
		if (a_oReader != null)
			a_oReader.close();
	}
}
