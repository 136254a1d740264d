package fr.pcsoft.wdjava.amounttext;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.utils.LanguageUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Spells amounts out in words, using masked word tables.
 */
public final class AmountToWords {

	/** Negative sign label when the language rules are off. */
	private static final String negativeSignAlt = decode(prepareChars(""));
	/** Word placed after the hundreds digit. */
	private static final String hundredWord = decode(prepareChars(""));
	/** Word for zero when the language rules are on. */
	private static final String zeroWord = decode(prepareChars(""));
	/** Fraction unit label when the language rules are on and no currency label is given. */
	private static final String fractionWord = decode(prepareChars(""));
	/** Word for zero when the language rules are off. */
	private static final String zeroAltWord = decode(prepareChars(""));
	/** Negative sign label when the language rules are on. */
	private static final String negativeWord = decode(prepareChars(""));
	/** Word linking the integer part and the fraction when the language rules are off. */
	private static final String linkWordAlt = decode(prepareChars(""));
	/** Word linking tens and units, and the integer part and the fraction, when the language rules are on. */
	private static final String linkWord = decode(prepareChars(""));
	/** Word placed after the hundreds digit when the language rules are off. */
	private static final String hundredWordAlt = decode(prepareChars(""));
	/** Fraction unit label when the language rules are off and no currency label is given. */
	private static final String fractionWordAlt = decode(prepareChars(""));

