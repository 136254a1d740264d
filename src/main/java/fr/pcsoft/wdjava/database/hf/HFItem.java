package fr.pcsoft.wdjava.database.hf;

/** An item of an HF data source, that a control may be bound to. */
public interface HFItem
{
}
