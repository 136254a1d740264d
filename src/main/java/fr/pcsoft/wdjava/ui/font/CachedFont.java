package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.annotations.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.SystemInfo;
import fr.pcsoft.wdjava.ui.utils.UiConstants;

public class CachedFont implements DessinOwner
{
	/** Police mis en cache. */
	private String							fontName;
	/** Taille de la police. */
	private int									size;
	/** Style de la police. */
	private int									styleFlags;

	public Typeface							typeface;

	/** Police par défaut. */
	private static CachedFont		DEFAULT						= null;

	private final static String[]	STRINGS			= new String[] {
			/*0*/decrypt(toKeyChars("")),
			/*1*/decrypt(toKeyChars("")),
			/*2*/decrypt(toKeyChars("")),
			/*3*/decrypt(toKeyChars("")),
			/*4*/decrypt(toKeyChars("")),
			/*5*/decrypt(toKeyChars("")),
			/*6*/decrypt(toKeyChars("")),
			/*7*/decrypt(toKeyChars("")),
			/*8*/decrypt(toKeyChars("")),
			/*9*/decrypt(toKeyChars("")),
			/*a*/decrypt(toKeyChars("")),
			/*b*/decrypt(toKeyChars("")),
			/*c*/decrypt(toKeyChars("")),
			/*d*/decrypt(toKeyChars("")),
			/*e*/decrypt(toKeyChars(""))};

	public CachedFont(final String sName,
			final int style,
			final int size)
	{
		this.fontName = sName;
		this.styleFlags = style;
		this.size = size;

		int iStyle = Typeface.NORMAL;
		if (isBold())
		{
			iStyle += Typeface.BOLD;
		}
		if (isItalic())
		{
			iStyle += Typeface.ITALIC;
		}
		if (StringUtils.isNullOrEmpty(fontName) == false)
		{
			typeface = loadTypeface(fontName, iStyle);
		}

		if (typeface == null)
		{
			typeface = Typeface.defaultFromStyle(iStyle);
		}
	}

	public final static Typeface loadTypeface(final String sName,
			final int iStyle)
	{
		final String sPolice = sName.toLowerCase();
		String sSystemFamily = null;
		if (sPolice.startsWith(STRINGS[7]))
		{
			if(sPolice.startsWith(STRINGS[6]))
			{
				sSystemFamily = STRINGS[3];
			}
			else
			{
				if(sPolice.startsWith(STRINGS[12]))
				{
					sSystemFamily = STRINGS[14];
				}
				else
				{
					sSystemFamily = STRINGS[13];
				}
			}
		}

		if (sPolice.startsWith(STRINGS[4]))
		{
			final int systemVersion = SystemInfo.getSdkVersion();
			if (systemVersion >= AndroidVersion.ICE_CREAM_SANDWICH.getNumero())
			{
				if (sPolice.startsWith(STRINGS[10]))
				{
					if (systemVersion >= AndroidVersion.JELLY_BEAN.getNumero())
					{
						sSystemFamily = STRINGS[11];
					}
				}
				else if (sPolice.startsWith(STRINGS[9]))
				{
					if (systemVersion >= AndroidVersion.JELLY_BEAN.getNumero())
					{
						sSystemFamily = STRINGS[2];
					}
				}
				else if (sPolice.startsWith(STRINGS[5]))
				{
					if (systemVersion >= AndroidVersion.JELLY_BEAN_MR1.getNumero())
					{
						sSystemFamily = STRINGS[8];
					}
				}
				else
				{
					sSystemFamily = STRINGS[13];
				}
			}
		}

		if (StringUtils.isNullOrEmpty(sSystemFamily) == false)
		{
			final Typeface typeface = Typeface.create(sSystemFamily, iStyle);
			if (typeface != null)
			{
				return typeface;
			}
		}

		return ResourceHelper.getTypeface(sName, iStyle);
	}

	public static CachedFont getDefault()
	{
		if (DEFAULT == null)
		{
			DEFAULT = new CachedFont("", 0, 10);
		}
		return DEFAULT;
	}

	private static String decrypt(final char[] value)
	{
		int iKeyIndex = 0;
		final int iKeyLength = value.length;
		while (iKeyLength > iKeyIndex)
		{
			int iKey;
			switch ((iKeyIndex % 5))
			{
				case 0 :
					iKey = 113;
					break;
				case 1 :
					iKey = 62;
					break;
				case 2 :
					iKey = 101;
					break;
				case 3 :
					iKey = 59;
					break;
				default :
					iKey = 8;
			}
			value[iKeyIndex] ^= (char) iKey;
			iKeyIndex++;
		}
		return new String(value).intern();
	}

	private static char[] toKeyChars(String sChaine)
	{
		final char[] chaineXor = sChaine.toCharArray();
		if (chaineXor.length == 1)
		{
			chaineXor[0] ^= 8;
		}
		return chaineXor;
	}

	/**
	 * <p>
	 * Méthode permettant de mesurer la largeur de la chaîne passé en paramètre.
	 * </p>
	 * 
	 * @param sText
	 *          Le texte à mesurer
	 * @return Retourne la largeur du texte donné par rapport à la police courante
	 */
	public final int measureWidth(final String sText,
			Paint oPaint)
	{
		oPaint = (oPaint != null) ? oPaint : new Paint();
		applyToPaint(oPaint);
		return (int) Math.ceil(oPaint.measureText(sText));
	}

