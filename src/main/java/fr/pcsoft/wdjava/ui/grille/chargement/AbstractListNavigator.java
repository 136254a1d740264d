/*
 * Binds a list control to the grid-binding base so that the scroll offset and the first visible
 * row are read from and written to the control itself, while several binding hooks are left empty.
 * handleKey dispatches on a command code: some codes run the source query or scroll back to the
 * top, others redisplay or recount, and unknown codes are reported as errors. When a scroll to the
 * top completes, the finally block selects the first row and may fire a selection callback.
 * reloadRecords shrinks or moves the selection when the item count drops, so no selected index
 * points past the end.
 */
package fr.pcsoft.wdjava.ui.grille.chargement;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;
import fr.pcsoft.wdjava.ui.PCodeElement;
import fr.pcsoft.wdjava.ui.champs.ListControl;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;

public abstract class AbstractListNavigator
  extends AbstractGridBinding
{
  /**
   * Built once at class load through stringToChars then xorDecode; entries 1 and 2 are compared
   * with command codes in handleKey, and entry 0 is the message key for an unknown code.
   */
  private static final String[] strings = { xorDecode(stringToChars("")),
                                            xorDecode(stringToChars("")),
                                            xorDecode(stringToChars("")) };

  public AbstractListNavigator( ListControl field )
  {
    super( field );
  }

  /**
   * Decodes in place by XOR-ing each char with a key picked by its index modulo 5, cycling through
   * five constants, then interns the result so equal decoded strings share one instance.
   */
  private static String xorDecode( char[] data )
  {
    int len = data.length;
    int i = 0;
    while( len > i )
    {
      data[ i ] = (char) ( data[ i ] ^ (char) ( i % 5 == 0
                                                ? 113
                                                : i % 5 == 1
                                                  ? 99
                                                  : i % 5 == 2 ? 15
                                                               : i % 5 == 3 ? 116
                                                                            : 31 ) );
      ++i;
    }
    return new String( data ).intern();
  }

  private static char[] stringToChars( String value )
  {
    char[] chars = value.toCharArray();
    // A single-char input gets an extra XOR with 0x1f here before xorDecode applies its own cycle.
    if( chars.length == 1 )
    {
      chars[ 0 ] ^= 0x1f;
    }
    return chars;
  }

  /**
   * Indique si la dernière ligne visible atteint ou dépasse la fin de la liste.
   */
  @Override
  protected boolean isReversed()
  {
    // Example: offset 10, 5 visible rows and 15 items gives a last visible index of 14, which is
    // at least 14, so this returns true.
    return getScrollOffset() + getVisibleItemCount( false ) - 1 >= getItemCount() - 1;
  }

  @Override
  public int getCurrentPage()
  {
    // One more than the maximum visible row count; PeriodicPagedList uses it as a floor for the
    // batch limit, e.g. 12 rows gives 13, and max(20, 13) is 20.
    return champList.getMaxVisibleRowCount() + 1;
  }

  @Override
  protected void resetState()
  {
    // rien
  }

  @Override
  protected void onItemsChanged()
  {
    // Aucun traitement
  }

  @Override
  public int getScrollOffset()
  {
    return champList.getFirstVisibleElement();
  }

  @Override
  protected void refreshBindings()
  {
    // aucun traitement
  }

  @Override
  protected void clearBindings()
  {
    // aucun traitement
  }

  @Override
  public void handleKey( String code )
  {
    // Set only after scrollTo(0) has returned, so the finally block selects row 0 only after a
    // successful scroll to the top.
    boolean bLock = false;
    try
    {
      // The strings[1] path wraps its work between appelPCode(14) and appelPCode(35); the second
      // call sits in a finally so it runs even if the query work throws.
      boolean bOuverture = code.equalsIgnoreCase( strings[ 1 ] );
      if( bOuverture || code.equalsIgnoreCase( "" ) )
      {
        if( bOuverture )
        {
          ( (PCodeElement)champList ).appelPCode( 14 );
        }
        try
        {
          // A query that still needs executing is handed to the strings[2] branch through a
          // recursive call, which scrolls and selects in its own finally; the outer bLock stays
          // false so row 0 is not selected twice.
          if( hfSource != null && hfSource.isRequete() && ( (HFQuery)hfSource ).mustExecute() )
          {
            // la sélection est traitée par l'appel imbriqué
            handleKey( strings[ 2 ] );
          }
          else
          {
            scrollTo( 0 );
            bLock = true;
          }
        }
        finally
        {
          if( bOuverture )
          {
            ( (PCodeElement)champList ).appelPCode( 35 );
          }
        }
      }
      else
      {
        if( code.equalsIgnoreCase( strings[ 2 ] ) )
        {
          // A non-query source cannot be executed, so the call is redirected to another handleKey
          // branch and returns at once.
          if( !hfSource.isRequete() )
          {
            handleKey( "" );
            return;
          }
          reset();
          HFQuery req = (HFQuery)hfSource;
          // On failure, error 1089 is reported with 1070 as its argument, and bLock stays false so
          // no row is selected.
          if( !req.execute( "", 0, null, true ) )
          {
            WDErreurManager.reportError( WDAPIHF.hErreurInfo( 1089 ).getString(),
                               new String[] { WDAPIHF.hErreurInfo( 1070 ).getString() } );
          }
          else
          {
            if( values[ 1 ].equals( "" ) )
            {
              currentRecord = hfSource.getDefaultColumn();
            }
            scrollTo( 0 );
            bLock = true;
          }
        }
        else if( code.equalsIgnoreCase( "" ) )
        {
          scrollTo( getScrollOffset() );
        }
        else if( code.equalsIgnoreCase( "" ) )
        {
          reloadRecords();
          countItems( true, true );
        }
        else
        {
          // An unrecognised code is reported through the strings[0] message, formatted with that
          // code.
          WDErreurManager.reportError( MessageResources.getSecondaryFormatted( strings[ 0 ], code ) );
        }
      }
    }
    finally
    {
      if( bLock )
      {
        // Row 0 is selected only when the list has items; the callback 33 fires only if the mode
        // is not 99 and row 0 actually ended up selected.
        if( getItemCount() > 0 )
        {
          SelectionModel selectionModel = champList.getSelectionModel();
          selectionModel.setSelectionInterval( 0, 0 );
          if( selectionModel.getSelectionMode() != 99 )
          {
            if( selectionModel.isSelectedIndex( 0 ) )
            {
              ( (PCodeElement)champList ).appelPCode( 33 );
            }
          }
        }
      }
    }
  }

  @Override
  public int navigate( boolean bApres )
  {
    // The direction flag is ignored; the result comes only from getNavigationIndex.
    return getNavigationIndex();
  }

  @Override
  public void setFirstVisible( int item, boolean isAccurate )
  {
    champList.setFirstVisibleElement( item );
  }

  @Override
  public void setScrollHeight( int height )
  {
    // aucun traitement
  }

  @Override
  public void reloadRecords()
  {
    // Counts are taken before and after the parent reload. Example: old 10, new 6: a selection
    // whose highest index is 3 loses only indexes 6 to 9, one at index 8 moves to row 5, and a new
    // count of 0 clears the selection.
    int oldVisible = getItemCount();
    super.reloadRecords();
    int newVisible = getItemCount();
    if( oldVisible > newVisible && newVisible >= 0 )
    {
      SelectionModel selectionModel = champList.getSelectionModel();
      if( newVisible == 0 )
      {
        selectionModel.clearSelection();
      }
      else
      {
        if( selectionModel.isSelectionEmpty() || selectionModel.getMaxSelectionIndex() < newVisible )
        {
          selectionModel.removeSelectionInterval( newVisible, oldVisible - 1 );
        }
        else
        {
          selectionModel.setSelectionInterval( newVisible - 1, newVisible - 1 );
        }
      }
    }

  }

}
