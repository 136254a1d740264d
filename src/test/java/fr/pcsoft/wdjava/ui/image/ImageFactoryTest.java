/*
 * Covers image lookup and loading. Design-time image names are registered against generated
 * drawable ids before each test, then resolved back by ImageFactory. Images are loaded from files
 * and byte arrays under size limits, and bitmaps become nine-patch and state-dependent drawables.
 */
package fr.pcsoft.wdjava.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorsalin.giesparents.R;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.image.drawable.DrawableWrapper;
import fr.pcsoft.wdjava.ui.image.drawable.NinePatchFactory;

@RunWith( RobolectricTestRunner.class )
public class ImageFactoryTest
{
	@Before
	public void ressources()
	{
		// Runs before each test, so every test starts with the same three names registered.
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		new ProjetEssai();
		ResourceHelper.registerResource( "m.png", R.drawable.m_2, "" );
		// The same image under a full path with a query suffix maps to a different drawable id
		// than the bare name.
		ResourceHelper.registerResource( "D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\m.png?_3NP_1_0_0_0", R.drawable.m_2_np3_1_0_0_0, "" );
		ResourceHelper.registerResource( "D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BTN_STD.PNG?E5_3NP_10_10_10_10",
				R.drawable.material_design_green_btn_std_4_np3_10_10_10_10_selector, "" );
	}

	private static Bitmap bitmap( int largeur, int hauteur )
	{
		Bitmap bitmap = Bitmap.createBitmap( largeur, hauteur, Bitmap.Config.ARGB_8888 );
		bitmap.eraseColor( Color.RED );
		return bitmap;
	}

	@Test
	public void findsRegisteredImagesByTheirDesignNames()
	{
		assertEquals( R.drawable.m_2, ImageFactory.findResourceId( "m.png" ) );
		// A path whose letter case differs from both registrations still resolves to m_2.
		assertEquals( R.drawable.m_2, ImageFactory.findResourceId( "D:\\Mes Projets Mobile\\Gies-Parents-V2\\m.png" ) );
		assertEquals( R.drawable.material_design_green_btn_std_4_np3_10_10_10_10_selector,
				ImageFactory.findResourceId( "D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10" ) );
		assertTrue( new PathImageRequest( "m.png", ImageFactory.createDefaultOptions() ).loadDrawable() instanceof BitmapDrawable );
		// An unregistered name yields null rather than a drawable.
		assertNull( new PathImageRequest( "absente.png", ImageFactory.createDefaultOptions() ).loadDrawable() );
	}

	@Test
	public void loadsFilesAndBytesSampledToTheSizeAskedFor() throws Exception
	{
		File fichier = File.createTempFile( "image", ".png" );
		try( FileOutputStream sortie = new FileOutputStream( fichier ) )
		{
			bitmap( 100, 1000 ).compress( Bitmap.CompressFormat.PNG, 100, sortie );
		}
		ImageOptions options = ImageFactory.createDefaultOptions();
		// On a 100 by 1000 image, a limit of 2000 by 500 binds on the height, so the bitmap comes
		// back 500 high.
		options.setSize( 2000, 500, false );
		Bitmap lu = ( (BitmapDrawable) ImageFactory.fromPath( fichier.getPath(), options ) ).getBitmap();
		assertEquals( 500, lu.getHeight() );

		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		bitmap( 30, 20 ).compress( Bitmap.CompressFormat.PNG, 100, octets );
		// The progress hooks are overridden with empty bodies, so no progress view is added or
		// shown in the test.
		ImageLoadTask tache = new ImageLoadTask( new ByteArrayImageRequest( octets.toByteArray(), ImageFactory.createDefaultOptions() ) )
		{
			@Override
			protected void addProgressView( ProgressBar view )
			{
			}

			@Override
			protected void onProgressShown( ProgressBar view )
			{
			}
		};
		tache.setProgressVisible( false );
		// get returns the decoded drawable, and its red pixel shows the bytes were decoded intact.
		Drawable image = tache.get();
		assertEquals( Color.RED, ( (BitmapDrawable) image ).getBitmap().getPixel( 5, 5 ) );
		// Idling the main looper lets anything the task posted there run before the test ends.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void drawablesOfBitmaps()
	{
		// A Rect of 10s with a 40 by 40 bitmap must give a NinePatchDrawable.
		assertTrue( new NinePatchFactory( new Rect( 10, 10, 10, 10 ) ).createDrawable( bitmap( 40, 40 ) ) instanceof NinePatchDrawable );

		StateListDrawable bouton = (StateListDrawable) RuntimeEnvironment.getApplication().getDrawable( R.drawable.supprimer_10_selector );
		DrawableWrapper enveloppe = new DrawableWrapper( null );
		enveloppe.setWrapped( bouton );
		// The wrapper passes each state set on to the wrapped StateListDrawable, whose current
		// drawable must change once pressed is added.
		enveloppe.setState( new int[] { android.R.attr.state_enabled } );
		Drawable normal = bouton.getCurrent();
		enveloppe.setState( new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed } );
		assertNotEquals( normal, bouton.getCurrent() );
	}
}
