package fr.pcsoft.wdjava.core.binding;

/*
 * This is a marker interface.
 */
public interface Marker
{
}
