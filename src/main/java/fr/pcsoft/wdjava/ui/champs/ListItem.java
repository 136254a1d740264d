package fr.pcsoft.wdjava.ui.champs;

/** An item (a row) of a list control. */
public interface ListItem
{
}