	/** Miscellaneous words and markers used by the spelling rules. */
	private static final String[] specialWords = {
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars(""))
	};

	/** Scale words for large magnitudes when the language rules are on. */
	private static final String[] scaleWords = {
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars(""))
	};

	/** Scale words for large magnitudes when the language rules are off. */
	private static final String[] scaleWordsAlt = {
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars(""))
	};

	/**
	 * Unit words (1-19) used when the language rules are on.
	 */
	private static final String[] unitWords = {
			decode(prepareChars("")),
			decode(prepareChars("")),
			specialWords[3],
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars(""))
	};

	/**
	 * Unit words (1-19) used when the language rules are off.
	 */
	private static final String[] teenAndUnitWords = {
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars(""))
	};

	/** Tens words (20-80, seventies and nineties folded into sixties and eighties) for the other-locale variant. */
	private static final String[] tensWordsShort = {
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars(""))
	};

	/**
	 * Tens words (from 20) for the default-locale variant.
	 */
	private static final String[] tensWords = {
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars(""))
	};

	/** Tens words (20-90) used when the language rules are off. */
	private static final String[] tensWordsAlt = {
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars("")),
			decode(prepareChars(""))
	};

	/**
	 * Order of magnitude helper (floor of log10), computed with a counter loop.
	 *
	 * @param value
	 *            absolute value.
	 * @return floor(log10(value)).
	 */
	private static long orderOfMagnitude(long value) {
		long power = 0;
		while (value >= 10) {
			value /= 10;
			power += 1;
		}
		return power;
	}

	/**
	 * Spell a 3-digit group when the default locale matches the language rules.
	 *
	 * @param value
	 *            group value 1-999.
	 * @param scale
	 *            scale exponent (0, 3, 6...).
	 * @return spelled group.
	 */
	private static String spellGroupDefaultLocale(long value, int scale) {
		if (scale == 3 && value == 1) {
			return "";
		}

		StringBuilder result = new StringBuilder();
		boolean appendSuffix = false;
		boolean needsSuffix;
		boolean hasTens = false;

		int hundreds = (int) value / 100;
		if (hundreds >= 1) {
			if (hundreds != 1) {
				result.append(unitWords[hundreds - 1]);
				needsSuffix = true;
			} else {
				needsSuffix = false;
			}
			appendSeparator(result);
			result.append(hundredWord);
			value -= hundreds * 100;
		} else {
			needsSuffix = false;
		}

		int tens = (int) (value / 10);
		if (tens >= 2) {
			needsSuffix = tens == 8;
			appendSeparator(result);
			result.append(tensWords[tens - 2]);
			value -= tens * 10;
			hasTens = true;
		}
		if (value > 0) {
			if (hasTens) {
				if (value == 1) {
					result.append(' ');
					result.append(linkWord);
					result.append(' ');
				} else {
					result.append("");
				}
			} else {
				appendSeparator(result);
			}
			result.append(unitWords[(int) (value - 1)]);
		} else {
			appendSuffix = needsSuffix;
		}
		if (appendSuffix) {
			result.append("");
		}
		return result.toString();
	}

	/**
	 * Spell a 3-digit group when the language rules are off.
	 *
	 * @param value
	 *            group value 1-999.
	 * @param scale
	 *            exponent of ten for the group first digit.
	 * @param isLeadingGroup
	 *            whether nothing but an optional sign precedes this group.
	 * @return spelled group.
	 */
	private static String spellGroupGeneric(long value, int scale, boolean isLeadingGroup) {
		StringBuilder result = new StringBuilder();

		int hundreds = (int) value / 100;
		if (hundreds >= 1) {
			result.append(teenAndUnitWords[hundreds - 1]);
			result.append(" ");
			result.append(hundredWordAlt);
			value -= hundreds * 100;
		}
		if ((result.length() > 0 || !isLeadingGroup) && value > 0 && scale == 0) {
			result.append(specialWords[2]);
		}

		boolean appendedTens = false;
		int tens = (int) (value / 10);
		if (tens >= 2) {
			result.append(" ");
			result.append(tensWordsAlt[tens - 2]);
			value -= tens * 10;
			appendedTens = true;
		}

		if (value > 0) {
			if (appendedTens) {
				result.append("");
			} else {
				result.append(" ");
			}
			result.append(teenAndUnitWords[(int) (value - 1)]);
		}
		return result.toString();
	}

	/**
	 * Spell an integer part (without currency).
	 *
	 * @param value
	 *            integer value to format.
	 * @param useLanguageRules
	 *            true when the language-specific rules should be used.
	 * @return spelled cardinal number.
	 */
	private static String spellNumber(long value, boolean useLanguageRules) {
		if (value == 0) {
			return useLanguageRules ? zeroWord : zeroAltWord;
		}

		StringBuilder result = new StringBuilder();
		if (value < 0) {
			result.append(useLanguageRules ? negativeWord : negativeSignAlt);
			value *= -1;
		}

		int scale = (int) (orderOfMagnitude(value) / 3 * 3);
		long powerOfTen = 1;
		for (int i = 0; i < scale; i++) {
			powerOfTen *= 10;
		}
		do {
			long group = value / powerOfTen;
			appendScaleGroup(result, group, scale, useLanguageRules);
			value -= group * powerOfTen;
			scale -= 3;
			powerOfTen /= 1_000L;
		} while (scale >= 0 && value != 0);
		return result.toString();
	}

	/**
	 * Convert a decimal amount into words.
	 * <p>
	 * The integer part is spelled and followed by the currency label, then the fraction (rounded to two digits) is spelled
	 * and followed by the fraction label.
	 *
	 * @param amount
	 *            value to spell.
	 * @param currencyLabel
	 *            unit label added after the integer part; may be empty.
	 * @param cent
	 *            label added after the fraction, or empty.
	 * @return spelled amount.
	 */
	public static final String formatAmount(WDObjet amount, String currencyLabel, String cent) {
		StringBuilder sb = new StringBuilder();
		boolean hasCurrencyLabel = !StringUtils.isNullOrEmpty(currencyLabel);
		BigDecimal value = amount.getBigDecimal();
		int fraction = (int) Math.abs(Math.floor(value.remainder(BigDecimal.ONE).doubleValue() * 100 + .5));
		long integerPart = value.longValue();
		if (fraction == 100) {
			integerPart += value.signum() < 0 ? -1 : 1;
			fraction = 0;
		}
		boolean useLanguageRules = LanguageUtils.toLanguageId(WDProjet.getInstance().getLangueCourante()) == 12;

		if (integerPart == 0 && fraction != 0 && value.signum() < 0) {
			sb.append(useLanguageRules ? negativeWord : negativeSignAlt);
			appendSeparator(sb);
		}
		sb.append(spellNumber(integerPart, useLanguageRules));
		boolean plural = integerPart >= 2 || integerPart <= -2;

		if (hasCurrencyLabel) {
			appendSeparator(sb);
			if (useLanguageRules) {
				boolean isMillionBoundary = integerPart % 1_000_000 == 0 && integerPart != 0;
				boolean startsWithVowel = isVowel(currencyLabel.charAt(0));
				if (isMillionBoundary && startsWithVowel) {
					sb.append(specialWords[0]);
				} else if (isMillionBoundary) {
					sb.append(specialWords[1]);
				}
			}
			sb.append(replacePluralMarker(currencyLabel, plural));
		}
		if (fraction == 0) {
			return sb.toString();
		}

		if (!hasCurrencyLabel) {
			appendSeparator(sb);
			sb.append(useLanguageRules ? fractionWord : fractionWordAlt);
		}

		String centWords = spellNumber(fraction, useLanguageRules);
		if (StringUtils.isNullOrEmpty(centWords)) {
			return sb.toString();
		}
		if (!StringUtils.isNullOrEmpty(cent)) {
			appendSeparator(sb);
			sb.append(useLanguageRules ? linkWord : linkWordAlt);
		}
		appendSeparator(sb);
		sb.append(centWords);
		if (!StringUtils.isNullOrEmpty(cent)) {
			appendSeparator(sb);
			sb.append(replacePluralMarker(cent, fraction >= 2));
		}
		return sb.toString();
	}

	/**
	 * Replaces the 3-character marker in the label with the plural suffix, or removes it when not plural.
	 */
	private static String replacePluralMarker(String label, boolean pluralize) {
		int idx = label.indexOf(specialWords[5]);
		if (idx < 0) {
			return label;
		}
		StringBuilder sb = new StringBuilder(label.substring(0, idx));
		if (pluralize) {
			sb.append("");
		}
		return sb.append(label.substring(idx + 3)).toString();
	}

	private static void appendSeparator(StringBuilder sb) {
		if (sb.length() > 0) {
			sb.append(' ');
		}
	}

	/**
	 * Append a spelled scale group to the buffer, followed by its scale word.
	 *
	 * @param buffer
	 *            destination buffer.
	 * @param groupValue
	 *            value of the current group (1-999).
	 * @param scale
	 *            current scale exponent.
	 * @param useLanguageRules
	 *            language rules flag.
	 */
	private static void appendScaleGroup(StringBuilder buffer, long groupValue, int scale, boolean useLanguageRules) {
		if (groupValue == 0) {
			return;
		}
		if (useLanguageRules && groupValue == 1 && scale == 3) {
			appendSeparator(buffer);
			buffer.append(scaleWords[0]);
			return;
		}

		String spelledGroup;
		if (useLanguageRules) {
			boolean defaultLocaleMatches = Locale.getDefault().getLanguage().equalsIgnoreCase(specialWords[4]);
			if (defaultLocaleMatches) {
				spelledGroup = spellGroupDefaultLocale(groupValue, scale);
			} else {
				spelledGroup = spellGroupOtherLocale(groupValue, scale);
			}
		} else {
			spelledGroup = spellGroupGeneric(groupValue, scale, buffer.length() == 0 || buffer.toString().equals(negativeSignAlt) || buffer.toString().equals(negativeWord));
		}
		if (useLanguageRules) {
			appendSeparator(buffer);
			buffer.append(spelledGroup);
			if (scale == 3 && buffer.toString().endsWith("") && !buffer.toString().endsWith(specialWords[3])) {
				buffer.deleteCharAt(buffer.length() - 1);
			}
			if (scale < 3) {
				return;
			}
			appendSeparator(buffer);
			buffer.append(scaleWords[(scale / 3) - 1]);
			if (groupValue > 1 && scale > 3) {
				buffer.append("");
			}
		} else {
			appendSeparator(buffer);
			buffer.append(spelledGroup);
			if (scale <= 0) {
				return;
			}
			appendSeparator(buffer);
			buffer.append(scaleWordsAlt[(scale / 3) - 1]);
		}
	}

	/**
	 * Check whether the given character is a vowel (used before the currency label of whole millions).
	 */
	private static boolean isVowel(char c) {
		return c == 'a' || c == 'A' || c == 'e' || c == 'E' || c == 'i' || c == 'I' || c == 'o' || c == 'O' || c == 'u' || c == 'U';
	}

	/**
	 * Spell a 3-digit group when the default locale does not match the language rules.
	 *
	 * @param value
	 *            group value 1-999.
	 * @param scale
	 *            scale exponent (0, 3, 6...).
	 * @return spelled group.
	 */
	private static String spellGroupOtherLocale(long value, int scale) {
		if (scale == 3 && value == 1) {
			return "";
		}
		StringBuilder result = new StringBuilder();
		boolean hasTens = false;
		boolean appendSuffix = false;
		boolean needsSuffix;
		boolean ninetyGroup = false;
		int hundreds = (int) (value / 100);
		if (hundreds >= 1) {
			if (hundreds != 1) {
				result.append(unitWords[hundreds - 1]);
				needsSuffix = true;
			} else {
				needsSuffix = false;
			}
			appendSeparator(result);
			result.append(hundredWord);
			value -= hundreds * 100;
		} else {
			needsSuffix = false;
		}
		int tens = (int) (value / 10);
		if (tens >= 2) {
			// seventies and nineties are written as sixty / eighty followed by 10-19
			if (tens == 8) {
				needsSuffix = true;
			} else if (tens == 9) {
				tens = 8;
				ninetyGroup = true;
				needsSuffix = false;
			} else {
				if (tens == 7) {
					tens = 6;
				}
				needsSuffix = false;
			}
			appendSeparator(result);
			result.append(tensWordsShort[tens - 2]);
			value -= tens * 10;
			hasTens = true;
		}
		if (value > 0) {
			if (hasTens) {
				if ((value == 1 || value == 11) && !ninetyGroup) {
					result.append(specialWords[6]);
				} else {
					result.append("");
				}
			} else {
				appendSeparator(result);
			}
			result.append(unitWords[(int) (value - 1)]);
		} else {
			appendSuffix = needsSuffix;
		}
		if (appendSuffix) {
			result.append("");
		}
		return result.toString();
	}

	/**
	 * Decode a masked string with a rotating xor key.
	 */
	private static String decode(char[] src) {
		int length = src.length;
		for (int i = 0; length > i; i++) {
			char c = src[i];
			int key;
			switch (i % 5) {
			default:
				key = 0x15;
				break;

			case 0:
				key = 0x4;
				break;

			case 1:
				key = 0x3c;
				break;
			case 2:
				key = 0x6b;
				break;
			case 3:
				key = 0x76;
				break;
			}
			src[i] = (char) (c ^ key);
		}
		return new String(src).intern();
	}

	/**
	 * Convert a string to the char array expected by {@link #decode(char[])}. When the string has fewer than two characters, its first character gets an extra xor.
	 */
	private static char[] prepareChars(String raw) {
		char[] data = raw.toCharArray();
		if (data.length == 1) {
			data[0] ^= 0x15;
		}
		return data;
	}
}
