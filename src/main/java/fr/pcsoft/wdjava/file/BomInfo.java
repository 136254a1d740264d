package fr.pcsoft.wdjava.file;

/** The byte order mark that starts a text file: its encoding and its length. */
public class BomInfo
{
	private final String encoding;

	/**
	 * Bytes the mark takes at the start of the file: 3 for UTF-8, 2 for UTF-16.
	 */
	private final int length;

	BomInfo( String encoding, int length )
	{
		this.encoding = encoding;
		this.length = length;
	}

	public String getEncoding()
	{
		return encoding;
	}

	public int getLength()
	{
		return length;
	}
}
