/*
 * Contract for a thread carrying an execution context, database handle, registry and parent;
 * findCurrentComponent casts the current thread to it and checks its registry.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ExecutionContext;
import fr.pcsoft.wdjava.database.hf.handle.DatabaseHandle;

public interface ThreadContext
{
	/**
	 * isStateAllowed takes an int state; ThreadSet.dispatchState sends one to its members and
	 * ignores the result.
	 */
	public static final int STATE_NONE = -1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;

	public ExecutionContext getContext();

	public <T extends DatabaseHandle> T getDatabaseHandle();

	public abstract ThreadRegistry getRegistry();
	public abstract ThreadContext getParent();

	public WDObjet getValue();

	public void setListener(Action action);

	public void setDatabaseHandle(DatabaseHandle dbHandle);

	public abstract boolean isStateAllowed(int state);

	public abstract void release();
}
