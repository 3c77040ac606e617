package app.ui;

/**
 * Button with an added {@link Boolean} state.
 */
public class ToggleButton extends Button
{
	/**
	 * Creates a new instance of {@link ToggleButton}.
	 */
	public ToggleButton()
	{
		super(new ToggleBox());
	}

	/**
	 * Creates a new instance of {@link ToggleButton} bound to the given value.
	 */
	public ToggleButton(ToggleValue condition)
	{
		super(new ToggleBox(condition));
	}

	/**
	 * Creates a new instance of {@link ToggleButton} with the given text.
	 */
	public ToggleButton(String text)
	{
		// Chains to the no-argument constructor, so a text button gets an unbound ToggleBox.
		this();
		setText(text);
	}

	@Override
	public String getTypeName()
	{
		return "togglebutton";
	}

	/**
	 * @return the checked
	 */
	public final boolean isChecked()
	{
		return this.action.isActive();
	}

	/** The checked state, the button's own model. */
	public final RunnableFlags state = this.action;

	/** The group this button belongs to, if any. */
	public ButtonGroup group;

	/** Whether a change of the checked state runs the change listeners. */
	public boolean changeEvents = true;

	/**
	 * Sets the checked state; with fireEvents false an unbound button only changes its flag.
	 */
	public final void setChecked(boolean checked, boolean fireEvents)
	{
		if (fireEvents || ((ToggleBox) this.action).boundValue != null)
			setChecked(checked);
		else
			this.action.setFlag(256, checked);
	}

	/**
	 * @param checked
	 *            the checked to set
	 */
	public final void setChecked(boolean checked)
	{
		// Goes through onStateChanged instead of setting a field directly.
		this.action.onStateChanged(checked);
	}

	/** The value that the button stands for, such as the language of a language toggle. */
	public Object value;

	public final void setValue(Object value)
	{
		this.value = value;
	}

	/** Adds an action that runs each time the checked state changes. */
	public final void setOnChange(Runnable action)
	{
		this.action.onChange = ArrayUtil.append(this.action.onChange, action, Runnable.class);
	}
}
