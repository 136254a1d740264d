/*
 * Drives a date or time input mask for one field. setText turns a format string into a
 * per-position token list and edit mask. formatText checks each keystroke against the segment
 * under the cursor and moves the selection, and parseDate/parseTime rebuild WDDate and WDHeure
 * values from the edit text. formatValue writes those values to the field in one of the FORMAT_
 * storage layouts, and formatWithOther renders the display text and refills the edit buffer;
 * applyTextWith goes the other way and reads a stored value according to formatType. setFormatName
 * must run before setText, because timeEnabled steers both the default-mask choice and token
 * recognition in buildMask, and every string compared against comes from the positional STRINGS
 * table.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements TextInputHandler with per-instance mutable state (tokens, selection, parsed values),
 * and each instance is bound to the one FieldContext given to its constructor.
 */
public class DateTimeMask implements TextInputHandler
{
  /**
   * Written into the display for positions with no value yet; parseDate and parseTime test for a
   * literal '_' rather than this constant, so the two must stay equal.
   */
  public static final char PLACEHOLDER_CHAR = '_';
  private static final int BASE_YEAR = 1900;
  private static final int MAX_YEAR = 2089;

  // Types de format de la valeur (voir typeCodeOf)
  public static final int FORMAT_NONE = 0;
  /**
   * Codes stored in formatType; they select the layout written by formatValue, the parsing branch
   * in applyTextWith and the minimum length in hasEnoughChars.
   */
  public static final int FORMAT_YYYYMMDD = 1;
  public static final int FORMAT_YYMMDD = 2;
  public static final int FORMAT_YYYY_MM_DD = 3;
  public static final int FORMAT_DDMMYYYY = 4;
  public static final int FORMAT_DDMMYY = 5;
  public static final int FORMAT_MMDDYYYY = 6;
  public static final int FORMAT_MMDDYY = 7;
  public static final int FORMAT_YYYYMMDDHHMMSS = 8;
  public static final int FORMAT_HHMM = 9;
  public static final int FORMAT_HHMMSS = 10;
  public static final int FORMAT_HHMMSSCC = 11;
  public static final int FORMAT_HH_MM_SS = 12;
  public static final int FORMAT_DD_MM_YYYY = 13;
  public static final int FORMAT_YYYYMMDDHHMMSSCCC = 14;

  // Types des segments du masque de saisie
  private static final int TOKEN_YEAR = 0;
  /**
   * Codes up to TOKEN_DAY_ONE_DIGIT are folded into maxDigitCode by appendToken, while hour
   * through hundredths plus milliseconds are folded into maxHourCode; TOKEN_AM_PM counts toward
   * neither.
   */
  private static final int TOKEN_SHORT_YEAR = 1;
  private static final int TOKEN_MONTH_NAME = 2;
  private static final int TOKEN_SHORT_MONTH_NAME = 3;
  private static final int TOKEN_MONTH = 4;
  private static final int TOKEN_MONTH_ONE_DIGIT = 5;
  private static final int TOKEN_DAY_NAME = 6;
  private static final int TOKEN_SHORT_DAY_NAME = 7;
  private static final int TOKEN_DAY = 8;
  private static final int TOKEN_DAY_ONE_DIGIT = 9;
  /**
   * Time codes rise from hour to minute to second to hundredths to milliseconds, and formatValue
   * compares the highest one present against TOKEN_MINUTE, TOKEN_SECOND, TOKEN_HUNDREDTHS and
   * TOKEN_MILLISECONDS to decide which parts to pad, so this order carries meaning.
   */
  private static final int TOKEN_HOUR = 10;
  private static final int TOKEN_HOUR_ONE_DIGIT = 11;
  private static final int TOKEN_MINUTE = 12;
  private static final int TOKEN_SECOND = 13;
  private static final int TOKEN_HUNDREDTHS = 14;
  private static final int TOKEN_UNUSED = 15;
  private static final int TOKEN_AM_PM = 16;
  private static final int TOKEN_MILLISECONDS = 17;

  /**
   * Mask keys recognised by setText: the date and time keys load the project's default masks and
   * set placeholderMode, the date-time key joins both, and the custom key switches to relative
   * formatting with no edit buffer.
   */
  public static final String TIME_MASK_KEY;
  public static final String DATE_MASK_KEY;
  public static final String DATETIME_MASK_KEY;
  public static final String CUSTOM_MASK_KEY;

  // Raw string table — encoded with an XOR scheme
  private static final String[] STRINGS;
  /**
   * Decodes the four keys and the lookup table once at class load, each entry passing through
   * stringToChars and then decodeChars. Methods address entries by fixed index, for example 16 and
   * 17 as the two meridiem results of formatMeridiemMarker and 61 as the separator result of
   * handleChar, so the array order must not change.
   */
  static
  {
    TIME_MASK_KEY = decodeChars(stringToChars(""));
    DATE_MASK_KEY = decodeChars(stringToChars(""));
    DATETIME_MASK_KEY = decodeChars(stringToChars(""));
    CUSTOM_MASK_KEY = decodeChars(stringToChars(""));
    STRINGS = new String[] {
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
      decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
    };
  }

  /**
   * Mask text as resolved by setText; getText and toString return it, and formatWithOther walks a
   * sibling's copy of it.
   */
  private String formatString = "";
  /**
   * Edit mask produced by buildMask, cut down to the span from the first token to the end of the
   * last token.
   */
  private StringBuffer maskBuffer = new StringBuffer("");
  private boolean dateEnabled = true;
  private boolean timeEnabled = false;
  private final int baseIndex = 0;
  /**
   * One entry per edit position: null for a literal, otherwise the DurationBucket of the segment
   * repeated once per position it covers, so tokens.get(pos) returns the segment under the caret.
   */
  private ArrayList tokens = new ArrayList();

  /**
   * Token-span bounds found while building: firstTokenIndex and lastTokenIndex index the token
   * list, outputStart and outputEnd the mask text, and the two ends are exclusive. After
   * buildMask, firstTokenIndex remains the offset subtracted from each DurationBucket position,
   * since those positions were recorded before trimming.
   */
  private int firstTokenIndex = -1;
  private int outputStart = -1;
  private int lastTokenIndex = -1;
  private int outputEnd = -1;
  /**
   * Selection the handler reports after a keystroke, in edit-text positions; the keystroke helpers
   * set it as a side effect.
   */
  private int selectionStart = 0;
  private int selectionEnd = 0;

  /**
   * Parsed values; null means that part has not been typed far enough to form a value, and
   * formatValue and formatWithOther treat it as empty input.
   */
  private WDDate dateValue = null;
  private WDHeure timeValue = null;
  /**
   * Storage layout code, a FORMAT_ constant, set by the constructor and replaced by setFormatName.
   */
  private int formatType = 1;

  /**
   * Set by setText from hasMeridiem; it lets 'A' and 'P' keys through handleChar and switches hour
   * checks and parsing to 12-hour rules.
   */
  private boolean twelveHourClock = false;
  /**
   * Set in setText from hasDatePattern or isValidFormat before buildMask runs; when false,
   * month-name patterns become numeric TOKEN_MONTH segments and formatWithOther puts the month
   * number into the edit text.
   */
  private boolean isShortForm = false;
  /**
   * Highest date and time token codes met while building, reset to -1 by setText; formatValue
   * reads maxHourCode to know which time parts the mask lets the user enter.
   */
  private int maxDigitCode = -1;
  private int maxHourCode = -1;
  /**
   * Relative-date formatter, created only for CUSTOM_MASK_KEY; when present, formatWithOther
   * delegates to it and formatValue stops padding.
   */
  private RelativeDateFormatter sharedState = null;
  /**
   * Set when the mask came from DATE_MASK_KEY or TIME_MASK_KEY, and read through
   * isPlaceholderMode.
   */
  private boolean placeholderMode = false;

  /**
   * Field that receives each stored value through modifValeurInterne; applyText also casts it to
   * FieldComponent.
   */
  private FieldContext champ;
  /**
   * Edit text holding typed digits and placeholders; setText sets it to null for CUSTOM_MASK_KEY,
   * as clear does, and formatWithOther checks for null before refilling it.
   */
  private MaskedText editBuffer;

  /**
   * Constructeur d'un masque de date ou d'heure.
   
   @param field FieldContext
   @param isDate boolean S'il s'agit d'un masque sur une Date (<code>true</code>) ou sur une heure (<code>false</code>)
   */
  public DateTimeMask(FieldContext field, boolean isDate)
  {
    dateEnabled = isDate;
    champ = field;
    // A date mask stores its value as FORMAT_YYYYMMDD and a time mask as FORMAT_HHMMSS until
    // setFormatName picks another layout; timeEnabled stays false until then.
    if (dateEnabled)
    {
      formatType = FORMAT_YYYYMMDD;
    }
    else
    {
      formatType = FORMAT_HHMMSS;
    }
    // The edit buffer exists from construction, and setText gives it its mask through setMask.
    editBuffer = new MaskedText();
  }

  /**
   * Checks one typed character at a token-list position and returns the text to write there. An
   * empty result rejects the key, table entry 61 reports a separator that only moved the
   * selection, and anything else is the accepted text. Positions outside the list, digits on a
   * literal position, and letters other than A/P in 12-hour mode all give an empty result.
   */
  private String handleChar(char input, int originalPosition)
  {
    String result = "";
    if (originalPosition >= 0 && originalPosition < tokens.size())
    {
      DurationBucket current = (DurationBucket) tokens.get(originalPosition);

      // Separator keys skip the rest of the current segment without writing anything.
      if (input == '/' || input == ' ' || input == ':')
      {
        selectNextSegment(originalPosition, current);
        result = STRINGS[61];
      }
      else if (Character.isDigit(input) || (twelveHourClock && (Character.toUpperCase(input) == 'P' || Character.toUpperCase(input) == 'A')))
      {
        if (current == null) return "";
        else
        {
          // Offset of the key inside its segment, because list positions are shifted by
          // firstTokenIndex relative to the untrimmed position stored in the bucket. Example: with
          // firstTokenIndex 2, a month segment recorded at 7 and a key at list index 6, delta is 2
          // + 6 - 7 = 1, the segment's second digit.
          int delta = firstTokenIndex + originalPosition - current.getPosition();
          // Each kind of token goes to its own digit check: hours through formatMeridiem, minutes
          // and seconds through formatLabelSegment, and milliseconds through formatYearDigit. Name
          // tokens never reach this point, since appendToken gives them no positions.
          switch (current.getLimit())
          {
            case TOKEN_YEAR:
              result = this.formatDigit(input, current, originalPosition, delta);
              break;

            case TOKEN_SHORT_YEAR:
              result = this.formatShortYearDigit(input, current, originalPosition, delta);
              break;

            case TOKEN_MONTH: case TOKEN_MONTH_ONE_DIGIT:
              result = this.formatMonthDigit(input, current, originalPosition, delta);
              break;

            case TOKEN_DAY: case TOKEN_DAY_ONE_DIGIT:
              result = this.formatDayDigit(input, current, originalPosition, delta);
              break;

            case TOKEN_HOUR: case TOKEN_HOUR_ONE_DIGIT:
              result = this.formatMeridiem(input, current, originalPosition, delta);
              break;

            case TOKEN_MINUTE: case TOKEN_SECOND:
              result = this.formatLabelSegment(input, current, originalPosition, delta);
              break;

            case TOKEN_HUNDREDTHS:
              result = this.formatTextSegment(input, current, originalPosition, delta);
              break;

            case TOKEN_AM_PM:
              result = this.formatMeridiemMarker(input, current, originalPosition, delta);
              break;

            case TOKEN_MILLISECONDS:
              result = this.formatYearDigit(input, current, originalPosition, delta);
              break;
          }
        }
      }
    }
    return result;
  }

  /**
   * Maps a FORMAT_ code to its name in the table. FORMAT_YYYYMMDD has no case of its own and falls
   * to the default, entry 8, which typeCodeOf maps back to FORMAT_YYYYMMDD. For every other code
   * except the two date-time ones, the entry returned is one that typeCodeOf maps back to the same
   * code. Unknown codes also get entry 8.
   */
  public static String typeLabel(int type)
  {
    String result = "";
    switch (type)
    {
      case FORMAT_NONE:
        result = "";
        break;
      case FORMAT_YYMMDD:
        result = STRINGS[5];
        break;
      case FORMAT_YYYY_MM_DD:
        result = STRINGS[13];
        break;
      case FORMAT_DDMMYYYY:
        result = STRINGS[11];
        break;
      case FORMAT_DDMMYY:
        result = STRINGS[1];
        break;
      case FORMAT_MMDDYYYY:
        result = STRINGS[12];
        break;
      case FORMAT_MMDDYY:
        result = STRINGS[7];
        break;
      case FORMAT_YYYYMMDDHHMMSS:
        result = STRINGS[9];
        break;
      case FORMAT_HHMM:
        result = STRINGS[4];
        break;
      case FORMAT_HHMMSS:
        result = STRINGS[10];
        break;
      case FORMAT_HHMMSSCC:
        result = STRINGS[2];
        break;
      case FORMAT_HH_MM_SS:
        result = STRINGS[6];
        break;
      case FORMAT_DD_MM_YYYY:
        result = STRINGS[0];
        break;
      case FORMAT_YYYYMMDDHHMMSSCCC:
        result = STRINGS[3];
        break;
      default:
        result = STRINGS[8];
    }
    return result;
  }

