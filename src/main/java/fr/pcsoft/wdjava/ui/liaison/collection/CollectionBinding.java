/*
 * Feeds a bindable control with one item per element of a collection found by name, and answers
 * value lookups for those items. reload resolves the collection through loadSource, then
 * initialises the control's bindings, caches the element count with updateCount and adds items
 * with fillItems; refresh repeats the last two after clearing the control's items. fillItems moves
 * the position cursor in step with the items it adds, and getValue resolves binding paths against
 * the element at that cursor. Most state-change hooks are empty and the item queries return false.
 */
package fr.pcsoft.wdjava.ui.liaison.collection;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.BindingNode;
import fr.pcsoft.wdjava.core.binding.BindingPath;
import fr.pcsoft.wdjava.core.binding.Location;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.PCodeElement;
import fr.pcsoft.wdjava.ui.champs.BindableControl;
import fr.pcsoft.wdjava.ui.liaison.BindingSource;

public class CollectionBinding implements BindingSource<WDCollection>
{
	/**
	 * Six strings built once at class load: index 0 is the keyword matched in applyValue, 1 to 4
	 * are message keys for getItem's errors, and 5 is the key for loadSource's type error.
	 */
	final private static String[] strings = new String[] {
			decode( toCharsXor( "" ) ),
			decode( toCharsXor( "" ) ),
			decode( toCharsXor( "" ) ),
			decode( toCharsXor( "" ) ),
			decode( toCharsXor( "" ) ),
			decode( toCharsXor( "" ) ) };

	/**
	 * Property name given at construction; reload also passes it to loadSource as the collection
	 * name, and release clears it.
	 */
	private String							name				= null;

	private WDCollection					collection			= null;

	/**
	 * Element index that getValue reads; fillItems steps it once per added item, and resetPosition
	 * or loadSource puts it back to 0.
	 */
	private int								position			= 0;

	/**
	 * Element count cached by updateCount; fillItems relies on it rather than on the live count,
	 * so updateCount must run first.
	 */
	private long							count				= 0;

	private boolean							ready				= false;

	private BindableControl					control;

	public CollectionBinding( BindableControl control, String propertyName )
	{
		this.control = control;
		this.name = propertyName;
	}

	/**
	 * Rewrites the array in place, XOR-ing each char with a key chosen by its index modulo 5, and
	 * interns the resulting string.
	 */
	private static String decode( char[] chars )
	{
		for( int i = 0, lenght = chars.length; lenght > i; i++ )
		{
			char uc = chars[i];
			int k;
			switch( i % 5 )
			{
				case 0:
					k = 0x68;
					break;
				case 1:
					k = 0x1b;
					break;
				case 2:
					k = 0x1b;
					break;
				case 3:
					k = 0x1;
					break;
				default:
					k = 0x72;
					break;
			}
			chars[i] = (char)( uc ^ k );
		}
		return new String( chars ).intern();
	}
	/**
	 * Returns the string's chars, with an extra XOR by 0x72 only when there is exactly one char.
	 */
	private static char[] toCharsXor( String str )
	{
		char[] chars = str.toCharArray();
		if( chars.length == 1 )
		{
			chars[0] ^= 0x72;
		}
		return chars;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.ui.liaison.BindingSource#getValue(fr.pcsoft.wdjava.core
	 * .binding.ValueHolder)
	 */
	@Override
	public WDObjet getValue( ValueHolder valueHolder )
	{
		// Only a binding path whose first node targets this collection is answered, with the
		// element at the current position resolved through that node; anything else, or a missing
		// element, gives ValueHolder.placeholder.
		if( valueHolder instanceof BindingPath )
		{
			BindingNode node = ( (BindingPath)valueHolder ).getNode( 0 );
			if( ( node != null ) && ( node.getTarget() == collection ) )
			{
				WDObjet element = collection.getElementAt( position );
				if( element != null )
				{
					return node.resolve( element );
				}
			}
		}
		return ValueHolder.placeholder;
	}

