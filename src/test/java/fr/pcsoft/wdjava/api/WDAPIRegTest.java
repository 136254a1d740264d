/*
 * Tests the INI, file, system and executable functions and the preferences store under
 * Robolectric, centred on a session file in the executable's folder that keeps the account,
 * including a password crypted before it is written.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.os.Environment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.persistence.PreferencesStore;

@RunWith( RobolectricTestRunner.class )
public class WDAPIRegTest
{
	private String ini;

	@Before
	public void session()
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		new ProjetEssai();
		ini = WDAPIFichier.fRepExe().opPlus( "/ficmemoire.ini" ).getString();
	}

	@Test
	public void theSessionFileKeepsTheAccount()
	{
		// The file does not exist until fOuvre creates it; a handle of -1 would mean failure.
		assertFalse( WDAPIFichier.fFichierExiste( ini ).getBoolean() );
		int fichier = WDAPIFichier.fOuvre( ini, 0x103 );
		assertTrue( fichier != -1 && WDAPIFichier.fFichierExiste( ini ).getBoolean() );
		WDAPIReg.iniEcrit( "COMPTE", new WDChaineU( "ID" ), new WDChaineU( "parent@example.org" ), ini );
		WDAPIReg.iniEcrit( "COMPTE", new WDChaineU( "TOKEN" ), new WDChaineU( "T1" ), ini );
		// Writing an existing key again replaces its value, and the read below matches section and
		// key ignoring case.
		WDAPIReg.iniEcrit( "COMPTE", new WDChaineU( "TOKEN" ), new WDChaineU( "T2" ), ini );
		WDAPIFichier.fFerme( fichier );
		assertEquals( "T2", WDAPIReg.iniLit( "compte", "token", "", ini ).getString() );
		// A missing key or a missing section gives the default passed to iniLit.
		assertEquals( "0", WDAPIReg.iniLit( "COMPTE", "CONNECTAUTO", "0", ini ).getString() );
		assertEquals( "x", WDAPIReg.iniLit( "AUTRE", "ID", "x", ini ).getString() );

		// the password as the app keeps it: crypted in the file, decrypted at the next start
		WDAPIReg.iniEcrit( "COMPTE", new WDChaineU( "MP" ), WDAPICrypt.crypte( new WDChaineU( "pw1" ), "<CLE_CRYPTAGE>" ), ini );
		// The stored value differs from pw1 and decrypts back to it with the same key.
		assertNotEquals( "pw1", WDAPIReg.iniLit( "COMPTE", "MP", "", ini ).getString() );
		assertEquals( "pw1", WDAPICrypt.decrypte( WDAPIReg.iniLit( "COMPTE", "MP", "", ini ), "<CLE_CRYPTAGE>" ).getString() );

		// Writing NULL as the value removes that key only: TOKEN falls back to its default while
		// ID stays.
		WDAPIReg.iniEcrit( "COMPTE", new WDChaineU( "TOKEN" ), WDObjet.NULL, ini );
		assertEquals( "d", WDAPIReg.iniLit( "COMPTE", "TOKEN", "d", ini ).getString() );
		assertEquals( "parent@example.org", WDAPIReg.iniLit( "COMPTE", "ID", "", ini ).getString() );
		// After NULL for both key and value, ID too reads as the default.
		WDAPIReg.iniEcrit( "COMPTE", WDObjet.NULL, WDObjet.NULL, ini );
		assertEquals( "", WDAPIReg.iniLit( "COMPTE", "ID", "", ini ).getString() );
	}

	@Test
	public void filesAndPlatform()
	{
		// Opening a missing file gives -1 and sets ErreurDetectee; fFerme then accepts -1 without
		// throwing.
		assertEquals( -1, WDAPIFichier.fOuvre( ini + ".absent", 0x2 ) );
		assertTrue( WDObjet.ErreurDetectee.getBoolean() );
		WDAPIFichier.fFerme( -1 );
		WDAPIFichier.fFerme( WDAPIFichier.fOuvre( ini, 0x103 ) );
		// fRenomme accepts a source path written with backslashes.
		assertTrue( WDAPIFichier.fRenomme( ini.replace( '/', '\\' ), ini + ".old" ).getBoolean() );
		assertTrue( new File( ini + ".old" ).isFile() );

		ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
		// With the storage state mounted, the state reads as 1 and the storage folder is writable.
		assertTrue( WDAPISys.sysEtatCarteStockage().opEgal( 1 ) );
		assertTrue( new File( WDAPISys.sysRepCarteStockage().getString() ).canWrite() );
		assertEquals( "v.0.0-49", WDAPIExe.exeInfo( "VERSION" ).getString() );
	}

	@Test
	public void aStoredValueIsReadBack()
	{
		PreferencesStore store = new PreferencesStore( "" );
		// A value stored by path reads back until clearAll, after which the path gives null.
		store.storeValueByPath( "FEN.CHAMP", "v" );
		assertEquals( "v", store.loadValueByPath( "FEN.CHAMP" ) );
		assertTrue( store.clearAll() );
		assertEquals( null, store.loadValueByPath( "FEN.CHAMP" ) );
	}
}
