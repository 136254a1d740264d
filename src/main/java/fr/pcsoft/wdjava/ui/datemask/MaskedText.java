/*
 * Holds an input mask and the text shown for it: '#' accepts a digit, 'U' a letter stored upper
 * case, a quote makes the next mask character literal, and other characters are literal
 * separators. setMask must come first; it builds the display text with '_' in each input slot and
 * the quotes removed. fillMaskAt then writes typed characters into the slots from a mask position,
 * drops the whole insert on the first mismatch, and records the next caret position.
 */
package fr.pcsoft.wdjava.ui.datemask;

import java.util.Arrays;

public class MaskedText
{
	/**
	 * Must stay sorted for Arrays.binarySearch; '#' sorts before 'U'.
	 */
	private final char	maskChars[]	= { '#', 'U' };

	private final char	escapeChar	= '\'';


	private String		mask;

	private String		text;

	private int			position;

	public MaskedText()
	{
		super();
		mask = "";
		text = "";
		position = 0;
	}

	private char applyMaskChar( final char carAdd, final char carMask )
	{
		// Char 4 is the rejection sentinel that fillMaskAt checks for.
		char res = 4;
		switch( carMask )
		{
			case '#': // numérique
				if( Character.isDigit( carAdd ) )
				{
					res = carAdd;
				}
				break;
			case 'U': // alphabétique
				if( Character.isLetter( carAdd ) )
				{
					res = Character.toUpperCase( carAdd );
				}
				break;
		}
		return res;
	}

	public int getPosition()
	{
		return position;
	}

	public void fillMaskAt( final int startPos, final int startPosToFillWithSpaces, final String textToInsert )
	{
		final int maskLength = mask.length();
		final StringBuffer maskText = new StringBuffer( text );
		int inputPos = 0;
		int nbClapes = 0;

		boolean ok = true;

		for( int i = 0; i < maskLength; i++ )
		{
			final char maskChar = mask.charAt( i );
			if( Arrays.binarySearch( maskChars, maskChar ) > -1 )
			{
				if( i >= startPos )
				{

					if( inputPos < textToInsert.length() )
					{

						final char carRet = applyMaskChar( textToInsert.charAt( inputPos ), maskChar );
						if( carRet != 4 )
						{
							// The text lacks one character per quote already passed, so mask index
							// i maps to text index i - nbClapes.
							maskText.setCharAt( i - nbClapes, carRet );
							inputPos++;
						}
						else
						{
							// A mismatch leaves text and position as they were.
							ok = false;
							break;
						}
					}
					else if( inputPos < startPosToFillWithSpaces )
					{
						maskText.setCharAt( i - nbClapes, '_' );
						inputPos++;
					}
					else
					{
						break;
					}
				}
			}
			else if( maskChar == '\'' )
			{
				nbClapes++;
				// Skips the quoted character, which setMask copied into the text as a literal, so
				// it is never an input slot.
				i++;
			}
			else if( i >= startPos && inputPos < textToInsert.length() )
			{
				// a typed separator is consumed by the literal mask character
				final char carAdd = textToInsert.charAt( inputPos );
				if( !( Character.isDigit( carAdd ) || ( ( carAdd == 'A' || carAdd == 'M' || carAdd == 'P' ) && mask.indexOf( 'U' ) >= i ) ) )
				{
					inputPos++;
				}
			}
		}
		if( ok )
		{
			// Position is counted in mask characters, capped at the mask length.
			position = Math.min( maskLength, startPos + textToInsert.length() );
			text = maskText.toString();
		}
	}

	public void fillMask( final String textToInsert )
	{
		// Example: mask "##/##", fillMask("12/3") gives "12/3_" and position 4; the typed '/' is
		// consumed at the literal and the spare slot is reset to '_'.
		fillMaskAt( 0, text.length(), textToInsert );
	}


	public void clear()
	{
		mask = null;
		text = null;
	}

	public void setMask( final String maskAdd )
	{
		mask = maskAdd;
		final int maskLength = mask.length();
		final StringBuffer maskText = new StringBuffer( mask.length() );
		for( int i = 0; i < maskLength; i++ )
		{

			char carMask = mask.charAt( i );

			if( Arrays.binarySearch( maskChars, carMask ) > -1 )
			{
				carMask = '_';
			}
			else
			{
				if( carMask == escapeChar )
				{
					i++;
					if( i >= maskLength )
					{
						continue;
					}
					carMask = mask.charAt( i );
				}
			}
			maskText.append( carMask );
		}
		text = maskText.toString();
	}

	public String getText()
	{
		return text;
	}
}
