package app.ui;

import ch.qos.logback.core.joran.spi.ElementSelector;
import ch.qos.logback.core.joran.spi.RuleStore;

import java.util.function.Supplier;

public abstract class ElementRules {

	/** Adds the rule to the store and returns a selector for the given pattern. */
	public static ElementSelector registerRule(RuleStore store, ElementSelector selector, Supplier supplier, String pattern) {
		store.addRule(selector, supplier);
		// The returned selector is new; the one passed in is the one registered with the supplier.
		ElementSelector nextSelector = new ElementSelector(pattern);
		return nextSelector;
	}
}