  /**
   * Hands the relative formatter the date string followed by the time string; a part that is
   * disabled or still null contributes nothing.
   */
  private final String formatRelative(RelativeDateFormatter argRelDate)
  {
    return argRelDate.formatRelativeDate((dateEnabled?(dateValue != null ? dateValue.getString() : ""):"") + (timeEnabled?(timeValue != null ? timeValue.getString() : ""):""));
  }

  /**
   * Récupère la valeur générée à partir de la date/heure saisie.
   
   @param fillFields Indique s'il faut compléter les parties qui n'ont pas encore été saisies
   @param peerFormat Format "pair" de la date ou <code>null</code>.
   @return String
   */
  private String formatValue(boolean fillFields, DateTimeMask peerFormat)
  {
    // Highest time token the mask can enter; when fillFields is set, later time parts are padded.
    // Example: a mask with only an hour token leaves this at TOKEN_HOUR (10), below TOKEN_MINUTE
    // (12), so minutes and seconds are written as entry 18 instead of being read from timeValue.
    int lastFilledToken = maxHourCode;

    // si on a un format "pair", on complète avec ses infos
    if (peerFormat!=null && peerFormat!=this)
    {
      // A peer with a relative formatter turns padding off; otherwise the peer's highest time
      // token is used in place of this mask's own.
      if (peerFormat.sharedState!=null)
      {
        fillFields = false;
      }
      else
      {
        lastFilledToken = peerFormat.maxHourCode;
      }
    }

    // avec un format relatif, on ne complète pas
    else if (sharedState!=null)
    {
      fillFields = false;
    }

    StringBuffer s = new StringBuffer("");

    // Nothing is stored until the main part exists, the date for a date mask and the time
    // otherwise; the result is then an empty string.
    if (dateEnabled && dateValue==null || (!dateEnabled && timeValue==null))
    {
      return "";
    }

    // on prépare la valeur spécifique à l'heure
    String timeSpecificString = "";
    // Builds a 24-hour hour text from a 12-hour value. With the meridiem equal to entry 17, an
    // hour below 12 gains 12 ("03" becomes "15"); with entry 16, hour 12 becomes entry 18. A parse
    // failure keeps the raw hour string.
    if (timeValue!=null)
    {
      timeSpecificString = timeValue.getHourString();
      try
      {
        if (timeValue.getMeridiem().equals(STRINGS[17]))
        {
          int value = Integer.parseInt(timeValue.getHourString());
          if (value < 12)
          {
            timeSpecificString = ""+(value+12);
          }
        }
        else if (timeValue.getMeridiem().equals(STRINGS[16]))
        {
          int value = Integer.parseInt(timeValue.getHourString());
          if (value == 12)
          {
            timeSpecificString = STRINGS[18];
          }
        }
      }
      catch (Exception e)
      {}
    }

    // Each case writes the value in its fixed layout; two-digit years are characters 2 to 4 of the
    // four-digit year string.
    switch (formatType)
    {
      // FORMAT_NONE stores the edit text unchanged, with no parsing.
      case FORMAT_NONE:
        s.append(editBuffer.getText());
        break;

      case FORMAT_YYYYMMDD:
        s.append(dateValue.getYearString());
        s.append(dateValue.getMonthString());
        s.append(dateValue.getDayString());
        break;

      case FORMAT_YYMMDD:
        s.append(dateValue.getYearString().substring(2,4));
        s.append(dateValue.getMonthString());
        s.append(dateValue.getDayString());
        break;

      case FORMAT_YYYY_MM_DD:
        s.append(dateValue.getYearString());
        s.append('-');
        s.append(dateValue.getMonthString());
        s.append('-');
        s.append(dateValue.getDayString());
        break;

      case FORMAT_DDMMYYYY:
        s.append(dateValue.getDayString());
        s.append(dateValue.getMonthString());
        s.append(dateValue.getYearString());
        break;

      case FORMAT_DDMMYY:
        s.append(dateValue.getDayString());
        s.append(dateValue.getMonthString());
        s.append(dateValue.getYearString().substring(2,4));
        break;

      case FORMAT_MMDDYYYY:
        s.append(dateValue.getMonthString());
        s.append(dateValue.getDayString());
        s.append(dateValue.getYearString());
        break;

      case FORMAT_MMDDYY:
        s.append(dateValue.getMonthString());
        s.append(dateValue.getDayString());
        s.append(dateValue.getYearString().substring(2,4));
        break;

      case FORMAT_DD_MM_YYYY:
        s.append(dateValue.getDayString());
        s.append('-');
        s.append(dateValue.getMonthString());
        s.append('-');
        s.append(dateValue.getYearString());
        break;

      case FORMAT_YYYYMMDDHHMMSS:
      case FORMAT_YYYYMMDDHHMMSSCCC:
        s.append(dateValue.getYearString());
        s.append(dateValue.getMonthString());
        s.append(dateValue.getDayString());
        // A date-time value whose time is still missing gets entry 82 in place of all the time
        // digits.
        if (timeValue==null)
        {
          s.append(STRINGS[82]);
          break;
        }
        s.append(timeSpecificString);
        // Padding applies only if fillFields survived the peer and relative checks at the top.
        if (lastFilledToken<TOKEN_MINUTE && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getMinuteString());
        }
        if (lastFilledToken<TOKEN_SECOND && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getSecondString());
        }
        // Milliseconds are written only for the 17-digit date-time layout; the 14-digit one stops
        // at seconds.
        if (formatType==FORMAT_YYYYMMDDHHMMSSCCC)
        {
          if (lastFilledToken<TOKEN_MILLISECONDS && fillFields)
          {
            s.append(STRINGS[23]);
          }
          else
          {
            s.append(timeValue.getMillisecondString());
          }
        }
        break;

