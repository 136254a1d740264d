/*
 * Turns a date-time string into a phrase relative to the current moment. formatRelativeDate parses
 * the reference and refreshes "now", then stores the gaps in years, months, weeks, days, hours,
 * minutes and seconds in instance fields. selectMessageKey picks a template from those totals.
 * replaceMarkers swaps unit markers in that template and recomputes the counters for the units it
 * keeps. StringUtils.format finally fills the template with the seven counters. Dates and counters
 * are reused across calls, so each call overwrites the previous call's state.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.utils.DateUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.util.Date;

/**
 * Formatage de date relative
 */
public class RelativeDateFormatter
{
   /**
    * Message numbers given to getRelativeMessage; selectMessageKey groups them in pairs per unit
    * and uses isPast to choose the first or second of each pair.
    */
   private static final int MSG_MINUTES = 13;
   
   private static final int MSG_MONTHS = 20;
   
   private static final int MSG_FUTURE_ONE_MONTH = 3;
   
   private static final int MSG_SECONDS = 12;
   
   private static final int MSG_ONE_DAY = 15;
   
   private static final int MSG_FUTURE_MULTI_WEEKS = 4;
   
   private static final int MSG_ONE_MONTH_PENDING = 21;
   
   private static final int MSG_ZERO = 0;
   
   private static final int MSG_DAYS = 16;
   
   private static final int MSG_HOURS = 14;
   
   private static final int MSG_PAST_ONE_DAY = 7;
   
   private static final int MSG_SAME_DAY = 23;
   
   private static final int MSG_FUTURE_DAYS = 6;
   
   private static final int MSG_ONE_MONTH = 19;
   
   private static final int MSG_FUTURE_SECONDS = 10;
   
   private static final int MSG_FUTURE_MONTHS = 2;
   
   private static final int MSG_FUTURE_ONE_MONTH_PENDING = 1;
   
   private static final int MSG_FUTURE_MINUTES = 9;
   
   private static final int MSG_FUTURE_HOURS = 8;
   
   private static final int MSG_WEEKS = 17;
   
   private static final int MSG_NOW = 11;
   
   private static final int MSG_PAST_MONTHS_PENDING = 22;
   
   private static final int MSG_FUTURE_WEEK = 5;
   
   private static final int MSG_WEEKS_MULTI = 18;
   
   /**
    * Index 0 prefixes message numbers for resource lookup, 1 is searched for in the built message,
    * and 2 is passed to CoreStrings.toDuree. Indexes 3 to 9 replace unit markers: 3 seconds, 4
    * hours, 5 minutes, 6 years, 7 days, 8 weeks, 9 months.
    */
   private static final String[] MESSAGE_KEYS;
   
   /**
    * Unit markers that replaceMarkers looks for in a template; years and days each accept an ALT
    * marker as an alternative spelling.
    */
   private static final String MARK_YEARS;
   
   private static final String MARK_MINUTES;
   
   private static final String MARK_DAYS_ALT;
   
   private static final String MARK_MONTHS;
   
   private static final String MARK_HOURS;
   
   private static final String MARK_SECONDS;
   
   private static final String MARK_WEEKS;
   
   private static final String MARK_DAYS;
   
   private static final String MARK_YEARS_ALT;
   
   /** Le nombre d'années qui sépare la date de référence de la date actuelle */
   private int monthsDiff = 0;
   
   /** Le nombre de mois restants */
   private int monthCount = 0;
   
   /** Le nombre de semaines restantes */
   private int weekCount = 0;
   
   /** Le nombre de jour restants */
   private int dayCount = 0;
   
   /**
    * These are long because formatRelativeDate derives them from a millisecond duration. They hold
    * totals at first, and components once replaceMarkers recomputes them.
    */
   private long hourCount = 0;
   
   private long minuteCount = 0;
   
   private long secondCount = 0;
   
   /** Vrai si la valeur principale du message est au moins 2 */
   private boolean complete = true;
   
   /** Résultat de la comparaison entre la date actuelle et la date de référence */
   private boolean isPast = false;
   
   /** Date actuelle */
   private WDDateHeure now = null;
   
