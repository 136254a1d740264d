package fr.pcsoft.wdjava.ui;

/** An element of the UI: a control or a window, in its parents. */
public interface UIElement
{
	/** The element itself or its nearest parent of that type, or null. */
	<T> T getObjOrParentOfType( Class<T> type );
}
