package fr.pcsoft.wdjava.ui.style;

import java.util.HashMap;
import java.util.Map;

/** A control's style elements by kind (4: font), each level falling back on its parent's. */
public class StyleChain
{
	/**
	 * Null at the top of the chain, where inherited lookups stop.
	 */
	private final StyleChain parent;

	private final Map<Integer, Object> elements = new HashMap<>();

	public StyleChain( StyleChain parent )
	{
		this.parent = parent;
	}

	public StyleChain getParent()
	{
		return parent;
	}

	public void setElement( int kind, Object element )
	{
		elements.put( kind, element );
	}

	/** The element of that kind at this level, or up the chain when inherited is true. */
	public Object getElement( int kind, boolean inherited )
	{
		Object element = elements.get( kind );
		// A stored null counts as unset just like an absent kind, so an inherited lookup passes on
		// to the parent.
		return element == null && inherited && parent != null ? parent.getElement( kind, true ) : element;
	}
}