	/**
	 * <p>
	 * Méthode permettant de mesurer la largeur d'un texte donné par rapport à un champ et une police.
	 * </p>
	 * 
	 * @param text
	 *          Le texte à mesurer
	 * @param oView
	 *          Le composant (optionnel) qui a déclenché la mesure.
	 * @return Retourne la largeur du texte donné par rapport à la police courant
	 */
	public final int measureViewWidth(final String text,
			final View oView)
	{
		return measureWidth(text, oView instanceof TextView ? ((TextView) oView).getPaint()
				: null);
	}

	public CachedFont withSize(final float fTaille)
	{
		if (fTaille == size)
		{
			return this;
		}
		return FontFactory.getFont(fontName, fTaille, styleFlags);
	}

	public CachedFont withStyle(final int iStyle)
	{
		if (iStyle == styleFlags)
		{
			return this;
		}
		return FontFactory.getFont(fontName, size, iStyle);
	}

	public final void applyToPaint(Paint oPaint)
	{
		oPaint.setTypeface(typeface);
		final int iStyle = (isBold() ? Typeface.BOLD : 0)
				+ (isItalic() ? Typeface.ITALIC : 0);
		final int iFakeStyle = iStyle & ~typeface.getStyle();

		oPaint.setFakeBoldText((iFakeStyle & Typeface.BOLD) != 0);
		oPaint.setTextSkewX((iFakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

		oPaint.setUnderlineText(isUnderline());
		oPaint.setStrikeThruText(isStrike());

		oPaint.setTextSize(UiConstants.toPixels(getSize(), 2));
	}

	public final void applyToRemoteViews(final RemoteViews targetView,
			final int targetId)
	{
		targetView.setFloat(targetId, STRINGS[1], getSize());
		int iPaintFlags = 0;
		if (isStrike())
		{
			iPaintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
		}
		if (isUnderline())
		{
			iPaintFlags |= Paint.UNDERLINE_TEXT_FLAG;
		}
		targetView.setInt(targetId, STRINGS[0], iPaintFlags);
	}

	public final void applyToTextView(final TextView oTextView)
	{
		oTextView.setTypeface(getTypeface(),
				(isBold() ? Typeface.BOLD : 0) + (isItalic() ? Typeface.ITALIC : 0));
		oTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getSize());
		final int iOriginalPaintFlags = oTextView.getPaintFlags();
		int iPaintFlags;
		if (isStrike())
		{
			iPaintFlags = iOriginalPaintFlags | Paint.STRIKE_THRU_TEXT_FLAG;
		}
		else
		{
			iPaintFlags = iOriginalPaintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG;
		}
		if (isUnderline())
		{
			iPaintFlags |= Paint.UNDERLINE_TEXT_FLAG;
		}
		else
		{
			iPaintFlags &= ~Paint.UNDERLINE_TEXT_FLAG;
		}
		if (iOriginalPaintFlags != iPaintFlags)
		{
			oTextView.setPaintFlags(iPaintFlags);
		}
	}

	/**
	 * Retourne le nom de la police.
	 * 
	 * @return Retourne le nom de la police.
	 */
	@Override
	public final String getName()
	{
		return fontName;
	}

	/**
	 * Retourne la taille de la police.
	 * 
	 * @return Retourne la taille de la police.
	 */
	@Override
	public final int getSize()
	{
		return size;
	}

	/**
	 * Retourne le style de la police
	 * 
	 * @return Un entier qui sert à déterminer quels sont les différents style qui ont été définis pour la police. Les
	 *         différents bits qui composent l'entier sont utilisés avec un style précis, à savoir :
	 *         <ul>
	 *         <li><b>Style gras</b> : Le bit à la position 0 à VRAI</li>
	 *         <li><b>Style italique</b> : Le bit à la position 1 à VRAI</li>
	 *         <li><b>Style souligné</b> : Le bit à la position 2 à VRAI</li>
	 *         <li><b>Style barré</b> : Le bit à la position 3 à VRAI</li>
	 *         </ul>
	 */
	@Override
	public final int getStyleFlags()
	{
		return styleFlags;
	}

	public final Typeface getTypeface()
	{
		return typeface;
	}

	/**
	 * <p>
	 * Indique si la police doit être affiché en barré.
	 * </p>
	 * 
	 * @return Retourne VRAI si le style de texte est barré, FAUX sinon.
	 */
	@Override
	public final boolean isStrike()
	{
		return (styleFlags & 8) == 8;
	}

	/**
	 * <p>
	 * Indique si la police doit être affiché en souligné.
	 * </p>
	 * 
	 * @return Retourne VRAI si le style de texte est souligné, FAUX sinon.
	 */
	@Override
	public final boolean isUnderline()
	{
		return (styleFlags & 4) == 4;
	}

	/**
	 * <p>
	 * Indique si la police doit être affiché en italique.
	 * </p>
	 * 
	 * @return Retourne VRAI si le style de texte est italique, FAUX sinon.
	 */
	@Override
	public final boolean isItalic()
	{
		return (styleFlags & 2) == 2;
	}

	/**
	 * <p>
	 * Indique si la police doit être affiché en gras.
	 * </p>
	 * 
	 * @return Retourne VRAI si le style de texte est gras, FAUX sinon.
	 */
	@Override
	public final boolean isBold()
	{
		return (styleFlags & 1) == 1;
	}

	@Override
	public final boolean isMutable()
	{
		return false;
	}

}
