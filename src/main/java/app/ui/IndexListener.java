package app.ui;

/**
 * A callback that receives the new int index when the index changes.
 */
public interface IndexListener
{
    void onIndexChanged(int index);
}
