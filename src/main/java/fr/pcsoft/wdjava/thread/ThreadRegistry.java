/*
 * Registers and unregisters ThreadContext threads; a registry that is an UpdatableChamp marks the
 * thread's component.
 */
package fr.pcsoft.wdjava.thread;

public interface ThreadRegistry
{
	public void supprimerThread(ThreadContext thread);

	public void enregistrerThread(ThreadContext thread);
}
