/*
 * An abstract OptionList subtype that adds no members of its own.
 */
package app.ui;

public abstract class BaseModule extends OptionList
{
}
