/* Stand-in for the app's UI runtime: HTTP requests on a background thread over HttpURLConnection,
 * whose replies come back to the listener on the main looper. */
package framework.android.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

    public interface ResponseListener {
        void dispatch(String result, byte[] body, String charset);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResponseListener listener;

    public void setResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    /** GETs url, or POSTs body when it is given; a request that fails is logged and not answered. */
    public void requestAsync(final String url, final String body, final int timeout, final String charset) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(charset));
                    }
                }
                byte[] reply;
                try (InputStream in = connection.getInputStream()) {
                    reply = in.readAllBytes();
                }
                String text = new String(reply, charset);
                handler.post(() -> {
                    if (listener != null) {
                        listener.dispatch(text, reply, charset);
                    }
                });
            } catch (IOException e) {
                Log.w("HttpHelper", "request failed: " + url, e);
            }
        }).start();
    }
}
