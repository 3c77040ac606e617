/*
 * Callback interface with a single hook that is called with each object a pool gives out.
 */
package app.ui;

/**
 * Told of every object a pool hands out.
 */
public interface PoolListener {
    void onObtain(Object item);
}
