/*
 * Pins ColorUtils to fixed inputs and expected outputs: conversion from WL colour integers to
 * Android ARGB, HSL and blending maths, colour-string parsing, and the template palette lookup.
 */
package fr.pcsoft.wdjava.ui.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.erreur.WDException;

@RunWith( RobolectricTestRunner.class )
public class ColorUtilsTest
{
	@Test
	public void wlColoursBecomeAndroidColours()
	{
		// 5287756 is 0x50AF4C, and the WL value keeps red in its low byte, so 0x4C, 0xAF and 0x50
		// come out as red, green and blue with opaque alpha 0xFF.
		assertEquals( 0xFF4CAF50, ColorUtils.getColorInt( 5287756 ) );
		assertEquals( 0xFF4CAF50, ColorUtils.getColorInt( WDAPIDessin.rvb( 76, 175, 80 ) ) );
		// The red and blue bytes trade places and the alpha byte comes out as 0.
		assertEquals( 0x0050AF4C, ColorUtils.swapRedBlue( 0xFF4CAF50 ) );
		assertEquals( 0x00000000, ColorUtils.getColorInt( -1 ) );
		assertEquals( 0xFFFFFFFF, ColorUtils.getColorInt( 0xF1000000 ) );
		assertEquals( 0xFF212121, ColorUtils.getColorInt( -16777215 ) );
	}

	@Test
	public void colourMaths()
	{
		assertArrayEquals( new int[] { 122, 39, 49 }, ColorUtils.toHsl( 0xFF4CAF50 ) );
		assertEquals( 0xFF7F7F7F, ColorUtils.blend( 0xFF000000, 0xFFFFFFFF, .5f ) );
		ColorValue claire = ColorUtils.lighten( 0xFF4CAF50 );
		// Each channel rises by 0x40 here (0x4C to 0x8C, 0xAF to 0xEF, 0x50 to 0x90), and the
		// second call must hand back the very same ColorValue object.
		assertEquals( 0xFF8CEF90, claire.getValue() );
		assertSame( claire, ColorUtils.lighten( 0xFF4CAF50 ) );
		// Darkening takes 0x40 off each channel: 0x4C to 0x0C, 0xAF to 0x6F, 0x50 to 0x10.
		assertEquals( 0xFF0C6F10, ColorUtils.darken( 0xFF4CAF50 ).getValue() );
		// a hue turned back past 0 goes round the circle
		assertEquals( ColorUtils.adjustHsl( 0xFFFF2B00, 330, 0, 0 ), ColorUtils.adjustHsl( 0xFFFF2B00, -30, 0, 0 ) );
	}

	@Test
	public void parsesColourStrings()
	{
		// The three-digit form doubles each digit and gets opaque alpha.
		assertEquals( 0xFFAABBCC, ColorUtils.parseColor( "#ABC" ) );
		assertEquals( 0xFF4CAF50, ColorUtils.parseColor( "#4caf50" ) );
		assertEquals( 0xFF4CAF50, ColorUtils.parseColor( "rgb(76,175,80)" ) );
		try
		{
			// A semicolon separator and a missing third channel must make parsing throw
			// WDException.
			ColorUtils.parseColor( "rgb(76;175)" );
			fail();
		}
		catch( WDException e )
		{
		}
	}

	@Test
	public void paletteColoursComeFromTheTemplate()
	{
		new ProjetEssai().setPaletteCouleurGabarit( new int[] { 3754721, 2531578, 7191649 } );
		// Index 2 gives the array's second entry, so palette indexes count from 1; MODE_NONE gives
		// 0 whatever the template holds.
		assertEquals( 2531578, ColorUtils.getPaletteColor( 2, ColorUtils.MODE_GABARIT ) );
		assertEquals( 0, ColorUtils.getPaletteColor( 2, ColorUtils.MODE_NONE ) );
	}
}
