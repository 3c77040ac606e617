/*
 * Keeps a list of RecordHeader2 entries. When canMove is asked about a direction, each entry whose
 * flags match it animates the host scale group keyed by its size.
 */
package app.ui;

//Listener dispatcher
public final class ListenerDispatcher extends DefaultRules {
    public final LayoutHost host;
    public ActorList listeners;

    public ListenerDispatcher(LayoutHost host) {
        this.listeners = new ActorList();
        this.host = host;
    }

    public final void addListener(RecordHeader2 config) {
        this.listeners.add(config);
    }

    //Always returns false
    @Override
    public final boolean canMove(Unit2 unit, Entity context, byte direction) {
        ItemIterator iter = this.listeners.iterator();

        while (iter.hasNext()) {
            RecordHeader2 config = (RecordHeader2) iter.next();
            if (config.flags == direction) {
                // An entry whose size has no group in host.scaleGroups is skipped.
                ScaleGroup group = (ScaleGroup) host.scaleGroups.get(config.size);
                if (group != null) {
                    // A widthCode of 2 gives true; 0 or -1 gives false.
                    boolean increase = (config.widthCode > 0) ? true : false;
                    group.animateScale(increase, false);
                }
            }
        }
        return false;
    }
}
