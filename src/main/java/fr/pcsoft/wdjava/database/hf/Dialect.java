package fr.pcsoft.wdjava.database.hf;

/** What speaks to a database for the HF functions: an engine's driver, a JDBC dialect, a connection description. */
public interface Dialect
{
}
