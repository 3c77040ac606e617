/*
 * Listener that receives one float value per call.
 */
package app.ui;

public interface FloatListener{

    public void onValue(float value);

}
