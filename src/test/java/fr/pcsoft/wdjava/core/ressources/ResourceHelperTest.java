/*
 * Registers two resource names against generated ids, then finds them by name and opens one as a
 * raw stream. A name is found from its full path or from its bare file name in a different case.
 * An unknown name gives -1 from findResourceId and null from openRawResourceStream.
 */
package fr.pcsoft.wdjava.core.ressources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorsalin.giesparents.R;

import fr.pcsoft.wdjava.core.application.WDAppManager;

@RunWith( RobolectricTestRunner.class )
public class ResourceHelperTest
{
	@Test
	public void registeredResourcesAreFoundByNameAndOpened() throws Exception
	{
		// The application context is set before any resource is opened.
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		ResourceHelper.registerResource( "D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\PLUS1.PNG?E5", R.drawable.plus1_37_selector, "" );
		ResourceHelper.registerResource( "question.png", R.raw.question_1288974940306798399_1_14, "" );
		assertEquals( R.drawable.plus1_37_selector, ResourceHelper.findResourceId( "D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\PLUS1.PNG?E5" ) );
		// Only the file name part is matched, ignoring case, so the lower-case name with its
		// suffix finds the id registered under the full path.
		assertEquals( R.drawable.plus1_37_selector, ResourceHelper.findResourceId( "plus1.png?e5" ) );
		assertEquals( -1, ResourceHelper.findResourceId( "absent.png" ) );
		assertNull( ResourceHelper.openRawResourceStream( "absent.png" ) );
		try( InputStream image = ResourceHelper.openRawResourceStream( "question.png" ) )
		{
			// 0x89 is the first byte of the PNG signature, so the stream delivers the image's own
			// bytes.
			assertEquals( 0x89, image.read() );
		}
	}
}
