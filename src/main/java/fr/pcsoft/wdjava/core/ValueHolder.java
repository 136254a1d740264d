package fr.pcsoft.wdjava.core;

/** A value a call gives back beside its result. */
public class ValueHolder<T>
{
	/**
	 * Null until set is called.
	 */
	private T value = null;

	public T get()
	{
		return value;
	}

	public void set( T value )
	{
		this.value = value;
	}
}
