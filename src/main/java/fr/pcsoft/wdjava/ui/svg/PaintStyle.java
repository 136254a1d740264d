/*
 * Mutable bundle of drawing properties such as fill, stroke, shadow, dashes, opacity and text
 * weight, used while reading SVG styles. Every setter stores its value and ORs a distinct bit into
 * setFlags. hasFlag can then tell which properties were assigned and which should be left to
 * inheritance or defaults. getDefault lazily builds one shared instance with every bit set and
 * baseline values. isDefault recognises that instance by identity, so release leaves it intact
 * while other styles free their paints and dimensions.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.render.LineCap;
import fr.pcsoft.wdjava.ui.dessin.render.LineJoin;
import java.util.LinkedList;
import java.util.List;

final class PaintStyle implements Cloneable {

   public final static int STYLE_FILL = 1;

   public final static int NONE = -1;
   /**
    * Message logged by clone if the superclass copy fails; like defaultTag, it is built at class
    * load through decode.
    */
   private static final String cloneFailureMessage = decode(stringToChars(""));
   public static final String defaultTag = decode(stringToChars(""));
   /**
    * Shared baseline style, built on the first getDefault call and never released.
    */
   private static PaintStyle defInstance;
   PaintSource fillPaint;
   public static final int NORMAL_WEIGHT = 400;
   PaintSource strokePaint;
   Dimension width;
   /**
    * Each FLAG_ constant is a different power of two, so the flags can be combined with OR and
    * tested one at a time with hasFlag.
    */
   static final long FLAG_WEIGHT_SET = 16384L;
   static final long FLAG_MITER_LIMIT_SET = 128L;
   static final long FLAG_DASHES_SET = 4096L;
   float opacity;
   static final long FLAG_JOIN_SET = 64L;
   static final long FLAG_STROKE_PAINT_SET = 2048L;
   static final long FLAG_WIDTH_SET = 16L;
   Dimension[] dashArray;
   static final long FLAG_CAP_SET = 32L;
   static final long FLAG_DASH_ARRAY_SET = 256L;
   float textScale;
   static final long FLAG_ANTI_ALIAS_SET = 262144L;
   int mode;
   static final long FLAG_FILL_PAINT_SET = 1L;
   // Bit set of the properties that were explicitly assigned
   long setFlags = 0L;
   List<String> dashes;
   float thickness;
   Dimension dashOffset;
   static final long FLAG_BACK_PAINT_SET = 524288L;
   static final long FLAG_TEXT_SCALE_SET = 1048576L;
   static final long FLAG_OPACITY_SET = 8L;
   int weight;
   LineCap cap;
   static final long FLAG_ALIGN_SET = 32768L;
   static final long FLAG_DASH_OFFSET_SET = 8192L;
   float miterLimit;
   int align;
   static final long FLAG_MODE_SET = 65536L;
   static final long FLAG_SHADOW_SET = 512L;
   static final long FLAG_SCALE_SET = 1024L;
   static final long FLAG_THICKNESS_SET = 2L;
   boolean visible;
   LineJoin join;
   public static final int BOLD_WEIGHT = 700;
   static final long FLAG_VISIBLE_SET = 131072L;
   PaintSource backPaint;
   float scale;
   Dimension shadow;
   PaintSource shadowPaint;
   static final long FLAG_SHADOW_PAINT_SET = 4L;
   boolean antiAlias;

   /**
    * Creates the shared default style on the first call and returns the same object afterwards.
    * setFlags is set to -1L, which sets all 64 bits, so hasFlag returns true for every flag on the
    * default. The default weight of 400 equals NORMAL_WEIGHT.
    */
   static final PaintStyle getDefault() {
      if (defInstance == null) {
         defInstance = new PaintStyle();
         defInstance.setFlags = -1L;
         defInstance.fillPaint = PaintValue.DEFAULT_PAINT;
         defInstance.thickness = 1.0F;
         defInstance.shadowPaint = null;
         defInstance.opacity = 1.0F;
         defInstance.width = new Dimension(1.0F);
         defInstance.cap = LineCap.BUTT;
         defInstance.join = LineJoin.MITER;
         defInstance.miterLimit = 4.0F;
         defInstance.dashArray = null;
         defInstance.shadow = new Dimension(0.0F);
         defInstance.scale = 1.0F;
         defInstance.strokePaint = PaintValue.DEFAULT_PAINT;
         defInstance.dashes = null;
         defInstance.dashOffset = new Dimension(12.0F, LengthUnit.pt);
         defInstance.weight = 400;
         defInstance.align = 0;
         defInstance.mode = 0;
         defInstance.visible = true;
         defInstance.antiAlias = true;
         defInstance.backPaint = PaintValue.DEFAULT_PAINT;
         defInstance.textScale = 1.0F;
      }

      return defInstance;
   }

   // XOR-decodes an obfuscated constant
   private static String decode(char[] data) {
      for (int i = 0; i < data.length; i++) {
         final int key;
         switch (i % 5) {
            case 0:
               key = 53;
               break;
            case 1:
               key = 68;
               break;
            case 2:
               key = 80;
               break;
            case 3:
               key = 44;
               break;
            default:
               key = 7;
               break;
         }
         data[i] = (char) (data[i] ^ key);
      }
      return new String(data).intern();
   }

   /**
    * A one-character input gets one extra XOR here, before decode runs.
    */
   private static char[] stringToChars(String s) {
      char[] data = s.toCharArray();
      if (data.length == 1) {
         data[0] ^= 7;
      }
      return data;
   }

   public final void setMiterLimit(float miterLimit) {
      this.miterLimit = miterLimit;
      setFlags = setFlags | 128L;
   }

   public final void setAlign(int i) {
      this.align = i;
      setFlags = setFlags | 32768L;
   }

   public final void setCap(LineCap cap) {
      this.cap = cap;
      setFlags = setFlags | 32L;
   }

   public final void setJoin(LineJoin joinType) {
      this.join = joinType;
      setFlags = setFlags | 64L;
   }

   public final void setStrokePaint(PaintSource paint) {
      this.strokePaint = paint;
      setFlags = setFlags | 2048L;
   }

   public final void setWidth(Dimension value) {
      width = value;
      setFlags = setFlags | 16L;
   }

   public final void setDashes(List<String> strings) {
      dashes = strings;
      setFlags = setFlags | 4096L;
   }

   /**
    * Sets four properties in one call. The mask 61440 is 32768 + 16384 + 8192 + 4096, which is
    * FLAG_ALIGN_SET, FLAG_WEIGHT_SET, FLAG_DASH_OFFSET_SET and FLAG_DASHES_SET. The dashLength
    * argument goes into dashOffset and gapWeight goes into weight.
    */
   public final void setDashDetails(List<String> strings, int align, Dimension dashLength, int gapWeight) {
      dashes = strings;
      this.align = align;
      weight = gapWeight;
      dashOffset = dashLength;
      setFlags = setFlags | 61440L;
   }

   public final void setAntiAlias(boolean val) {
      antiAlias = val;
      setFlags = setFlags | 262144L;
   }

   public final void setDashArray(Dimension[] values) {
      dashArray = values;
      setFlags = setFlags | 256L;
   }

   /**
    * Returns true if any bit of flag is set in setFlags, so a mask of several flags tests for at
    * least one of them.
    */
   public final boolean hasFlag(long flag) {
      return (setFlags & flag) != 0L;
   }

   /**
    * Restores visibility, scale, back paint and text scale to their baseline values, but leaves
    * setFlags unchanged, so hasFlag still reports those properties as set if they were assigned
    * before.
    */
   public final void reset() {
      visible = true;
      scale = 1.0F;
      backPaint = PaintValue.DEFAULT_PAINT;
      textScale = 1.0F;
   }

   public final void setOpacity(float f) {
      opacity = f;
      setFlags = setFlags | 8L;
   }

   public final void setWeight(int i) {
      weight = i;
      setFlags = setFlags | 16384L;
   }

   public final void setBackPaint(PaintSource paint) {
      backPaint = paint;
      setFlags = setFlags | 524288L;
   }

   public final void setDashOffset(Dimension dimension) {
      dashOffset = dimension;
      setFlags = setFlags | 8192L;
   }

   public final void setVisible(boolean bool) {
      visible = bool;
      setFlags = setFlags | 131072L;
   }

   /**
    * Does nothing on the shared default, because other styles rely on it. On other instances it
    * releases the fill, shadow and back paints and the width and dash-offset dimensions. It nulls
    * cap, join, dashArray and shadow without calling release on them, and it empties the dashes
    * list before dropping it.
    */
   public void release() {
      if (!isDefault()) {
         if (fillPaint != null) {
            fillPaint.release();
            fillPaint = null;
         }

         if (shadowPaint != null) {
            shadowPaint.release();
            shadowPaint = null;
         }

         if (width != null) {
            width.release();
            width = null;
         }

         cap = null;
         join = null;
         dashArray = null;
         shadow = null;
         if (dashes != null) {
            dashes.clear();
            dashes = null;
         }

         if (dashOffset != null) {
            dashOffset.release();
            dashOffset = null;
         }

         if (backPaint != null) {
            backPaint.release();
            backPaint = null;
         }

      }
   }

   public final void setScale(float f) {
      scale = f;
      setFlags = setFlags | 1024L;
   }

   public final void setMode(int i) {
      mode = i;
      setFlags = setFlags | 65536L;
   }

   public final void setFillPaint(PaintSource paint) {
      fillPaint = paint;
      setFlags = setFlags | 1L;
   }

   public final void setShadow(Dimension value) {
      shadow = value;
      setFlags = setFlags | 512L;
   }

   /**
    * Shallow copy: the dash array and the dashes list get their own containers, so changing their
    * contents on the copy leaves the original alone. Paint sources and Dimension objects stay
    * shared between the two copies. If the superclass copy throws, the error is logged and a new
    * PaintStyle with no flags set is returned instead.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      PaintStyle obj = null;
      try {
         obj = (PaintStyle) super.clone();
         if (dashArray != null) {
            obj.dashArray = dashArray.clone();
         }

         if (dashes != null) {
            obj.dashes = new LinkedList<>(dashes);
         }
      } catch (CloneNotSupportedException ex) {
         DebugLog.logError(cloneFailureMessage, ex);
         return new PaintStyle();
      }
      return obj;
   }

   public final void setThickness(float thk) {
      thickness = thk;
      setFlags = setFlags | 2L;
   }

   public final void setShadowPaint(PaintSource paint) {
      shadowPaint = paint;
      setFlags = setFlags | 4L;
   }

   /**
    * Identity test against the shared instance, so a style equal to the default in content still
    * counts as not default.
    */
   public final boolean isDefault() {
      return this == defInstance;
   }

   public final void setTextScale(float scale) {
      textScale = scale;
      setFlags = setFlags | 1048576L;
   }
}
