package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The ads on/off check: posts the game's SMID to the STATS URL and hands back the answer, "Yes"
 * when ads are to be shown.
 */
public class HTTPPost {

    private static HTTPPost instance;

    /**
     * Lazily created and unsynchronised. Calls are meant to come from one thread.
     */
    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    /**
     * The response body of the post; throws when the server can't be reached or does not answer
     * 200.
     */
    public String HttpByPost() throws IOException {
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(ConfigValue.OnOffPath);
            byte[] body = ("SMID=" + ConfigValue.SmIdint).getBytes();
            // The method and headers must be set before the output stream is opened. After that
            // the connection has left its setup state.
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Length", String.valueOf(body.length));
            OutputStream out = connection.openOutputStream();
            out.write(body);
            out.close();
            // Reading the code sends the request. Any code but 200 becomes an IOException, like a
            // failed connection.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            int b;
            // Reads byte by byte until the stream ends. The whole answer is held in memory.
            while ((b = in.read()) != -1) {
                answer.write(b);
            }
            in.close();
            // Decoded in the platform's default encoding.
            return new String(answer.toByteArray());
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
    }
}
