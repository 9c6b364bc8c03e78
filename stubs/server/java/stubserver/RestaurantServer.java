/*
 * Stand-in for the restaurant server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the terminal's /emenu/rest commands from its own state (RestaurantState), serves the
 * business-data files, pictures and lists (also under the demo-data path /demo), the version file
 * and the package it names, stores uploaded files, and plays the licence server, which always
 * refuses. Start: RestaurantServer <port> [dataDir]; port 0 takes a free port.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class RestaurantServer {
    /** Picture folders in the order of their BizPicList type numbers 0-4. */
    static final String[] PIC_DIRS = {"foodpic", "intro", "disc", "video", "oem"};

    final File dataDir;
    final File uploadDir;
    final RestaurantState state;
    private final HttpServer http;

    public RestaurantServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.uploadDir = new File(dataDir, "uploads");
        this.state = new RestaurantState(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        RestaurantServer server = new RestaurantServer(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : "stubs/data"));
        server.start();
        System.out.println("restaurant server stand-in on 127.0.0.1:" + server.getPort());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/emenu/rest")) {
                Map<String, List<String>> params = "POST".equals(ex.getRequestMethod())
                        ? parseForm(new String(body, StandardCharsets.UTF_8), true)
                        : parseForm(rawQuery == null ? "" : rawQuery, true);
                String[] reply = state.execute(params);
                send(ex, 200, "application/json; charset=UTF-8", json(Integer.parseInt(reply[0]), reply[1]));
            } else if (path.equals("/emenu")) {
                Map<String, List<String>> params = parseForm(rawQuery == null ? "" : rawQuery, true);
                String method = first(params, "method");
                String dir = method.startsWith("edj.emenu.get") ? method.substring("edj.emenu.get".length()) : "";
                sendFile(ex, dir, first(params, "filename"));
            } else if (path.startsWith("/demo/")) {
                String[] parts = path.substring("/demo/".length()).split("/", 2);
                sendFile(ex, parts[0], parts.length > 1 ? parts[1] : "");
            } else if (path.equals("/update/eMenuVersion.properties")) {
                send(ex, 200, "text/xml; charset=UTF-8", versionFile(ex).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/update/")) {
                sendPlain(ex, new File(dataDir, path.substring("/update/".length())));
            } else if (path.equals("/emenu/upload")) {
                storeUpload(ex, body);
            } else if (path.startsWith("/author/")) {
                // The licence server refuses every request.
                send(ex, 200, "text/plain; charset=UTF-8",
                        "授权被拒绝: 该终端未获授权, 请联系系统提供商".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, List<String>> parseForm(String text, boolean decodeParts) throws IOException {
        Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (decodeParts) {
                key = URLDecoder.decode(key, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            }
            map.computeIfAbsent(key, k -> new ArrayList<String>()).add(value);
        }
        return map;
    }

    static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    static byte[] json(int errcode, String msg) {
        StringBuilder sb = new StringBuilder("{\"edj_response\":{\"errcode\":").append(errcode).append(",\"msg\":\"");
        for (char c : msg.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return sb.append("\"}}").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A business-data file: the two lists are computed from the folders, everything else is read
     * from dataDir/dir/name.
     */
    private void sendFile(HttpExchange ex, String dir, String name) throws IOException {
        if (dir.equals("bizdata") && name.equals("BizFileList.csv")) {
            send(ex, 200, "text/csv; charset=UTF-8", bizFileList().getBytes(StandardCharsets.UTF_8));
        } else if (dir.equals("bizdata") && name.equals("BizPicList.csv")) {
            send(ex, 200, "text/csv; charset=UTF-8", bizPicList().getBytes(StandardCharsets.UTF_8));
        } else if (Arrays.asList(PIC_DIRS).contains(dir) || dir.equals("bizdata")) {
            sendPlain(ex, new File(new File(dataDir, dir), name));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private void sendPlain(HttpExchange ex, File file) throws IOException {
        File root = dataDir.getCanonicalFile();
        if (file.isFile() && file.getCanonicalPath().startsWith(root.getPath() + File.separator)) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** One row per table: its name without .csv and its number of records. */
    String bizFileList() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (File f : sorted(new File(dataDir, "bizdata"))) {
            if (f.getName().endsWith(".csv")) {
                long rows = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8).stream().filter(l -> !l.trim().isEmpty()).count();
                sb.append(f.getName(), 0, f.getName().length() - 4).append(',').append(rows).append('\n');
            }
        }
        return sb.toString();
    }

    /** One row per picture: its key (the food code for food pictures), file name, type and MD5. */
    public String bizPicList() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int type = 0; type < PIC_DIRS.length; type++) {
            for (File f : sorted(new File(dataDir, PIC_DIRS[type]))) {
                String name = f.getName();
                String key = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
                sb.append(key).append(',').append(name).append(',').append(type).append(',').append(md5(f)).append('\n');
            }
        }
        return sb.toString();
    }

    private static File[] sorted(File dir) {
        File[] files = dir.listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static String md5(File f) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** The version file names the package on this server, without a scheme, as the app joins it. */
    private String versionFile(HttpExchange ex) throws IOException {
        Properties version = new Properties();
        try (InputStream in = Files.newInputStream(new File(dataDir, "version.properties").toPath())) {
            version.loadFromXML(in);
        }
        Properties out = new Properties();
        out.setProperty("versionCode", version.getProperty("versionCode"));
        out.setProperty("versionName", version.getProperty("versionName"));
        out.setProperty("apkUrl", "127.0.0.1:" + getPort() + "/update/" + version.getProperty("apk"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out.storeToXML(bytes, null, "UTF-8");
        return bytes.toString("UTF-8");
    }

    /** Stores the file part of a multipart upload under dataDir/uploads. */
    private void storeUpload(HttpExchange ex, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", nameAt);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (nameAt < 0 || start < 0 || type == null || !type.contains("boundary=")) {
            send(ex, 400, "text/plain", new byte[0]);
            return;
        }
        String name = new File(text.substring(nameAt + 10, text.indexOf('"', nameAt + 10))).getName();
        int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start + 4);
        uploadDir.mkdirs();
        Files.write(new File(uploadDir, name).toPath(), Arrays.copyOfRange(body, start + 4, end < 0 ? body.length : end));
        send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
