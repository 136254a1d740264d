/*
 * Abstract base exception whose accessors return neutral defaults (0, an empty string, null or
 * false) for subclasses to override; only detail is stored here.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Classe de base pour l'ensemble des exceptions
 */
public	abstract	class	WDBaseException	extends	Exception
{
	private		String	detail	=	null;
	
	public	WDBaseException(String message)
	{
		super(message==null?"":message);
	}
	/**
	 * Unlike the one-argument constructor, this one passes the message through unchanged, so a
	 * null message stays null.
	 */
	public	WDBaseException(String message, String detail)
	{
		super(message);
		this.detail=detail;
	}

	public	int	getIndex()
	{
		return	0;
	}

	public	int	getCode()
	{
		return	0;
	}

	public	String	getText()
	{
		return	"";
	}

	public	long	getLongValue()
	{
		return	0L;
	}

	public	double	getDoubleValue()
	{
		return	0.0;
	}

	public	String	getDetail()
	{
		// A missing detail reads as an empty string, so callers never receive null.
		return	detail!=null?detail:"";
	}
	public	String	getInfo()
	{
		return "";
	}
	public WDObjet getObject() {
		return null;
	}
	public	boolean	isFatal()
	{
		return false;
	}
	public	boolean	isRecoverable()
	{
		return false;
	}
}
