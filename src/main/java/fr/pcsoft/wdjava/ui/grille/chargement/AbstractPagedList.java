/*
 * Fills the list from its data source in timed batches driven by a refresher that subclasses
 * create, restart and stop. scrollTo stops loading, reloads, trims the loaded items and calls
 * refreshAll, which creates and restarts the refresher. Each refresher tick calls refreshPage,
 * which places the source just after the last loaded item and calls updateSelection to load
 * batches until the source is complete; loading then stops and onAfterRefresh runs. currentDelay
 * bounds the batches per tick and doubles when a tick finishes well under refreshDelay. A failed
 * openSource or setCurrentRecordName clears all loaded items.
 */
package fr.pcsoft.wdjava.ui.grille.chargement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.binding.Location;
import fr.pcsoft.wdjava.database.hf.DataItem;
import fr.pcsoft.wdjava.ui.champs.ListDisplay;
import fr.pcsoft.wdjava.ui.champs.ListControl;

public abstract class AbstractPagedList extends AbstractListNavigator {
  protected static final boolean cacheEnabled = false;

  /**
   * Milliseconds between refresher ticks; half of it is the time limit that lets currentDelay
   * double.
   */
  protected int refreshDelay = 50;
  /**
   * Batch limit per updateSelection call: the loop runs while count is at most this value, so 20
   * allows up to 21 batches; -1 removes the limit.
   */
  protected int currentDelay = 0;

  /**
   * Message keys used by the error reports in getItemAtIndex.
   */
  private static final String[] strings = {
      xorDecode(stringToChars("")),
      xorDecode(stringToChars("")),
      xorDecode(stringToChars("")),
      xorDecode(stringToChars("")) };

  public AbstractPagedList( ListControl owner )
  {
    super( owner );
  }

  /**
   * Same in-place XOR scheme as the parent's decoder, with its own five-key cycle.
   */
  private static String xorDecode( char[] data )
  {
    int len = data.length;
    int i = 0;
    while( len > i )
    {
      data[ i ] = (char) ( data[ i ] ^ (char) ( i % 5 == 0
                                                ? 114
                                                : i % 5 == 1
                                                  ? 8
                                                  : i % 5 == 2 ? 75
                                                               : i % 5 == 3 ? 32
                                                                            : 71 ) );
      ++i;
    }
    return new String( data ).intern();
  }

  private static char[] stringToChars( String value )
  {
    char[] chars = value.toCharArray();
    if( chars.length == 1 )
    {
      // A single-char input gets an extra XOR with 0x47 before the cycle.
      chars[ 0 ] ^= 0x47;
    }
    return chars;
  }

  @Override
  protected void resetState()
  {
    // aucun traitement
  }

  protected abstract void restartRefresh();

  protected void refreshPage()
  {
    if( !isSecondRecordSet() )
    {
      return;
    }

    // Pas de select effectué, on en effectue un
    boolean select = currentRecord.getResult() != null;
    if( !select )
    {
      hfSource.read( currentRecord, forward, true, 16384L );
    }

    // The source position is saved here and restored at the end, so loading leaves the source
    // cursor where it found it.
    int srcPos = hfSource.getRecordNumber( currentRecord );

    // Walks back from the last loaded item to the last one whose source position can still be
    // reached; reading resumes one record after it, or from the start when none is found.
    int curPos = champList.getModelItemCount() - 1;
    while( curPos >= 0 )
    {
      int pos = getSourcePosition( curPos );
      if( pos >= 0
          && hfSource.goTo( pos, 2 ) )
      {
        break;
      }
      --curPos;
    }
    if( curPos < 0 )
    {
      if( select )
      {
        hfSource.read( currentRecord, forward, true, 16384L );
      }
    }
    else
    {
      hfSource.readNext( currentRecord,
                   forward,
                   true,
                   1L,
                   0L );
    }

    // Loads the next batches from the position just set.
    updateSelection( true, true );

    if( srcPos >= 0 )
    {
      hfSource.goTo( srcPos, 0 );
    }
  }

  @Override
  public int searchIndex( DataItem column,
                          String value,
                          int operation,
                          int startIndex )
  {
    return 0;
  }

  protected abstract void stopRefresh();

  protected void onAfterRefresh()
  {
    // aucun traitement pour l'instant
  }

  protected abstract void createRefresher();

  @Override
  public void scrollTo( int modelIndex )
  {
    // Without a source or current record there is nothing to load, so the call does nothing.
    if( hfSource == null || currentRecord == null )
    {
      return;
    }
    champList.invalidateDrawCache();
    // Stops the refresher before reloading, so a pending tick cannot load into the list while it
    // is being rebuilt.
    stopRefresh();
    reloadRecords();

    if( modelIndex >= 0 )
    {
      int max = champList.getModelItemCount();
      // Passes the number of items from modelIndex to the end, e.g. 50 loaded items and index 20
      // gives 30; refreshAll then restarts batch loading.
      removeItems( max - modelIndex, false );
      refreshAll();

      if( modelIndex >= 0
          && modelIndex < champList.getItemCount() )
      {
        ( (ListDisplay)champList ).getPosition( modelIndex + 1 );
      }
    }
  }

