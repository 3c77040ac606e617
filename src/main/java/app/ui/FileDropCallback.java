/*
 * Adapts GLFW's drop callback: each drop copies the count dropped path strings into a new array
 * and posts them, together with this callback, to the window as one FileDropTask.
 */
package app.ui;

import org.lwjgl.glfw.GLFWDropCallback;

public final class FileDropCallback extends GLFWDropCallback
{
    public final DesktopWindow dropTarget;

    public FileDropCallback( DesktopWindow window )
    {
        this.dropTarget = window;
    }

    @Override
    public final void invoke( long windowHandle, int count, long names )
    {
    	String[] paths = new String[count];

        for( int i = 0; i < count; ++i )
        {
            paths[i] = getName( names, i );
        }

        this.dropTarget.post( new FileDropTask( this, paths ) );
    }
}
