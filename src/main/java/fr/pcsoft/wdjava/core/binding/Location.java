package fr.pcsoft.wdjava.core.binding;

/** Where a bound list's data lives: in memory (an array variable). */
public enum Location
{
   /**
    * The only location: a bound list reads its rows from an array variable.
    */
   MEMORY
}
