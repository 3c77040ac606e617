/*
 * Callback with a single failure hook for HttpClient requests.
 */
package app.ui;

/**
 * Hears how a request that HttpClient sends ends; onFailure runs when it cannot be sent.
 */
public interface ResponseListener {
    void onFailure();
}
