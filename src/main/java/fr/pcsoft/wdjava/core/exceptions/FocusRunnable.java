/*
 * Runnable queued by FocusError.requestFocus that calls prendreFocus on the component it was built
 * with; owner is stored, but run never reads it.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.ui.UIComponent;

class FocusRunnable implements Runnable
{
    @Override
    public void run()
    {
        component.prendreFocus();
    }
    
    final FocusError owner;
    final UIComponent component;

    FocusRunnable(FocusError focuserror, UIComponent component)
    {
        super();
        owner = focuserror;
        this.component = component;
    }
}
