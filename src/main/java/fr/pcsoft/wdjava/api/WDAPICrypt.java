/*
 * crypte and decrypte share one layout: a fresh random 12-byte IV, then the AES-GCM ciphertext
 * with its tag, all in Base64. getCipher builds the cipher for either direction from the password
 * and that IV.
 */
package fr.pcsoft.wdjava.api;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Encryption with a password: AES-GCM under the SHA-256 of the password, written in Base64 so that
 * it keeps in an ini file. Only the same password decrypts; any other gives an empty string.
 */
public class WDAPICrypt
{
	private static final int TAILLE_IV = 12;

	public static WDObjet crypte( WDObjet source, String motDePasse )
	{
		try
		{
			byte[] iv = new byte[TAILLE_IV];
			new SecureRandom().nextBytes( iv );
			byte[] chiffre = getCipher( Cipher.ENCRYPT_MODE, motDePasse, iv ).doFinal( source.getString().getBytes( StandardCharsets.UTF_8 ) );
			// Copying the IV into a longer array leaves room for the ciphertext after it; for
			// example, 5 UTF-8 bytes of text plus a 16-byte tag make 12 + 21 = 33 bytes, which is
			// 44 Base64 characters.
			byte[] resultat = Arrays.copyOf( iv, TAILLE_IV + chiffre.length );
			System.arraycopy( chiffre, 0, resultat, TAILLE_IV, chiffre.length );
			return new WDChaineU( Base64.getEncoder().encodeToString( resultat ) );
		}
		catch( GeneralSecurityException e )
		{
			throw new IllegalStateException( e );
		}
	}

	public static WDObjet decrypte( WDObjet source, String motDePasse )
	{
		try
		{
			byte[] donnees = Base64.getDecoder().decode( source.getString() );
			// Data no longer than the IV has no room for a tag, so it gets the same empty answer
			// as a wrong password.
			if( donnees.length <= TAILLE_IV )
			{
				return new WDChaineU( "" );
			}
			byte[] clair = getCipher( Cipher.DECRYPT_MODE, motDePasse, Arrays.copyOf( donnees, TAILLE_IV ) ).doFinal( donnees, TAILLE_IV, donnees.length - TAILLE_IV );
			return new WDChaineU( new String( clair, StandardCharsets.UTF_8 ) );
		}
		catch( GeneralSecurityException | IllegalArgumentException e )
		{
			// A wrong password fails the GCM tag check, and bad Base64 throws
			// IllegalArgumentException.
			return new WDChaineU( "" );
		}
	}

	private static Cipher getCipher( int mode, String motDePasse, byte[] iv ) throws GeneralSecurityException
	{
		byte[] cle = MessageDigest.getInstance( "SHA-256" ).digest( motDePasse.getBytes( StandardCharsets.UTF_8 ) );
		Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
		// The 32-byte digest gives an AES-256 key, and 128 is the tag length in bits.
		cipher.init( mode, new SecretKeySpec( cle, "AES" ), new GCMParameterSpec( 128, iv ) );
		return cipher;
	}
}
