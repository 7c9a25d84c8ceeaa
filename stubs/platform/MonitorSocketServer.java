/*
 * Stand-in for the fleet platform's car-monitoring web socket (ServerManage.getWs(), reached through
 * utils/network/socket/SocketMonitorClient by MonitorDialog, CarMonitorActivity and
 * MonitorMapTrackActivity), which can't be had here. It runs on Java-WebSocket's server
 * (org.java_websocket.server.WebSocketServer, the library the app's client already uses) on
 * 127.0.0.1 and answers each monitor session from a data file of the same kind as PlatformServer's:
 *
 *   { "sockets": { "1": [ <body>, <body>, ... ], "1/car-2": [ ... ] } }
 *
 * - A session is a connection to ws://127.0.0.1:<port>/?canId=..&carId=..&timeSpan=..&interval=..
 *   (BaseActivity.getMsg). Its frames are the list under "canId/carId", else under "canId".
 * - Each body goes out as {"head":{"state_code":0,"state_desc":"成功"},"body":<body>}, the first at
 *   once, then one every "interval" seconds (1 when missing); after the last comes the body {},
 *   which the app reads as the end of the data.
 * - The stop message (BaseActivity.getStopMsg: {canId:"1",...,timeSpan:"0",...}) ends the session:
 *   no more frames, and the connection is closed.
 * Sessions are kept for tests: sessions() gives their query parameters and stop messages.
 *
 * Run alone: java -cp <classes>:<Java-WebSocket and slf4j-api jars> platform.MonitorSocketServer <data.json> [port]
 *   (port default 18081, the one in src/main/assets/server.xml)
 */
package platform;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonitorSocketServer extends WebSocketServer {

    /** The port in src/main/assets/server.xml. */
    public static final int DEFAULT_PORT = 18081;
    private static final String END_BODY = "{}";
    private static final Pattern STOP_FIELD = Pattern.compile("(\\w+)\\s*:\\s*\"([^\"]*)\"");

    /** One monitor session as opened. */
    public static final class Session {
        /** The query parameters it was opened with (canId, carId, timeSpan, interval, userId, eqmtCd...). */
        public final Map<String, String> params;
        /** The fields of the stop message once it came, else null. */
        public volatile Map<String, String> stop;
        /** How many frames went out (the closing {} included). */
        public volatile int framesSent;
        private final WebSocket conn;

        Session(Map<String, String> params, WebSocket conn) {
            this.params = Collections.unmodifiableMap(params);
            this.conn = conn;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    private final Map<String, List<Object>> frames = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "monitor-socket-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    /** Frames from the "sockets" of a data file path or JSON text (none when it has no "sockets"). */
    @SuppressWarnings("unchecked")
    public MonitorSocketServer(String dataFileOrJson, int port) throws java.io.IOException {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
        String text = dataFileOrJson.trim();
        if (!text.startsWith("{")) {
            text = new String(Files.readAllBytes(Paths.get(dataFileOrJson)), StandardCharsets.UTF_8);
        }
        Object s = ((Map<String, Object>) Json.parse(text)).get("sockets");
        if (s instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) s).entrySet()) {
                setFrames(e.getKey(), Json.write(e.getValue()));
            }
        }
    }

    /** Starts listening and waits until the port is bound; returns this. */
    public MonitorSocketServer startAndWait() throws Exception {
        start();
        started.await(10, TimeUnit.SECONDS);
        if (startError != null) {
            throw startError;
        }
        return this;
    }

    /** Stops at once, ending every session. */
    public void shutdown() throws InterruptedException {
        timer.shutdownNow();
        stop(1000);
    }

    /** Sets the bodies that sessions of key ("canId" or "canId/carId") get; json is a list. */
    @SuppressWarnings("unchecked")
    public synchronized void setFrames(String key, String json) {
        frames.put(key, new ArrayList<>((List<Object>) Json.parse(json)));
    }

    /** A copy of the sessions so far, oldest first. */
    public synchronized List<Session> sessions() {
        return new ArrayList<>(sessions);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> params = new LinkedHashMap<>();
        PlatformServer.parseForm(URI.create(handshake.getResourceDescriptor()).getRawQuery(), params);
        Session session = new Session(params, conn);
        List<Object> found;
        synchronized (this) {
            sessions.add(session);
            found = frames.get(params.get("canId") + "/" + params.get("carId"));
            if (found == null) {
                found = frames.get(params.get("canId"));
            }
        }
        List<Object> bodies = found == null ? new ArrayList<>() : new ArrayList<>(found);
        String interval = params.get("interval");
        long seconds = interval != null && interval.matches("\\d+") ? Math.max(1, Long.parseLong(interval)) : 1;
        timer.execute(() -> sendNext(session, bodies, seconds));
    }

    /** Sends the session's next frame (its closing {} after the last) and schedules the one after. */
    private void sendNext(Session session, List<Object> bodies, long interval) {
        int i = session.framesSent;
        if (session.stop != null || !session.conn.isOpen() || i > bodies.size()) {
            return;
        }
        session.conn.send("{\"head\":{\"state_code\":0,\"state_desc\":\"成功\"},\"body\":"
                + (i < bodies.size() ? Json.write(bodies.get(i)) : END_BODY) + "}");
        session.framesSent = i + 1;
        timer.schedule(() -> sendNext(session, bodies, interval), interval, TimeUnit.SECONDS);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher m = STOP_FIELD.matcher(message);
        while (m.find()) {
            fields.put(m.group(1), m.group(2));
        }
        if (!"0".equals(fields.get("timeSpan"))) {
            return;
        }
        for (Session s : sessions()) {
            if (s.conn == conn && s.stop == null) {
                s.stop = fields;
            }
        }
        conn.close();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: java -cp <classes> platform.MonitorSocketServer <data.json> [port]");
            System.exit(2);
        }
        MonitorSocketServer s = new MonitorSocketServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
        s.startAndWait();
        System.out.println("stand-in monitor web socket listening at ws://127.0.0.1:" + s.getPort() + "/ (data: " + args[0] + ")");
    }
}
