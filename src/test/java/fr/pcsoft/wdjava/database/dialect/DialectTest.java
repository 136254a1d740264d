/*
 * Loads the project's analysis and takes the enfants file's description from it. Each SQL dialect
 * is then asked for create statements, mapped error codes, value conversion and a failed connect.
 * A second test feeds one ConnectionXmlHandler two documents and expects the one holding a
 * connection element to fail.
 */
package fr.pcsoft.wdjava.database.dialect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.xml.ConnectionXmlHandler;

/** The dialects' SQL keywords are hidden: these are the answers that don't rest on them. */
@RunWith( RobolectricTestRunner.class )
public class DialectTest
{
	@Test
	public void eachDialectLoadsAndAnswers()
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		// Naming the analysis on the project lets getFichierSansCasseNiAccent find the enfants
		// file in it.
		new ProjetEssai().setNomAnalyseProjet( "gies_parents" );
		SourceConfig enfants = WDAPIHF.getFichierSansCasseNiAccent( "enfants" );

		GenericSqlDialect generique = new GenericSqlDialect();
		// The generic dialect builds no statements, returning null, and maps its error to 0.
		assertNull( generique.buildCreateStatements( enfants ) );
		assertEquals( 0, generique.mapErrorCode() );

		MySqlDialect mysql = new MySqlDialect();
		// lastErrorCode is written directly to feed mapErrorCode: 1146 maps to 70018 and 1062 to
		// 1.
		mysql.lastErrorCode = 1146;
		assertEquals( 70018, mysql.mapErrorCode() );
		mysql.lastErrorCode = 1062;
		assertEquals( 1, mysql.mapErrorCode() );

		// the table, then an index for the key item
		assertEquals( 2, new StandardSqlDialect().buildCreateStatements( enfants ).length );

		ExtendedSqlDialect etendu = new ExtendedSqlDialect();
		// The extended dialect returns only the index statement. It uses IF NOT EXISTS so it can
		// run again, and is named from the file and key item joined by an underscore.
		assertArrayEquals( new String[] { "CREATE INDEX IF NOT EXISTS enfants_matriculeenfant ON enfants (matriculeenfant)" }, etendu.buildCreateStatements( enfants ) );
		// A true boolean converts to the long 1.
		assertEquals( 1L, etendu.convertValue( true, 0 ) );
		// An unusable JDBC URL makes connect return false and leaves a non-empty error message.
		assertFalse( etendu.connect( "jdbc:nothing:here", "", "", "", "" ) );
		assertTrue( etendu.lastErrorMessage.length() > 0 );
	}

	/** Its tag names are hidden too: the root is taken, and the next element's port (no attribute has a name) stops the parse. */
	@Test
	public void theConnectionXmlHandlerTakesTheRootOnly() throws Exception
	{
		SAXParser parseur = SAXParserFactory.newInstance().newSAXParser();
		ConnectionXmlHandler lecteur = new ConnectionXmlHandler( WDHF_Contexte.getInstance() );
		parseur.parse( new ByteArrayInputStream( "<analyse version=\"1\"/>".getBytes() ), lecteur );
		// The same handler is reused for the second document, and the exception escapes from
		// parse.
		assertThrows( NumberFormatException.class, () -> parseur.parse( new ByteArrayInputStream( "<analyse><connexion nom=\"c\" port=\"1\"/></analyse>".getBytes() ), lecteur ) );
	}
}
