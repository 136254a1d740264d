/*
 * Holds a size limit, a starting offset and a mutable position for one segment of a DateTimeMask.
 * The label and mask index passed to the constructor are not kept. Position starts at 0 and only
 * changes through setPosition.
 */
package fr.pcsoft.wdjava.ui.datemask;

class DurationBucket
{
   private int position = 0;
   
   /**
    * The default of 15 is always replaced by the constructor's size argument.
    */
   private int limit = 15;
   
   private int offset = 0;
   
   final DateTimeMask outer;
   
   public DurationBucket(DateTimeMask dateTimeMask, String bucketLabel, int maskIndex, int size, int current)
   {
      outer = dateTimeMask;
      this.limit = size;
      this.offset = current;
   }
   
   public int getOffset()
   {
      return offset;
   }
   
   public void setPosition(int position)
   {
      this.position = position;
   }
   
   public int getLimit()
   {
      return limit;
   }
   
   public int getPosition()
   {
      return position;
   }
}
