/*
 * Part of the platform stand-in (see PlatformServer): the platform's download host, which serves
 * files as they are, e.g. the update package whose address phoneSetupInfo/getUpgPhoneVrsn gives.
 * It serves the files a run gives it (put) over plain HTTP/1.1 on 127.0.0.1 at a free port:
 * GET /files/<name> answers the file (200), or the part a "Range: bytes=a-b" header asks for (206
 * with Content-Range), as download hosts do; anything else 404.
 *
 * It writes its own responses because com.sun.net.httpserver sends the length as
 * "Content-length", and the JVM's HttpURLConnection (which the app's download library uses under
 * Robolectric) keeps header names as sent in getHeaderFields(), where the library looks up
 * "Content-Length".
 */
package platform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformFiles {

    private static final String PREFIX = "/files/";
    private static final Pattern RANGE = Pattern.compile("(?i)range:\\s*bytes=(\\d+)-(\\d*)");

    private final ServerSocket socket;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Starts listening on 127.0.0.1 at a free port. */
    public PlatformFiles() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "platform-files");
        t.setDaemon(true);
        t.start();
    }

    /** Serves these bytes as files/<name>; returns the file's address. */
    public String put(String name, byte[] content) {
        files.put(name, content);
        return "http://127.0.0.1:" + socket.getLocalPort() + PREFIX + name;
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                new Thread(() -> answer(s), "platform-file").start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void answer(Socket s) {
        try (Socket client = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            Matcher range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                Matcher m = RANGE.matcher(line);
                if (m.matches()) {
                    range = m;
                }
            }
            byte[] file = request.length > 1 && request[1].startsWith(PREFIX) ? files.get(request[1].substring(PREFIX.length())) : null;
            OutputStream out = client.getOutputStream();
            if (file == null) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            int from = range == null ? 0 : Integer.parseInt(range.group(1));
            int to = range == null || range.group(2).isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(range.group(2)), file.length - 1);
            String head = range == null ? "HTTP/1.1 200 OK\r\n"
                    : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + file.length + "\r\n";
            out.write((head + "Accept-Ranges: bytes\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                    + (to - from + 1) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(request[0])) {
                out.write(file, from, to - from + 1);
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }
}
