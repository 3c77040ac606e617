/*
 * PackPage built from a pack request, adding an ActorList of items that starts empty.
 */
package app.ui;

public final class ListContainer extends PackPage
{
    public ActorList items = new ActorList();

    public ListContainer(PackRequest packRequest)
    {
        super(packRequest);
    }
}