      case FORMAT_HHMM:
        s.append(timeSpecificString);
        if (lastFilledToken<TOKEN_MINUTE && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getMinuteString());
        }
        break;

      case FORMAT_HHMMSS:
        s.append(timeSpecificString);
        if (lastFilledToken<TOKEN_MINUTE && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getMinuteString());
        }
        if (lastFilledToken<TOKEN_SECOND && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getSecondString());
        }
        break;

      case FORMAT_HHMMSSCC:
        s.append(timeSpecificString);
        if (lastFilledToken<TOKEN_MINUTE && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getMinuteString());
        }
        if (lastFilledToken<TOKEN_SECOND && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getSecondString());
        }
        if (lastFilledToken<TOKEN_HUNDREDTHS && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          // Hundredths are the first two characters of the millisecond string.
          s.append(timeValue.getMillisecondString().substring(0,2));
        }
        break;

      case FORMAT_HH_MM_SS:
        s.append(timeSpecificString);
        s.append(':');
        if (lastFilledToken<TOKEN_MINUTE && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getMinuteString());
        }
        s.append(':');
        if (lastFilledToken<TOKEN_SECOND && fillFields)
        {
          s.append(STRINGS[18]);
        }
        else
        {
          s.append(timeValue.getSecondString());
        }
        break;
    }
    return s.toString();
  }

  // Place la sélection sur le segment qui suit celui passé en paramètre
  private void selectNextSegment(int input, DurationBucket argStop)
  {
    // Scans forward from the given position for the first token that is neither a literal nor the
    // current segment, and selects all of it so the next key overwrites that whole segment.
    // Example: tokens [Y,Y,Y,Y,null,M,M] scanned from position 3 skip the year copies and the
    // literal, then select 5 to 7.
    int i;
    for (i = input; i < tokens.size(); i++)
    {
      DurationBucket argCurrentStop = (DurationBucket) tokens.get(i);
      if (argCurrentStop != null && argCurrentStop != argStop)
      {
        selectionStart = i;
        selectionEnd = i + argCurrentStop.getOffset();
        break;
      }
    }
    // With no later segment, the selection collapses to a point offset positions past the given
    // one.
    if (i == tokens.size())
    {
      selectionStart = input + argStop.getOffset();
      selectionEnd = input + argStop.getOffset();
    }
  }

  /**
   * Adds one format element to the token list and mask text. A null bucket is a literal and takes
   * one null token, which keeps list positions aligned with edit positions. A real bucket records
   * its start position and then adds one reference per position it covers, while the first and
   * last token spans are tracked for the trimming done in buildMask.
   */
  private void appendToken(DurationBucket input, char argElt)
  {
    if (input != null)
    {
      // Name tokens count toward maxDigitCode here even though the second switch gives them no
      // positions.
      switch (input.getLimit())
      {
        case TOKEN_YEAR:
        case TOKEN_SHORT_YEAR:
        case TOKEN_MONTH_NAME:
        case TOKEN_SHORT_MONTH_NAME:
        case TOKEN_MONTH:
        case TOKEN_MONTH_ONE_DIGIT:
        case TOKEN_DAY_NAME:
        case TOKEN_SHORT_DAY_NAME:
        case TOKEN_DAY:
        case TOKEN_DAY_ONE_DIGIT:
          this.maxDigitCode = Math.max(this.maxDigitCode, input.getLimit());
          break;
        case TOKEN_HOUR:
        case TOKEN_HOUR_ONE_DIGIT:
        case TOKEN_MINUTE:
        case TOKEN_SECOND:
        case TOKEN_HUNDREDTHS:
          this.maxHourCode = Math.max(this.maxHourCode, input.getLimit());
          break;
        case TOKEN_MILLISECONDS:
          this.maxHourCode = Math.max(this.maxHourCode, input.getLimit());
          break;
      }
    }
    if (input == null)
    {
      tokens.add(null);
      if (isLiteralChar(argElt))
      {
        maskBuffer.append("").append(argElt);
      }
      else
      {
        maskBuffer.append(argElt);
      }
      return;
    }
    // Name tokens have no case in this switch, so they add neither tokens nor mask text; only
    // formatWithOther renders them, as display text.
    switch (input.getLimit())
    {
      case TOKEN_YEAR:
        // The first token fixes where trimming starts, and every token moves the exclusive end to
        // just past itself.
        if (firstTokenIndex == -1)
        {
          firstTokenIndex = tokens.size();
          this.outputStart = maskBuffer.length();
        }
        this.lastTokenIndex = tokens.size() + input.getOffset();
        this.outputEnd = maskBuffer.length() + input.getOffset();
        // The start is recorded before the copies are added, so it equals the list index of the
        // segment's first copy; handleChar and the parse methods subtract firstTokenIndex from it
        // after trimming.
        input.setPosition(tokens.size());
        tokens.add(input);
        tokens.add(input);
        tokens.add(input);
        tokens.add(input);
        maskBuffer.append(STRINGS[59]);
        break;

      case TOKEN_SHORT_YEAR:
      case TOKEN_MONTH:
      case TOKEN_DAY:
      case TOKEN_HOUR:
      case TOKEN_MINUTE:
      case TOKEN_SECOND:
      case TOKEN_HUNDREDTHS:
      case TOKEN_MILLISECONDS:
        if (firstTokenIndex == -1)
        {
          firstTokenIndex = tokens.size();
          this.outputStart = maskBuffer.length();
        }
        this.lastTokenIndex = tokens.size() + input.getOffset();
        this.outputEnd = maskBuffer.length() + input.getOffset();
        input.setPosition(tokens.size());
        // Adds getOffset copies, so the millisecond token covers three positions and the other
        // tokens in this group cover two.
        for (int i = 0; i < input.getOffset(); i++)
        {
          tokens.add(input);
          maskBuffer.append("");
        }
        break;

      case TOKEN_MONTH_ONE_DIGIT:
      case TOKEN_DAY_ONE_DIGIT:
      case TOKEN_HOUR_ONE_DIGIT:
        if (firstTokenIndex == -1)
        {
          firstTokenIndex = tokens.size();
          this.outputStart = maskBuffer.length();
        }
        this.lastTokenIndex = tokens.size() + input.getOffset();
        this.outputEnd = maskBuffer.length() + input.getOffset();
        input.setPosition(tokens.size());
        // One-digit tokens still reserve two positions, which leaves room for two-digit values
        // such as day 12.
        tokens.add(input);
        tokens.add(input);
        maskBuffer.append(STRINGS[58]);
        break;

      case TOKEN_AM_PM:
        if (firstTokenIndex == -1)
        {
          firstTokenIndex = tokens.size();
          this.outputStart = maskBuffer.length();
        }
        this.lastTokenIndex = tokens.size() + input.getOffset();
        this.outputEnd = maskBuffer.length() + input.getOffset();
        input.setPosition(tokens.size());
        tokens.add(input);
        tokens.add(input);
        maskBuffer.append(STRINGS[60]);
        break;
    }
  }

  /**
   * Indique si le caractère fourni est un caractère de format du masque de saisie.
   
   @param argChar char
   @return boolean
   */
  private boolean isLiteralChar(char argChar)
  {
    // Reports the eight listed characters; appendToken uses the result to choose how a literal is
    // appended to the mask text.
    return argChar == 'L' || argChar == 'A' || argChar == 'U'
        || argChar == 'H' || argChar == '*' || argChar == '?'
        || argChar == '\'' || argChar == '#';
  }

  /**
   * Retourne l'identifiant du format passé. Un format inconnu est signalé et donne le format par défaut.
   
   @param argMask String
   @return int
   */
  public static int typeCodeOf(String argMask)
  {
    int result = 0;
    // Matching ignores case because the name is upper-cased first, and a null name throws here.
    // Date and date-time layouts accept two table spellings each, while the time-only layouts
    // accept one.
    argMask = argMask.toUpperCase();
    if (argMask.equals(""))
    {
      result = FORMAT_NONE;
    }
    else if (argMask.equals(STRINGS[8]) || argMask.equals(STRINGS[72]))
    {
      result = FORMAT_YYYYMMDD;
    }
    else if (argMask.equals(STRINGS[5]) || argMask.equals(STRINGS[70]))
    {
      result = FORMAT_YYMMDD;
    }
    else if (argMask.equals(STRINGS[13]) || argMask.equals(STRINGS[80]))
    {
      result = FORMAT_YYYY_MM_DD;
    }
    else if (argMask.equals(STRINGS[11]) || argMask.equals(STRINGS[71]))
    {
      result = FORMAT_DDMMYYYY;
    }
    else if (argMask.equals(STRINGS[0]) || argMask.equals(STRINGS[75]))
    {
      result = FORMAT_DD_MM_YYYY;
    }
    else if (argMask.equals(STRINGS[1]) || argMask.equals(STRINGS[81]))
    {
      result = FORMAT_DDMMYY;
    }
    else if (argMask.equals(STRINGS[12]) || argMask.equals(STRINGS[73]))
    {
      result = FORMAT_MMDDYYYY;
    }
    else if (argMask.equals(STRINGS[7]) || argMask.equals(STRINGS[79]))
    {
      result = FORMAT_MMDDYY;
    }
    else if (argMask.equals(STRINGS[76]) || argMask.equals(STRINGS[78]))
    {
      result = FORMAT_YYYYMMDDHHMMSS;
    }
    else if (argMask.equals(STRINGS[69]) || argMask.equals(STRINGS[77]))
    {
      result = FORMAT_YYYYMMDDHHMMSSCCC;
    }
    else if (argMask.equals(STRINGS[4]))
    {
      result = FORMAT_HHMM;
    }
    else if (argMask.equals(STRINGS[10]))
    {
      result = FORMAT_HHMMSS;
    }
    else if (argMask.equals(STRINGS[2]))
    {
      result = FORMAT_HHMMSSCC;
    }
    else if (argMask.equals(STRINGS[6]))
    {
      result = FORMAT_HH_MM_SS;
    }
    else
    {
      // An unrecognised name is logged with entry 74 and falls back to FORMAT_YYYYMMDD instead of
      // failing.
      DebugLog.log(STRINGS[74]);
      result = FORMAT_YYYYMMDD;
    }
    return result;
  }

  /**
   * Generates an edit-time mask by scanning a format string.
   * Walks the format character by character, emitting literal
   * characters unchanged and substituting placeholder characters for
   * date/time tokens. Multi-character tokens advance the index past
   * the full token.
   
   @param argFormat String
   @return String
   */
  private String buildMask(String argFormat)
  {
    StringCharacterIterator iter = new StringCharacterIterator(argFormat);
    // current position in the format. Also represents the current character
    char nextToken = iter.first();
    // Multi-character patterns are detected by indexOf(pattern, index) == index, a prefix test at
    // the current position. After a token is emitted, the index is moved forward by the pattern
    // length minus one, because next() at the end of the loop adds the last step. Example: a
    // four-letter year pattern at index 0 sets the index to 3, and next() moves to 4.
    while (iter.getIndex() < iter.getEndIndex())
    {
      switch (nextToken)
      {
        // In a date mask 'A' can start a four-digit year (entry 50), a two-digit year (entry 43)
        // or, with time enabled, an AM/PM marker (entry 16), and these are tested in that order. A
        // time-only mask checks only the marker.
        case 'A':
        {
          if (dateEnabled)
          {
            if (argFormat.indexOf(STRINGS[50], iter.getIndex()) == iter.getIndex())
            {
              appendToken(new DurationBucket(this, "", 0, TOKEN_YEAR, 4), nextToken);
              iter.setIndex(iter.getIndex() + 3);
            }
            else if (argFormat.indexOf(STRINGS[43], iter.getIndex()) == iter.getIndex())
            {
              appendToken(new DurationBucket(this, "", 0, TOKEN_SHORT_YEAR, 2), nextToken);
              iter.setIndex(iter.getIndex() + 1);
            }
            else if (timeEnabled && argFormat.indexOf(STRINGS[16], iter.getIndex()) == iter.getIndex())
            {
              appendToken(new DurationBucket(this, "", 0, TOKEN_AM_PM, 2), nextToken);
              iter.setIndex(iter.getIndex() + 1);
            }
            else
            {
              appendToken(null, nextToken);
            }
          }
          else if (argFormat.indexOf(STRINGS[16], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_AM_PM, 2), nextToken);
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            appendToken(null, nextToken);
          }
          break;
        }
        // 'H' is a literal in date-only masks; a match of entry 32 gives a two-digit hour and
        // skips one character, anything else gives a one-digit hour token with no skip.
        case 'H':
        {
          if (dateEnabled && !timeEnabled)
          {
            appendToken(null, nextToken);
          }
          else if (argFormat.indexOf(STRINGS[32], iter.getIndex()) != iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_HOUR_ONE_DIGIT, 2), nextToken);
          }
          else
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_HOUR, 2), nextToken);
            iter.setIndex(iter.getIndex() + 1);
          }
          break;
        }
        // Day letters give, in order of testing, a full day name (skip 3), a short day name (skip
        // 2), a two-digit day (skip 1) or a one-digit day; time-only masks treat them as literals.
        case 'J':
        case 'j':
        {
          if (!dateEnabled)
          {
            appendToken(null, nextToken);
          }
          else if (argFormat.indexOf(STRINGS[34], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[41], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[65], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_DAY_NAME, 0), nextToken);
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (argFormat.indexOf(STRINGS[53], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[36], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[66], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_SHORT_DAY_NAME, 0), nextToken);
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (argFormat.indexOf(STRINGS[42], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_DAY, 2), nextToken);
            iter.setIndex(iter.getIndex() + 1);
          }
          else if (argFormat.indexOf("", iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_DAY_ONE_DIGIT, 2), nextToken);
          }
          else
          {
            appendToken(null, nextToken);
          }
          break;
        }
        // In a date mask, month patterns are tested before the minute pattern (entry 26), and
        // minutes are recognised only with time enabled, which is why setText replaces entry 25
        // with 26 in the time part of combined masks. Name patterns become month numbers unless
        // isShortForm is set. In a time-only mask, either entry 25 or entry 26 gives minutes.
        case 'M':
        case 'm':
        {
          if (dateEnabled)
          {
            if (argFormat.indexOf(STRINGS[35], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[46], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[68], iter.getIndex()) == iter.getIndex())
            {
              appendToken((!isShortForm?new DurationBucket(this, "", 0, TOKEN_MONTH, 2):new DurationBucket(this, "", 0, TOKEN_MONTH_NAME, 0)), nextToken);
              iter.setIndex(iter.getIndex() + 3);
            }
            else if (argFormat.indexOf(STRINGS[31], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[51], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[67], iter.getIndex()) == iter.getIndex())
            {
              appendToken((!isShortForm?new DurationBucket(this, "", 0, TOKEN_MONTH, 2):new DurationBucket(this, "", 0, TOKEN_SHORT_MONTH_NAME, 0)), nextToken);
              iter.setIndex(iter.getIndex() + 2);
            }
            else if (argFormat.indexOf(STRINGS[25], iter.getIndex()) == iter.getIndex())
            {
              appendToken(new DurationBucket(this, "", 0, TOKEN_MONTH, 2), nextToken);
              iter.setIndex(iter.getIndex() + 1);
            }
            else if (argFormat.indexOf(STRINGS[26], iter.getIndex()) == iter.getIndex() && timeEnabled)
            {
              appendToken(new DurationBucket(this, "", 0, TOKEN_MINUTE, 2), nextToken);
              iter.setIndex(iter.getIndex() + 1);
            }
            else if (argFormat.indexOf("", iter.getIndex()) == iter.getIndex())
            {
              appendToken(new DurationBucket(this, "", 0, TOKEN_MONTH_ONE_DIGIT, 2), nextToken);
            }
            else
            {
              appendToken(null, nextToken);
            }
          }
          else if (argFormat.indexOf(STRINGS[25], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[26], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_MINUTE, 2), nextToken);
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            appendToken(null, nextToken);
          }
          break;
        }
        // 'S' gives a seconds token only when time is enabled and entry 44 matches at this
        // position; otherwise it stays a literal.
        case 'S':
        {
          if (dateEnabled && !timeEnabled || argFormat.indexOf(STRINGS[44], iter.getIndex()) != iter.getIndex())
          {
            appendToken(null, nextToken);
          }
          else
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_SECOND, 2), nextToken);
            iter.setIndex(iter.getIndex() + 1);
          }
          break;
        }
        // 'Y' year patterns follow the 'A' ones (entries 40 and 33) but have no AM/PM alternative.
        case 'Y':
        {
          if (dateEnabled && argFormat.indexOf(STRINGS[40], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_YEAR, 4), nextToken);
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (dateEnabled && argFormat.indexOf(STRINGS[33], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_SHORT_YEAR, 2), nextToken);
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            appendToken(null, nextToken);
          }
          break;
        }
        case 'D':
        case 'd':
        {
          if (!dateEnabled)
          {
            appendToken(null, nextToken);
          }
          else if (argFormat.indexOf(STRINGS[48], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[39], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[64], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_DAY_NAME, 0), nextToken);
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (argFormat.indexOf(STRINGS[47], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[49], iter.getIndex()) == iter.getIndex() || argFormat.indexOf(STRINGS[63], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_SHORT_DAY_NAME, 0), nextToken);
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (argFormat.indexOf(STRINGS[28], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_DAY, 2), nextToken);
            iter.setIndex(iter.getIndex() + 1);
          }
          else if (argFormat.indexOf("", iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_DAY_ONE_DIGIT, 2), nextToken);
          }
          else
          {
            appendToken(null, nextToken);
          }
          break;
        }
        // 'C' gives milliseconds (entry 30, three positions) before hundredths (entry 45, two
        // positions), and is a literal in date-only masks.
        case 'C':
        {
          if (dateEnabled && !timeEnabled)
          {
            appendToken(null, nextToken);
          }
          else if (argFormat.indexOf(STRINGS[30], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_MILLISECONDS, 3), nextToken);
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (argFormat.indexOf(STRINGS[45], iter.getIndex()) == iter.getIndex())
          {
            appendToken(new DurationBucket(this, "", 0, TOKEN_HUNDREDTHS, 2), nextToken);
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            appendToken(null, nextToken);
          }
          break;
        }
        default:
        {
          appendToken(null, nextToken);
          break;
        }
      }
      nextToken = iter.next();
    }
    // With no token at all, both spans collapse to 0, and the trimmed list and mask come out
    // empty.
    if (firstTokenIndex==-1)
    {
      firstTokenIndex = 0;
      outputStart = 0;
    }
    if (lastTokenIndex==-1)
    {
      lastTokenIndex = 0;
      outputEnd = 0;
    }
    // Literals before the first token and after the last are dropped from both the token list and
    // the mask, which is why positions stored in buckets must be shifted by firstTokenIndex.
    // Example: two literal characters ahead of the first token give firstTokenIndex 2, so the
    // token at untrimmed index 2 becomes index 0.
    tokens = new ArrayList(tokens.subList(firstTokenIndex,lastTokenIndex));
    maskBuffer = new StringBuffer(maskBuffer.toString().substring(outputStart,outputEnd));
    return maskBuffer.toString();
  }

  /**
   * Vérifie si la chaîne contient assez de caractères pour le format courant.
   
   @return boolean
   */
  private boolean hasEnoughChars(String strDateHeure)
  {
    // Minimum raw length per layout: 8 for eight-digit dates, HHMMSSCC and HH_MM_SS; 6 for
    // six-digit dates and HHMMSS; the preset 10 for the two dashed dates; 14 and 17 for the
    // date-time layouts; 4 for HHMM; and 0 for anything else, so FORMAT_NONE accepts any string.
    int nbChar = 10;
    switch (formatType)
    {
      case FORMAT_YYYYMMDD: case FORMAT_DDMMYYYY: case FORMAT_MMDDYYYY:
      case FORMAT_HHMMSSCC: case FORMAT_HH_MM_SS:
        nbChar = 8;
        break;
      case FORMAT_YYMMDD: case FORMAT_DDMMYY: case FORMAT_MMDDYY: case FORMAT_HHMMSS:
        nbChar = 6;
        break;
      case FORMAT_YYYY_MM_DD:
      case FORMAT_DD_MM_YYYY:
        break;
      case FORMAT_YYYYMMDDHHMMSS:
        nbChar = 14;
        break;
      case FORMAT_HHMM:
        nbChar = 4;
        break;
      case FORMAT_YYYYMMDDHHMMSSCCC:
        nbChar = 17;
        break;
      default:
        nbChar = 0;
    }
    return strDateHeure.length() >= nbChar;
  }

  /**
   * Retourne le mois courant
   
   @return String
   */
  private String currentMonthText()
  {
    // parseDate uses this when no month digit has been typed.
    return new WDDate().getMonthString();
  }

  /**
   * Retourne l'année courante
   
   @return String
   */
  private String currentYearText()
  {
    // parseDate uses this when no usable year has been typed.
    return new WDDate().getYearString();
  }

  /**
   * Indique si l'heure contient un indicateur du méridien (AM/PM)
   
   @return boolean
   */
  private boolean hasMeridiem()
  {
    // Looks only at the first match of entry 16 in the mask. A match two characters before the end
    // counts as a marker; anywhere else it counts unless the character two places after the match
    // is 'M'.
    int index = formatString.indexOf(STRINGS[16]);
    if (index==-1)
    {
      // le format ne gère pas l'AM PM
      return false;
    }
    else if ((index == formatString.length() - 2))
    {
      return true;
    }
    // suivi d'un 'M', ce n'est pas un indicateur AM/PM
    return formatString.charAt(index + 2) != 'M';
  }

  private boolean hasTimeField()
  {
    // Only the two date-time layouts carry a time part, and setFormatName stores this result as
    // timeEnabled.
    return formatType == FORMAT_YYYYMMDDHHMMSS || formatType == FORMAT_YYYYMMDDHHMMSSCCC;
  }

  // Décode une chaîne chiffrée par XOR
  private static String decodeChars(char[] input)
  {
    // XORs each character in place with a key chosen by its index modulo 5, then interns the
    // result, so equal table entries share one String instance.
    int argLength = input.length;
    for (int i = 0; argLength > i; i++)
    {
      char curChar = input[i];
      int key = 0;
      switch (i % 5)
      {
        case 0:
          key = 22;
          break;
        case 1:
          key = 78;
          break;
        case 2:
          key = 39;
          break;
        case 3:
          key = 13;
          break;
        default:
          key = 92;
      }
      input[i] = (char) (curChar ^ key);
    }
    return new String(input).intern();
  }

  /**
   * Convertit une chaîne chiffrée en tableau de caractères à décoder
   
   @param input String
   @return char[]
   */
  private static char[] stringToChars(String input)
  {
    // A one-character input is XORed with one extra key here before decodeChars applies its own,
    // while longer inputs pass through unchanged.
    char[] result = input.toCharArray();
    if(result.length==1)
    {
      result[0] ^= 92;
    }
    return result;
  }

  /**
   * Traite un chiffre saisi dans une année sur 2 chiffres.
   
   @param argElt char
   @param original DurationBucket
   @param startIndex int
   @param originIndex int
   @return String
   */
  public String formatShortYearDigit(char argElt, DurationBucket original, int startIndex, int originIndex)
  {
    // Both digits of a two-digit year are bounded per position by entries 18 (lowest) and 57
    // (highest) in formatSegmentWith.
    return formatSegmentWith(argElt, original, startIndex, originIndex, STRINGS[18], STRINGS[57]);
  }

  /**
   * Effectue les actions nécessaires une fois qu'un caractère a été rentré (modification des champ, etc.)
   
   @param field FieldContext
   @param data String
   @param startIndex int
   @param childrenCount int
   @param sibling TextInputHandler
   @return String
   */
  @Override
  public String formatText(FieldContext field, String data, int startIndex, int childrenCount, TextInputHandler sibling)
  {
    try
    {
      // Data with no character is passed to fillMaskAt as it is. Both values are then parsed again
      // from what remains in the edit text, the field receives the padded stored value, and the
      // caret is placed at the buffer's own position.
      if (data.equals(""))
      {
        this.editBuffer.fillMaskAt(startIndex, childrenCount, data);
        if (this.dateEnabled)
        {
          // A combined mask reads both parts from the same edit text, each from its own tokens.
          this.dateValue = this.parseDate(this.editBuffer.getText());
          if(this.timeEnabled)
          {
            this.timeValue = this.parseTime(this.editBuffer.getText());
          }
        }
        else
        {
          this.timeValue = this.parseTime(this.editBuffer.getText());
        }
        // A non-null sibling that is not a DateTimeMask makes this cast throw; the catch below
        // then returns an empty string.
        champ.modifValeurInterne(this.formatValue(true,(DateTimeMask) sibling));
        this.selectionStart = this.editBuffer.getPosition();
        this.selectionEnd = this.editBuffer.getPosition();
      }
      else
      {
        // on a rentré un seul caractère
        // on regarde si il est coherent...
        this.selectionStart = startIndex;
        this.selectionEnd = startIndex;
        // Only the first character of data is checked; the selection is preset to the typed
        // position, so that a rejected key can restore the field's own selection instead.
        String argJrAChercher = handleChar(data.charAt(0),startIndex);
        // le caractère n'était pas valide.
        if (argJrAChercher.equals(""))
        {
          this.selectionStart = field.getDebutSelection();
          this.selectionEnd = field.getFinSelection();
        }
        else if (!argJrAChercher.equals(STRINGS[61]))
        {
          // Reached for accepted text only: entry 61, the separator result, has already moved the
          // selection and writes nothing.
          this.editBuffer.fillMaskAt(startIndex, childrenCount, argJrAChercher);
          if (this.dateEnabled)
          {
            this.dateValue = parseDate(editBuffer.getText());
            if(this.timeEnabled)
            {
              this.timeValue = this.parseTime(editBuffer.getText());
            }
          }
          else
          {
            this.timeValue = this.parseTime(editBuffer.getText());
          }
          // fillFields true pads the time parts the mask has no token for, so the stored value
          // keeps its full layout.
          champ.modifValeurInterne(this.formatValue(true,(DateTimeMask) sibling));
        }
      }
    }
    //texte invalide
    catch (Exception e)
    {
      // Any failure, such as a bad cast or an index outside the edit text, returns an empty string
      // instead of the edit text.
      return "";
    }

    return this.editBuffer.getText();
  }

  @Override
  public String formatTextWithFlags(FieldContext field, String data, int startIndex, int endIndex, boolean selecting, boolean insertMode, TextInputHandler sibling)
  {
    return null;
  }

  /**
   * Construit le texte affiché à partir de la date/heure courante et met à jour le texte de saisie.
   
   @param sibling DateTimeMask dont le format est utilisé, ou <code>null</code>
   @return String
   */
  public String formatWithOther(DateTimeMask sibling)
  {
    // With a sibling, this mask first refreshes its own edit buffer by calling itself with null; a
    // sibling holding a relative formatter then supplies the whole result.
    if(sibling!=null)
    {
      if(sibling.sharedState!=null)
      {
        this.formatWithOther(null);
        return this.formatRelative(sibling.sharedState);
      }
      this.formatWithOther(null);
    }
    if(this.sharedState!=null)
    {
      return this.formatRelative(this.sharedState);
    }
    // notre saisie est vide
    if ((this.dateEnabled && this.dateValue == null) || (!this.dateEnabled && this.timeValue == null))
    {
      // On empty input the edit buffer is refilled with empty text and nothing is displayed.
      if (this.editBuffer != null)
      {
        editBuffer.fillMask("");
      }
      return "";
    }
    // buffer collects the display text, including day and month names; argList collects only the
    // digits and markers that the edit text holds, in the order the format lists them.
    StringBuffer buffer = new StringBuffer();
    StringBuffer argList = new StringBuffer();
    // When a sibling is present, its format string (its toString) drives the walk, and its edit
    // buffer is the one refilled at the end.
    String format = sibling!=null?sibling.toString():formatString;
    String jourSemaine;
    // The exact-case tests on format come first and select capitalised or upper-case names; the
    // last name test in each group runs on the upper-cased s, so any other spelling falls back to
    // the name as WDDate returns it.
    String s = format.toUpperCase();
    StringCharacterIterator iter = new StringCharacterIterator(format);
    // current position in the format
    char tokenChar = iter.first();
    while (iter.getIndex() < iter.getEndIndex())
    {
      switch (tokenChar)
      {
        // 'A' is the AM/PM marker when time is enabled and entry 16 matches here; a meridiem equal
        // to neither entry 16 nor 17 is shown as entry 17.
        case 'A':
        {
          // indicateur AM/PM
          if ((!dateEnabled || timeEnabled) && format.indexOf(STRINGS[16], iter.getIndex()) == iter.getIndex())
          {
            if (this.timeValue.getMeridiem().equals(STRINGS[16]))
            {
              buffer.append(STRINGS[16]);
              argList.append(STRINGS[16]);
            }
            else if (this.timeValue.getMeridiem().equals(STRINGS[17]))
            {
              buffer.append(STRINGS[17]);
              argList.append(STRINGS[17]);
            }
            else
            {
              buffer.append(STRINGS[17]);
              argList.append(STRINGS[17]);
            }
            iter.setIndex(iter.getIndex() + 1);
          }
          else if (!dateEnabled)
          {
            buffer.append('A');
            argList.append(STRINGS[16]);
          }
          else if (format.indexOf(STRINGS[50], iter.getIndex()) == iter.getIndex())
          {
            // Years use the full year string, or characters 2 to 4 of it for the short pattern.
            buffer.append(dateValue.getYearString());
            argList.append(dateValue.getYearString());
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (format.indexOf(STRINGS[43], iter.getIndex()) == iter.getIndex())
          {
            //toujours sur 2 chiffres
            buffer.append(dateValue.getYearString().substring(2,4));
            argList.append(dateValue.getYearString().substring(2,4));
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            buffer.append(tokenChar);
          }
          break;
        }
        case 'H':
        {
          if (dateEnabled && !timeEnabled)
          {
            buffer.append(tokenChar);
          }
          else if (format.indexOf(STRINGS[32], iter.getIndex()) != iter.getIndex())
          {
            // With no time yet in a combined mask, a single '_' stands in for the one-digit hour
            // and argList gets nothing.
            if(timeEnabled && this.timeValue==null)
            {
              buffer.append(PLACEHOLDER_CHAR);
            }
            else
            {
              // A one-digit hour below 10 shows only its second character ("07" shows as "7"), but
              // the edit text always receives both digits.
              if(Integer.parseInt(this.timeValue.getHourString())<10)
              {
                buffer.append(this.timeValue.getHourString().charAt(1));
              }
              else
              {
                buffer.append(this.timeValue.getHourString());
              }
              argList.append(this.timeValue.getHourString());
            }
          }
          else if (!timeEnabled || this.timeValue != null)
          {
            // In a time-only mask timeValue is non-null here, since the empty-input check above
            // has already returned.
            buffer.append(this.timeValue.getHourString());
            argList.append(this.timeValue.getHourString());
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            buffer.append(PLACEHOLDER_CHAR);
            buffer.append(PLACEHOLDER_CHAR);
            iter.setIndex(iter.getIndex() + 1);
          }
          break;
        }
        case 'C':
        {
          if (dateEnabled && !timeEnabled)
          {
            buffer.append(tokenChar);
          }
          else if (format.indexOf(STRINGS[30], iter.getIndex()) == iter.getIndex())
          {
            // Milliseconds show all three digits and hundredths the first two; with no time yet,
            // one '_' fills each position and argList gets nothing.
            if(timeEnabled && this.timeValue==null)
            {
              buffer.append(PLACEHOLDER_CHAR);
              buffer.append(PLACEHOLDER_CHAR);
              buffer.append(PLACEHOLDER_CHAR);
            }
            else
            {
              buffer.append(timeValue.getMillisecondString());
              argList.append(timeValue.getMillisecondString());
            }
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (format.indexOf(STRINGS[45], iter.getIndex()) == iter.getIndex())
          {
            if(timeEnabled && this.timeValue==null)
            {
              buffer.append(PLACEHOLDER_CHAR);
              buffer.append(PLACEHOLDER_CHAR);
            }
            else
            {
              buffer.append(timeValue.getMillisecondString().substring(0,2));
              argList.append(timeValue.getMillisecondString().substring(0,2));
            }
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            buffer.append(tokenChar);
          }
          break;
        }
        case 'J':
        case 'j':
        {
          if (!dateEnabled)
          {
            buffer.append(tokenChar);
          }
          else if (format.indexOf(STRINGS[41], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(StringUtils.capitalize(dateValue.getDayName()));
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (format.indexOf(STRINGS[54], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getDayName().toUpperCase());
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (s.indexOf(STRINGS[34], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getDayName());
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (format.indexOf(STRINGS[36], iter.getIndex()) == iter.getIndex())
          {
            jourSemaine = StringUtils.capitalize(dateValue.getShortDayName());
            // A trailing '.' on the short day name is removed before display.
            if (jourSemaine.indexOf('.') == jourSemaine.length() - 1)
            {
              jourSemaine = jourSemaine.substring(0, jourSemaine.length() - 1);
            }
            buffer.append(jourSemaine);
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (format.indexOf(STRINGS[37], iter.getIndex()) == iter.getIndex())
          {
            jourSemaine = dateValue.getShortDayName().toUpperCase();
            if (jourSemaine.indexOf('.') == jourSemaine.length() - 1)
            {
              jourSemaine = jourSemaine.substring(0, jourSemaine.length() - 1);
            }
            buffer.append(jourSemaine);
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (s.indexOf(STRINGS[53], iter.getIndex()) == iter.getIndex())
          {
            jourSemaine = dateValue.getShortDayName();
            if (jourSemaine.indexOf('.') == jourSemaine.length() - 1)
            {
              jourSemaine = jourSemaine.substring(0, jourSemaine.length() - 1);
            }
            buffer.append(jourSemaine);
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (format.indexOf(STRINGS[42], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getDayString());
            argList.append(dateValue.getDayString());
            iter.setIndex(iter.getIndex() + 1);
          }
          else if (format.indexOf("", iter.getIndex()) == iter.getIndex())
          {
            // A one-digit day below 10 is displayed without its leading zero ("05" shows as "5"),
            // while the edit text keeps both digits.
            if(Integer.parseInt(dateValue.getDayString())<10)
            {
              buffer.append(dateValue.getDayString().charAt(1));
            }
            else
            {
              buffer.append(dateValue.getDayString());
            }
            argList.append(dateValue.getDayString());
          }
          else
          {
            buffer.append(tokenChar);
          }
          break;
        }
        case 'M':
        case 'm':
        {
          if (dateEnabled)
          {
            if (format.indexOf(STRINGS[46], iter.getIndex()) == iter.getIndex())
            {
              buffer.append(StringUtils.capitalize(dateValue.getMonthName()));
              // Month names put the month number into the edit text only when isShortForm is
              // false, which matches buildMask turning name patterns into numeric month tokens in
              // that case.
              if (!isShortForm)
              {
                argList.append(dateValue.getMonthString());
              }
              iter.setIndex(iter.getIndex() + 3);
            }
            else if (format.indexOf(STRINGS[55], iter.getIndex()) == iter.getIndex())
            {
              buffer.append(dateValue.getMonthName().toUpperCase());
              if (!isShortForm)
              {
                argList.append(dateValue.getMonthString());
              }
              iter.setIndex(iter.getIndex() + 3);
            }
            else if (s.indexOf(STRINGS[35], iter.getIndex()) == iter.getIndex())
            {
              buffer.append(dateValue.getMonthName());
              if (!isShortForm)
              {
                argList.append(dateValue.getMonthString());
              }
              iter.setIndex(iter.getIndex() + 3);
            }
            else if (format.indexOf(STRINGS[51], iter.getIndex()) == iter.getIndex())
            {
              String monthName = StringUtils.capitalize(dateValue.getShortMonthName());
              if (monthName.indexOf('.') == monthName.length() - 1)
              {
                monthName = monthName.substring(0, monthName.length() - 1);
              }
              buffer.append(monthName);
              if (!isShortForm)
              {
                argList.append(dateValue.getMonthString());
              }
              iter.setIndex(iter.getIndex() + 2);
            }
            else if (format.indexOf(STRINGS[52], iter.getIndex()) == iter.getIndex())
            {
              String monthName = dateValue.getShortMonthName().toUpperCase();
              if (monthName.indexOf('.') == monthName.length() - 1)
              {
                monthName = monthName.substring(0, monthName.length() - 1);
              }
              buffer.append(monthName);
              if (!isShortForm)
              {
                argList.append(dateValue.getMonthString());
              }
              iter.setIndex(iter.getIndex() + 2);
            }
            else if (s.indexOf(STRINGS[31], iter.getIndex()) == iter.getIndex())
            {
              String monthName = dateValue.getShortMonthName();
              if (monthName.indexOf('.') == monthName.length() - 1)
              {
                monthName = monthName.substring(0, monthName.length() - 1);
              }
              buffer.append(monthName);
              if (!isShortForm)
              {
                argList.append(dateValue.getMonthString());
              }
              iter.setIndex(iter.getIndex() + 2);
            }
            else if (format.indexOf(STRINGS[25], iter.getIndex()) == iter.getIndex())
            {
              buffer.append(dateValue.getMonthString());
              argList.append(dateValue.getMonthString());
              iter.setIndex(iter.getIndex() + 1);
            }
            else if (format.indexOf(STRINGS[26], iter.getIndex()) == iter.getIndex() && timeEnabled)
            {
              // In a combined mask minutes need entry 26 and timeEnabled, and a missing time shows
              // two placeholders.
              if (this.timeValue == null)
              {
                buffer.append(PLACEHOLDER_CHAR);
                buffer.append(PLACEHOLDER_CHAR);
              }
              else
              {
                buffer.append(this.timeValue.getMinuteString());
                argList.append(this.timeValue.getMinuteString());
              }
              iter.setIndex(iter.getIndex() + 1);
            }
            else if (format.indexOf("", iter.getIndex()) == iter.getIndex())
            {
              if(Integer.parseInt(dateValue.getMonthString())<10)
              {
                buffer.append(dateValue.getMonthString().charAt(1));
              }
              else
              {
                buffer.append(dateValue.getMonthString());
              }
              argList.append(dateValue.getMonthString());
            }
            else
            {
              buffer.append(tokenChar);
            }
          }
          else if (s.indexOf(STRINGS[25], iter.getIndex()) == iter.getIndex())
          {
            // Time-only masks test entry 25 against the upper-cased s, so any letter case gives
            // minutes.
            buffer.append(this.timeValue.getMinuteString());
            argList.append(this.timeValue.getMinuteString());
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            buffer.append(tokenChar);
          }
          break;
        }
        case 'S':
        {
          if (dateEnabled && !timeEnabled || format.indexOf(STRINGS[44], iter.getIndex()) != iter.getIndex())
          {
            buffer.append(tokenChar);
          }
          else if(timeEnabled && this.timeValue==null)
          {
            buffer.append(PLACEHOLDER_CHAR);
            buffer.append(PLACEHOLDER_CHAR);
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            buffer.append(this.timeValue.getSecondString());
            argList.append(this.timeValue.getSecondString());
            iter.setIndex(iter.getIndex() + 1);
          }
          break;
        }
        case 'Y':
        {
          if (dateEnabled && format.indexOf(STRINGS[40], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getYearString());
            argList.append(dateValue.getYearString());
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (dateEnabled && format.indexOf(STRINGS[33], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getYearString().substring(2,4));
            argList.append(dateValue.getYearString().substring(2,4));
            iter.setIndex(iter.getIndex() + 1);
          }
          else
          {
            buffer.append(tokenChar);
          }
          break;
        }
        case 'D':
        case 'd':
        {
          if (!dateEnabled)
          {
            buffer.append(tokenChar);
          }
          else if (format.indexOf(STRINGS[39], iter.getIndex()) == iter.getIndex())
          {
            jourSemaine = StringUtils.capitalize(dateValue.getDayName());
            buffer.append(jourSemaine);
            iter.setIndex(iter.getIndex() + 3);
          }
          else if(format.indexOf(STRINGS[29], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getDayName().toUpperCase());
            iter.setIndex(iter.getIndex() + 3);
          }
          else if (s.indexOf(STRINGS[48], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getDayName());
            iter.setIndex(iter.getIndex() + 3);
          }
          else if(format.indexOf(STRINGS[49], iter.getIndex()) == iter.getIndex())
          {
            // Unlike in the 'J' branch, short day names here keep a trailing '.'.
            jourSemaine = StringUtils.capitalize(dateValue.getShortDayName());
            buffer.append(jourSemaine);
            iter.setIndex(iter.getIndex() + 2);
          }
          else if(format.indexOf(STRINGS[38], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getShortDayName().toUpperCase());
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (s.indexOf(STRINGS[47], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getShortDayName());
            iter.setIndex(iter.getIndex() + 2);
          }
          else if (format.indexOf(STRINGS[28], iter.getIndex()) == iter.getIndex())
          {
            buffer.append(dateValue.getDayString());
            argList.append(dateValue.getDayString());
            iter.setIndex(iter.getIndex() + 1);
          }
          else if (format.indexOf("", iter.getIndex()) == iter.getIndex())
          {
            if(Integer.parseInt(dateValue.getDayString())<10)
            {
              buffer.append(dateValue.getDayString().charAt(1));
              argList.append(dateValue.getDayString());
            }
            else
            {
              buffer.append(dateValue.getDayString());
              argList.append(dateValue.getDayString());
            }
          }
          else
          {
            buffer.append(tokenChar);
          }
          break;
        }
        default:
        {
          buffer.append(tokenChar);
        }
      }
      tokenChar = iter.next();
    }
    // le buffer construit le texte affiché
    // et l'argList contient les éléments saisissables du texte de saisie
    if(sibling != null && sibling.editBuffer!=null)
    {
      // The edit text goes to the sibling when it has a buffer, so the sibling's format and buffer
      // stay paired; otherwise this mask's buffer receives it.
      sibling.editBuffer.fillMask(argList.toString());
    }
    else if (editBuffer!=null)
    {
      this.editBuffer.fillMask(argList.toString());
    }
    return buffer.toString();
  }

  /**
   * Rentre dans le champ la date/heure correspondant à la chaîne passée.
   
   @return String
   */
  public String applyText(String data, boolean placeHolderAvailable)
  {
    // Parses with no sibling, then returns what the field reports after modifValeurInterne rather
    // than the display text from applyTextWith; champ must also be a FieldComponent or the cast
    // throws.
    this.applyTextWith(data, placeHolderAvailable, null);
    return ((FieldComponent)champ).getString();
  }

  /**
   * Analyse la chaîne passée selon le format courant et met à jour le champ.
   * 
   * @param data String
   * @param placeHolderAvailable boolean
   * @param sibling DateTimeMask
   * @return String
   */
  public String applyTextWith(String data, boolean placeHolderAvailable, DateTimeMask sibling)
  {
    // Both values are cleared first, so a layout that does not read one part leaves that part
    // null; the stored value and the display are rebuilt at the end.
    timeValue = null;
    dateValue = null;
    switch (formatType)
    {
      // FORMAT_NONE treats data as edit text and parses it through the mask tokens.
      case FORMAT_NONE:
        if (dateEnabled)
        {
          this.editBuffer.fillMask(data);
          this.dateValue = parseDate(this.editBuffer.getText());
          break;
        }
        this.editBuffer.fillMask(data);
        this.timeValue = this.parseTime(this.editBuffer.getText());
        break;
      case FORMAT_YYYYMMDD:
      {
        // Digit layouts keep only the leading run of digits, so text after the value is ignored.
        // Example: "20240315xyz" gives year 2024, month 3, day 15.
        String widgetStr = leadingDigits(data);
        if (widgetStr.length() < 8)
        {
          this.dateValue = null;
          break;
        }
        dateValue = new WDDate();
        dateValue.setYear(Integer.parseInt(widgetStr.substring(0, 4)));
        dateValue.setMonth(Integer.parseInt(widgetStr.substring(4, 6)));
        dateValue.setDay(Integer.parseInt(widgetStr.substring(6, 8)));
        break;
      }
      case FORMAT_YYMMDD:
      {
        String widgetStr = leadingDigits(data);
        if (widgetStr.length() < 6)
        {
          this.dateValue = null;
          break;
        }
        dateValue = new WDDate();
        // Two-digit years are placed in 2000 to 2099: "991231" becomes year 2099, month 12, day
        // 31.
        dateValue.setYear(Integer.parseInt(widgetStr.substring(0, 2)) + 2000);
        dateValue.setMonth(Integer.parseInt(widgetStr.substring(2, 4)));
        dateValue.setDay(Integer.parseInt(widgetStr.substring(4, 6)));
        break;
      }
      case FORMAT_YYYY_MM_DD:
      {
        // The dashed layout reads the fixed slices 0-4, 5-7 and 8-10 without checking the
        // separators; a non-numeric slice leaves the date null.
        if (data.length() < 10)
        {
          this.dateValue = null;
          break;
        }
        dateValue = new WDDate();
        try
        {
          dateValue.setYear(Integer.parseInt(data.substring(0, 4)));
          dateValue.setMonth(Integer.parseInt(data.substring(5, 7)));
          dateValue.setDay(Integer.parseInt(data.substring(8, 10)));
        }
        catch (Exception e)
        {
          this.dateValue = null;
        }
        break;
      }
      case FORMAT_DDMMYYYY:
      {
        String widgetStr = leadingDigits(data);
        // Day-first layouts accept partial input: two digits set only the day, four add the month,
        // and the year is set only once all its digits are present. Unset parts keep what new
        // WDDate() gave them.
        if (widgetStr.length() < 2)
        {
          this.dateValue = null;
          break;
        }
        dateValue = new WDDate();
        dateValue.setDay(Integer.parseInt(widgetStr.substring(0, 2)));
        if (widgetStr.length() < 4)
        {
          break;
        }
        dateValue.setMonth(Integer.parseInt(widgetStr.substring(2, 4)));
        if (widgetStr.length() >= 8)
        {
          dateValue.setYear(Integer.parseInt(widgetStr.substring(4, 8)));
        }
        break;
      }
      case FORMAT_DDMMYY:
      {
        String widgetStr = leadingDigits(data);
        if (widgetStr.length() < 2)
        {
          this.dateValue = null;
          break;
        }
        dateValue = new WDDate();
        dateValue.setDay(Integer.parseInt(widgetStr.substring(0, 2)));
        if (widgetStr.length() < 4)
        {
          break;
        }
        dateValue.setMonth(Integer.parseInt(widgetStr.substring(2, 4)));
        if (widgetStr.length() >= 6)
        {
          // Short years are again placed in 2000 to 2099.
          dateValue.setYear(2000 + Integer.parseInt(widgetStr.substring(4, 6)));
        }
        break;
      }
      case FORMAT_MMDDYYYY:
      {
        String widgetStr = leadingDigits(data);
        // Month-first layouts need at least month and day, four digits, before any date is built.
        if (widgetStr.length() < 4)
        {
          this.dateValue = null;
          break;
        }
        dateValue = new WDDate();
        dateValue.setMonth(Integer.parseInt(widgetStr.substring(0, 2)));
        dateValue.setDay(Integer.parseInt(widgetStr.substring(2, 4)));
        if (widgetStr.length() >= 8)
        {
          dateValue.setYear(Integer.parseInt(widgetStr.substring(4, 8)));
        }
        break;
      }
      case FORMAT_MMDDYY:
      {
        String widgetStr = leadingDigits(data);
        if (widgetStr.length() < 4)
        {
          this.dateValue = null;
          break;
        }
        dateValue = new WDDate();
        dateValue.setMonth(Integer.parseInt(widgetStr.substring(0, 2)));
        dateValue.setDay(Integer.parseInt(widgetStr.substring(2, 4)));
        if (widgetStr.length() >= 6)
        {
          dateValue.setYear(2000 + Integer.parseInt(widgetStr.substring(4, 6)));
        }
        break;
      }
      case FORMAT_YYYYMMDDHHMMSS:
      case FORMAT_YYYYMMDDHHMMSSCCC:
      {
        String widgetStr = leadingDigits(data);
        // Date-time needs eight digits for the date and at least ten for the time; missing minutes
        // and seconds become 0, and milliseconds are read only for the 17-digit layout.
        if (widgetStr.length() < 8)
        {
          this.dateValue = null;
        }
        else
        {
          dateValue = new WDDate();
          dateValue.setYear(Integer.parseInt(widgetStr.substring(0, 4)));
          dateValue.setMonth(Integer.parseInt(widgetStr.substring(4, 6)));
          dateValue.setDay(Integer.parseInt(widgetStr.substring(6, 8)));
        }

        if (widgetStr.length() < 10)
        {
          this.timeValue = null;
          break;
        }
        timeValue = new WDHeure();
        // 12-hour conversion: 0 becomes 12 with entry 16, 12 stays 12 with entry 17, hours above
        // 12 lose 12 and get entry 17, and 1 to 11 keep entry 16. Example: "15" becomes hour 3
        // with entry 17.
        if(this.twelveHourClock)
        {
          int argHours = Integer.parseInt(widgetStr.substring(8, 10));
          if (argHours == 0)
          {
            timeValue.setHour(12);
            timeValue.setMeridiem(STRINGS[16]);
          }
          else if (argHours == 12)
          {
            timeValue.setHour(12);
            timeValue.setMeridiem(STRINGS[17]);
          }
          else if (argHours > 12)
          {
            timeValue.setHour(argHours-12);
            timeValue.setMeridiem(STRINGS[17]);
          }
          else
          {
            timeValue.setHour(argHours);
            timeValue.setMeridiem(STRINGS[16]);
          }
        }
        else
        {
          timeValue.setHour(Integer.parseInt(widgetStr.substring(8, 10)));
        }
        if (widgetStr.length() < 12)
        {
          this.timeValue.setMinute(0);
          this.timeValue.setSecond(0);
          break;
        }
        timeValue.setMinute(Integer.parseInt(widgetStr.substring(10, 12)));
        if (widgetStr.length() < 14)
        {
          this.timeValue.setSecond(0);
          break;
        }
        timeValue.setSecond(Integer.parseInt(widgetStr.substring(12,14)));
        if(formatType==FORMAT_YYYYMMDDHHMMSSCCC)
        {
          if (widgetStr.length() < 17)
          {
            this.timeValue.setMillisecond(0);
            break;
          }
          this.timeValue.setMillisecond(Integer.parseInt(widgetStr.substring(14,17)));
        }
        break;
      }
      case FORMAT_HHMM:
      {
        String widgetStr = leadingDigits(data);
        if (widgetStr.length() < 2)
        {
          this.timeValue = null;
          break;
        }
        this.timeValue = new WDHeure();
        // Same 12-hour conversion as in the date-time case.
        if(twelveHourClock)
        {
          int argHours = Integer.parseInt(widgetStr.substring(0, 2));
          if (argHours == 0)
          {
            timeValue.setHour(12);
            timeValue.setMeridiem(STRINGS[16]);
          }
          else if (argHours == 12)
          {
            timeValue.setHour(12);
            timeValue.setMeridiem(STRINGS[17]);
          }
          else if (argHours > 12)
          {
            timeValue.setHour(argHours-12);
            timeValue.setMeridiem(STRINGS[17]);
          }
          else
          {
            timeValue.setHour(argHours);
            timeValue.setMeridiem(STRINGS[16]);
          }
        }
        else
        {
          timeValue.setHour(Integer.parseInt(widgetStr.substring(0, 2)));
        }
        // Minutes are optional here; seconds and milliseconds are always reset to 0.
        if (widgetStr.length() >= 4)
        {
          this.timeValue.setMinute(Integer.parseInt(widgetStr.substring(2,4)));
        }
        else
        {
          this.timeValue.setMinute(0);
        }
        this.timeValue.setSecond(0);
        this.timeValue.setMillisecond(0);
        break;
      }
      case FORMAT_HHMMSS:
      {
        String widgetStr = leadingDigits(data);
        if (widgetStr.length() < 2)
        {
          this.timeValue = null;
          break;
        }
        this.timeValue = new WDHeure();
        // Same 12-hour conversion as in the date-time case.
        if(twelveHourClock)
        {
          int argHours = Integer.parseInt(widgetStr.substring(0, 2));
          if (argHours == 0)
          {
            timeValue.setHour(12);
            timeValue.setMeridiem(STRINGS[16]);
          }
          else if (argHours == 12)
          {
            timeValue.setHour(12);
            timeValue.setMeridiem(STRINGS[17]);
          }
          else if (argHours > 12)
          {
            timeValue.setHour(argHours-12);
            timeValue.setMeridiem(STRINGS[17]);
          }
          else
          {
            timeValue.setHour(argHours);
            timeValue.setMeridiem(STRINGS[16]);
          }
        }
        else
        {
          timeValue.setHour(Integer.parseInt(widgetStr.substring(0, 2)));
        }
        if (widgetStr.length() < 4)
        {
          this.timeValue.setMinute(0);
          this.timeValue.setSecond(0);
        }
        else
        {
          this.timeValue.setMinute(Integer.parseInt(widgetStr.substring(2,4)));
          if (widgetStr.length() >= 6)
          {
            this.timeValue.setSecond(Integer.parseInt(widgetStr.substring(4,6)));
          }
          else
          {
            this.timeValue.setSecond(0);
          }
        }
        this.timeValue.setMillisecond(0);
        break;
      }
      case FORMAT_HHMMSSCC:
      {
        String widgetStr = leadingDigits(data);
        if (widgetStr.length() < 2)
        {
          this.timeValue = null;
          break;
        }
        this.timeValue = new WDHeure();
        // Same 12-hour conversion as in the date-time case.
        if(twelveHourClock)
        {
          int argHours = Integer.parseInt(widgetStr.substring(0, 2));
          if (argHours == 0)
          {
            timeValue.setHour(12);
            timeValue.setMeridiem(STRINGS[16]);
          }
          else if (argHours == 12)
          {
            timeValue.setHour(12);
            timeValue.setMeridiem(STRINGS[17]);
          }
          else if (argHours > 12)
          {
            timeValue.setHour(argHours-12);
            timeValue.setMeridiem(STRINGS[17]);
          }
          else
          {
            timeValue.setHour(argHours);
            timeValue.setMeridiem(STRINGS[16]);
          }
        }
        else
        {
          timeValue.setHour(Integer.parseInt(widgetStr.substring(0, 2)));
        }
        if (widgetStr.length() >= 4)
        {
          this.timeValue.setMinute(Integer.parseInt(widgetStr.substring(2,4)));
          if (widgetStr.length() >= 6)
          {
            this.timeValue.setSecond(Integer.parseInt(widgetStr.substring(4,6)));
            if (widgetStr.length() >= 8)
            {
              // The two hundredths digits go to setMillisecond unchanged: "45" sets 45.
              this.timeValue.setMillisecond(Integer.parseInt(widgetStr.substring(6,8)+""));
            }
            else
            {
              this.timeValue.setMillisecond(0);
            }
          }
          else
          {
            this.timeValue.setSecond(0);
            this.timeValue.setMillisecond(0);
          }
        }
        else
        {
          this.timeValue.setMinute(0);
          this.timeValue.setSecond(0);
          this.timeValue.setMillisecond(0);
        }
        break;
      }
      case FORMAT_HH_MM_SS:
      {
        // The colon layout reads the fixed slices 0-2, 3-5 and 6-8; data shorter than 5 leaves
        // minutes and seconds at 0, and a non-numeric slice leaves the time null.
        if (data.length() < 2)
        {
          this.timeValue = null;
          break;
        }
        try
        {
          this.timeValue = new WDHeure();
          // Same 12-hour conversion as in the date-time case.
          if(twelveHourClock)
          {
            int argHours = Integer.parseInt(data.substring(0, 2));
            if (argHours == 0)
            {
              timeValue.setHour(12);
              timeValue.setMeridiem(STRINGS[16]);
            }
            else if (argHours == 12)
            {
              timeValue.setHour(12);
              timeValue.setMeridiem(STRINGS[17]);
            }
            else if (argHours > 12)
            {
              timeValue.setHour(argHours-12);
              timeValue.setMeridiem(STRINGS[17]);
            }
            else
            {
              timeValue.setHour(argHours);
              timeValue.setMeridiem(STRINGS[16]);
            }
          }
          else
          {
            timeValue.setHour(Integer.parseInt(data.substring(0, 2)));
          }
          if (data.length() >= 5)
          {
            this.timeValue.setMinute(Integer.parseInt(data.substring(3,5)));
            if (data.length() >= 8)
            {
              this.timeValue.setSecond(Integer.parseInt(data.substring(6,8)));
            }
            else
            {
              this.timeValue.setSecond(0);
            }
          }
          else
          {
            this.timeValue.setMinute(0);
            this.timeValue.setSecond(0);
          }
          this.timeValue.setMillisecond(0);
        }
        catch (Exception e)
        {
          this.timeValue = null;
        }
        break;
      }
      case FORMAT_DD_MM_YYYY:
      {
        // Dashed day-first input fills day, then month from 3-5, then year from 6-10, each only
        // when the data is long enough.
        if (data.length() < 2)
        {
          this.dateValue = null;
          break;
        }
        dateValue = new WDDate();
        try
        {
          dateValue.setDay(Integer.parseInt(data.substring(0, 2)));
          if (data.length() < 5)
          {
            break;
          }
          dateValue.setMonth(Integer.parseInt(data.substring(3, 5)));
          if (data.length() >= 10)
          {
            dateValue.setYear(Integer.parseInt(data.substring(6, 10)));
          }
        }
        catch (Exception e)
        {
          this.dateValue = null;
        }
        break;
      }
      default:
        break;
    }

    // The stored value is written with placeHolderAvailable as the padding flag; the display is
    // then rebuilt, which also refills the edit buffer.
    champ.modifValeurInterne(formatValue(placeHolderAvailable, sibling));
    return this.formatWithOther(sibling);
  }

  /**
   * Initialise le masque de saisie avec le masque passé en paramètre.
   
   @param content Le nouveau masque de saisie ou l'une des clés de masque prédéfini.
   */
  @Override
  public void setText(String content)
  {
    // Clears the previous mask, token list and span bounds, so that buildMask starts from empty
    // lists and relies on -1 to spot the first token.
    if (!maskBuffer.equals("")) // masque déja initialisé
    {
      maskBuffer = new StringBuffer();
      tokens.clear();
      firstTokenIndex = outputStart = lastTokenIndex = outputEnd = -1;
    }
    // The highest token codes are reset because appendToken only ever raises them.
    this.maxDigitCode = -1;
    this.maxHourCode = -1;
    // masque par défaut de date ou heure
    if(content.equals(STRINGS[27]))
    {
      // Entry 27 selects the project default: the date or time mask alone, or both joined by a
      // space for combined masks, with entry 25 replaced by 26 in the time part so buildMask reads
      // it as minutes rather than months.
      if(!timeEnabled)
      {
        if(dateEnabled)
        {
          content = WDProjet.getInstance().getFormatMasqueDate();
        }
        else
        {
          content = WDProjet.getInstance().getFormatMasqueHeure();
        }
      }
      // le format date+heure sépare la date et l'heure par un espace
      else
      {
        content = WDProjet.getInstance().getFormatMasqueDate() + " " + StringUtils.replace(WDProjet.getInstance().getFormatMasqueHeure(),STRINGS[25],STRINGS[26]);
      }
    }
    else if (content.equals(DATE_MASK_KEY))
    {
      content = WDProjet.getInstance().getFormatMasqueDate();
      this.placeholderMode = true;
    }
    else if (content.equals(TIME_MASK_KEY))
    {
      content = WDProjet.getInstance().getFormatMasqueHeure();
      this.placeholderMode = true;
    }
    else if (content.equals(DATETIME_MASK_KEY))
    {
      content = WDProjet.getInstance().getFormatMasqueDate() + " " + StringUtils.replace(WDProjet.getInstance().getFormatMasqueHeure(),STRINGS[25],STRINGS[26]);
    }
    else if(content.equals(CUSTOM_MASK_KEY))
    {
      // The custom key switches to relative formatting: the edit buffer is dropped and the method
      // returns before any mask is built, so no tokens are created.
      editBuffer = null;
      sharedState = new RelativeDateFormatter();
      return;
    }
    formatString = content;
    // isShortForm must be known before buildMask, which reads it to choose between month numbers
    // and month names; both checks read formatString, so formatString is assigned first.
    isShortForm = hasDatePattern() || isValidFormat();
    String tokenString = buildMask(content);
    editBuffer.setMask(tokenString);
    // twelveHourClock is derived from the stored format after building and only affects keystroke
    // checks and parsing.
    this.twelveHourClock = hasMeridiem();
  }

  @Override
  public boolean isModified()
  {
    return false;
  }

  @Override
  public int getCursorPosition()
  {
    // The caret is the end of the selection set by the last keystroke.
    return selectionEnd;
  }

  /**
   * Traite un chiffre saisi dans une année sur 4 chiffres.
   
   @param argElt char
   @param original DurationBucket
   @param startIndex int
   @param originIndex int
   @return String
   */
  public String formatDigit(char argElt, DurationBucket original, int startIndex, int originIndex)
  {
    // Four-digit year entry. At the first position, '0' returns entry 15 plus the digit and jumps
    // the selection to the fourth position; '1' or '2' move on one position; 3 to 9 return entry
    // 14 plus the digit and also jump to the fourth position. Later positions accept the key as
    // typed, and the fourth moves to the next segment.
    if (originIndex==0)
    {
      if(argElt=='0')
      {
        this.selectionStart = startIndex + 3;
        this.selectionEnd = startIndex + 4;
        return STRINGS[15]+argElt;
      }
      else if(argElt=='1' || argElt=='2')
      {
        this.selectionStart = startIndex + 1;
        this.selectionEnd = startIndex + 2;
        return ""+argElt;
      }
      else if(argElt>'2' && argElt<='9')
      {
        this.selectionStart = startIndex + 3;
        this.selectionEnd = startIndex + 4;
        return STRINGS[14]+argElt;
      }
    }
    if(originIndex<3)
    {
      this.selectionStart = startIndex + 1;
      this.selectionEnd = startIndex + 2;
    }
    else
    {
      selectNextSegment(startIndex, original);
    }
    return ""+argElt;
  }

  /**
   * Définit le format de la valeur à partir de son nom.
   * 
   * @param formatName String
   */
  public void setFormatName(String formatName)
  {
    // Must run before setText: timeEnabled decides whether setText builds a combined default mask
    // and whether buildMask recognises time patterns in a date mask.
    formatType = typeCodeOf(formatName);
    this.timeEnabled = this.hasTimeField();
  }

  @Override
  public int getSelectionEnd()
  {
    return selectionStart;
  }

  /**
   * Récupère un objet WDHeure correspondant à une chaine de caractères.
   
   @param timeString La chaine de caractères à convertir.
   @return L'heure convertie.
   */
  public WDHeure parseTime(String timeString)
  {
    // Rebuilds a WDHeure from edit text by reading each time token's slice; every token is visited
    // once per position it covers, so the same slice is read again each time with the same result.
    String hours = "";
    String minutes = "";
    String seconds = "";
    String hundredths = "";
    String milliseconds = "";
    String timeValueMeridian = "";
    try
    {
      // Text shorter than the token list cannot hold every segment, so the result is null.
      if(timeString.length()<tokens.size())
      {
        return null;
      }
      Iterator i = this.tokens.iterator();
      while (i.hasNext())
      {
        DurationBucket argElt = (DurationBucket) i.next();
        if (argElt == null)
        {
          continue;
        }
        // Slice for the token, shifted by firstTokenIndex because positions were recorded before
        // trimming.
        String argElement = timeString.substring(argElt.getPosition()-firstTokenIndex, argElt.getPosition()-firstTokenIndex + argElt.getOffset());
        switch (argElt.getLimit())
        {
          case TOKEN_HOUR:
          case TOKEN_HOUR_ONE_DIGIT:
            // A complete segment is taken whole, one typed digit followed by '_' keeps just that
            // digit, and a leading '_' leaves the part empty; the minute, second and hundredths
            // cases follow the same rule.
            if (argElement.indexOf('_') == -1)
            {
              hours = argElement;
            }
            else if (argElement.charAt(0) != '_')
            {
              hours = "" + argElement.charAt(0);
            }
            // In 12-hour mode hour 0 becomes entry 19 and hours above 12 lose 12 ("15" becomes
            // "3"); an unparsable hour empties the part, which makes the method return null.
            if (twelveHourClock && !hours.equals(""))
            {
              try
              {
                int iHours = Integer.parseInt(hours);
                if(iHours == 0)
                {
                  hours = STRINGS[19];
                }
                else if (iHours > 12)
                {
                  iHours=iHours-12;
                  hours=""+iHours;
                }
              }
              catch(Exception ex)
              {
                hours = "";
              }
            }
            break;
          case TOKEN_MINUTE:
            if (argElement.indexOf('_') == -1)
            {
              minutes = argElement;
            }
            else if (argElement.charAt(0) != '_')
            {
              minutes = "" + argElement.charAt(0);
            }
            break;
          case TOKEN_SECOND:
            if (argElement.indexOf('_') == -1)
            {
              seconds = argElement;
            }
            else if (argElement.charAt(0) != '_')
            {
              seconds = "" + argElement.charAt(0);
            }
            break;
          case TOKEN_HUNDREDTHS:
            if (argElement.indexOf('_') == -1)
            {
              hundredths = argElement;
            }
            else if (argElement.charAt(0) != '_')
            {
              hundredths = "" + argElement.charAt(0);
            }
            break;
          case TOKEN_AM_PM:
            // The marker slice must equal entry 16 or 17 exactly; anything else clears the
            // meridiem.
            if(argElement.equals(STRINGS[16]))
              timeValueMeridian = STRINGS[16];
            else
              if(argElement.equals(STRINGS[17]))
                timeValueMeridian = STRINGS[17];
              else
                timeValueMeridian = "";
            break;
          case TOKEN_MILLISECONDS:
            // A complete millisecond slice is used as typed; when only the first character is
            // typed, entry 18 is put in front of it.
            if (argElement.indexOf('_') == -1)
            {
              milliseconds = argElement;
            }
            else if (argElement.charAt(0) != '_')
            {
              milliseconds = STRINGS[18]+argElement.charAt(0);
            }
            else if (argElement.charAt(1) != '_')
            {
              milliseconds = "" + argElement.charAt(0) + argElement.charAt(1);
            }
            break;
          default:
            break;
        }
      }
      // The hour is required; the other parts default to entry 18 before WDHeure parses hours,
      // minutes and seconds concatenated.
      if (hours.equals(""))
      {
        return null;
      }
      if (minutes.equals(""))
      {
        minutes = STRINGS[18];
      }
      if (seconds.equals(""))
      {
        seconds = STRINGS[18];
      }
      if (hundredths.equals(""))
      {
        hundredths = STRINGS[18];
      }
      WDHeure t = new WDHeure(hours+minutes+seconds);
      t.setMeridiem(timeValueMeridian);
      int millis;
      // Milliseconds prefer the millisecond token and otherwise use hundredths times ten. Example:
      // hundredths "45" give 450.
      if (!milliseconds.equals(""))
      {
        millis = Integer.parseInt(milliseconds);
      }
      else
      {
        millis = Integer.parseInt(hundredths) * 10;
      }
      t.setMillisecond(millis);
      return t;
    }
    catch (Exception e)
    {
      // Any slice or parse failure gives null, the same result as a missing hour.
      return null;
    }
  }

  /**
   * Effectue les actions nécessaires une fois qu'un caractère a été rentré (modification des champ, etc.).
   
   @param argElt char
   @param original DurationBucket
   @param startIndex int
   @param childrenCount int
   @return String
   */
  public String formatMeridiem(char argElt, DurationBucket original, int startIndex, int childrenCount)
  {
    // Hour digit check. In 12-hour mode a one-digit hour token reuses the month rules (1 to 12),
    // and a two-digit one is bounded by entries 21 and 19; in 24-hour mode entries 18 and 20 bound
    // each position.
    if(twelveHourClock)
    {
      if(original.getLimit()==TOKEN_HOUR_ONE_DIGIT)
      {
        return this.formatMonthDigit(argElt,original, startIndex, childrenCount);
      }
      return formatSegmentWith(argElt, original, startIndex, childrenCount, STRINGS[21], STRINGS[19]);
    }
    else
    {
      return formatSegmentWith(argElt, original, startIndex, childrenCount, STRINGS[18], STRINGS[20]);
    }
  }

  /**
   * Effectue les actions nécessaires une fois qu'un caractère a été rentré (modification des champ, etc.).
   
   @param argElt char
   @param original DurationBucket
   @param startIndex int
   @param originIndex int
   @return String
   */
  public String formatMeridiemMarker(char argElt, DurationBucket original, int startIndex, int originIndex)
  {
    // seul un A ou un P en premier caractère est accepté
    switch (originIndex)
    {
      // Only the first position takes a key: 'A' or 'P' in either case writes entry 16 or 17 and
      // moves to the next segment. Anything else, and any key at the second position, is rejected.
      case 0:
      {
        if( Character.toUpperCase(argElt)=='A')
        {
          selectNextSegment(startIndex, original);
          return STRINGS[16];
        }
        else if( Character.toUpperCase(argElt)=='P')
        {
          selectNextSegment(startIndex, original);
          return STRINGS[17];
        }
        else
        {
          return "";
        }
      }
      default:
      {
        return "";
      }
    }
  }

  /**
   * Libère les données du masque
   
   */
  @Override
  public void clear()
  {
    // Drops every reference; afterwards the instance cannot be used again, since tokens,
    // editBuffer and champ are null.
    formatString = null;
    maskBuffer = null;
    if (tokens != null)
    {
      tokens.clear();
    }
    tokens = null;
    dateValue = null;
    timeValue = null;
    champ = null;
    if (editBuffer != null)
    {
      editBuffer.clear();
    }
    editBuffer = null;
  }

  /**
   * Retourne le masque en cours.
   
   @return String
   */
  @Override
  public String getText()
  {
    return formatString;
  }

  /**
   * Effectue les actions nécessaires une fois qu'un caractère a été rentré (modification des champ, etc.).
   
   @param argElt char
   @param original DurationBucket
   @param startIndex int
   @param relativeIndex int
   @return String
   */
  public String formatLabelSegment(char argElt, DurationBucket original, int startIndex, int relativeIndex)
  {
    // Minutes and seconds are bounded per position by entries 18 and 56.
    return formatSegmentWith(argElt, original, startIndex, relativeIndex, STRINGS[18], STRINGS[56]);
  }

  /**
   * Effectue les actions nécessaires une fois qu'un caractère a été rentré (modification des champ, etc.).
   
   @param ch_current char
   @param original DurationBucket
   @param startIndex int
   @param argInputs int
   @return String
   */
  public String formatTextSegment(char ch_current, DurationBucket original, int startIndex, int argInputs)
  {
    // Hundredths use the same bounds as the two-digit year, entries 18 and 57.
    return formatSegmentWith(ch_current, original, startIndex, argInputs, STRINGS[18], STRINGS[57]);
  }

  /**
   * 
   * Analyse le texte au début de la chaîne passée en paramètre et récupère tous les chiffres qui s'y
   * trouvent.
   * <ul><li>"12xxx" renvoie "12".
   *     <li>"x12xx" renvoie "".
   *     <li>"1wwx2" retourne "1".
   * </ul>
   
   @param str String
   @return String
   */
  public String leadingDigits(String str)
  {
    StringBuffer result = new StringBuffer("");
    // Stops at the first non-digit; a string that starts with a non-digit gives an empty result,
    // which applyTextWith treats as too short.
    for (int i = 0; i < str.length(); i++)
    {
      char tokenString = str.charAt(i);
      if (Character.isDigit(tokenString))
      {
        result.append(tokenString);
      }
      else
      {
        return result.toString();
      }
    }
    return result.toString();
  }

  /**
   * Indique si le masque correspond au motif attendu
   
   @return boolean
   */
  public boolean isValidFormat()
  {
    // Whole-string regular-expression match of the mask against entry 62; setText combines it with
    // hasDatePattern to set isShortForm.
    return formatString.matches(STRINGS[62]);
  }

  public int getBaseIndex()
  {
    return 0;
  }

  /**
   * Récupère un WDDate correspondant à une chaine de caractères.
   
   @param str String
   @return WDDate
   */
  public WDDate parseDate(String str)
  {
    // Rebuilds a WDDate from edit text. Unlike parseTime, it consumes every copy of a date token:
    // the year case skips three more copies (two here and one after the switch), and the other
    // date cases skip one more.
    String year = "";
    try
    {
      String day = "";
      String month = "";
      Iterator i = this.tokens.iterator();
      while (i.hasNext())
      {
        DurationBucket argElt = (DurationBucket) i.next();
        if (argElt == null)
        {
          continue;
        }
        String argElement = str.substring(argElt.getPosition()-firstTokenIndex, argElt.getPosition()-firstTokenIndex + argElt.getOffset());
        switch (argElt.getLimit())
        {
          case TOKEN_YEAR:
            // A complete year is used as typed; when no usable year results, the fallback below
            // supplies the current one.
            if (argElement.indexOf('_') == -1)
            {
              year = argElement;
            }
            else if (argElement.indexOf('_') == 3)
            {
              year = argElement.substring(0, 3) + "";
            }
            i.next();
            i.next();
            break;
          case TOKEN_SHORT_YEAR:
            // A two-digit year is used only when complete, with entry 15 put in front of it.
            if (argElement.indexOf('_') == -1)
            {
              year = STRINGS[15] + argElement;
            }
            break;
          case TOKEN_MONTH:
          case TOKEN_MONTH_ONE_DIGIT:
            if (argElement.indexOf('_') == -1)
            {
              month = argElement;
            }
            else if (argElement.charAt(0) != '_')
            {
              month = "" + argElement.charAt(0);
            }
            break;
          case TOKEN_DAY:
          case TOKEN_DAY_ONE_DIGIT:
            if (argElement.indexOf('_') == -1)
            {
              day = argElement;
            }
            else if (argElement.charAt(0) != '_')
            {
              day = "" + argElement.charAt(0);
            }
            break;
          default:
            continue;
        }
        i.next();
      }
      if (day.equals(""))
      {
        if(formatString.indexOf("") != -1)
        {
          return null;
        }
        day = STRINGS[21];
      }
      // A missing month or year falls back to the current one, and the date is parsed from year,
      // month and day concatenated. Example: with only day "05" typed, the result is the current
      // year and month with day 05.
      String strMonth = month.equals("") ? currentMonthText() : month;
      String strYear = year.equals("") ? currentYearText() : year;
      return new WDDate(strYear+strMonth+day);
    }
    catch (Exception e)
    {
      // Any failure, such as text shorter than a token's slice, gives null.
      return null;
    }
  }

  /**
   * Formate le digit en tant que digit de jour
   * 
   * @param ch_current char
   * @param original DurationBucket
   * @param startIndex int
   * @param childrenCount int
   * @return String
   */
  public String formatDayDigit(char ch_current, DurationBucket original, int startIndex, int childrenCount)
  {
    try
    {
      // First digit: 0 to 3 may take a second digit, so the selection moves one position; 4 to 9
      // cannot, so the digit is taken alone and the selection jumps to the next segment.
      if (childrenCount == 0)
      {
        if (ch_current == '1' || ch_current == '2' || ch_current == '3'
          || ch_current == '0')
        {
          this.selectionStart = startIndex + 1;
          this.selectionEnd = startIndex + 2;
          return ch_current + "";
        }
        selectNextSegment(startIndex, original);
        return ch_current + "";
      }
      else
      {
        // Second digit: the first is read back from the edit text at the segment start, and the
        // pair is accepted only from 1 to 31. Example: '3' then '5' gives 35 and is rejected,
        // while '3' then '1' gives 31 and moves on. If the first position still holds '_', the key
        // is rejected.
        char buff = this.editBuffer.getText().charAt(original.getPosition()-firstTokenIndex);
        //Le premier chiffre est déjà présent
        if (buff != '_')
        {
          int jour = Integer.parseInt(buff+""+ch_current);
          if (jour > 0 && jour <= 31)
          {
            //on peut avancer
            selectNextSegment(startIndex, original);
            return ch_current + "";
          }
          return "";
        }
      }
    }
    catch(Exception e)
    {}
    return "";
  }

  /**
   * Retourne l'objet WDHeure du masque.
   
   @return WDHeure
   */
  public WDHeure getTime()
  {
    return timeValue;
  }

  /**
   * Formate le digit en tant que digit de mois
   
   @param ch_current char
   @param original DurationBucket
   @param startIndex int
   @param childrenCount int
   @return String
   */
  public String formatMonthDigit(char ch_current, DurationBucket original, int startIndex, int childrenCount)
  {
    try
    {
      if (childrenCount == 0)
      {
        // First digit 0 or 1 waits for a second digit; 2 to 9 is already a complete month, so the
        // selection jumps ahead.
        if (ch_current == '0' || ch_current == '1')
        {
          this.selectionStart = startIndex + 1;
          this.selectionEnd = startIndex + 2;
          return ch_current + "";
        }
        selectNextSegment(startIndex, original);
        return ch_current + "";
      }
      else
      {
        // The second digit must form 1 to 12 with the first: '1' then '3' gives 13 and '0' then
        // '0' gives 0, and both are rejected.
        char buff = this.editBuffer.getText().charAt(original.getPosition()-firstTokenIndex);
        //Le premier chiffre est déjà présent
        if (buff != '_')
        {
          int jour = Integer.parseInt(buff+""+ch_current);
          if (jour > 0 && jour <= 12)
          {
            //on peut avancer
            selectNextSegment(startIndex, original);
            return ch_current + "";
          }
          return "";
        }
      }
    }
    catch(Exception e)
    {}
    // When the first position still holds '_' or a parse fails, the selection is pinned on the
    // typed position before the key is rejected.
    this.selectionStart = startIndex;
    this.selectionEnd = startIndex;
    return "";
  }

  /**
   * Récupère le texte de saisie courant
   
   @return String
   */
  public String getBufferText()
  {
    // Reads the edit text; this throws once editBuffer is null after clear or the custom key.
    return this.editBuffer.getText();
  }

  /**
   * Traite un chiffre saisi dans les millisecondes.
   * 
   * @return String
   */
  public String formatYearDigit(char argElt, DurationBucket original, int startIndex, int originIndex)
  {
    // Millisecond digits are bounded per position by entries 23 and 22; since the segment has
    // three positions, an out-of-range first digit jumps to the third position in
    // formatSegmentWith.
    return formatSegmentWith(argElt, original, startIndex, originIndex, STRINGS[23], STRINGS[22]);
  }

  /**
   * Indique si le masque correspond au motif de date attendu
   
   @return boolean
   */
  public boolean hasDatePattern()
  {
    // Whole-string match of the mask against entry 24, the other half of the isShortForm test in
    // setText.
    return formatString.matches(STRINGS[24]);
  }

  /**
   * Indique si le masque a été initialisé avec une clé de masque date ou heure prédéfinie.
   
   @return boolean
   */
  public final boolean isPlaceholderMode()
  {
    return placeholderMode;
  }

  public WDDate getDate()
  {
    return dateValue;
  }

  @Override
  public String toString()
  {
    return formatString;
  }

  /**
   * Shared digit check for fixed-width segments. strLeftLimit and strRightLimit give the lowest
   * and highest allowed character at each position, and strRightLimit as a whole is the largest
   * allowed value; startHere is the position inside the segment.
   */
  public String formatSegmentWith(char argElt, DurationBucket original, int startIndex, int startHere, String strLeftLimit, String strRightLimit)
  {
    try
    {
      int argNumberMax = original.getOffset();
      // Bounds are read at the typed position, so each limit string must be at least as long as
      // the segment; a shorter one throws, and the catch rejects the key.
      char miniCarLim = strLeftLimit.charAt(startHere);
      char maxiCarLim = strRightLimit.charAt(startHere);

      // At the first position an in-range digit waits for the next one. An out-of-range digit is
      // taken as a complete value: the lower bound's first character is put in front of it, and
      // the selection moves to the next segment, or to the third position of a three-position
      // segment. A one-position segment rejects it instead.
      if(startHere==0)
      {
        if ( argElt>=miniCarLim && argElt<=maxiCarLim )
        {
          this.selectionStart = startIndex+1;
          this.selectionEnd = startIndex+2;
          return argElt+"";
        }
        else if (argNumberMax == 1)
        {
          return "";
        }
        else if (argNumberMax > 2)
        {
          this.selectionStart = startIndex+2;
          this.selectionEnd = startIndex+3;
        }
        else
        {
          selectNextSegment(startIndex, original);
        }
        return strLeftLimit.charAt(0)+(""+argElt);
      }
      else
      {
        // Later positions rebuild the typed prefix from the edit text, add the new digit, pad the
        // result to the segment width with StringUtils.pad, and reject it if it is numerically
        // larger than strRightLimit.
        String txt = this.editBuffer.getText().substring(startIndex-startHere,startIndex)+argElt;
        String searchArg = StringUtils.pad(txt,argNumberMax,"");
        if(Integer.parseInt(searchArg) > Integer.parseInt(strRightLimit))
        {
          return "";
        }
        // Before the last position the selection moves by one; at the last it goes to the next
        // segment.
        if(startHere+1<argNumberMax)
        {
          this.selectionStart = startIndex+1;
          this.selectionEnd = startIndex+2;
        }
        else
        {
          selectNextSegment(startIndex, original);
        }
        return argElt+"";
      }
    }
    catch(Exception e)
    {}
    // Exceptions, such as a non-numeric prefix, also reject the key.
    return "";
  }
}
