/*
 * Runs one HTTP exchange on the executor's pool for a connection that is already open. The body
 * goes out first, then the status is checked, and the answer is read and dropped; failures go to
 * the listener. Whatever happens, the connection is disconnected and the request leaves all three
 * executor queues.
 */
package app.ui;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request that HttpClient has opened, on the executor's pool: the body (the request's
 * source) when output is on, then the answer is read to its end. A failed send or an error status
 * reaches the listener's onFailure. The request leaves the executor's maps either way.
 */
public final class HttpRequestTask implements Runnable {
    public final TaskExecutor executor;
    public final boolean output;
    public final ParamBag request;
    public final HttpURLConnection connection;
    public final ResponseListener listener;

    public HttpRequestTask(TaskExecutor executor, boolean output, ParamBag request, HttpURLConnection connection, ResponseListener listener) {
        this.executor = executor;
        this.output = output;
        this.request = request;
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // The body is written before connect(), because getOutputStream connects by itself and
            // connect() on an open connection does nothing.
            if (this.output && this.request.source != null) {
                try (OutputStream out = this.connection.getOutputStream()) {
                    out.write(this.request.source.getBytes(StandardCharsets.UTF_8));
                }
            }
            this.connection.connect();
            // A status of 400 or more counts as failure, and the answer body isn't read.
            if (this.connection.getResponseCode() >= 400) {
                this.listener.onFailure();
            } else if (this.connection.getDoInput()) {
                try (InputStream in = this.connection.getInputStream()) {
                    in.readAllBytes();
                }
            }
        } catch (Exception e) {
            this.listener.onFailure();
        } finally {
            this.connection.disconnect();
            // The removal holds the executor's monitor; other code changing these queues has to
            // lock the same object.
            synchronized (this.executor) {
                this.executor.primaryQueue.remove(this.request);
                this.executor.secondaryQueue.remove(this.request);
                this.executor.tertiaryQueue.remove(this.request);
            }
        }
    }
}
