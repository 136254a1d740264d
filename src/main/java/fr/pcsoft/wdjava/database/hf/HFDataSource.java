package fr.pcsoft.wdjava.database.hf;

/** An HF data source: a data file or a query. */
public interface HFDataSource
{
}
