/*
 * Supplies the refresher as a RefreshTask, which reposts itself on the UI thread so batches load
 * between UI events. refreshAll in the parent creates a new task, and restartRefresh stops any run
 * in progress, sets the batch limit to at least 20 and starts it. waitUntilIdle pumps pending
 * events until the task stops, and release stops the task and drops it.
 */
package fr.pcsoft.wdjava.ui.grille.chargement;

import fr.pcsoft.wdjava.ui.champs.ListControl;
import fr.pcsoft.wdjava.ui.utils.UiUtils;

/**
 * Gestion de la grille avec un rafraichissement périodique par paquet.
 */
public class PeriodicPagedList extends AbstractPagedList {
  private RefreshTask refresher = null;

  public PeriodicPagedList( ListControl owner )
  {
    super( owner );
  }

  @Override
  protected void restartRefresh()
  {
    if( refresher == null )
    {
      return;
    }
    if( refresher.isRunning() )
    {
      refresher.stop();
    }
    // Sets the batch limit to the larger of 20 and getCurrentPage().
    currentDelay = Math.max( 20, getCurrentPage() );
    refresher.start();
  }

  @Override
  protected void stopRefresh()
  {
    if( refresher != null
        && refresher.isRunning() )
    {
      refresher.stop();
    }
  }

  @Override
  protected void createRefresher()
  {
    // On s'occupe du rafraichissement par paquet avec refresher
    refresher = new RefreshTask( this );
  }

  @Override
  public void scrollTo( int modelIndex )
  {
    super.scrollTo( modelIndex );
    // Notifies the control after each scroll.
    champList.onValueChanged();
  }

  @Override
  public void waitUntilIdle()
  {
    if( refresher == null )
    {
      return;
    }
    // Pumps pending events so posted ticks can run while waiting; an exception from the pump ends
    // the wait early.
    while( refresher.isRunning() )
    {
      try
      {
        UiUtils.processPendingEvents();
      }
      catch( Exception e )
      {
        break;
      }
    }
  }

  @Override
  public void release()
  {
    super.release();
    stopRefresh();
    refresher = null;
  }

}
