/*
 * Autocomplete listener that, on certain events, writes the selected candidate into the owning
 * text input and then clears the completions.
 */
package app.ui;

public final class StateChangeHandler implements EnumListener {
	
	public final AutoCompleteWindow owner;
	
	public StateChangeHandler(AutoCompleteWindow owner) {
		this.owner = owner;
	}

	@Override public final void onEnum(Enum event) {
		// only the third and fourth event kinds apply the selected candidate
		int ordinal = ((EventKind) event).ordinal();
		if (ordinal == 2 || ordinal == 3) {
			int index = owner.completionField.index;
			// A negative index means no candidate is selected, so the event is ignored.
			if (index >= 0) {
	            ((TextInput) owner.owner).applyText(((PrefixCompletion) owner.completionModel.source).candidates[index]);
	            owner.resetCompletions();
	        }
		}
	}

}
