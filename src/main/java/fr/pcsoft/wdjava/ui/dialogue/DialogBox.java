package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.utils.EventLoop;

/**
 * The runtime's modal dialog: a message and its buttons over the current activity. show() waits
 * for a button, dispatching the main thread's events meanwhile, and gives its number (from 1).
 */
public class DialogBox
{
	private static final DialogBox instance = new DialogBox();

	public static DialogBox getInstance()
	{
		return instance;
	}

	/**
	 * Shows the message with the buttons ('&' marks an access letter) under the title, and a text
	 * field when a variable (WDObjet) is given for the value asked for, which gets the text typed.
	 * The other parameters (the buttons' kinds, the default and cancel buttons, the icon) keep the
	 * WL dialog's call. 0 when the dialog goes without a button.
	 */
	public int show( String message, Object saisie, String[] boutons, int[] types, int defaut, int annulation, int options, String titre, int icone, int delai )
	{
		Activity activite = ActivityProvider.getCurrentActivity();
		int[] reponse = { -1 };
		AlertDialog.Builder constructeur = new AlertDialog.Builder( activite ).setMessage( message ).setCancelable( false );
		EditText texte = saisie instanceof WDObjet ? new EditText( activite ) : null;
		if( texte != null )
		{
			texte.setText( ( (WDObjet) saisie ).getString() );
			constructeur.setView( texte );
		}
		if( titre != null && !titre.isEmpty() )
		{
			constructeur.setTitle( titre );
		}
		for( int i = 0; i < boutons.length && i < 3; i++ )
		{
			final int numero = i + 1;
			String libelle = boutons[i].replace( "&&", "\u0000" ).replace( "&", "" ).replace( "\u0000", "&" );
			if( i == 0 )
			{
				constructeur.setPositiveButton( libelle, ( d, w ) -> reponse[0] = numero );
			}
			else if( i == 1 )
			{
				constructeur.setNegativeButton( libelle, ( d, w ) -> reponse[0] = numero );
			}
			else
			{
				constructeur.setNeutralButton( libelle, ( d, w ) -> reponse[0] = numero );
			}
		}
		AlertDialog dialogue = constructeur.create();
		dialogue.setOnDismissListener( d -> {
			if( reponse[0] < 0 )
			{
				reponse[0] = 0;
			}
		} );
		dialogue.show();
		while( reponse[0] < 0 )
		{
			EventLoop.processEvents( -1 );
		}
		if( texte != null )
		{
			( (WDObjet) saisie ).setValeur( texte.getText().toString() );
		}
		return reponse[0];
	}
}
