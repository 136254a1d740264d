package fr.pcsoft.wdjava.database.hf.handle;

/** The description of an item that the native HF engine lists; no engine is built here. */
public class ItemDescriptor
{
}
