package fr.pcsoft.wdjava.ui.champs;

/** A list control that a data file's browse fills by pages. */
public interface ListControl extends BindableListField
{
}
