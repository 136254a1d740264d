package fr.pcsoft.wdjava.database.hf.requete.parsing;

/** Reads the SQL of a query for a dialect. */
public abstract class QueryParser
{
}
