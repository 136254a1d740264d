package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.BitUtils;
import fr.pcsoft.wdjava.ui.style.StyleChain;

public class StyleFont implements DessinOwner
{
	private static final int	BIT_BOLD			= 0;
	private static final int	BIT_ITALIC		= 1;
	private static final int	BIT_UNDERLINE	= 2;
	private static final int	BIT_STRIKE		= 3;

	private String						text					= "";

	/** Taille de la police. */
	private int								size					= 0;

	/** Informations sur le sur les différents styles de la police. */
	private int								styleBits			= 0;

	/**
	 * Indique les éléments de la police qui ont été modifiés : 1 nom, 2 gras, 4 italique, 8 souligné, 16 barré,
	 * 32 taille (63 : tous).
	 */
	private int								changeMask		= 0;

	/*--------------- Gestion des caractéristiques de la police ---------------------------- */

	public StyleFont(final String iText,
			final double iSize,
			final boolean iBold,
			final boolean iItalic,
			final boolean iUnderline,
			final boolean iStrike,
			final int iChangeMask)
	{
		text = iText;
		size = (int) iSize;
		styleBits = BitUtils.setBit(styleBits, BIT_BOLD, iBold);
		styleBits = BitUtils.setBit(styleBits, BIT_ITALIC, iItalic);
		styleBits = BitUtils.setBit(styleBits, BIT_UNDERLINE, iUnderline);
		styleBits = BitUtils.setBit(styleBits, BIT_STRIKE, iStrike);
		changeMask = iChangeMask;
	}

	/**
	 * Effectue la résolution de la police par rapport à la chaine de style qui lui est fournie, c'est à dire qu'on examine
	 * dans la chaine de style si il n'y a pas une autre police plus complête qui pourrait correspondre.
	 */
	public CachedFont resolve(final StyleChain oParentStyle)
	{
		if (changeMask == 63)
		{
			// Dans le cas ou toute les carcatéristiques de la police ont été modifiés
			// alors pas de résolution c'est cette police qui est mise en jeu.
			return FontFactory.getFont(getName(), getSize(), getStyleFlags());
		}
		else
		{
			String sName = text;
			float fSize = size;
			int iStyle = styleBits;
			int iChanged = changeMask;
			final StyleChain oStyleChain = oParentStyle.getParent();
			StyleChain oCurrentNode;
			DessinOwner oNodeDessin;
			// Recherche d'un élément de style ayant une police calé
			for (oCurrentNode = oStyleChain;; oCurrentNode = oCurrentNode
					.getParent())
			{
				if (oCurrentNode != null)
				{
					oNodeDessin = (DessinOwner) oCurrentNode
							.getElement(4,
									false);
				}
				else
				{
					// En fin de chaîne, on utilise la police par défaut
					// qui servira d'élément de calcul par défaut (notamment la taille de la
					// police
					// n'est ainsi jamais modifié).
					oNodeDessin = CachedFont.getDefault();
				}
				if (oNodeDessin != null)
				{
					if (oNodeDessin.isMutable() == false)
					{
						// On cherche à résoudre cette police par rapport à celle-ci
						if (iChanged != 0)
						{
							if (BitUtils.hasFlags(iChanged,
									1) == false)
							{
								sName = oNodeDessin.getName();
							}
							if (BitUtils.hasFlags(iChanged,
									32) == false)
							{
								fSize = oNodeDessin.getSize();
							}
							if (BitUtils.hasFlags(iChanged,
									2) == false)
							{
								iStyle = BitUtils.setBit(iStyle,
										BIT_BOLD,
										oNodeDessin.isBold());
							}
							if (BitUtils.hasFlags(iChanged,
									4) == false)
							{
								iStyle = BitUtils.setBit(iStyle,
										BIT_ITALIC,
										oNodeDessin.isItalic());
							}
							if (BitUtils.hasFlags(iChanged,
									16) == false)
							{
								iStyle = BitUtils.setBit(iStyle,
										BIT_STRIKE,
										oNodeDessin.isStrike());
							}
							if (BitUtils.hasFlags(iChanged,
									8) == false)
							{
								iStyle = BitUtils.setBit(iStyle,
										BIT_UNDERLINE,
										oNodeDessin.isUnderline());
							}
							return FontFactory.getFont(sName, fSize, iStyle);
						}
						else
						{
							return (CachedFont) oNodeDessin;
						}
					}
					else
					{
						final StyleFont oToResolve = (StyleFont) oNodeDessin;
						if (BitUtils.hasFlags(iChanged,
								1) == false)
						{
							if (oToResolve.isTextSet())
							{
								sName = oToResolve.getName();
								iChanged += 1;
							}
						}
						if (BitUtils.hasFlags(iChanged,
								32) == false)
						{
							if (oToResolve.isSizeSet())
							{
								fSize = oToResolve.getSize();
								iChanged += 32;
							}
						}
						if (BitUtils.hasFlags(iChanged,
								2) == false)
						{
							if (oToResolve.isBoldSet())
							{
								iStyle = BitUtils.setBit(iStyle,
										BIT_BOLD,
										oToResolve.isBold());
								iChanged += 2;
							}
						}
						if (BitUtils.hasFlags(iChanged,
								4) == false)
						{
							if (oToResolve.isItalicSet())
							{
								iStyle = BitUtils.setBit(iStyle,
										BIT_ITALIC,
										oToResolve.isItalic());
								iChanged += 4;
							}
						}
						if (BitUtils.hasFlags(iChanged,
								8) == false)
						{
							if (oToResolve.isUnderlineSet())
							{
								iStyle = BitUtils.setBit(iStyle,
										BIT_UNDERLINE,
										oToResolve.isUnderline());
								iChanged += 8;
							}
						}
						if (BitUtils.hasFlags(iChanged,
								16) == false)
						{
							if (oToResolve.isStrikeSet())
							{
								iStyle = BitUtils.setBit(iStyle,
										BIT_STRIKE,
										oToResolve.isStrike());
								iChanged += 16;
							}
						}
						if (iChanged == 63)
						{
							// Les modifications nécessaires pour obtenir la résolution ont été
							// effectuées, on obtient l'objet police correspondant.
							return FontFactory.getFont(sName, fSize, iStyle);
						}
					}
				}
			}
		}
	}

