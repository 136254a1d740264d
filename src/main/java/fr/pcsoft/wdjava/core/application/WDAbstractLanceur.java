package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity: it starts the project, whose code opens the first window, then goes. */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate( Bundle etat )
	{
		super.onCreate( etat );
		// The context is set first, because the project's code reaches it through WDAppManager.
		WDAppManager.setContext( this );
		try
		{
			init();
			run();
		}
		catch( FinProgrammeException e )
		{
			// the project's code ended the program
		}
		// Reached after a normal end or after finProgramme. Any other exception skips it.
		finish();
	}
}