	/**
	 * Gets the item of the bound control at the given position.
	 * <p>
	 * An error is raised when the position is out of range.
	 * </p>
	 * 
	 * @param position
	 *            The item position.
	 * @return the item at the specified position, or null when the position
	 *         is out of range.
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#getItem(int)
	 */
	@Override
	public Object getItem( int position )
	{
		final int actualPosition = position;
		// The bound is the control's model item count, not the collection size; this local count
		// shadows the cached field.
		final int count = control.getModelItemCount();
		if( ( actualPosition >= 0 ) && ( actualPosition < count ) )
		{
			return control.getItemAt( position );
		}
		// For an empty control, an extra error from strings[4] and strings[2] is reported before
		// the one every out-of-range call reports, which carries the control name, display index
		// and count.
		if( control.getModelItemCount() == 0 )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( strings[4] ) + "\n" + MessageResources.getSecondaryFormatted( strings[2], control.getName(), "" + CoreStrings.toDisplayIndex( position ) ) );
		}
		WDErreurManager.reportError( MessageResources.getSecondaryFormatted( strings[3], control.getName() ) + "\n" + MessageResources.getSecondaryFormatted( strings[1], "" + CoreStrings.toDisplayIndex( position ), control.getName(), "", "" + count ) );
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#loadSource(java.lang.String)
	 */
	@Override
	public void loadSource( String collectionName )
	{
		// Dropping the old collection also rewinds position, so a stale index is not read from the
		// next one.
		if( collection != null )
		{
			resetPosition();
			collection = null;
		}

		if( !StringUtils.isNullOrEmpty( collectionName ) )
		{
			String actualCollectionName = collectionName.trim();
			// drop the leading prefix character of the name
			if( actualCollectionName.startsWith( "" ) )
			{
				actualCollectionName = actualCollectionName.substring( 1 );
			}
			// A null result leaves collection null with no error; when checkType yields null,
			// strings[5] is reported and collection also stays null.
			WDObjet dataSource = WDIndirection.get2( actualCollectionName, 5 );
			if( dataSource != null )
			{
				collection = dataSource.checkType( WDCollection.class );
				if( collection == null )
				{
					WDErreurManager.reportError( MessageResources.getSecondaryFormatted( strings[5], actualCollectionName, control.getName() ) );
					return;
				}
			}
		}
	}

	/**
	 * Sets if this collection binding is ready to be used.
	 * 
	 * @param ready
	 * 
	 */
	public final void setReady( boolean ready )
	{
		this.ready = ready;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#isReady()
	 */
	@Override
	public boolean isReady()
	{
		return ready;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#isValid()
	 */
	@Override
	public boolean isValid()
	{
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#hasCollection()
	 */
	@Override
	public boolean hasCollection()
	{
		return collection != null;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#getCount()
	 */
	@Override
	public int getCount()
	{
		// Reads the live size, cut to int by the cast; 0 without a collection.
		return collection != null ? (int)collection.getCount() : 0;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#isItemSelected(int)
	 */
	@Override
	public boolean isItemSelected( int position )
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#fillItems()
	 */
	@Override
	public void fillItems()
	{
		if( collection != null )
		{
			// New items are appended after those already in the control, so a full refill needs
			// the control cleared first, as refresh does.
			int index = control.getModelItemCount();
			position = 0;
			for( long i = 0; i < count; i++, index++ )
			{
				control.addBindingItem( index );
				// Incremented after the add, so position equals i while addBindingItem runs.
				position++;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#isItemEnabled(int)
	 */
	@Override
	public boolean isItemEnabled( int position )
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#onToggle(boolean)
	 */
	@Override
	public void onToggle( boolean toggled )
	{
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#release()
	 */
	@Override
	public void release()
	{
		// The control is nulled too, so no method that uses it may be called afterwards.
		collection = null;
		control = null;
		name = null;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#getName()
	 */
	@Override
	public String getName()
	{
		return name;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#reload()
	 */
	@Override
	public void reload() throws WDException
	{
		// loadSource may leave collection null, in which case nothing else happens and the control
		// keeps its items.
		loadSource( name );
		if( collection != null )
		{
			control.initLiaisonsBinding();
			updateCount();
			fillItems();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#updateCount()
	 */
	@Override
	public void updateCount()
	{
		if( collection != null )
		{
			// Without a collection the previous count is kept.
			count = collection.getCount();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#onDetach()
	 */
	@Override
	public void onDetach()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#resetPosition()
	 */
	@Override
	public void resetPosition()
	{
		position = 0;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#getStorageType()
	 */
	@Override
	public Location getStorageType()
	{
		return Location.MEMORY;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#accepts(fr.pcsoft.wdjava
	 * .core.WDObjet)
	 */
	@Override
	public boolean accepts( WDObjet object )
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#isReadOnly()
	 */
	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#getSize()
	 */
	@Override
	public int getSize()
	{
		return getCount();
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#getCollection()
	 */
	@Override
	public WDCollection getCollection()
	{
		return collection;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.ui.liaison.BindingSource#onStateChanged(int, boolean,
	 * boolean)
	 */
	@Override
	public void onStateChanged( int position, boolean oldState, boolean newState )
	{
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.ui.liaison.BindingSource#onItemMoved(int, int)
	 */
	@Override
	public void onItemMoved( int oldPosistion, int newPosition )
	{
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.ui.liaison.BindingSource#canMoveItem(int, int)
	 */
	@Override
	public boolean canMoveItem( int oldPosition, int newPosition )
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.ui.liaison.BindingSource#onSelectionChanged(int, boolean)
	 */
	@Override
	public void onSelectionChanged( int position, boolean selected )
	{
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.ui.liaison.BindingSource#onRangeChanged(int, int,
	 * boolean)
	 */
	@Override
	public void onRangeChanged( int position, int totalCount, boolean selected )
	{
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#isNullable()
	 */
	@Override
	public boolean isNullable()
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.liaison.BindingSource#onClose()
	 */
	@Override
	public void onClose()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.ui.liaison.BindingSource#applyValue(java.lang.String)
	 */
	@Override
	public void applyValue( String description )
	{
		// A case-insensitive match with strings[0] calls appelPCode(14), which needs the control
		// to be a PCodeElement for the cast; the items are refreshed in every case.
		if( description.equalsIgnoreCase( strings[0] ) )
		{
			( (PCodeElement)control ).appelPCode( 14 );
		}
		refresh( 0 );
	}

	@Override
	public void refresh( int flags )
	{
		// flags is not read; the control is emptied before the count is refreshed, and items are
		// re-added from position 0.
		control.removeAllBindingItem();
		updateCount();
		fillItems();
	}
}
