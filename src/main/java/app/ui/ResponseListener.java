package app.ui;

/**
 * Receives the outcome of one HttpClient request: the status and body, or a failure.
 */
public interface ResponseListener {

    void onResponse(int status, byte[] body);

    void onFailure();
}
