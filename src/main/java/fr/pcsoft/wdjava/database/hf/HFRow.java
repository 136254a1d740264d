package fr.pcsoft.wdjava.database.hf;

/** A record of a data file, as an item of a list that browses the file. */
public interface HFRow
{
}
