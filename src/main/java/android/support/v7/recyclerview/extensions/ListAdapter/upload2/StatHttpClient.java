package android.support.v7.recyclerview.extensions.ListAdapter.upload2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one statistics JSON body on a background thread; the callback runs on the main thread.
 */
public class StatHttpClient {

    public static void send(final String url, final JSONObject body, final StatCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                String error = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String text = "";
                    if (in != null) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] bytes = new byte[4096];
                        int n;
                        while ((n = in.read(bytes)) != -1) {
                            buffer.write(bytes, 0, n);
                        }
                        in.close();
                        text = buffer.toString("UTF-8");
                    }
                    if (code == HttpURLConnection.HTTP_OK) {
                        result = text;
                    } else {
                        error = code + " " + text;
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final String data = result;
                final String failure = error;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure == null) {
                                callback.onSuccess(data);
                            } else {
                                callback.onFailure(failure);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
