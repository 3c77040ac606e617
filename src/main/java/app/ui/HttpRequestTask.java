package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Runs one HttpClient request on the executor's pool: sends the source as the body when output is
 * on, hands the status and body to the listener, and removes the request's entries afterwards.
 */
public final class HttpRequestTask implements Runnable {
    public final TaskExecutor executor;
    public final boolean doOutput;
    public final ParamBag request;
    public final HttpURLConnection connection;
    public final ResponseListener listener;

    public HttpRequestTask(TaskExecutor executor, boolean doOutput, ParamBag request, HttpURLConnection connection, ResponseListener listener) {
        this.executor = executor;
        this.doOutput = doOutput;
        this.request = request;
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            if (this.doOutput && this.request.source != null) {
                try (OutputStream out = this.connection.getOutputStream()) {
                    out.write(this.request.source.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = this.connection.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = !this.connection.getDoInput() ? null : status >= 400 ? this.connection.getErrorStream() : this.connection.getInputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(body);
                }
            }
            this.listener.onResponse(status, body.toByteArray());
        } catch (Exception e) {
            this.listener.onFailure();
        } finally {
            this.connection.disconnect();
            synchronized (this.executor) {
                this.executor.primaryQueue.remove(this.request);
                this.executor.secondaryQueue.remove(this.request);
                this.executor.tertiaryQueue.remove(this.request);
            }
        }
    }
}