	@Override
	public boolean isMutable()
	{
		return true;// C'est un objet de composition...
	}

	/**
	 * Retourne le nom de la police.
	 * 
	 * @return Retourne le nom de la police.
	 */
	@Override
	public final String getName()
	{
		return text;
	}

	public final boolean isTextSet()
	{
		return BitUtils.hasFlags(changeMask,
				1);
	}

	public final void setText(final String sText)
	{
		text = sText;
		if (!isTextSet())
		{
			changeMask += 1;
		}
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

	public final boolean isSizeSet()
	{
		return BitUtils.hasFlags(changeMask,
				32);
	}

	public final void setSize(final float fSize)
	{
		size = (int) fSize;
		if (isSizeSet() == false)
		{
			changeMask += 32;
		}
	}

	/**
	 * Retourne le style de la police
	 */
	@Override
	public final int getStyleFlags()
	{
		int iStyle = 0;
		if (isBold() == true)
		{
			iStyle += 1;
		}
		if (isItalic() == true)
		{
			iStyle += 2;
		}
		if (isUnderline() == true)
		{
			iStyle += 4;
		}
		if (isStrike() == true)
		{
			iStyle += 8;
		}
		return iStyle;
	}

	@Override
	public final boolean isBold()
	{
		return BitUtils.isBitSet(styleBits, BIT_BOLD);
	}

	public final boolean isBoldSet()
	{
		return BitUtils.hasFlags(changeMask,
				2);
	}

	public final void setBold(final boolean bBold)
	{
		styleBits = BitUtils.setBit(styleBits, BIT_BOLD, bBold);
		if (isBoldSet() == false)
		{
			changeMask += 2;
		}
	}

	@Override
	public final boolean isItalic()
	{
		return BitUtils.isBitSet(styleBits, BIT_ITALIC);
	}

	public final boolean isItalicSet()
	{
		return BitUtils.hasFlags(changeMask,
				4);
	}

	public final void setItalic(final boolean bItalic)
	{
		styleBits = BitUtils.setBit(styleBits, BIT_ITALIC, bItalic);
		if (isItalicSet() == false)
		{
			changeMask += 4;
		}
	}

	@Override
	public final boolean isUnderline()
	{
		return BitUtils.isBitSet(styleBits, BIT_UNDERLINE);
	}

	public final boolean isUnderlineSet()
	{
		return BitUtils.hasFlags(changeMask,
				8);
	}

	public final void setUnderline(final boolean bUnderline)
	{
		styleBits = BitUtils.setBit(styleBits, BIT_UNDERLINE, bUnderline);
		if (isUnderlineSet() == false)
		{
			changeMask += 8;
		}
	}

	@Override
	public final boolean isStrike()
	{
		return BitUtils.isBitSet(styleBits, BIT_STRIKE);
	}

	public final boolean isStrikeSet()
	{
		return BitUtils.hasFlags(changeMask,
				16);
	}

	public final void setStrike(final boolean bStrike)
	{
		styleBits = BitUtils.setBit(styleBits, BIT_STRIKE, bStrike);
		if (isStrikeSet() == false)
		{
			changeMask += 16;
		}
	}

}
