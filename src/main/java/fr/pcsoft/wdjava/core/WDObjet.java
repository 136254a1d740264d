package fr.pcsoft.wdjava.core;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDVoid;

/**
 * Root of every WL value, control and window. Comparisons and "+" follow WL: a number compares
 * with a string that holds a number ("1" = 1, true = 1), and the first operand of "+" decides
 * between addition and concatenation.
 */
public abstract class WDObjet
{
	/** WL's Null, which removes what it is written to. */
	public static final WDObjet NULL = new WDVoid( "NULL" );

	/** True when the last WL call made with errors ignored failed. */
	public static final WDObjet ErreurDetectee = new WDBooleen();

	public abstract String getString();

	public double getDouble()
	{
		return lireNombre( getString(), false );
	}

	public int getInt()
	{
		// The cast truncates toward zero and saturates: 2.9 gives 2, and 1e10 gives
		// Integer.MAX_VALUE.
		return (int) getDouble();
	}

	public boolean getBoolean()
	{
		// A text with no leading number reads as 0, so it is false.
		return getDouble() != 0;
	}

	public BigDecimal getBigDecimal()
	{
		// BigDecimal.valueOf goes through the double's shortest text, so 0.1 gives 0.1 and not its
		// binary expansion.
		return BigDecimal.valueOf( getDouble() );
	}

	/** True for a binary buffer; getDonneeBinaire() gives its bytes. */
	public boolean isMemoBinaire()
	{
		return false;
	}

	public byte[] getDonneeBinaire()
	{
		return getString().getBytes( StandardCharsets.UTF_8 );
	}

	public boolean isUnicode()
	{
		return false;
	}

	/** True for the objects that hold WL code (windows and controls). */
	public boolean isObjetAPCode()
	{
		return false;
	}

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	public boolean isNull()
	{
		return false;
	}

	public boolean isNotNull()
	{
		return !isNull();
	}

	/** True for the types that hold a number (booleans included). */
	public boolean isNumerique()
	{
		return false;
	}

	/** The value that the object holds: itself, for a plain value. */
	public WDObjet getValeur()
	{
		return this;
	}

	/** An object whose resources are gone (a closed window's) is no longer bound to. */
	public boolean isReleased()
	{
		return false;
	}

	/** A value that can be compared with another. */
	public boolean isEvaluable()
	{
		return true;
	}

	/** A copy of the value, to be stored in a variant or an array; structured values are shared. */
	public WDObjet getClone()
	{
		// The copy is a string, so a number stored through it keeps its text but not its type.
		return new WDChaineU( getString() );
	}

	public <T> T checkType( Class<T> type )
	{
		// Gives null, not an exception, when the object is not of that type.
		return type.isInstance( this ) ? type.cast( this ) : null;
	}

	public void setValeur( WDObjet valeur )
	{
		throw new UnsupportedOperationException( getClass().getSimpleName() );
	}

	public void setValeur( String valeur )
	{
		setValeur( new WDChaineU( valeur ) );
	}

	public void setValeur( int valeur )
	{
		setValeur( new WDEntier4( valeur ) );
	}

	public void setValeur( boolean valeur )
	{
		setValeur( new WDBooleen( valeur ) );
	}

	public WDObjet get( String membre )
	{
		throw new UnsupportedOperationException( getClass().getSimpleName() + "." + membre );
	}

	public WDObjet get( WDObjet indice )
	{
		throw new UnsupportedOperationException( getClass().getSimpleName() + "[" + indice.getString() + "]" );
	}

	public WDObjet getProp( EWDPropriete propriete )
	{
		throw new UnsupportedOperationException( getClass().getSimpleName() + ".." + propriete.name() );
	}

	public void setProp( EWDPropriete propriete, WDObjet valeur )
	{
		throw new UnsupportedOperationException( getClass().getSimpleName() + ".." + propriete.name() );
	}

	public void setProp( EWDPropriete propriete, String valeur )
	{
		setProp( propriete, new WDChaineU( valeur ) );
	}

