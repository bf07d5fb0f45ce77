// Stand-in for the Dropbox API v2 as the Dropbox SDK calls it from help/dropbox/* (the SDK's api, content
// and notify hosts all set to this server by the setting dropbox.host = "127.0.0.1:<port>"): RPC
// 2/files/list_folder(+/continue), 2/sharing/create_shared_link_with_settings, 2/sharing/list_shared_links,
// 2/auth/token/revoke; content 2/files/get_thumbnail and 2/files/download (argument in Dropbox-API-Arg,
// metadata in Dropbox-API-Result); and the shared links themselves (/s/<key>/<name>?dl=0, with raw=1 or dl=1
// a 302 to the bytes under /cd/<key>/<name>). A local folder is the Dropbox; bearer tokens are accepted until
// revoked.
package servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DropboxServer extends StubServer {
    private final Path folder;
    private final Map<String, String> links = new ConcurrentHashMap<>(); // lower-case path -> link key
    private final Set<String> revoked = ConcurrentHashMap.newKeySet();

    public DropboxServer(int port, Path folder) throws IOException {
        super(port);
        this.folder = folder.toAbsolutePath().normalize();
    }

    /** The value for dropbox.host: "127.0.0.1:<port>". */
    public String getHost() { return "127.0.0.1:" + getPort(); }

    public boolean isRevoked(String token) { return revoked.contains(token); }

    @Override
    protected void handle(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/s/") || path.startsWith("/cd/")) { sharedLink(ex, path); return; }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        if (token == null || token.isEmpty() || revoked.contains(token)) { sendJson(ex, 401, error("invalid_access_token", null)); return; }
        String argHeader = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
        String text = argHeader != null ? argHeader : body(ex);
        JsonObject arg = text.isBlank() || text.equals("null") ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String argPath = arg.has("path") ? arg.get("path").getAsString() : "";
        Path file = path.equals("/2/files/list_folder/continue") ? file(arg.get("cursor").getAsString().substring(1)) : file(argPath);
        switch (path) {
            case "/2/auth/token/revoke":
                revoked.add(token);
                send(ex, 200, "application/json", "null".getBytes());
                return;
            case "/2/files/list_folder": case "/2/files/list_folder/continue":
                if (file == null || !Files.isDirectory(file)) { sendJson(ex, 409, error("path", "not_found")); return; }
                List<Path> entries;
                try (Stream<Path> s = Files.list(file)) { entries = s.sorted().collect(Collectors.toList()); }
                sendJson(ex, 200, Map.of("entries", entries.stream().map(this::metadata).collect(Collectors.toList()),
                        "cursor", "c" + pathOf(file), "has_more", false)); // the cursor is "c" + the folder's path

                return;
            case "/2/sharing/create_shared_link_with_settings": case "/2/sharing/list_shared_links":
                boolean create = path.endsWith("settings"), all = !create && !arg.has("path");
                if (!all && (file == null || create && !Files.isRegularFile(file))) { sendJson(ex, 409, error("path", "not_found")); return; }
                if (create && links.containsKey(lower(file))) { sendJson(ex, 409, error("shared_link_already_exists", null)); return; }
                if (create) links.put(lower(file), UUID.randomUUID().toString().replace("-", "").substring(0, 15));
                List<Map<String, Object>> found = (all ? links.keySet().stream().map(this::file) : Stream.of(file))
                        .filter(p -> p != null && links.containsKey(lower(p))).map(this::linkMetadata).collect(Collectors.toList());
                sendJson(ex, 200, create ? found.get(0) : Map.of("links", found, "has_more", false));
                return;
            case "/2/files/get_thumbnail": case "/2/files/download":
                if (file == null || !Files.isRegularFile(file)) { sendJson(ex, 409, error("path", "not_found")); return; }
                StringBuilder result = new StringBuilder(); // header-safe JSON: non-ASCII as \\uXXXX, as Dropbox sends it
                GSON.toJson(metadata(file)).chars().forEach(c -> result.append(c < 0x7f ? String.valueOf((char) c) : String.format("\\u%04x", c)));
                ex.getResponseHeaders().set("Dropbox-API-Result", result.toString());
                if (path.endsWith("download")) { sendFile(ex, file); return; }
                JsonElement size = arg.get("size"); // "w256h256" or {".tag": "w256h256"}; Dropbox's default is w64h64
                String tag = size == null ? "w64h64" : size.isJsonObject() ? size.getAsJsonObject().get(".tag").getAsString() : size.getAsString();
                byte[] thumb = thumbnail(file, Integer.parseInt(tag.replaceAll("^w(\\d+)h.*", "$1")));
                if (thumb == null) sendJson(ex, 409, error("unsupported_image", null));
                else send(ex, 200, "application/octet-stream", thumb);
                return;
            default:
                send(ex, 400, "text/plain; charset=utf-8", ("Unknown API function: " + path).getBytes());
        }
    }

    private void sharedLink(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        Path file = parts.length == 4 ? links.entrySet().stream().filter(e -> e.getValue().equals(parts[2]))
                .map(e -> file(e.getKey())).findFirst().orElse(null) : null;
        Map<String, String> q = query(ex);
        if (file == null || path.startsWith("/cd/")) sendFile(ex, file);
        else if ("1".equals(q.get("raw")) || "1".equals(q.get("dl"))) {
            ex.getResponseHeaders().set("Location", getBaseUrl() + "cd/" + parts[2] + "/" + enc(parts[3]));
            ex.sendResponseHeaders(302, -1);
        } else send(ex, 200, "text/html; charset=utf-8", ("<html><body><a href=\"?dl=1\">" + parts[3] + "</a></body></html>").getBytes());
    }

    private Map<String, Object> metadata(Path p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(".tag", Files.isDirectory(p) ? "folder" : "file");
        m.put("name", p.getFileName().toString());
        m.put("id", "id:" + Integer.toHexString(lower(p).hashCode()));
        m.put("path_lower", lower(p));
        m.put("path_display", pathOf(p));
        if (!Files.isDirectory(p)) {
            try {
                String modified = Files.getLastModifiedTime(p).toInstant().truncatedTo(ChronoUnit.SECONDS).toString();
                m.put("client_modified", modified);
                m.put("server_modified", modified);
                m.put("rev", String.format("%09x", Math.abs((long) modified.hashCode())));
                m.put("size", Files.size(p));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private Map<String, Object> linkMetadata(Path p) {
        Map<String, Object> m = metadata(p);
        m.put("url", getBaseUrl() + "s/" + links.get(lower(p)) + "/" + enc(p.getFileName().toString()) + "?dl=0");
        Map<String, Object> perms = new LinkedHashMap<>(Map.of("can_revoke", true, "can_set_expiry", false, "can_remove_expiry", false,
                "allow_download", true, "can_allow_download", true, "can_disallow_download", false, "allow_comments", false, "team_restricts_comments", false));
        perms.put("resolved_visibility", Map.of(".tag", "public"));
        perms.put("visibility_policies", List.of(Map.of("policy", Map.of(".tag", "public"), "resolved_policy", Map.of(".tag", "public"), "allowed", true)));
        m.put("link_permissions", perms);
        return m;
    }

    private String lower(Path p) {
        return pathOf(p).toLowerCase(Locale.ROOT);
    }

    private String pathOf(Path p) {
        return p.equals(folder) ? "" : "/" + folder.relativize(p).toString().replace('\\', '/');
    }

    /** The file of a Dropbox path ("" or "/a/b.jpg", case-insensitive like Dropbox), or null. */
    private Path file(String dropboxPath) {
        Path p = folder;
        for (String part : dropboxPath.split("/")) {
            if (part.isEmpty()) continue;
            try (Stream<Path> s = Files.isDirectory(p) ? Files.list(p) : Stream.empty()) {
                p = s.filter(c -> c.getFileName().toString().equalsIgnoreCase(part)).findFirst().orElse(null);
            } catch (IOException e) {
                return null;
            }
            if (p == null) return null;
        }
        return p;
    }

    /** {"error_summary": "path/not_found/", "error": {".tag": "path", "path": {".tag": "not_found"}}} */
    private static Map<String, Object> error(String tag, String inner) {
        return Map.of("error_summary", tag + "/" + (inner == null ? "" : inner + "/"),
                "error", inner == null ? Map.of(".tag", tag) : Map.of(".tag", tag, tag, Map.of(".tag", inner)));
    }

    public static void main(String[] args) throws IOException {
        DropboxServer s = new DropboxServer(Integer.parseInt(args[0]), Path.of(args[1]));
        s.start();
        System.out.println("Dropbox API at " + s.getBaseUrl() + " (-Ddropbox.host=" + s.getHost() + ")");
    }
}
