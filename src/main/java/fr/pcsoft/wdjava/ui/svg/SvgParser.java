package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.Closeable;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.dessin.render.LineCap;
import fr.pcsoft.wdjava.ui.dessin.render.LineJoin;

/**
 * Cette classe permet de réaliser l'analyse du flux XML d'un fichier SVG.<br>
 */
public class SvgParser
	extends DefaultHandler2
{
	private static final int UNSET_INT = Integer.MIN_VALUE;

	private static String xorDecode(final char[] value)
	{
		char c;
		final int count = value.length;
		int k;
		for (int i = 0; count > i; i++)
		{
			c = value[i];
			switch (i % 5)
			{
				case 0 :
					k = 24;
					break;
				case 1 :
					k = 67;
					break;
				case 2 :
					k = 30;
					break;
				case 3 :
					k = 69;
					break;
				default :
					k = 38;
					break;
			}
			value[i] = (char) (c ^ k);
		}
		return new String(value).intern();
	}

	private static char[] toXorChars(final String value)
	{
		final char[] temp = value.toCharArray();
		if (temp.length == 1)
		{
			temp[0] ^= 38;
		}
		return temp;
	}

	private final static String urlPrefix = xorDecode(toXorChars(""));

	private final static String svgNamespace = xorDecode(toXorChars(""));

	private final static String rgbPrefix = xorDecode(toXorChars(""));

	private final static String noneKeyword = xorDecode(toXorChars(""));

	private final static String xlinkNamespace = xorDecode(toXorChars(""));

	private static final String currentColorKeyword = xorDecode(toXorChars(""));

	private final static String styleElement = xorDecode(toXorChars(""));

	private final static String inheritKeyword = xorDecode(toXorChars(""));

	private final static String titleElement = xorDecode(toXorChars(""));

	private final static String[] strings =
	{
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
	};

	private SvgDom document = null;

	private SvgTreeNode currentContainer = null;

	private StringScanner tokenizer = null;

	private boolean inText = false;

	private String textElement = null;

	private StringBuilder textBuffer = null;

	/**
	 * Permet de savoir si on est en train d'ignorer du contenu.<br>
	 * Cela se produit lorsqu'un élément qu'on ne sait pas analyser est rencontré.<br>
	 */
	private boolean skipping = false;

	/**
	 * Permet de savoir jusqu'à quel niveau on est en train de lire.<br>
	 * 0 ok, sinon, tout est ignoré jusqu'à ce qu'on se retrouve à l'élément qu'on n'a pas reconnu.<br>
	 */
	private int skipDepth = 0;

	/**
	 * Si cette propriété est à true, l'analyse s'arrête dès que la racine du document est disponible.<br>
	 */
	private boolean strictMode = false;

	/**
	 * Constructeur de la classe {@link SvgParser}.<br>
	 * Cette méthode ne doit pas être en public.<br>
	 */
	SvgParser()
	{
	}

	public final SvgDom parseDocument(final InputStream inputStream, final int flags)
		throws SvgParseException
	{
		try
		{
			this.strictMode = (flags & 1) > 0;

			final SAXParserFactory factory = SAXParserFactory.newInstance();
			final SAXParser saxParser = factory.newSAXParser();
			final XMLReader parser = saxParser.getXMLReader();
			try
			{
				// Les entités externes ne sont pas chargées
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (final SAXException e)
			{
				// Fonctionnalité non prise en charge par le parser
			}
			parser.setContentHandler(this);
			parser.setProperty(strings[52], this);
			parser.parse(new InputSource(inputStream));
			return document;
		}
		catch (final SvgDocumentCompleteException e)
		{
			// Si c'est cette exception qui est levée, alors cela indique qu'on
			// a atteint l'ensemble du contenu utile du document.
			if (document == null)
			{
				throw new SvgParseException(strings[51]);
			}
			return document;
		}
		catch (final Exception e)
		{
			throw new SvgParseException(e.getMessage());
		}
		finally
		{
			StreamUtils.closeQuietly((Closeable) inputStream);
		}
	}

	public void reset()
	{
		document = null;
		currentContainer = null;
		tokenizer = null;
		textElement = null;
		textBuffer = null;
	}

	/**
	 * Cette fonction retourne le tokenizer à utiliser avec le texte fourni.<br>
	 * Afin de gagner du temps, une seule instance est utilisée, et le tokenizer est
	 * réinitialisé avec le texte fourni.<br>
	 * 
	 * @param text Texte à analyser.<br>
	 * @return {@link StringScanner} Tokenizer pour le texte fourni.<br>
	 */
	private final StringScanner getTokenizer(final String text)
	{
		if (tokenizer == null || tokenizer.hasText())
		{
			tokenizer = new StringScanner(text);
		}
		else
		{
			tokenizer.setText(text);
		}
		return tokenizer;
	}

	/**
	 * Cette méthode permet d'analyser une liste de longueurs et de l'affecter à l'élément.<br>
	 * 
	 * @param key Attribut concerné.<br>
	 * @param element Elément à compléter.<br>
	 * @param value Texte où se trouvent les longueurs à traiter.<br>
	 * @throws SvgParseException En cas de problème lors de l'analyse.<br>
	 */
	private final void applyLengthList(final ItemKind key, final SvgElement element, final String value)
		throws SvgParseException
	{
		if (StringUtils.isBlank(value))
		{
			throw new SvgParseException(strings[89]);
		}
		final StringScanner tokenizer = getTokenizer(value);
		try
		{
			tokenizer.skipSpaces();
			while (!tokenizer.isAtEnd())
			{
				final Dimension length = tokenizer.readLength();
				if (length == null)
				{
					throw new SvgParseException(strings[88]);
				}
				element.setAttribute(key, length);
				tokenizer.skipSeparator();
			}
		}
		finally
		{
			tokenizer.clear();
		}
	}

	/**
	 * Cette méthode permet d'analyser les propriétés points des polyline ou
	 * polygon.<br>
	 * 
	 * @param polyline Forme linéaire à compléter.<br>
	 * @param value Listes des points.<br>
	 * @throws SvgParseException En cas d'erreur de format de caractère.<br>
	 */
	private final void applyPoints(final SvgElement polyline, final String value)
		throws SvgParseException
	{
		final StringScanner tokenizer = getTokenizer(value);
		try
		{
			tokenizer.skipSpaces();
			while (!tokenizer.isAtEnd())
			{
				final float px = tokenizer.readFloat();
				if (Float.isNaN(px))
				{
					throw new SvgParseException(strings[91]);
				}
				tokenizer.skipSeparator();
				final float py = tokenizer.readFloat();
				if (Float.isNaN(py))
				{
					throw new SvgParseException(strings[92]);
				}
				tokenizer.skipSeparator();
				polyline.setAttribute(ItemKind.points, px);
				polyline.setAttribute(ItemKind.points, py);
			}
		}
		finally
		{
			tokenizer.clear();
		}
	}

	private static final <T extends SvgTreeNode> T castNode(final Class<T> clazz, final SvgTreeNode node)
		throws SvgParseException
	{
		if (!clazz.isInstance(node))
		{
			throw new SvgParseException(StringUtils.format(strings[53], new String[] {
					node.getClass().getName()
			}));
		}
		return (T) node;
	}

	private final void applyAttributes(final SvgNode element, final Attributes attributes)
		throws SvgParseException
	{
		String value;
		String styleDefinition = null;
		final int length = attributes.getLength();
		for (int i = 0; i < length; i++)
		{
			final String name = attributes.getLocalName(i);
			final ItemKind key = ItemKind.getAttributeByName(name);
			value = attributes.getValue(i).trim();
			switch (SvgSwitchMaps.itemKinds[key.ordinal()])
			{
				case 1 :
					castNode(SvgElement.class, element).setId(value);
					break;
				case 2 :
				case 3 :
				case 4 :
				case 5 :
				case 6 :
				case 7 :
				case 8 :
				case 9 :
				case 10 :
				case 11 :
				case 12 :
				case 13 :
				case 14 :
				case 15 :
				case 16 :
				case 17 :
				case 18 :
				case 19 :
				case 20 :
				case 21 :
				case 22 :
				case 23 :
					// Attribut traité comme une propriété de style
					applyStyleValue(castNode(SvgElement.class, element).ensureExtraData(), key, value);
					break;
				case 24 :
					styleDefinition = value;
					break;
				case 25 :
					castNode(Transformable.class, element).setMatrix(parseTransform(value));
					break;
				case 26 :
					castNode(Transformable.class, element).setMatrix(parseTransform(value));
					break;
				case 27 :
					applyPoints(castNode(SvgElement.class, element), value);
					break;
				case 28 :
					if (!xlinkNamespace.equals(attributes.getURI(i)))
					{
						break;
					}
					// fall through
				case 31 :
				case 32 :
				case 52 :
					castNode(SvgElement.class, element).setAttribute(key, value);
					break;
				case 29 :
					castNode(SvgElement.class, element).setAttribute(key, parsePercentage(value));
					break;
				case 30 :
					castNode(SvgElement.class, element).setAttribute(key, parseFloat(value));
					break;
				case 33 :
				case 34 :
				case 35 :
				case 36 :
					if (element instanceof ShapeContainer)
					{
						applyLengthList(key, castNode(SvgElement.class, element), value);
						break;
					}
					// fall through
				case 37 :
				case 38 :
				case 39 :
				case 40 :
				case 41 :
				case 42 :
				case 43 :
				case 44 :
				case 45 :
				case 46 :
				case 47 :
				case 48 :
				case 49 :
					castNode(SvgElement.class, element).setAttribute(key, parseLength(value));
					break;
				case 50 :
					castNode(SvgElement.class, element).setAttribute(key, parseRect(value));
					break;
				case 51 :
					castNode(SvgElement.class, element).setAttribute(key, parsePathData(value));
					break;
				case 53 :
				case 54 :
					DebugLog.log(strings[94] + name + strings[93]);
					break;
				default :
					// Ne rien faire et passer à l'attribut suivant.
					break;
			}
		}
		if (styleDefinition != null)
		{
			applyStyleDeclarations(castNode(SvgElement.class, element).ensureExtraData(), styleDefinition);
		}
	}

	/**
	 * Cette méthode permet d'analyser la définition d'une peinture (référence, couleur, ...).<br>
	 * 
	 * @param value Valeur à analyser.<br>
	 * @return {@link PaintSource} Peinture correspondant à la définition reçue.<br>
	 * @throws SvgParseException En cas d'erreur de format.<br>
	 */
	private final PaintSource parsePaint(final String value)
		throws SvgParseException
	{
		if (value.startsWith(urlPrefix))
		{
			final int end = value.indexOf(')');
			if (end == -1)
			{
				throw new SvgParseException("");
			}
			final String paint = value.substring(urlPrefix.length(), end).trim();
			final String rest = value.substring(end + 1).trim();
			PaintSource fallback = null;
			if (rest.length() > 0)
			{
				fallback = parsePaint(rest);
			}
			return new NamedChild(paint, fallback);
		}
		if (value.equals(noneKeyword))
		{
			return null;
		}
		if (value.equals(currentColorKeyword))
		{
			return PaintSource.NO_PAINT;
		}
		if (value.charAt(0) == '#')
		{
			final String temp = value.substring(1);
			try
			{
				final int length = temp.length();
				if (length == 6)
				{
					return PaintValue.of(Integer.parseInt(temp, 16));
				}
				else if (length == 3)
				{
					final int rgb = Integer.parseInt(temp, 16);
					final int r = rgb & 0xF00;
					final int g = rgb & 0xF0;
					final int b = rgb & 0xF;
					return PaintValue.of(b | (r << 8 | r << 12 | g << 8 | g << 4 | b << 4));
				}
			}
			catch (final NumberFormatException nfe)
			{
				// Ne rien faire
			}
			throw new SvgParseException(strings[14] + temp);
		}
		if (value.toLowerCase().startsWith(rgbPrefix))
		{
			final StringScanner tokenizer = getTokenizer(value.substring(rgbPrefix.length()));
			int rgb;
			try
			{
				tokenizer.skipSpaces();
				rgb = 0;
				int v;
				for (int i = 2; i >= 0; i--)
				{
					if (i < 2 && !tokenizer.skipSeparator())
					{
						throw new SvgParseException(strings[11]);
					}

					v = tokenizer.readInt();
					if (v == UNSET_INT)
					{
						throw new SvgParseException(strings[12]);
					}

					if (tokenizer.skipChar('%'))
					{
						v = Math.max(0, Math.min(100, v)) * 255 / 100;
					}
					else
					{
						v = Math.max(0, Math.min(255, v));
					}
					rgb |= v << (8 * i);
				}
				tokenizer.skipSpaces();
				if (!tokenizer.skipChar(')'))
				{
					throw new SvgParseException(strings[12]);
				}
			}
			finally
			{
				tokenizer.clear();
			}
			return PaintValue.of(rgb);
		}
		// Recherche d'une couleur système
		final SvgSystemColor sc = SvgSystemColor.getSystemColorByName(value);
		if (sc == null)
		{
			throw new SvgParseException(strings[13]);
		}
		return PaintValue.of(sc.getColor());
	}

	/**
	 * Cette méthode permet d'analyser une série de caractères comme étant un
	 * entier.<br>
	 * Si cette valeur n'est pas décodable, une exception est levée.<br>
	 * 
	 * @param value Texte à analyser.<br>
	 * @return Valeur entière associée à la valeur du texte reçu.<br>
	 * @throws SvgParseException En cas de valeur impossible à décoder.<br>
	 */
	private final int parseInteger(final String value)
		throws SvgParseException
	{
		if (!StringUtils.isBlank(value))
		{
			try
			{
				return Integer.parseInt(value);
			}
			catch (final NumberFormatException nfe)
			{
				// Ne rien faire
			}
		}
		throw new SvgParseException(strings[34] + value);
	}

	/**
	 * Cette méthode permet d'analyser une déclaration de style global et
	 * d'opérer les changements nécessaires sur la forme.<br>
	 * 
	 * @param shape Style qu'il convient de modifier.<br>
	 * @param styleString Définition de style à appliquer.<br>
	 * @throws SvgParseException En cas d'erreur lors du traitement du style.<br>
	 */
	private final void applyStyleDeclarations(final PaintStyle shape, final String styleString)
		throws SvgParseException
	{
		String styleAttribute;
		String styleValue;
		final StringScanner tokenizer = getTokenizer(styleString.replaceAll(strings[57], ""));
		try
		{
			while (true)
			{
				styleAttribute = tokenizer.readUntil(':');
				tokenizer.skipSpaces();
				if (!tokenizer.skipChar(':'))
				{
					return;
				}
				tokenizer.skipSpaces();
				styleValue = tokenizer.readUntil(';');
				if (styleValue == null)
				{
					return;
				}
				tokenizer.skipSpaces();
				if (!tokenizer.isAtEnd() && !tokenizer.skipChar(';'))
				{
					continue;
				}
				final ItemKind styleKind = ItemKind.getAttributeByName(styleAttribute);
				if (styleKind != null)
				{
					applyStyleValue(shape, styleKind, styleValue);
				}
				tokenizer.skipSpaces();
			}
		}
		finally
		{
			tokenizer.clear();
		}
	}

	/**
	 * Cette méthode permet d'analyser une définition de transformation SVG.<br>
	 * 
	 * @param value Format XML de la transformation.<br>
	 * @throws SvgParseException En cas d'erreur d'analyse.<br>
	 * @return {@link Matrix} Matrice résultant de l'ensemble des mises à jour
	 *         réalisées.<br>
	 */
	private Matrix parseTransform(final String value)
		throws SvgParseException
	{
		float rx;
		float ry;
		final Matrix m = new Matrix();
		final StringScanner tokenizer = getTokenizer(value);
		try
		{
			do
			{
				tokenizer.skipSpaces();
				if (tokenizer.isAtEnd())
				{
					// Retourne la propriété calculée
					return m;
				}

				final String transform = tokenizer.readName();
				if (transform == null)
				{
					throw new SvgParseException(strings[68]);
				}
				if (transform.equals(strings[65]))
				{
					tokenizer.skipSpaces();
					rx = tokenizer.readFloat();
					tokenizer.skipSeparator();
					ry = tokenizer.readFloat();
					tokenizer.skipSeparator();
					final float ax = tokenizer.readFloat();
					tokenizer.skipSeparator();
					final float ay = tokenizer.readFloat();
					tokenizer.skipSeparator();
					final float bx = tokenizer.readFloat();
					tokenizer.skipSeparator();
					final float by = tokenizer.readFloat();
					tokenizer.skipSpaces();
					if (Float.isNaN(by) || !tokenizer.skipChar(')'))
					{
						throw new SvgParseException(strings[62]);
					}

					final Matrix m2 = new Matrix();
					m2.setValues(new float[] {
							rx, ax, bx,
							ry, ay, by,
							0f, 0f, 1f
					});
					m.preConcat(m2);
				}
				else if (transform.equals(strings[69]))
				{
					tokenizer.skipSpaces();
					rx = tokenizer.readFloat();
					ry = tokenizer.peekFloat();
					tokenizer.skipSpaces();
					if (Float.isNaN(rx) || !tokenizer.skipChar(')'))
					{
						throw new SvgParseException(strings[71]);
					}
					if (Float.isNaN(ry))
					{
						ry = 0f;
					}
					m.preTranslate(rx, ry);
				}
				else if (transform.equals(strings[63]))
				{
					tokenizer.skipSpaces();
					rx = tokenizer.readFloat();
					ry = tokenizer.peekFloat();
					tokenizer.skipSpaces();
					if (Float.isNaN(rx) || !tokenizer.skipChar(')'))
					{
						throw new SvgParseException(strings[58]);
					}
					if (Float.isNaN(ry))
					{
						ry = rx;
					}
					m.preScale(rx, ry);
				}
				else if (transform.equals(strings[59]))
				{
					tokenizer.skipSpaces();
					rx = tokenizer.readFloat();
					final float cx = tokenizer.peekFloat();
					final float cy = tokenizer.peekFloat();
					tokenizer.skipSpaces();
					if (Float.isNaN(rx) || !tokenizer.skipChar(')'))
					{
						throw new SvgParseException(strings[64]);
					}
					if (Float.isNaN(cx))
					{
						m.preRotate(rx);
					}
					else if (!Float.isNaN(cy))
					{
						m.preRotate(rx, cx, cy);
					}
					else
					{
						throw new SvgParseException(strings[64]);
					}
				}
				else if (transform.equals(strings[61]))
				{
					tokenizer.skipSpaces();
					rx = tokenizer.readFloat();
					tokenizer.skipSpaces();
					if (Float.isNaN(rx) || !tokenizer.skipChar(')'))
					{
						throw new SvgParseException(strings[70]);
					}

					final float tan = (float) Math.tan(Math.toRadians(rx));
					m.preSkew(tan, 0f);
				}
				else if (transform.equals(strings[60]))
				{
					tokenizer.skipSpaces();
					rx = tokenizer.readFloat();
					tokenizer.skipSpaces();
					if (Float.isNaN(rx) || !tokenizer.skipChar(')'))
					{
						throw new SvgParseException(strings[67]);
					}
					final float tan = (float) Math.tan(Math.toRadians(rx));
					m.preSkew(0f, tan);
				}
				else if (transform != null)
				{
					throw new SvgParseException(strings[66]);
				}
			}
			while (true);
		}
		finally
		{
			tokenizer.clear();
		}
	}

	/**
	 * Cette méthode permet d'analyser une valeur sous le format Longueur.<br>
	 * 
	 * @param value Valeur à analyser.<br>
	 * @return {@link Dimension} Longueur analysée et résultante.<br>
	 * @throws SvgParseException En cas d'erreur de format (absence d'unité, ...)
	 */
	private final Dimension parseLength(final String value)
		throws SvgParseException
	{
		// On vérifie que le texte soit bien rempli.
		if (StringUtils.isBlank(value))
		{
			throw new SvgParseException(strings[82]);
		}

		Dimension length = null;
		final StringScanner tokenizer = getTokenizer(value);
		try
		{
			length = tokenizer.readLength();

			if (length == null)
			{
				throw new SvgParseException(strings[83] + value);
			}
		}
		finally
		{
			tokenizer.clear();
		}
		return length;
	}

	/**
	 * Cette méthode permet d'analyser la valeur définie pour un style dans un
	 * document SVG.<br>
	 * 
	 * @param target Style à configurer de façon adéquate.<br>
	 * @param key Nature du style défini.<br>
	 * @param value Valeur du style.<br>
	 * @throws SvgParseException En cas de problème lors du traitement du style défini.<br>
	 */
	private final void applyStyleValue(final PaintStyle target, final ItemKind key, final String value)
		throws SvgParseException
	{
		if (StringUtils.isBlank(value))
		{
			// Rien à faire puisque la valeur est vide
			return;
		}

		if (value.equals(inheritKeyword))
		{
			return;
		}

		switch (SvgSwitchMaps.itemKinds[key.ordinal()])
		{
			case 2 :
				target.setFillPaint(parsePaint(value));
				break;
			case 3 :
				target.setThickness(parseFloat(value));
				break;
			case 4 :
				target.setShadowPaint(parsePaint(value));
				break;
			case 5 :
				target.setOpacity(parseFloat(value));
				break;
			case 6 :
				target.setWidth(parseLength(value));
				break;
			case 7 :
				target.setCap(parseLineCap(value));
				break;
			case 8 :
				target.setJoin(parseLineJoin(value));
				break;
			case 9 :
				target.setMiterLimit(parseFloat(value));
				break;
			case 10 :
				target.setDashArray(parseLengthListValue(value));
				break;
			case 11 :
				target.setShadow(parseLength(value));
				break;
			case 12 :
				target.setScale(parseFloat(value));
				break;
			case 13 :
				target.setStrokePaint(value.equals(currentColorKeyword) ? PaintSource.NO_PAINT : parsePaint(value));
				break;
			case 14 :
				applyFontShorthand(target, value);
				break;
			case 15 :
				target.setDashes(splitIdList(value));
				break;
			case 16 :
				target.setDashOffset(parseLengthValue(value));
				break;
			case 17 :
				target.setAlign(parseIntKeyword(value));
				break;
			case 18 :
				target.setWeight(parseFontWeight(value));
				break;
			case 19 :
				target.setMode(parseKeywordIndex(value));
				break;
			case 20 :
				target.setVisible(isDisplayedValue(value));
				break;
			case 21 :
				target.setAntiAlias(isVisibleValue(value));
				break;
			case 22 :
				target.setBackPaint(value.equals(currentColorKeyword) ? PaintSource.NO_PAINT : parsePaint(value));
				break;
			case 23 :
				target.setTextScale(parseFloat(value));
				break;
			default :
				DebugLog.log(strings[16] + key.name() + strings[15]);
				break;
		}
	}

	/**
	 * Cette méthode permet d'analyser une façon d'assemblage des lignes.<br>
	 * 
	 * @param value Source à décoder.<br>
	 * @return {@link LineJoin} valeur décodée.<br>
	 */
	private final LineJoin parseLineJoin(final String value)
		throws SvgParseException
	{
		if (strings[96].equals(value))
		{
			return LineJoin.MITER;
		}
		if (strings[87].equals(value))
		{
			return LineJoin.ROUND;
		}
		if (strings[97].equals(value))
		{
			return LineJoin.BEVEL;
		}
		throw new SvgParseException(strings[95] + value);
	}

	/**
	 * Cette méthode permet d'analyser une extrémité de ligne.<br>
	 * 
	 * @param value Valeur à analyser.<br>
	 * @return {@link LineCap} Extrémité décodée.<br>
	 */
	private final LineCap parseLineCap(final String value)
		throws SvgParseException
	{
		if (strings[84].equals(value))
		{
			return LineCap.BUTT;
		}
		if (strings[87].equals(value))
		{
			return LineCap.ROUND;
		}
		if (strings[85].equals(value))
		{
			return LineCap.SQUARE;
		}
		throw new SvgParseException(strings[86] + value);
	}

	/**
	 * Cette méthode permet d'analyser un nombre flottant dans la chaine de
	 * caractères fournie.<br>
	 * 
	 * @param value Valeur à analyser.<br>
	 * @return Valeur associée à la chaine de caractères reçue.<br>
	 * @throws SvgParseException En cas de données en erreur.<br>
	 */
	private final float parseFloat(final String value)
		throws SvgParseException
	{
		if (!StringUtils.isBlank(value))
		{
			try
			{
				return Float.parseFloat(value);
			}
			catch (final NumberFormatException nfe)
			{
				// Ne rien faire.
			}
		}
		throw new SvgParseException(strings[98] + value);
	}

	/**
	 * Cette méthode permet d'analyser un pourcentage dans le document SVG.<br>
	 * 
	 * @param value Nombre à étudier.<br>
	 * @return Pourcentage associé à la valeur reçue.<br>
	 * @throws SvgParseException En cas d'erreur de traitement.<br>
	 */
	private final float parsePercentage(final String value)
		throws SvgParseException
	{
		// On vérifie le contenu de la chaine
		if (StringUtils.isBlank(value))
		{
			throw new SvgParseException(strings[8]);
		}
		final int position = value.length() - 1;
		final boolean hasPercentage = value.charAt(position) == '%';
		final String temp;
		if (hasPercentage)
		{
			temp = value.substring(0, position);
		}
		else
		{
			temp = value;
		}
		try
		{
			float retour = Float.parseFloat(temp);
			if (hasPercentage)
			{
				retour = retour / 100f;
			}
			return Math.max(Math.min(100f, retour), 0f);
		}
		catch (final NumberFormatException e)
		{
			throw new SvgParseException(strings[9]);
		}
	}

	/**
	 * Cette méthode permet d'analyser un poids de police à partir de la chaine de
	 * caractères reçue.<br>
	 * 
	 * @param value Texte à analyser.<br>
	 * @return Poids de la police demandée.<br>
	 * @throws SvgParseException En cas de valeur non analysable.<br>
	 */
	private final int parseFontWeight(final String value)
		throws SvgParseException
	{
		if (value.equals(strings[38]))
		{
			return 400;
		}
		if (value.equals(strings[80]))
		{
			return 700;
		}
		if (value.equals(strings[81]))
		{
			// Graisse relative : supérieure à la graisse actuelle
			return 1;
		}
		if (value.equals(strings[78]))
		{
			// Graisse relative : inférieure à la graisse actuelle
			return -1;
		}

		final int v = CoreStrings.toInt(value);
		if (v >= 100 && v <= 900 && v % 100 == 0)
		{
			return v;
		}
		throw new SvgParseException(strings[79] + value);
	}

	/**
	 * Cette méthode permet d'analyser un mot clef correspondant à l'une des
	 * valeurs 0, 1 ou 2.<br>
	 * 
	 * @param value Valeur à analyser.<br>
	 * @return Indice associé au mot clef.<br>
	 * @throws SvgParseException En cas d'erreur d'analyse.<br>
	 */
	private final int parseKeywordIndex(final String value)
		throws SvgParseException
	{
		if (value.equals(strings[3]))
		{
			return 0;
		}
		if (value.equals(strings[1]))
		{
			return 1;
		}
		if (value.equals(strings[2]))
		{
			return 2;
		}
		throw new SvgParseException(strings[0] + value);
	}

	/**
	 * Cette méthode permet d'analyser le style d'une police.<br>
	 * 
	 * @param value Valeur à analyser.<br>
	 * @return Style de police (0 ou 2).<br>
	 * @throws SvgParseException En cas de valeur non reconnue.<br>
	 */
	private final int parseIntKeyword(final String value)
		throws SvgParseException
	{
		if (value.equals(strings[38]))
		{
			return 0;
		}
		if (value.equals(strings[39]))
		{
			return 2;
		}
		if (value.equals(strings[40]))
		{
			return 2;
		}
		throw new SvgParseException(strings[37] + value);
	}

	/**
	 * Cette méthode permet d'analyser la définition d'une liste de longueurs.<br>
	 * 
	 * @param value Valeur à décoder.<br>
	 * @return {@link Dimension[]} Liste des longueurs décodées.<br>
	 * @throws SvgParseException En cas d'erreur d'analyse.<br>
	 */
	private final Dimension[] parseLengthListValue(final String value)
		throws SvgParseException
	{
		if (value.equals(noneKeyword))
		{
			return null;
		}
		Dimension dim;
		float total;
		final StringScanner tk = getTokenizer(value);
		try
		{
			tk.skipSpaces();
			if (tk.isAtEnd())
			{
				return null;
			}
			dim = tk.readLength();
			if (dim == null)
			{
				return null;
			}
			else
			{
				total = dim.getValue();
				if (total < 0)
				{
					throw new SvgParseException(strings[72]);
				}
				final List<Dimension> listCurrent = new LinkedList<Dimension>();
				listCurrent.add(dim);
				while (!tk.isAtEnd())
				{
					tk.skipSeparator();
					dim = tk.readLength();
					if (dim == null)
					{
						throw new SvgParseException(strings[73] + value);
					}

					final float v = dim.getValue();
					if (v < 0)
					{
						throw new SvgParseException(strings[72]);
					}
					listCurrent.add(dim);
					total = total + v;
				}
				if (total == 0)
				{
					return null;
				}
				return listCurrent.toArray(new Dimension[listCurrent.size()]);
			}
		}
		finally
		{
			tk.clear();
		}
	}

	/**
	 * Cette méthode vérifie que la valeur fait partie des valeurs reconnues et
	 * indique si elle est différente du mot clef d'absence.<br>
	 * 
	 * @param value Valeur à analyser.<br>
	 * @return false si la valeur est le mot clef d'absence, true sinon.<br>
	 * @throws SvgParseException En cas de valeur non reconnue.<br>
	 */
	private final boolean isDisplayedValue(final String value)
		throws SvgParseException
	{
		if (value.equals(strings[23]) || value.equals(strings[29]) || value.equals(strings[31])
				|| value.equals(strings[32]) || value.equals(strings[33]) || value.equals(strings[24])
				|| value.equals(strings[22]) || value.equals(strings[26]) || value.equals(strings[20])
				|| value.equals(strings[21]) || value.equals(strings[27]) || value.equals(strings[19])
				|| value.equals(strings[17]) || value.equals(strings[25]) || value.equals(strings[30])
				|| value.equals(strings[18]) || value.equals(noneKeyword))
		{
			return !value.equals(noneKeyword);
		}
		throw new SvgParseException(strings[28] + value);
	}

	private final boolean isVisibleValue(final String value)
		throws SvgParseException
	{
		if (value.equals(strings[4]) || value.equals(strings[7]) || value.equals(strings[6]))
		{
			return value.equals(strings[4]);
		}
		throw new SvgParseException(strings[5] + value);
	}

	/**
	 * Cette fonction permet de décoder une définition de liste d'identifiants.<br>
	 * 
	 * @param value Valeur à décoder.<br>
	 * @return {@link List} Liste des identifiants définis.<br>
	 * @throws SvgParseException En cas d'erreur de décodage.<br>
	 */
	private final List<String> splitIdList(final String value)
		throws SvgParseException
	{
		List<String> retour = null;
		String item;
		final StringScanner tokenizer = getTokenizer(value);
		try
		{
			while (!tokenizer.isAtEnd())
			{
				item = tokenizer.readQuoted();
				if (item == null)
				{
					item = tokenizer.readUntil(',');
				}
				if (item == null)
				{
					return retour;
				}
				if (retour == null)
				{
					retour = new LinkedList<String>();
				}
				retour.add(item);
				tokenizer.skipSeparator();
			}
		}
		finally
		{
			tokenizer.clear();
		}
		return retour;
	}

	/**
	 * Cette fonction permet de décoder la valeur correspondant à une longueur.<br>
	 * Cette longueur peut être une valeur avec unité ou un mot clef prédéfini.<br>
	 * 
	 * @param value Valeur à décoder.<br>
	 * @return {@link Dimension} Longueur décodée.<br>
	 * @throws SvgParseException En cas d'erreur de décodage.<br>
	 */
	private final Dimension parseLengthValue(final String value)
		throws SvgParseException
	{
		// On cherche les mots-clef SVG prédéfinis
		if (value.equals(strings[49]))
		{
			return new Dimension(0.694f, LengthUnit.pt);
		}
		if (value.equals(strings[46]))
		{
			return new Dimension(0.833f, LengthUnit.pt);
		}
		if (value.equals(strings[48]))
		{
			return new Dimension(10f, LengthUnit.pt);
		}
		if (value.equals(strings[44]))
		{
			return new Dimension(12f, LengthUnit.pt);
		}
		if (value.equals(strings[50]))
		{
			return new Dimension(14.4f, LengthUnit.pt);
		}
		if (value.equals(strings[43]))
		{
			return new Dimension(17.3f, LengthUnit.pt);
		}
		if (value.equals(strings[41]))
		{
			return new Dimension(20.7f, LengthUnit.pt);
		}

		// Les deux derniers mots clef indiquent une taille relative à la taille actuelle.
		if (value.equals(strings[45]))
		{
			return new Dimension(83.33f, LengthUnit.percent);
		}
		if (value.equals(strings[47]))
		{
			return new Dimension(120f, LengthUnit.percent);
		}

		// On analyse alors la longueur définie (éventuellement avec une unité)
		final Dimension layout = parseLength(value);
		if (layout == null)
		{
			throw new SvgParseException(strings[42] + value);
		}
		return layout;
	}

	private final void applyFontShorthand(final PaintStyle target, final String value)
		throws SvgParseException
	{
		String temp;
		String matchedKeyword = null;
		int style = UNSET_INT;
		final Dimension height;
		if (strings[75].indexOf("" + value + "") != -1)
		{
			// Valeur présente dans la liste des valeurs ignorées
			return;
		}

		final StringScanner tokenizer = getTokenizer(value);
		try
		{
			do
			{
				temp = tokenizer.readUntil('/');
				tokenizer.skipSpaces();
				if (temp == null)
				{
					throw new SvgParseException(strings[74] + value);
				}
				if (temp.equals(strings[38]))
				{
					continue;
				}
				if (style == UNSET_INT)
				{
					try
					{
						style = parseIntKeyword(temp);
					}
					catch (SvgParseException e)
					{
						// Ne rien faire
					}
					if (style != UNSET_INT)
					{
						continue;
					}
				}
				if (matchedKeyword != null)
				{
					break;
				}
				if (!temp.equals(strings[76]))
				{
					break;
				}
				matchedKeyword = temp;
			}
			while (true);
			height = parseLengthValue(temp);
			if (tokenizer.skipChar('/'))
			{
				tokenizer.skipSpaces();
				temp = tokenizer.readUntil(' ');
				if (temp == null)
				{
					throw new SvgParseException(strings[77]);
				}
				// La valeur est seulement validée
				parseLength(temp);
				tokenizer.skipSpaces();
			}
			target.setDashDetails(splitIdList(tokenizer.readRest()), style, height, UNSET_INT);
			return;
		}
		finally
		{
			tokenizer.clear();
		}
	}

	private final RectF parseRect(final String value)
		throws SvgParseException
	{
		final StringScanner tokenizer = getTokenizer(value);
		try
		{
			tokenizer.skipSpaces();
			final float left = tokenizer.readFloat();
			tokenizer.skipSeparator();
			final float top = tokenizer.readFloat();
			tokenizer.skipSeparator();
			final float width = tokenizer.readFloat();
			tokenizer.skipSeparator();
			final float height = tokenizer.readFloat();

			if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(width)
					|| Float.isNaN(height))
			{
				throw new SvgParseException(strings[36]);
			}
			if (width < 0 || height < 0)
			{
				throw new SvgParseException(strings[35]);
			}
			return new RectF(left, top, width + left, height + top);
		}
		finally
		{
			tokenizer.clear();
		}
	}

	/**
	 * Normalise les blancs des textes contenus dans le noeud.<br>
	 */
	private void trimWhitespace(final SvgTreeNode node, final boolean ignoreLeading, final boolean ignoreTrailing)
	{
		if (node instanceof ShapeContainer)
		{
			final ShapeContainer container = (ShapeContainer) node;
			int position = 0;
			final int count = container.getChildCount();
			for (SvgNode child : container.getChildren())
			{
				trimWhitespace(child, position == 0, position >= count - 1);
				position++;
			}
		}
		else
		{
			if (node instanceof TextNode)
			{
				final TextNode tn = (TextNode) node;
				final String content = tn.getText();
				if (StringUtils.isBlank(content))
				{
					// Aucun caractère à traiter
					return;
				}

				final int count = content.length();
				int start;
				final char[] chars = content.toCharArray();
				// On cherche l'ensemble des caractères vides situés en début du contenu
				for (start = 0; start < count; start++)
				{
					if (chars[start] > ' ')
					{
						break;
					}
				}
				// Puis ceux situés en fin du contenu
				int length;
				for (length = count - start; length > 0; length--)
				{
					if (chars[start + length - 1] > ' ')
					{
						break;
					}
				}
				if (length != 0)
				{
					if (start > 0 && !ignoreLeading)
					{
						// On conserve un blanc au début pour séparer ce contenu du précédent
						start--;
						chars[start] = ' ';
						length++;
					}
					if (start + length < content.length() && !ignoreTrailing)
					{
						// On conserve un blanc à la fin pour séparer ce contenu du suivant
						chars[start + length] = ' ';
						length++;
					}
				}
				else if (!ignoreLeading && !ignoreTrailing)
				{
					// On laisse le premier caractère en tant que blanc
					// (car il n'y a rien d'autre dans la chaine)
					chars[0] = ' ';
					start = 0;
					length = 1;
				}
				tn.setText(new String(chars, start, length));
			}
		}
	}

	private static void addArc(float x1, float y1, float rx, float ry, float angle, boolean largeArcFlag, boolean sweepFlag, float x2, float y2, Path p)
	{
		if (x1 == x2 && y1 == y2)
		{
			// Si les extrémités sont identiques, le segment d'arc est ignoré
			return;
		}
		if (rx == 0 || ry == 0)
		{
			// Un rayon nul rend l'arc équivalent à une ligne droite
			p.lineTo(x2, y2);
			return;
		}

		// Les signes des rayons sont ignorés
		rx = Math.abs(rx);
		ry = Math.abs(ry);

		// Passage à la paramétrisation par le centre
		final double angleRad = (float) Math.toRadians(angle % 360.0);
		final double cosPhi = Math.cos(angleRad);
		final double sinPhi = Math.sin(angleRad);

		final double halfDx = (x1 - x2) / 2.0;
		final double halfDy = (y1 - y2) / 2.0;
		final double x1dash = cosPhi * halfDx + sinPhi * halfDy;
		final double y1dash = -sinPhi * halfDx + halfDy * cosPhi;

		double rxSq = rx * rx;
		double rySq = ry * ry;
		final double x1dashSq = x1dash * x1dash;
		final double y1dashSq = y1dash * y1dash;
		final double radiiCheck = x1dashSq / rxSq + y1dashSq / rySq;
		if (radiiCheck > 1.0)
		{
			// Ellipse trop petite pour relier les deux extrémités : agrandissement uniforme
			rx *= (float) Math.sqrt(radiiCheck);
			ry *= (float) Math.sqrt(radiiCheck);
			rxSq = rx * rx;
			rySq = ry * ry;
		}

		final double rxSqY = rxSq * y1dashSq;
		final double rySqX = rySq * x1dashSq;
		final double sq = (rxSq * rySq - rxSqY - rySqX) / (rxSqY + rySqX);
		final double root = (largeArcFlag == sweepFlag ? -1.0 : 1.0) * Math.sqrt(sq < 0.0 ? 0.0 : sq);
		final double rxd = rx;
		final double ryd = ry;
		final double cxdash = rxd * y1dash / ryd * root;
		final double cydash = root * -(ryd * x1dash / rxd);

		final double cx = (x1 + x2) / 2.0 + (cosPhi * cxdash - sinPhi * cydash);
		final double cy = (y1 + y2) / 2.0 + (sinPhi * cxdash + cosPhi * cydash);

		final double ux = (x1dash - cxdash) / rxd;
		final double uy = (y1dash - cydash) / ryd;
		final double vx = (-x1dash - cxdash) / rxd;
		final double vy = (-y1dash - cydash) / ryd;
		final double uSq = ux * ux + uy * uy;

		final double theta1 = Math.toDegrees(Math.acos(ux / Math.sqrt(uSq)) * (uy < 0.0 ? -1.0 : 1.0));
		final double dthetaSign = ux * vy - uy * vx < 0.0 ? -1.0 : 1.0;
		double dtheta = Math.toDegrees(Math.acos((ux * vx + uy * vy) / Math.sqrt(uSq * (vx * vx + vy * vy))) * dthetaSign);

		if (!sweepFlag && dtheta > 0)
		{
			dtheta -= 360.0;
		}
		else if (sweepFlag && dtheta < 0)
		{
			dtheta += 360.0;
		}

		float[] values = arcToCubics(theta1 % 360.0, dtheta % 360.0);
		Matrix matrix = new Matrix();
		matrix.postScale(rx, ry);
		matrix.postRotate(angle);
		matrix.postTranslate((float) cx, (float) cy);
		matrix.mapPoints(values);
		values[values.length - 2] = x2;
		values[values.length - 1] = y2;
		for (int i = 0; i < values.length;)
		{
			p.cubicTo(values[i++], values[i++], values[i++], values[i++], values[i++], values[i++]);
		}
	}

	private static float[] arcToCubics(double startAngle, double extent)
	{
		int extSteps = (int) Math.ceil(Math.abs(extent) / 90);
		double startRadian = Math.toRadians(startAngle);
		float extRadian = (float) (Math.toRadians(extent) / extSteps);
		double cdiv2 = extRadian / 2.0;
		double k = (4.0 / 3.0 * Math.sin(cdiv2) / (1 + Math.cos(cdiv2)));

		float[] retour = new float[extSteps * 6];

		int index = 0;
		for (int i = 0; i < extSteps; i++)
		{
			double angle = startRadian + i * extRadian;
			double x = Math.cos(angle);
			double y = Math.sin(angle);

			retour[index++] = (float) (x - k * y);
			retour[index++] = (float) (y + k * x);

			angle += extRadian;
			x = Math.cos(angle);
			y = Math.sin(angle);

			retour[index++] = (float) (x + k * y);
			retour[index++] = (float) (y - k * x);

			retour[index++] = (float) (x);
			retour[index++] = (float) (y);
		}

		return retour;
	}

	/**
	 * Cette méthode permet d'analyser la valeur portée sous forme de chaine de
	 * caractères afin de produire un chemin SVG décodé.<br>
	 * 
	 * @param value Valeur à analyser.<br>
	 * @return {@link Path} Chemin décodé.<br>
	 * @throws SvgParseException En cas d'erreur d'analyse.<br>
	 */
	private final Path parsePathData(final String value)
		throws SvgParseException
	{
		float x, y, cx1, cy1;
		float startX, startY;
		boolean convertSmooth;
		final Path path = new Path();
		if (StringUtils.isBlank(value))
		{
			// La chaine reçue est vide, donc on retourne un chemin sans aucune information.
			return path;
		}
		int tmp = 0;
		startX = startY = 0;
		float curX = 0, curY = 0;
		float ctlPtx = 0, ctlPty = 0;
		char command = 'm';
		final StringScanner tk = getTokenizer(value);
		try
		{
			tmp = tk.readChar();
			if (tmp != 'M' && tmp != 'm')
			{
				throw new SvgParseException(strings[56]);
			}
			command = (char) tmp;
			while (true)
			{
				tk.skipSpaces();
				switch (command)
				{
					case 'A' :
					case 'a' :
					{
						// Arc elliptique : rayons, rotation, indicateurs puis point d'arrivée
						final float rx = tk.readFloat();
						tk.skipSeparator();
						final float ry = tk.readFloat();
						tk.skipSeparator();
						final float rotation = tk.readFloat();
						tk.skipSeparator();
						final boolean largeFlag = tk.readFlag();
						tk.skipSeparator();
						final boolean sweepFlag = tk.readFlag();
						tk.skipSeparator();
						x = tk.readFloat();
						tk.skipSeparator();
						y = tk.readFloat();
						if (Float.isNaN(y) || rx < 0 || ry < 0)
						{
							DebugLog.log(strings[54]);
							return path;
						}
						if (command == 'a')
						{
							x += curX;
							y += curY;
						}
						addArc(curX, curY, rx, ry, rotation, largeFlag, sweepFlag, x, y, path);
						curX = ctlPtx = x;
						curY = ctlPty = y;
						break;
					}
					case 'C' :
					case 'c' :
					case 'S' :
					case 's' :
					{
						// * Un 'C' doit être suivi de trois paires de coordonnées : deux points de contrôle puis le
						// point d'arrivée.
						// * Un 'S' doit être suivi de deux paires : le premier point de contrôle est le symétrique
						// du dernier point de contrôle de la commande précédente.
						// * Les minuscules indiquent des valeurs relatives à la position courante.
						convertSmooth = command == 'S' || command == 's';
						if (convertSmooth)
						{
							cx1 = 2.0f * curX - ctlPtx;
							cy1 = 2.0f * curY - ctlPty;
						}
						else
						{
							cx1 = tk.readFloat();
							tk.skipSeparator();
							cy1 = tk.readFloat();
							tk.skipSeparator();
						}
						ctlPtx = tk.readFloat();
						tk.skipSeparator();
						ctlPty = tk.readFloat();
						tk.skipSeparator();
						x = tk.readFloat();
						tk.skipSeparator();
						y = tk.readFloat();
						if (Float.isNaN(y))
						{
							DebugLog.log(strings[54]);
							return path;
						}
						if (command == 'c' || command == 's')
						{
							x += curX;
							y += curY;
							if (!convertSmooth)
							{
								cx1 += curX;
								cy1 += curY;
							}
							ctlPtx += curX;
							ctlPty += curY;
						}
						path.cubicTo(cx1, cy1, ctlPtx, ctlPty, x, y);
						curX = x;
						curY = y;
						break;
					}
					case 'H' :
					case 'h' :
						// * Un 'H' doit être suivi d'une coordonnée, un 'h' d'une différentielle.
						// * Trait horizontal à partir de la position courante.
						x = tk.readFloat();
						if (Float.isNaN(x))
						{
							DebugLog.log(strings[54]);
							return path;
						}
						if (command == 'h')
						{
							x = x + curX;
						}
						ctlPtx = curX = x;
						path.lineTo(x, curY);
						break;
					case 'L' :
					case 'l' :
						// * Un 'L' doit être suivi d'une paire de coordonnées.
						// * Un 'l' doit être suivi d'une paire de différentielles.
						// * Le point atteint devient la position courante.
						x = tk.readFloat();
						tk.skipSeparator();
						y = tk.readFloat();
						if (Float.isNaN(y))
						{
							DebugLog.log(strings[54]);
							return path;
						}
						if (command == 'l')
						{
							x = x + curX;
							y = y + curY;
						}
						path.lineTo(x, y);
						ctlPtx = curX = x;
						ctlPty = curY = y;
						break;
					case 'M' :
					case 'm' :
						// Les paramètres suivant un moveto absolu sont ceux d'un 'L'.
						// Les paramètres suivant un moveto relatif sont ceux d'un 'l'.
						x = tk.readFloat();
						tk.skipSeparator();
						y = tk.readFloat();
						if (Float.isNaN(y))
						{
							DebugLog.log(strings[54]);
							return path;
						}
						if (command == 'm' && !path.isEmpty())
						{
							x += curX;
							y += curY;
						}
						path.moveTo(x, y);
						command = command == 'm' ? 'l' : 'L';
						curX = ctlPtx = startX = x;
						curY = ctlPty = startY = y;
						break;
					case 'Q' :
					case 'q' :
					case 'T' :
					case 't' :
						// Commande identique aux commandes 'C', 'c', 's' ou 'S' à la différence qu'elle ne produit
						// qu'une courbe de Bézier quadratique.
						convertSmooth = command == 'T' || command == 't';
						if (convertSmooth)
						{
							ctlPtx = 2.0f * curX - ctlPtx;
							ctlPty = 2.0f * curY - ctlPty;
						}
						else
						{
							ctlPtx = tk.readFloat();
							tk.skipSeparator();
							ctlPty = tk.readFloat();
							tk.skipSeparator();
						}
						x = tk.readFloat();
						tk.skipSeparator();
						y = tk.readFloat();
						if (Float.isNaN(y))
						{
							DebugLog.log(strings[54]);
							return path;
						}
						if (command == 'q' || command == 't')
						{
							x += curX;
							y += curY;
							if (!convertSmooth)
							{
								ctlPtx += curX;
								ctlPty += curY;
							}
						}
						path.quadTo(ctlPtx, ctlPty, x, y);
						curX = x;
						curY = y;
						break;
					case 'V' :
					case 'v' :
						// * Un 'V' doit être suivi d'une coordonnée, un 'v' d'une différentielle.
						// * Trait vertical à partir de la position courante.
						y = tk.readFloat();
						if (Float.isNaN(y))
						{
							DebugLog.log(strings[54]);
							return path;
						}
						if (command == 'v')
						{
							y = y + curY;
						}
						path.lineTo(curX, y);
						ctlPty = curY = y;
						break;
					case 'Z' :
					case 'z' :
						// * Fermeture du sous-chemin : la position courante revient sur le point du dernier moveto.
						path.close();
						curX = ctlPtx = startX;
						curY = ctlPty = startY;
						break;
					default :
						DebugLog.log(strings[55]);
						return path;
				}
				// * Un séparateur peut séparer deux paires.
				tk.skipSeparator();
				if (tk.isAtEnd())
				{
					return path;
				}
				// * Si aucune commande n'est présente, la dernière commande est répétée,
				// * sauf une fermeture, qui ne prend aucune valeur.
				if (tk.peekLetter())
				{
					command = (char) tk.readChar();
				}
				else if (command == 'Z' || command == 'z')
				{
					DebugLog.log(strings[55]);
					return path;
				}
			}
		}
		finally
		{
			tk.clear();
		}
	}

	/* gestion des evenements SAX */

	@Override
	public void characters(final char[] ch, final int start, final int length)
		throws SAXException
	{
		if (skipping)
		{
			return;
		}
		if (inText)
		{
			if (textBuffer == null)
			{
				textBuffer = new StringBuilder(length);
			}
			textBuffer.append(ch, start, length);
		}
		else
		{
			if (currentContainer instanceof ShapeContainer)
			{
				final ShapeContainer container = (ShapeContainer) currentContainer;
				final SvgNode last = container.getLastChild();
				if (last instanceof TextNode)
				{
					((TextNode) last).appendText(new String(ch, start, length));
				}
				else
				{
					container.addChild(new TextNode(new String(ch, start, length)));
				}
			}
		}
	}

	@Override
	public void endElement(final String uri, final String localName, final String qName)
		throws SAXException
	{
		super.endElement(uri, localName, qName);

		if (skipping)
		{
			skipDepth--;
			if (skipDepth <= 0)
			{
				skipping = false;
			}
			return;
		}

		if (StringUtils.isBlank(uri) || uri.equals(svgNamespace))
		{
			final boolean endOfText = (inText && localName.equals(styleElement))
					|| localName.equals(titleElement);
			if (!endOfText)
			{
				final SvgElementType tag = SvgElementType.getElementByName(localName);
				if (tag == SvgElementType.text)
				{
					trimWhitespace(currentContainer, false, false);
				}
				if (tag.isContainer())
				{
					currentContainer = currentContainer.getParent();
				}
				if (strictMode && document.getRoot() != null)
				{
					// Le document est bien formé, et on peut ignorer tout le reste
					// pour aller le plus vite possible.
					throw new SvgDocumentCompleteException();
				}
				return;
			}

			// Fin du texte d'un élément texte
			inText = false;
			if (textBuffer != null)
			{
				if (textElement.equals(styleElement))
				{
					document.setName(textBuffer.toString());
				}
				else
				{
					if (textElement.equals(titleElement))
					{
						document.setTitle(textBuffer.toString());
					}
				}
			}
			textBuffer = null;
		}
	}

	@Override
	public void startDocument()
		throws SAXException
	{
		super.startDocument();

		DebugLog.check(document == null, strings[90]);
		document = new SvgDom();
		currentContainer = document;
		inText = false;
		textElement = null;
		textBuffer = null;
		skipping = false;
		skipDepth = 0;
	}

	@Override
	public void startElement(final String uri, final String localName, final String qName,
			final Attributes attributes)
		throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);

		if (skipping)
		{
			skipDepth++;
			return;
		}

		if (StringUtils.isBlank(uri) || uri.equals(svgNamespace))
		{
			if (localName.equals(styleElement) || localName.equals(titleElement))
			{
				inText = true;
				textElement = localName;
			}
			else
			{
				final SvgElementType elementType = SvgElementType.getElementByName(localName);
				SvgElement newChild = null;
				switch (SvgSwitchMaps.elementTypes[elementType.ordinal()])
				{
					case 1 :
						newChild = new SvgCircle();
						break;
					case 2 :
					case 3 :
						newChild = new SvgEllipse();
						break;
					case 4 :
						newChild = new SvgLine();
						break;
					case 5 :
						newChild = new SvgPolygon();
						break;
					case 6 :
						newChild = new SvgPolyline();
						break;
					case 7 :
						newChild = new SvgRect();
						break;
					case 8 :
						newChild = new SvgPath();
						break;
					case 9 :
						newChild = new SvgGroup();
						break;
					case 10 :
						newChild = new SvgDefs();
						break;
					case 11 :
						newChild = new SvgText();
						break;
					case 12 :
						newChild = new SvgLinearGradient();
						break;
					case 13 :
						newChild = new SvgRadialGradient();
						break;
					case 14 :
						newChild = new SvgFilter();
						break;
					case 15 :
						newChild = new SvgGaussianBlur();
						break;
					case 16 :
						newChild = new SvgStop();
						break;
					case 17 :
						newChild = new SvgClipPath();
						break;
					case 19 :
						newChild = new SvgDocument();
						break;
					case 18 :
						// Elément non pris en charge : son contenu est ignoré
						DebugLog.log(strings[10] + localName);
						skipping = true;
						skipDepth = 1;
						break;
					default :
						break;
				}
				if (newChild != null)
				{
					document.attachChild(currentContainer, newChild);
					applyAttributes(newChild, attributes);
					if (newChild instanceof ChildContainer)
					{
						currentContainer = (ChildContainer) newChild;
					}
				}
			}
		}
	}
}