  @Override
  public void onRangeChanged( int startIndex,
                              int endIndex )
  {
  }

  @Override
  public void onSelectionChanged( int selectionId,
                                  boolean changed,
                                  boolean isScroll )
  {
  }

  @Override
  public void handleKey( String code )
  {
    // Two codes are handled here before the parent: one redisplays from the current scroll offset,
    // the other recounts without the reload the parent adds.
    if( code.equalsIgnoreCase( "" ) )
    {
      scrollTo( getScrollOffset() );
      return;
    }
    if( code.equalsIgnoreCase( "" ) )
    {
      countItems( true, true );
      return;
    }

    // Si rien de connu, on se comporte de manière standardisé
    super.handleKey( code );
  }

  @Override
  protected void updateSelection( boolean useDefault,
                                  boolean reset )
  {
    boolean curState = hfSource.isComplete();
    if( !curState )
    {
      // Each pass appends getLoadCount items after the current model count, then advances the
      // source by one record; the loop ends when the source is complete or the batch limit is
      // passed.
      long start = System.currentTimeMillis();
      int count = 0;
      // charge par paquets tant que la limite n'est pas atteinte (-1 : sans limite) et que la source n'est pas terminée
      while( ( count <= currentDelay || currentDelay == -1 )
             && !( curState = hfSource.isComplete() ) )
      {
        int max = getLoadCount();
        loadItems( champList.getModelItemCount(), max );
        count++;
        hfSource.readNext( currentRecord,
                     forward,
                     true,
                     1L,
                     0L );
      }
      long end = System.currentTimeMillis();
      // With the default refreshDelay of 50, a call lasting under 25 ms doubles the limit, e.g.
      // from 20 to 40, so later ticks load more at once.
      if( ( end - start )
          // Inférieur à la moitié du temps requis ?
          < ( refreshDelay / 2 ) )
      {
        currentDelay *= 2;
      }
    }
    // Once the source is complete, the refresher is stopped so no further ticks are posted.
    if( curState )
    {
      // Arrêt du rafraichissement
      stopRefresh();
      onAfterRefresh();
    }
  }

  @Override
  public boolean canSelect( WDObjet value )
  {
    return false;
  }

  @Override
  public int countItems( boolean isAfterPosition,
                         boolean isAccurate )
  {
    champList.invalidateDrawCache();
    // A negative index makes the control redisplay through listeAffiche(1); otherwise the list
    // scrolls to that index, and the index is returned either way.
    int result = findItemIndex( isAfterPosition );
    if( result < 0 )
    {
      ( (ListDisplay)champList ).listeAffiche( 1 );
    }
    else
    {
      // On affiche la page
      scrollTo( result );
    }
    return result;
  }

  @Override
  public Object getItemAtIndex( int modelIndex )
  {
    int itemCount = champList.getModelItemCount();
    // An out-of-range index is reported with the control name and item count and yields null; an
    // empty list first adds a separate report.
    if( modelIndex < 0
        || modelIndex >= itemCount )
    {
      if( champList.getModelItemCount() == 0 )
      {
        WDErreurManager.reportError( MessageResources.getSecondaryFormatted( strings[ 3 ] )
                           + "\n"
                           + MessageResources.getSecondaryFormatted( strings[ 1 ],
                                                      champList.getName(),
                                                      String.valueOf( CoreStrings.toDisplayIndex( modelIndex ) ) ) );
      }
      WDErreurManager.reportError( MessageResources.getSecondaryFormatted( strings[ 2 ],
                                                  champList.getName() )
                         + "\n"
                         + MessageResources.getSecondaryFormatted( strings[ 0 ],
                                                    "" + CoreStrings.toDisplayIndex( modelIndex ),
                                                    champList.getName(),
                                                    "",
                                                    itemCount + "" ) );
      return null;
    }
    return champList.getItemAt( modelIndex );
  }

  @Override
  public Location getStorageType()
  {
    return Location.MEMORY;
  }

  @Override
  public boolean isCacheable()
  {
    return true;
  }

  @Override
  public void onDetach()
  {
  }

  @Override
  public void refreshAll()
  {
    createRefresher();
    restartRefresh();
  }

  @Override
  public boolean openSource( String value )
    throws WDException
  {
    if( !super.openSource( value ) )
    {
      // A failed open leaves no valid source, so every loaded item is removed before returning
      // false.
      removeItems( champList.getModelItemCount(), true );
      return false;
    }
    return true;
  }

  @Override
  public boolean setCurrentRecordName( String elementName )
  {
    if( !super.setCurrentRecordName( elementName ) )
    {
      removeItems( champList.getModelItemCount(), true );
      return false;
    }
    return true;
  }

  @Override
  public void reset()
  {
    // Stops loading and sets position back to 0.
    stopRefresh();
    position = 0;
  }

}
