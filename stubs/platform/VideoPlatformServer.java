/*
 * Stand-in for the video platform's HTTP API (org.renrovik.network.HnsVideoInerface, called through
 * HnsVideoHttpMethods on HnsVideoContain.VIDEO_BASE_URL, which VideoLoginUtil takes from the <video>
 * address of assets/server.xml), which can't be had here. A plain JDK server on 127.0.0.1 that
 * answers in the envelope org.renrovik.bean.BaseResponse parses:
 *
 *   {"success":true,"message":"...","data":<data>}
 *
 * from a data file given by the run (a path, or the JSON text itself):
 *   {
 *     "users":  [ {"userName":"...","password":"..."} ],
 *     "config": {"videoserverip":"127.0.0.1","rtmpport":"19350","httpserverip":"127.0.0.1"},
 *     "terminals": { "<simNo as the app sends it>": {"channels":4, "recordings":[
 *         {"channelid":"1","startdate":"2024-05-20 10:00:00","enddate":"2024-05-20 10:05:00",
 *          "alarmstatus":"0","vehicleId":"...","file":"<local file with the recording's bytes>"} ]} }
 *   }
 * Other top-level keys (e.g. "paths" for the fleet platform) are ignored.
 * - api/appLogin.action (userName, password, in a form body) checks "users" and answers a new
 *   token and the "config"; every other path wants that token in the "token" header ("未登录"
 *   otherwise).
 * - Commands work as the terminal's platform does: realTimeVideo, stopRealTimeVideo, talk,
 *   stopTalk, videoResourceSearch/videoDownload/videoPlayBack sendRequest and controlPlayBack
 *   answer a new command id (data); command/getCommandResult.action answers 2 (终端应答) for an id
 *   it gave. A simNo that is not in "terminals" is refused (终端不在线), as is a live channel
 *   beyond the terminal's channel count.
 * - videoResourceSearch/sendRequest.action finds the terminal's recordings of the channel that
 *   overlap startDate..endDate; getVideoResourceList / getVideoDownloadResourceList (commandId)
 *   list what that search found, with each recording's upload state.
 * - videoDownload/sendRequest.action uploads the recording of that channel and span to the
 *   platform: its status becomes "upload_completed" with filepath "<simNo>/<channel>_<start>.mp4"
 *   and path "<channel>_<start>.mp4"; file/downloadFile?fileName=video/<filepath> then answers
 *   the bytes of its "file" (404 for a file that was not uploaded).
 * Every request is kept for tests (requests(path)).
 *
 * Run alone: java -cp <classes> platform.VideoPlatformServer <data.json> [port]   (port default 18082)
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoPlatformServer {

    /** The port of <video> in src/main/assets/server.xml. */
    public static final int DEFAULT_PORT = 18082;
    public static final String LOGIN_PATH = "api/appLogin.action";
    public static final String FILE_PATH = "file/downloadFile";
    /** getCommandResult: 2 终端应答. */
    public static final long ANSWERED = 2;

    private final int port;
    private final Object lock = new Object();
    private final List<Object> users;
    private final Object config;
    private final Map<String, Object> terminals;
    private final Set<String> tokens = new HashSet<>();
    /** The recordings each search command found. */
    private final Map<Long, List<Map<String, Object>>> searches = new HashMap<>();
    private final List<PlatformServer.Request> requests = new ArrayList<>();
    private long lastCommand;
    private HttpServer server;
    private ExecutorService executor;

    @SuppressWarnings("unchecked")
    public VideoPlatformServer(String dataFileOrJson, int port) throws IOException {
        this.port = port;
        String text = dataFileOrJson.trim();
        if (!text.startsWith("{")) {
            text = new String(Files.readAllBytes(Paths.get(dataFileOrJson)), StandardCharsets.UTF_8);
        }
        Map<String, Object> data = (Map<String, Object>) Json.parse(text);
        users = data.containsKey("users") ? (List<Object>) data.get("users") : new ArrayList<>();
        config = data.get("config");
        terminals = data.containsKey("terminals") ? (Map<String, Object>) data.get("terminals") : new HashMap<>();
    }

    /** Starts listening on 127.0.0.1; returns this. */
    public synchronized VideoPlatformServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "video-platform-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    /** The requests so far to one path, oldest first. */
    public List<PlatformServer.Request> requests(String path) {
        List<PlatformServer.Request> out = new ArrayList<>();
        synchronized (lock) {
            for (PlatformServer.Request r : requests) {
                if (r.path.equals(path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = PlatformServer.norm(ex.getRequestURI().getRawPath());
            Map<String, String> params = new LinkedHashMap<>();
            PlatformServer.parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                PlatformServer.parseForm(new String(PlatformServer.readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1), params);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            String reply;
            String file = null;
            synchronized (lock) {
                requests.add(new PlatformServer.Request(ex.getRequestMethod(), path, params, headers, ""));
                if (FILE_PATH.equals(path)) {
                    file = uploadedFile(params.get("fileName"));
                    reply = null;
                } else {
                    reply = Json.write(answer(path, params, headers.get("token")));
                }
            }
            if (reply != null) {
                PlatformServer.send(ex, 200, reply);
            } else if (file == null) {
                PlatformServer.send(ex, 404, "no uploaded file " + params.get("fileName"));
            } else {
                byte[] bytes = Files.readAllBytes(Paths.get(file));
                ex.getResponseHeaders().set("Content-Type", "video/mp4");
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
            }
        } catch (RuntimeException e) {
            PlatformServer.send(ex, 500, Json.write(envelope(false, "video platform stand-in error: " + e, null)));
        } finally {
            ex.close();
        }
    }

    /** The reply to one request; called under lock. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> answer(String path, Map<String, String> params, String token) {
        if (LOGIN_PATH.equals(path)) {
            return login(params.get("userName"), params.get("password"));
        }
        if (!tokens.contains(token)) {
            return envelope(false, "未登录", null);
        }
        switch (path) {
            case "command/getCommandResult.action":
                long id = Long.parseLong(params.get("commandId"));
                return id > 0 && id <= lastCommand ? envelope(true, "终端应答", ANSWERED) : envelope(false, "指令不存在", null);
            case "videoResourceSearch/getVideoResourceList.action":
            case "videoDownload/getVideoDownloadResourceList.action":
                List<Map<String, Object>> found = searches.get(Long.parseLong(params.get("commandId")));
                if (found == null) {
                    return envelope(false, "指令不存在", null);
                }
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : found) {
                    Map<String, Object> shown = new LinkedHashMap<>(r);
                    shown.remove("file");
                    list.add(shown);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", list);
                return envelope(true, "成功", data);
            case "videoPlayBack/controlPlayBack.action":
                return envelope(true, "成功", ++lastCommand);
            default:
                break;
        }
        String simNo = params.get("simNo");
        Map<String, Object> terminal = (Map<String, Object>) terminals.get(simNo);
        if (terminal == null) {
            return envelope(false, "终端不在线", null);
        }
        List<Map<String, Object>> recordings = (List<Map<String, Object>>) terminal.get("recordings");
        switch (path) {
            case "videoCommand/realTimeVideo.action":
                int channel = Integer.parseInt(params.get("channel"));
                if (channel < 1 || channel > ((Number) terminal.get("channels")).intValue()) {
                    return envelope(false, "视频通道不存在", null);
                }
                return envelope(true, "成功", ++lastCommand);
            case "videoCommand/stopRealTimeVideo.action":
            case "videoCommand/talk.action":
            case "videoCommand/stopTalk.action":
            case "videoPlayBack/sendRequest.action":
                return envelope(true, "成功", ++lastCommand);
            case "videoResourceSearch/sendRequest.action":
                List<Map<String, Object>> hits = new ArrayList<>();
                for (Map<String, Object> r : recordings) {
                    if (params.get("channel").equals(r.get("channelid"))
                            && String.valueOf(r.get("startdate")).compareTo(params.get("endDate")) <= 0
                            && String.valueOf(r.get("enddate")).compareTo(params.get("startDate")) >= 0) {
                        hits.add(r);
                    }
                }
                searches.put(++lastCommand, hits);
                return envelope(true, "成功", lastCommand);
            case "videoDownload/sendRequest.action":
                for (Map<String, Object> r : recordings) {
                    if (params.get("channel").equals(r.get("channelid")) && params.get("startDate").equals(r.get("startdate"))
                            && params.get("endDate").equals(r.get("enddate"))) {
                        String name = r.get("channelid") + "_" + params.get("startDate").replaceAll("\\D", "") + ".mp4";
                        r.put("status", "upload_completed");
                        r.put("filepath", simNo + "/" + name);
                        r.put("path", name);
                        return envelope(true, "成功", ++lastCommand);
                    }
                }
                return envelope(false, "终端没有该录像", null);
            default:
                return envelope(false, "视频平台替身没有该接口 (no such path): " + path, null);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> login(String userName, String password) {
        for (Object o : users) {
            Map<String, Object> u = (Map<String, Object>) o;
            if (u.get("userName").equals(userName) && u.get("password").equals(password)) {
                String token = "video-token-" + (tokens.size() + 1);
                tokens.add(token);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", token);
                data.put("config", config);
                return envelope(true, "登录成功", data);
            }
        }
        return envelope(false, "用户名或密码错误", null);
    }

    /** The local file of the uploaded recording that fileName ("video/<filepath>") names, or null. */
    @SuppressWarnings("unchecked")
    private String uploadedFile(String fileName) {
        for (Object t : terminals.values()) {
            for (Map<String, Object> r : (List<Map<String, Object>>) ((Map<String, Object>) t).get("recordings")) {
                if (("video/" + r.get("filepath")).equals(fileName)) {
                    return String.valueOf(r.get("file"));
                }
            }
        }
        return null;
    }

    private static Map<String, Object> envelope(boolean success, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: java -cp <classes> platform.VideoPlatformServer <data.json> [port]");
            System.exit(2);
        }
        VideoPlatformServer s = new VideoPlatformServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
        s.start();
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            done.countDown();
        }));
        System.out.println("stand-in video platform listening at http://127.0.0.1:" + s.port + "/ (data: " + args[0] + ")");
        done.await();
    }
}
