package fr.pcsoft.wdjava.core.utils;

import android.os.Handler;

import fr.pcsoft.wdjava.thread.UiThreadDispatcher;

/** Work run on the main thread every delay (ms), from its start until it is stopped. */
public abstract class PeriodicTask implements Runnable
{
	private final Handler handler = UiThreadDispatcher.getHandler();

	private final int delai;

	private boolean running = false;

	public PeriodicTask( int delai )
	{
		this.delai = delai;
	}

	public abstract void execute();

	public boolean isRunning()
	{
		return running;
	}

	public void start()
	{
		startAfter( 0 );
	}

	/** Starts the runs, the first one after that delay (ms). */
	public void startAfter( int attente )
	{
		running = true;
		handler.postDelayed( this, attente );
	}

	public void stop()
	{
		if( running )
		{
			running = false;
			handler.removeCallbacks( this );
			onStop();
		}
	}

	protected void onStop()
	{
	}

	@Override
	public void run()
	{
		// A stop between the post and this run leaves running false, so a stopped task never
		// executes again.
		if( running )
		{
			execute();
			// execute may call stop itself; checking again keeps a stopped task from being posted
			// once more.
			if( running )
			{
				handler.postDelayed( this, delai );
			}
		}
	}
}
