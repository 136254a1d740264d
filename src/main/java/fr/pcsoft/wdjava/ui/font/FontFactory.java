package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
	 * <p>
	 * Cache de polices..
	 */

public class FontFactory
{
	/**
	 * Cache des polices en mémoire.
	 */
	public final static HashMap<Integer,WeakReference<CachedFont>> cache = new HashMap<Integer,WeakReference<CachedFont>>(10);

	/**
	 * <p>
	 * Conversion de la valeur d'une police dans son unité logique.
	 * </p>
	 * <p>
	 * L'unité par défaut d'une police est le points tandis que l'unité logique des champs peut être différente.
	 * </p>
	 * 
	 * @param iPts
	 *          La taille d'une police en points (c'est à dire la taille WLangage obtenue par <i>fntTaillePolice</i> ou defini
	 *          lors de l'édition d'un projet).
	 * @param component
	 *          Le champ pour lequel on transforme la taille de la police en unité logique.
	 * @return Retourne la taille de la police dans l'unité logique utilisée par le champ.
	 */
	public static final float ptToPx(final int iPts,
			final FieldComponent component)
	{
		final float fValue = Math.round(iPts * 1.3333334f);
		return (component != null && component.getDisplayUnitWL() == 1)
				|| (component == null && !WDProjet.getInstance()
						.isUniteAffichageLogique()) ? fValue * 2f : fValue;
	}

	/**
	 * <p>
	 * Conversion de la valeur d'une police dans son unité interne (points).
	 * </p>
	 * <p>
	 * L'unité par défaut d'une police est le points tandis que l'unité logique des champs peut être différente.
	 * </p>
	 * 
	 * @param iPixels
	 *          La taille d'une police (dans l'unité logique correspondant au champ concerné).
	 * @param component
	 *          Le champ pour lequel on transforme la taille de la police en unité logique.
	 * @return Retourne la taille de la police dont l'unité logique a été converti en points (unité interne).
	 */
	public static final int pxToPt(final float iPixels,
			final FieldComponent component)
	{
		final float fValue = Math.round(iPixels * 0.75f);
		return (int) ((component != null && component.getDisplayUnitWL() == 1)
				|| (component == null && !WDProjet.getInstance()
						.isUniteAffichageLogique()) ? fValue / 2f
				: fValue);
	}

	/**
	 * <p>
	 * Méthode permettant d'obtenir une police à partir de paramètre identique à la classe {@link StyleFont}.
	 * </p>
	 * 
	 * @param sName
	 *          Nom de la police
	 * @param fDefaultSize
	 *          Taille de la police
	 * @param iDefaultStyle
	 *          Style de la police.
	 * @return Retourne un objet {@link CachedFont} correspondant aux paramètres configurés...
	 */
	public static final CachedFont getFont(final String sName,
			final float fDefaultSize,
			final int iDefaultStyle)
	{
		return createFont(sName, Math.round(fDefaultSize), iDefaultStyle);
	}

	private final static CachedFont createFont(final String name,
			final int size,
			final int flags)
	{
		final int iKey = name.hashCode() ^ (size << 8) ^ flags;
		final WeakReference<CachedFont> wr = cache.get(iKey);
		if (wr != null)
		{
			final CachedFont font = wr.get();
			if (font != null)
			{
				return font;
			}
		}
		final CachedFont font = new CachedFont(name, flags, size);
		cache.put(iKey, new WeakReference<CachedFont>(font));
		if (cache.size() % 5 == 0)
		{
			// Nettoyage du Cache.
			for (final Iterator<Integer> iterator = cache.keySet().iterator(); iterator.hasNext();)
			{
				final int iKeyIndex = iterator.next();
				final WeakReference<CachedFont> wCached = cache.get(iKeyIndex);
				if (wCached.get() == null)
				{
					iterator.remove();
				}
			}
		}
		return font;
	}

	public final static DessinOwner getStyle(final String sName,
			final float fDefaultSize,
			final int iDefaultStyle,
			final int iChangeMask)
	{
		if (iChangeMask == 0)
		{// Pas de modification, pas de polices...
			return null;
		}
		else if (iChangeMask == 63)
		{// Toutes les propriétés d'une police sont modifiés
			return getFont(sName, fDefaultSize, iDefaultStyle);
		}
		else
		{
			return new StyleFont(sName,
					fDefaultSize,
					(iDefaultStyle & 1) > 0,
					(iDefaultStyle & 2) > 0,
					(iDefaultStyle & 4) > 0,
					(iDefaultStyle & 8) > 0,
					iChangeMask);
		}
	}
}
