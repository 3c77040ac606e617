/*
 * Holds three actor lists, starting null, and a header scene node.
 */
package app.ui;

public final class SlotHolder
{
    public ActorList first;
    public ActorList second;
    public ActorList third;
    public SceneNode header;
    
    public SlotHolder() {
        this.first = null;
        this.second = null;
        this.third = null;
    }
}
