/*
 * Audio producer that can pause, resume, be disposed and fill a short buffer on request.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

public interface AudioSource extends Disposable
{
   @Override
   void dispose();
   
   void pause();
   
   void resume();
   
   void fillBuffer(final int n, final short[] array);
}
