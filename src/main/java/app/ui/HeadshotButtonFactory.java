package app.ui;

public final class HeadshotButtonFactory extends OutlinedWidget
{
    public final ConfigState owner;

    /**
     * Without an explicit label, the owner's default label is used.
     */
    public HeadshotButtonFactory(final ConfigState owner) {
        super(owner.getLabel());
        this.owner = owner;
    }

    public HeadshotButtonFactory(final ConfigState owner, final String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public final Widget createNode(final MenuManager manager, final int index) {
        // Each call builds a new button bound to the same owner.
        final RendererTask button = new RendererTask(this, manager, index, this.owner);

        // a style class set by the builder takes precedence over the default one
        final String defaultStyleClass = "headshot-menu-button";
        final String styleClass = (this.styleName != null) ? this.styleName : defaultStyleClass;
        button.setStyleClass(styleClass);

        return button;
    }

    /** The text of the entry that opens this menu. */
    public final String getLabel() {
        return this.name;
    }
}
