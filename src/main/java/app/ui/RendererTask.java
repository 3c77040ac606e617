/*
 * Action widget built from a HeadshotButtonFactory that registers itself as its own action;
 * running it asks the MenuManager to open the node for its slot.
 */
package app.ui;

public final class RendererTask extends ActionWidget implements Runnable {
    public final MenuManager renderer;
    public final int slot;
    public final HeadshotButtonFactory context;

    public RendererTask(HeadshotButtonFactory actor, MenuManager savedCompactChatScreen, int slot, ConfigState pokemon) {
        // The third argument is 2 when GameClient.isSandboxOrMobile() is true, otherwise 1.
        super(actor, actor.getLabel(), GameClient.isSandboxOrMobile() ? 2 : 1, pokemon);
        this.context = actor;
        this.renderer = savedCompactChatScreen;
        this.slot = slot;
        // Makes run the widget's action, so activating the widget calls openNode with the factory,
        // this widget and true.
        setAction(this);
    }

    @Override
    public final void run() {
        this.renderer.openNode(this.slot, this.context, this, true);
    }
}
