/*
 * Empty package-private type, accepted by one PathParser constructor.
 */
package fr.pcsoft.wdjava.core.binding;

class BindingHelper
{
}
