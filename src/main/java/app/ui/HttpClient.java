/*
 * Sends HTTP requests described by a ParamBag over HttpURLConnection. Each request's connection,
 * listener and submitted task are recorded in the executor's three maps, keyed by the request. The
 * connection and listener are recorded before the task is queued. Setup failures notify the
 * listener and remove all three entries. The class also opens links in a desktop browser, choosing
 * a launch method by platform.
 */
package app.ui;

import java.awt.Desktop;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public final class HttpClient {

    public TaskExecutor dispatcher;

    public HttpClient(DisplaySettings settings) {
        dispatcher = new TaskExecutor(settings.maxFrameRate);
    }

    public final void send(final ParamBag request, final ResponseListener listener) {
        TaskExecutor executor = dispatcher;

        boolean isMultiPartContent;

        // A request without a URL fails at once through the listener, and nothing is registered
        // with the executor.
        if (request.label == null) {
            new GameRuntimeException("can't process a HTTP request without URL set");
            listener.onFailure();
            return;
        }

        try {
            String method = request.name;
            // Only POST, PUT and PATCH enable output for a body; only HEAD disables input.
            isMultiPartContent = method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("PUT") || method.equalsIgnoreCase("PATCH");
            boolean doInput = !method.equalsIgnoreCase("HEAD");

            URL url;
            // Only GET and HEAD carry request.source, appended after "?" when it is non-empty:
            // source "a=1" turns label L into L?a=1. Other methods use the bare label.
            if (method.equalsIgnoreCase("GET") || method.equalsIgnoreCase("HEAD")) {
                String query = "";
                String value = request.source;
                if (value != null && !"".equals(value)) query = "?" + value;
                url = new URL(request.label + query);
            } else {
                url = new URL(request.label);
            }

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(isMultiPartContent);
            connection.setDoInput(doInput);
            connection.setRequestMethod(method);
            // setInstanceFollowRedirects changes redirect handling for this connection only.
            connection.setInstanceFollowRedirects(request.enabled);

            // Both maps are filled under the executor's lock, so code that locks the executor sees
            // the connection and listener of a request together.
            synchronized (executor) {
                executor.primaryQueue.put(request, connection);
                executor.secondaryQueue.put(request, listener);
            }

            for (Map.Entry entry : (Set<Map.Entry>) request.properties.entrySet()) {
                Map.Entry header = entry;
                connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }

            // request.revision serves as both the connect and the read timeout, in milliseconds as
            // HttpURLConnection expects.
            connection.setConnectTimeout(request.revision);
            connection.setReadTimeout(request.revision);

            // The Future of the submitted task is kept in the third map under the same request
            // key.
            executor.tertiaryQueue.put(request, executor.pool.submit(new HttpRequestTask(executor,
                    isMultiPartContent,
                    request,
                    connection,
                    listener)));
        } catch (Exception ex) {
            // The finally block removes all three entries even if onFailure throws, so a failed
            // request leaves nothing behind in the executor.
            try {
                listener.onFailure();
            } finally {
                synchronized (executor) {
                    executor.primaryQueue.remove(request);
                    executor.secondaryQueue.remove(request);
                    executor.tertiaryQueue.remove(request);
                }
            }
        }
    }

    public final boolean openInBrowser(String url) {
        // Tries "open" on Mac, then Desktop browsing where supported, then "xdg-open" on Linux;
        // new URI rejects a malformed string before anything launches, and any Throwable yields
        // false.
        if (Platform.isMac) {
            try {
                new ProcessBuilder(new String[]{"open", new URI(url).toString()}).start();
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        } else if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
                Desktop.getDesktop().browse(new URI(url));
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        } else if (Platform.isLinux) {
            try {
                new ProcessBuilder(new String[]{"xdg-open", new URI(url).toString()}).start();
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        } else {
            return false;
        }
    }

    /** Writes one line of the client's log to the standard output. */
    public final void addLine(String line) {
        System.out.println(line);
    }
}
