/*
 * Runs owner.refreshPage repeatedly: start runs one tick at once, and each tick reposts itself
 * after owner.refreshDelay milliseconds while running is set. stop clears the flag and removes
 * pending posts; because refreshPage can call stop when loading completes, the flag check after it
 * ends the chain.
 */
package fr.pcsoft.wdjava.ui.grille.chargement;

import fr.pcsoft.wdjava.thread.UiThreadDispatcher;

class RefreshTask
  implements Runnable
{
  final PeriodicPagedList owner;
  protected boolean running;

  RefreshTask( PeriodicPagedList owner )
  {
    super();
    this.owner = owner;
    running = false;
  }

  public final boolean isRunning()
  {
    return running;
  }

  public void stop()
  {
    running = false;
    UiThreadDispatcher.getHandler().removeCallbacks( this );
  }

  public void start()
  {
    running = true;
    run();
  }

  @Override
  public void run()
  {
    owner.refreshPage();
    if( running )
    {
      // On relance le traitement après le délai de rafraichissement
      UiThreadDispatcher.getHandler().postDelayed( this, owner.refreshDelay );
    }
  }
}
