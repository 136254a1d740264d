package fr.pcsoft.wdjava.ui;

/** A failure of a drawing or display call, with the system's own message when there is one. */
public class UiException extends Exception {
	public UiException( String message ) {
		this( message, null );
	}

	public UiException( String message, String systemMessage ) {
		// Example: "Draw failed" with "out of memory" gives "Draw failed (out of memory)".
		super( systemMessage == null ? message : message + " (" + systemMessage + ")" );
	}
}
