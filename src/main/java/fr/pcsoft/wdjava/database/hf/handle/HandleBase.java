package fr.pcsoft.wdjava.database.hf.handle;

/** A handle on an HF engine's context. */
public interface HandleBase
{
}
