/*
 * Captures a DataLoader, an Item, an ActionKind, an OrderedMap and a flag at construction, so that
 * running it later passes them to the loader's handleRequest, with the literal 1 as the third
 * argument.
 */
package app.ui;

public final class DeferredCall2 implements Runnable {
    public final OrderedMap callback;
    public final Item                    request;
    public final ActionKind              context;
    public final DataLoader renderer;
    public final boolean                 deferred;
    
    public DeferredCall2(DataLoader renderer, Item inMethod, ActionKind inIid, OrderedMap inLsd, boolean inDeferred) {
        this.renderer = renderer;
        this.request = inMethod;
        this.context = inIid;
        this.callback = inLsd;
        this.deferred = inDeferred;
    }
    
    @Override
    public final void run() {
        renderer.handleRequest(
            this.request,
            this.context,
            1,
            this.callback,
            this.deferred
        );
    }
}
