/*
 * Adapts a WDCallback and its arguments into a CallableTask, which executeCallback hands to
 * runSyncOnUiThread when it is called off the UI thread.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.CallableTask;

final class CallbackTask extends CallableTask<WDObjet>
{
	final WDCallback callback;
	final WDObjet[]	params;

	CallbackTask(WDCallback callback, WDObjet[] params)
	{
		this.callback = callback;
		this.params = params;
	}

	@Override
	public WDObjet call() throws Exception
	{
		// The params array is used as stored by the constructor, not copied.
		return callback.execute(params);
	}

}
