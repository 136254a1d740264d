package fr.pcsoft.wdjava.core;

import java.util.function.Function;

/** A WL procedure given by reference: applied to its parameters, it runs and gives its result. */
public interface CallbackReference extends Function<WDObjet[], WDObjet>
{
}
