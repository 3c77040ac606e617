/*
 * Callback that receives one result of any type.
 */
package app.ui;

public interface ResultCallback {
    void onResult(Object o);
}
