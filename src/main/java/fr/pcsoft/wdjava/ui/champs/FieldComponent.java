package fr.pcsoft.wdjava.ui.champs;

/** A control, as the runtime's services see it. */
public interface FieldComponent
{
	/** The control's display unit: 1 when a WL unit is two pixels. */
	int getDisplayUnitWL();
}
