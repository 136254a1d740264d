package fr.pcsoft.wdjava.database.hf.handle;

/** A named parameter of a query prepared by the native HF engine; no engine is built here. */
public class QueryParameter
{
}
