package fr.pcsoft.wdjava.database.hf;

/** An item a list's search looks in. */
public interface DataItem
{
}
