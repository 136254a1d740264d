package fr.pcsoft.wdjava.core.context;

/** What a thread runs its WL code in. */
public interface ExecutionContext
{
}