	public void setProp( EWDPropriete propriete, int valeur )
	{
		setProp( propriete, new WDEntier4( valeur ) );
	}

	public void setProp( EWDPropriete propriete, boolean valeur )
	{
		setProp( propriete, new WDBooleen( valeur ) );
	}

	public boolean opEgal( WDObjet autre )
	{
		return comparer( autre ) == 0;
	}

	public boolean opEgal( String autre )
	{
		return opEgal( new WDChaineU( autre ) );
	}

	public boolean opEgal( int autre )
	{
		return opEgal( new WDEntier4( autre ) );
	}

	public boolean opEgal( boolean autre )
	{
		return opEgal( new WDBooleen( autre ) );
	}

	public boolean opDiff( WDObjet autre )
	{
		return !opEgal( autre );
	}

	public boolean opDiff( String autre )
	{
		return !opEgal( autre );
	}

	public boolean opDiff( int autre )
	{
		return !opEgal( autre );
	}

	public boolean opInf( WDObjet autre )
	{
		return comparer( autre ) < 0;
	}

	public boolean opInfEgal( int autre )
	{
		return comparer( new WDEntier4( autre ) ) <= 0;
	}

	public WDObjet opPlus( WDObjet autre )
	{
		if( !isNumerique() )
		{
			// A non-number on the left concatenates even when the right holds a number: "1" + 2
			// gives "12".
			return new WDChaineU( getString() + autre.getString() );
		}
		double somme = getDouble() + autre.getDouble();
		// An integral sum within int range stays an integer: 1 + 2 gives 3, and 1.5 + 1 gives 2.5.
		// A sum past int range gives a real, because the saturated cast no longer equals it.
		return somme == (int) somme ? new WDEntier4( (int) somme ) : new WDReel( somme );
	}

	public WDObjet opPlus( String autre )
	{
		return opPlus( new WDChaineU( autre ) );
	}

	public WDObjet opPlus( int autre )
	{
		return opPlus( new WDEntier4( autre ) );
	}

	/** Numbers compare as numbers when both sides hold one and one side is a number type. */
	private int comparer( WDObjet autre )
	{
		// Two strings compare as text even when both hold numbers, so "10" is less than "9". "abc"
		// against 1 compares "abc" with "1".
		if( ( isNumerique() || autre.isNumerique() ) && isNombre( this ) && isNombre( autre ) )
		{
			return Double.compare( getDouble(), autre.getDouble() );
		}
		return getString().compareTo( autre.getString() );
	}

	private static boolean isNombre( WDObjet valeur )
	{
		return valeur.isNumerique() || !Double.isNaN( lireNombre( valeur.getString(), true ) );
	}

	/**
	 * The number at the start of a text, after its spaces (0 when there is none); with bToutLeTexte,
	 * NaN unless the whole text is that number.
	 */
	public static double lireNombre( String texte, boolean bToutLeTexte )
	{
		String s = texte.trim();
		int i = 0;
		if( i < s.length() && ( s.charAt( i ) == '-' || s.charAt( i ) == '+' ) )
		{
			i++;
		}
		int debutChiffres = i;
		// A '.' counts only where it is the text's first '.', so "1.2.3" reads as 1.2.
		while( i < s.length() && ( Character.isDigit( s.charAt( i ) ) || ( s.charAt( i ) == '.' && s.indexOf( '.' ) == i ) ) )
		{
			i++;
		}
		// A lone '.' or sign is no number: "." and "-" give 0, while "-.5" gives -0.5.
		boolean bChiffre = i > debutChiffres && !s.substring( debutChiffres, i ).equals( "." );
		if( bToutLeTexte && ( !bChiffre || i < s.length() ) )
		{
			return Double.NaN;
		}
		// "12abc" gives 12, but NaN with bToutLeTexte. An empty text gives 0, or NaN with
		// bToutLeTexte.
		return bChiffre ? Double.parseDouble( s.substring( 0, i ) ) : 0;
	}
}
