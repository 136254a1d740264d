/*
 * Parameterless callback with no result, the kind ThreadContext.setListener accepts.
 */
package fr.pcsoft.wdjava.thread;

public interface Action
{
	void execute();
}
