/*
 * A stack of longs over an array that doubles when full; pop() requires size() > 0.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.Arrays;

/** A stack of longs that grows as needed. */
public class LongStack
{
	private long[] valeurs;
	private int taille = 0;

	public LongStack( int capacite )
	{
		// The capacity is at least 1, since doubling a zero-length array would never grow it.
		valeurs = new long[Math.max( 1, capacite )];
	}

	public void push( long valeur )
	{
		if( taille == valeurs.length )
		{
			valeurs = Arrays.copyOf( valeurs, taille * 2 );
		}
		valeurs[taille++] = valeur;
	}

	public long pop()
	{
		return valeurs[--taille];
	}

	public int size()
	{
		return taille;
	}
}
