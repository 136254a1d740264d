package fr.pcsoft.wdjava.core;

/** An element that is an internal component (a control made of the controls of another window). */
public interface ComponentElement
{
}