   /** Date de référence */
   private WDDateHeure reference = null;
   
   /** Écart entre les deux dates */
   private WDDuree duration = null;
   
   /**
    * Every constant is built once at class load by passing the string through encodeChars and then
    * decodeChars, both of which work on the char array in place.
    */
   static
   {
      MESSAGE_KEYS = new String[]{
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars(""))};
      
      MARK_YEARS = decodeChars(encodeChars(""));
      MARK_MINUTES = decodeChars(encodeChars(""));
      MARK_DAYS_ALT = decodeChars(encodeChars(""));
      MARK_MONTHS = decodeChars(encodeChars(""));
      MARK_HOURS = decodeChars(encodeChars(""));
      MARK_SECONDS = decodeChars(encodeChars(""));
      MARK_WEEKS = decodeChars(encodeChars(""));
      MARK_DAYS = decodeChars(encodeChars(""));
      MARK_YEARS_ALT = decodeChars(encodeChars(""));
   }
   
   /**
    * Copies the characters and XORs the sole character with 64 only when the string has length
    * one; empty or longer strings pass through unchanged.
    */
   private static char[] encodeChars(String str)
   {
      char[] c = str.toCharArray();
      if(c.length == 1)
      {
         c[0] ^= 64;
      }
      return c;
   }
   
   /**
    * XORs each character with a key picked by its index modulo 5, so the key pattern repeats every
    * five characters. The result is interned, so equal outputs share one String instance.
    */
   private static String decodeChars(char[] c)
   {
      for(int i = 0, len = c.length; len > i; ++i)
      {
         int key;
         switch (i % 5)
         {
            case 0: key = 0x2a; break;
            case 1: key = 0x1a; break;
            case 2: key = 0x76; break;
            case 3: key = 0x4d; break;
            default: key = 0x40; break;
         }
         c[i] = (char) (c[i] ^ key);
      }
      return new String(c).intern();
   }
   
   /**
    * Renvoie le message associé au numéro de message passé en paramètre
    * @param numeroMessage le numéro du message
    * @return Le message correspondant
    */
   public String getRelativeMessage(int numeroMessage)
   {
      // A project-defined format for this number takes precedence. Only when that is null is the
      // resource key built from MESSAGE_KEYS[0] followed by the decimal number looked up.
      String str = WDProjet.getInstance().getFormatMasqueDureeRelative(numeroMessage);
      if(str == null)
      {
         str = MessageResources.getTextFormatted(MESSAGE_KEYS[0] + numeroMessage, new String[0]);
      }
      return str;
   }
   
   /**
    * Folds days and hours into minutes: a duration of 1 day 2 h 5 min 7 s gives minuteCount 5 +
    * (24 + 2) * 60 = 1565 and secondCount 7, with every other counter zero.
    */
   private final void computeMinutesFromDuration()
   {
      this.resetCounters();
      this.minuteCount = Math.abs(this.duration.getMinutes()) + (Math.abs(this.duration.getDays()) * 24 + Math.abs(this.duration.getHours())) * 60;
      this.secondCount = Math.abs(this.duration.getSeconds());
   }
   
   /**
    * Folds days into hours: 1 day 2 h 5 min gives hourCount 2 + 24 = 26 and minuteCount 5.
    */
   private final void computeHoursAndMinutes()
   {
      this.resetCounters();
      this.hourCount = Math.abs(this.duration.getHours()) + (Math.abs(this.duration.getDays()) * 24);
      this.minuteCount = Math.abs(this.duration.getMinutes());
   }
   
   /**
    * resetCounters zeroes monthsDiff, which still holds the year gap that computeRemainingMonths
    * needs, so it is copied before the reset and restored after. Weeks and days are only filled
    * when no whole year remains.
    */
   private final void computeMonthsAndWeeks()
   {
      // la différence en années sert au calcul des mois
      final int yearsDiff = this.monthsDiff;
      this.resetCounters();
      this.monthsDiff = yearsDiff;
      final int remainingDays = this.computeRemainingMonths();
      if(this.monthsDiff != 0)
      {
         return;
      }
      
      // For example, 17 leftover days give weekCount 2 and dayCount 3.
      this.weekCount = remainingDays / 7;
      this.dayCount = remainingDays - (this.weekCount * 7);
   }
   
   /**
    * Splits the day remainder from computeMonthSpan into weeks and days, with monthCount set by
    * that call; for example, a remainder of 10 gives 1 week and 3 days.
    */
   private final void computeWeeksFromMonths()
   {
      this.resetCounters();
      final int remainingDays = this.computeMonthSpan();
      this.weekCount = remainingDays / 7;
      this.dayCount = remainingDays - (this.weekCount * 7);
   }
   
   /**
    * Reuses dayCount, the total calendar-day gap set by formatRelativeDate, and splits it into
    * whole weeks and leftover days before the reset clears it.
    */
   private final void computeWeeksFromDays()
   {
      final int remainingDays = this.dayCount;
      this.resetCounters();
      this.weekCount = remainingDays / 7;
      this.dayCount = remainingDays - (this.weekCount * 7);
   }
   
   /**
    * Keeps the total day gap and replaces every other counter with the hour component of the
    * duration alone, so 3 days 5 h yields dayCount 3 and hourCount 5.
    */
   private final void computeHoursFromDuration()
   {
      final int remainingDays = this.dayCount;
      this.resetCounters();
      this.dayCount = remainingDays;
      this.hourCount = Math.abs(this.duration.getHours());
   }
   
   /**
    * Counts month indexes as month + year * 12 and stores whole months in monthCount, returning
    * leftover days. isPast means now is after the reference. For example, a past reference of 25
    * January with now 10 March gives a gap of 2. Because 10 < 25, monthCount becomes 1, and the
    * days are |25 - 31| + 10 = 16.
    */
   private final int computeMonthSpan()
   {
      final int monthsDiff = Math.abs(this.now.getMonth() + this.now.getYear() * 12 - (this.reference.getMonth() + this.reference.getYear() * 12));
      if(monthsDiff == 0)
      {
         this.monthCount = monthsDiff;
         return Math.abs(this.now.getDay() - this.reference.getDay());
      }
      
      if(this.isPast)
      {
         if(this.now.getDay() < this.reference.getDay())
         {
            this.monthCount = (monthsDiff - 1);
            return Math.abs(this.reference.getDay() - DateUtils.monthOf(this.reference.getYear(), this.reference.getMonth()).getDayCount()) + this.now.getDay();
         }
         // The same day of the month means every month counted is whole, so no days remain.
         if(this.reference.getDay() == this.now.getDay())
         {
            this.monthCount = (monthsDiff - 1 + 1);
            return 0;
         }
      }
      else
      {
         if(this.now.getDay() > this.reference.getDay())
         {
            this.monthCount = (monthsDiff - 1);
            // Mirrors the past case with the roles swapped: the days left in now's month plus the
            // reference's day of month.
            return Math.abs(this.now.getDay() - DateUtils.monthOf(this.now.getYear(), this.now.getMonth()).getDayCount()) + this.reference.getDay();
         }
         if(this.now.getDay() == this.reference.getDay())
         {
            this.monthCount = (monthsDiff - 1 + 1);
            return 0;
         }
      }
      
      this.monthCount = (monthsDiff - 1 + 1);
      return Math.abs(this.reference.getDay() - this.now.getDay());
      
   }
   
   /**
    * Zeroes every counter; callers that still need a previous value copy it into a local first.
    */
   private final void resetCounters()
   {
      this.monthsDiff = 0;
      this.monthCount = 0;
      this.weekCount = 0;
      this.dayCount = 0;
      this.hourCount = 0;
      this.minuteCount = 0;
      this.secondCount = 0;
   }
   
   /**
    * Reads monthsDiff as the year gap. When that gap is zero, the work is handed to
    * computeMonthSpan. Otherwise a year is dropped if the later date's month and day have not yet
    * reached the earlier one's, and the months are counted across the year boundary. It returns
    * leftover days only when the result comes from computeMonthSpan, and 0 otherwise.
    */
   private final int computeRemainingMonths()
   {
      int result = this.monthsDiff;
      this.resetCounters();
      if(result == 0)
      {
         this.monthsDiff = 0;
         result = this.computeMonthSpan();
      }
      else if(this.isPast)
      {
         if((this.reference.getMonth() != this.now.getMonth() || this.reference.getDay() > this.now.getDay()) && this.reference.getMonth() >= this.now.getMonth())
         {
            this.monthsDiff = result - 1;
            if(this.monthsDiff == 0)
            {
               result = this.computeMonthSpan();
            }
            else
            {
               // Past example: reference November, now February, with a year gap of 3. The gap
               // drops to 2, and monthCount = (12 - 11 + 1) + |1 - 2| = 3.
               final int monthsPass1 = 12 - this.reference.getMonth() + 1;
               final int monthsPass2 = Math.abs(1 - this.now.getMonth());
               this.monthCount = (monthsPass1 + monthsPass2);
               result = 0;
            }
         }
         else
         {
            this.monthsDiff = result;
            this.monthCount = Math.abs(this.reference.getMonth() - this.now.getMonth());
            result = 0;
         }
      }
      else if((this.reference.getMonth() != this.now.getMonth() || this.reference.getDay() < this.now.getDay()) && this.reference.getMonth() <= this.now.getMonth())
      {
         this.monthsDiff = result - 1;
         if(this.monthsDiff == 0)
         {
            result = this.computeMonthSpan();
         }
         else
         {
            // Future example: reference May, now October, with a year gap of 2. The gap drops to
            // 1, and monthCount = 5 + |10 - 12| = 7.
            final int monthsPass1 = this.reference.getMonth();
            final int monthsPass2 = Math.abs(this.now.getMonth() - 12);
            this.monthCount = (monthsPass1 + monthsPass2);
            result = 0;
         }
      }
      else
      {
         this.monthsDiff = result;
         this.monthCount = Math.abs(this.reference.getMonth() - this.now.getMonth());
         result = 0;
      }
      
      return result;
   }
   
   /**
    * Tries markers from the largest unit to the smallest, and only the first branch that matches
    * runs. That branch replaces its marker, and the next smaller one when present, with
    * MESSAGE_KEYS entries. It recomputes the counters for those units and sets complete when the
    * leading counter is at least 2.
    */
   private final String replaceMarkers(String format)
   {
      boolean needSegment = false;
      int indexOfPref = format.indexOf(MARK_YEARS);
      if(indexOfPref >= 0 || format.indexOf(MARK_YEARS_ALT) >= 0)
      {
         format = StringUtils.replace(StringUtils.replace(format, MARK_YEARS, MESSAGE_KEYS[6]), MARK_YEARS_ALT, MESSAGE_KEYS[6]);
         if(format.indexOf(MARK_MONTHS) >= 0)
         {
            format = StringUtils.replace(format, MARK_MONTHS, MESSAGE_KEYS[9]);
            this.computeMonthsAndWeeks();
         }
         // When no months marker is present, nothing is recomputed, so monthsDiff still holds the
         // year gap set by formatRelativeDate.
         needSegment = this.monthsDiff >= 2;
      }
      else if(format.indexOf(MARK_MONTHS) >= 0)
      {
         format = StringUtils.replace(format, MARK_MONTHS, MESSAGE_KEYS[9]);
         if(format.indexOf(MARK_WEEKS) >= 0)
         {
            format = StringUtils.replace(format, MARK_WEEKS, MESSAGE_KEYS[8]);
            this.computeWeeksFromMonths();
         }
         needSegment = this.monthCount >= 2;
      }
      else
      {
         if(format.indexOf(MARK_WEEKS) >= 0)
         {
            format = StringUtils.replace(format, MARK_WEEKS, MESSAGE_KEYS[8]);
            
            if(format.indexOf(MARK_DAYS) >= 0 || format.indexOf(MARK_DAYS_ALT) >= 0)
            {
               format = StringUtils.replace(format, MARK_DAYS, MESSAGE_KEYS[7]);
               format = StringUtils.replace(format, MARK_DAYS_ALT, MESSAGE_KEYS[7]);
               this.computeWeeksFromDays();
            }
            needSegment = this.weekCount >= 2;
         }
         else
         {
            if(format.indexOf(MARK_DAYS) >= 0 || format.indexOf(MARK_DAYS_ALT) >= 0)
            {
               format = StringUtils.replace(format, MARK_DAYS, MESSAGE_KEYS[7]);
               format = StringUtils.replace(format, MARK_DAYS_ALT, MESSAGE_KEYS[7]);
               if(format.indexOf(MARK_HOURS) >= 0)
               {
                  format = StringUtils.replace(format, MARK_HOURS, MESSAGE_KEYS[4]);
               }
               this.computeHoursFromDuration();
               needSegment = this.dayCount >= 2;
            }
            else
            {
               if(format.indexOf(MARK_HOURS) >= 0)
               {
                  format = StringUtils.replace(format, MARK_HOURS, MESSAGE_KEYS[4]);
                  if(format.indexOf(MARK_MINUTES) >= 0)
                  {
                     format = StringUtils.replace(format, MARK_MINUTES, MESSAGE_KEYS[5]);
                  }
                  this.computeHoursAndMinutes();
                  needSegment = this.hourCount >= 2;
               }
               else
               {
                  if(format.indexOf(MARK_MINUTES) >= 0)
                  {
                     format = StringUtils.replace(format, MARK_MINUTES, MESSAGE_KEYS[5]);
                     if(format.indexOf(MARK_SECONDS) >= 0)
                     {
                        format = StringUtils.replace(format, MARK_SECONDS, MESSAGE_KEYS[3]);
                     }
                     this.computeMinutesFromDuration();
                     needSegment = this.minuteCount >= 2;
                  }
                  else
                  {
                     if(format.indexOf(MARK_SECONDS) >= 0)
                     {
                        format = StringUtils.replace(format, MARK_SECONDS, MESSAGE_KEYS[3]);
                     }
                     // This branch also runs computeMinutesFromDuration, so secondCount becomes
                     // the seconds component alone rather than the total.
                     this.computeMinutesFromDuration();
                     needSegment = this.secondCount >= 2;
                  }
               }
            }
         }
      }
      
      this.complete = needSegment;
      return format;
   }
   
   /**
    * Reads the totals set by formatRelativeDate and tests them from the smallest unit up, so the
    * first scale that fits wins. For example, 90 minutes gives 5400 seconds (not under 60) and 90
    * minutes (not under 60), but 1 hour (under 24), so the hours message is chosen.
    */
   private final String selectMessageKey()
   {
      // Get message for the largest relevant unit
      String key = null;
      // This test comes first, so 23:50 yesterday to 00:10 today, one calendar day apart, gets the
      // one-day message even though only 20 minutes separate the two times.
      if(this.dayCount == 1)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_PAST_ONE_DAY : MSG_ONE_DAY);
      }
      else if(this.secondCount == 0)
      {
         key = this.getRelativeMessage(MSG_NOW);
      }
      else if(this.secondCount < 60)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_SECONDS : MSG_SECONDS);
      }
      else if(this.minuteCount < 60)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_MINUTES : MSG_MINUTES);
      }
      else if(this.hourCount < 24)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_HOURS : MSG_HOURS);
      }
      else if(this.dayCount > 1 && this.weekCount == 0)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_DAYS : MSG_DAYS);
      }
      else if(this.weekCount == 1)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_WEEK : MSG_WEEKS);
      }
      else if(this.weekCount > 1 && this.monthCount == 0)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_MULTI_WEEKS : MSG_WEEKS_MULTI);
      }
      else if(this.monthCount == 1)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_ONE_MONTH : MSG_ONE_MONTH);
      }
      else if(this.monthCount > 1 && this.monthsDiff == 0)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_MONTHS : MSG_MONTHS);
      }
      else if(this.monthsDiff == 1)
      {
         key = this.getRelativeMessage(this.isPast ? MSG_FUTURE_ONE_MONTH_PENDING : MSG_ONE_MONTH_PENDING);
      }
      else
      {
         key = this.getRelativeMessage(this.isPast ? MSG_ZERO : MSG_PAST_MONTHS_PENDING);
      }
      return key;
   }
   
   /**
    * Formate une date relative
    * @param smartDate la date à formater
    * @return le masque de date relative, ou la valeur originale si la date n'est pas valide ou si aucun message n'est défini
    */
   public final String formatRelativeDate(String smartDate)
   {
      // Reference and now objects are created on the first call and then updated in place through
      // setValeur on later calls.
      String result = null;
      // Init reference date
      if(this.reference == null)
      {
         this.reference = new WDDateHeure(smartDate);
      }
      else
      {
         this.reference.setValeur(smartDate);
      }
      // Check validity
      if(this.reference.isValid())
      {
         // Init "now"
         if(this.now == null)
         {
            this.now = new WDDateHeure();
         }
         else
         {
            // Now is reloaded on each call from the formatted current date, so the gaps are always
            // measured against the time of the call.
            this.now.setValeur(CoreStrings.toDateString(new Date()));
         }
         
         // Compare current date with reference
         this.isPast = now.compare(this.reference) > 0;
         // Compute year diff
         this.monthsDiff = Math.abs(this.now.getYear() - this.reference.getYear());
         // Day numbers give the calendar-day gap regardless of time of day.
         final int daysPast = this.reference.getDayNumber();
         final int daysNow = this.now.getDayNumber();
         this.dayCount = Math.abs(daysPast - daysNow);
         // Same day without time: same-day message
         if(this.dayCount == 0 && smartDate.length() <= 8)
         {
            // A string of at most eight characters on the same day returns the same-day message at
            // once, before any other counter is computed.
            return this.getRelativeMessage(MSG_SAME_DAY);
         }
         // Compute months lap
         this.monthCount = Math.abs(this.now.getMonth() + this.now.getYear() * 12 - (this.reference.getMonth() + this.reference.getYear() * 12));
         
         // Each day number is moved back to day 1 of its own week, so the gap counts week
         // boundaries. For example, 100 on weekday 3 becomes 98, and 112 on weekday 1 stays 112,
         // giving |98 - 112| / 7 = 2.
         int startCurrentWeek = daysPast;
         int pastWeekLap = reference.getDayOfWeek();
         if(pastWeekLap != 1)
         {
            startCurrentWeek = startCurrentWeek - pastWeekLap + 1;
         }
         int startRefWeek = daysNow;
         int refWeekLap = now.getDayOfWeek();
         if(refWeekLap != 1)
         {
            startRefWeek = startRefWeek - refWeekLap + 1;
         }
         this.weekCount = Math.abs(startCurrentWeek - startRefWeek) / 7;
         
         // Compute minutes, seconds and hours
         this.duration = CoreStrings.toDuree(DateUtils.difference(this.reference, this.now), MESSAGE_KEYS[2]);
         // The duration is measured in milliseconds; the divisions that follow truncate, so 119
         // 999 ms gives 119 s, 1 min and 0 h.
         this.secondCount = Math.abs(this.duration.getDuree()) / 1000l;
         this.minuteCount = this.secondCount / 60l;
         this.hourCount = this.minuteCount / 60l;
         // Get message
         String key = this.selectMessageKey();
         // Rebuilt message
         if(StringUtils.isNullOrEmpty(key))
         {
            // With no template for the chosen unit, the caller gets its own input back.
            return smartDate;
         }
         
         String message = replaceMarkers(key);
         // The marker is only replaced when it appears after the first position; a match at index
         // 0 is left in place.
         int indexMarkerBefore = message.indexOf(MESSAGE_KEYS[1]);
         if(indexMarkerBefore > 0)
         {
            message = StringUtils.replace(message, MESSAGE_KEYS[1], complete ? "" : "");
         }
         // The positional arguments are, in order: years, months, weeks, days, hours, minutes and
         // seconds.
         result = StringUtils.format(message, new String[]{
               String.valueOf(this.monthsDiff), String.valueOf(this.monthCount), String.valueOf(this.weekCount), String.valueOf(this.dayCount), String.valueOf(this.hourCount), String.valueOf(this.minuteCount), String.valueOf(this.secondCount)});
      }
      else
      {
         // An invalid reference also returns the input unchanged.
         result = smartDate;
      }
      return result;
   }
}
