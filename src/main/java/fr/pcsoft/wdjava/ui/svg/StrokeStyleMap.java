/*
 * Builds lookup tables that turn the ordinal of a line join, line cap or length unit constant into
 * a small switch index starting at 1, so other code can branch on those enums with a plain switch.
 * Each table is sized to its enum's full constant count, and any slot not assigned below stays 0.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.ui.dessin.render.LineCap;
import fr.pcsoft.wdjava.ui.dessin.render.LineJoin;

class StrokeStyleMap
{
  static final int joinMap[];
  static final int capMap[];
  static final int unitMap[];

  static
  {
    joinMap = new int[LineJoin.values().length];
    // Each assignment sits in its own try block, so a constant missing from the enum at run time
    // raises NoSuchFieldError only for that slot, which then stays 0, instead of failing class
    // initialization.
    try
    {
      joinMap[LineJoin.MITER.ordinal()] = 1;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      joinMap[LineJoin.ROUND.ordinal()] = 2;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      joinMap[LineJoin.BEVEL.ordinal()] = 3;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    capMap = new int[LineCap.values().length];
    try
    {
      capMap[LineCap.BUTT.ordinal()] = 1;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      capMap[LineCap.ROUND.ordinal()] = 2;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      capMap[LineCap.SQUARE.ordinal()] = 3;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    // Units map to 1 through 9 in the order px, em, ex, in, cm, mm, pt, pc, percent; for example
    // unitMap[LengthUnit.cm.ordinal()] holds 5.
    unitMap = new int[LengthUnit.values().length];
    try
    {
      unitMap[LengthUnit.px.ordinal()] = 1;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      unitMap[LengthUnit.em.ordinal()] = 2;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      unitMap[LengthUnit.ex.ordinal()] = 3;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      unitMap[LengthUnit.in.ordinal()] = 4;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      unitMap[LengthUnit.cm.ordinal()] = 5;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      unitMap[LengthUnit.mm.ordinal()] = 6;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      unitMap[LengthUnit.pt.ordinal()] = 7;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      unitMap[LengthUnit.pc.ordinal()] = 8;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
    try
    {
      unitMap[LengthUnit.percent.ordinal()] = 9;
    } catch (NoSuchFieldError nosuchfielderror)
    {
    }
  }
}
