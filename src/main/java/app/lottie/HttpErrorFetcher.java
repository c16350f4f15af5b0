/*
 * Builds a readable failure message for an HTTP connection and closes the connection by
 * disconnecting it. getErrorMessage checks the status code. For a non-2xx code it joins the URL,
 * the code and the error body from readErrorStream; for a 2xx code it returns null.
 */
package app.lottie;

import app.audio.d_2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorFetcher implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorFetcher(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final String getErrorMessage() {
        boolean isSuccess = false;
        try {
            // Integer division groups codes by the hundred: 204 / 100 is 2, so it counts as
            // success, and 404 / 100 is 4, so it does not. An IOException here leaves isSuccess
            // false, so the next block reads the code again and returns the exception message if
            // that read fails too.
            isSuccess = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        } catch (NullPointerException e) {
            d_2.c("get error failed ", e);
            return e.getMessage();
        }

        try {
            String message = null;
            if (!isSuccess) {
                message = "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(connection);
            }
            return message;

        } catch (IOException | NullPointerException e) {
            d_2.c("get error failed ", e);
            return e.getMessage();
        }
    }

    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        InputStream errorStream = connection.getErrorStream();
        // With no error body the result is an empty string, so the message ends with the code and
        // a newline.
        if (errorStream == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder result = new StringBuilder();
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                result.append(line).append('\n');
            }
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
        return result.toString();
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
