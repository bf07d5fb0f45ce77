// Stand-in for the Google Drive API v3 as help/DriveServiceHelper calls it through google-api-services-drive
// (root URL setting drive.root.url, the library's default "https://www.googleapis.com/"): files.list
// (GET drive/v3/files with q "'<id>' in parents" / "trashed = false", fields, pageSize, pageToken), files.get
// (GET drive/v3/files/<id>, with alt=media the bytes, also under download/drive/v3/files/<id>), and the
// drive.google.com links the app casts (uc?export=download&id=<id>, setting drive.download.url) and shows
// (thumbnail?id=<id>). A local folder is the drive: its root is "root", other ids are base64url paths.
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DriveServer extends StubServer {
    private static final Pattern PARENT = Pattern.compile("'([^']*)'\\s+in\\s+parents", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE_FIELDS = Pattern.compile("files\\(([^)]*)\\)");
    private final Path folder;

    public DriveServer(int port, Path folder) throws IOException {
        super(port);
        this.folder = folder.toAbsolutePath().normalize();
    }

    /** The value for drive.download.url: "http://127.0.0.1:<port>/uc?export=download&id=". */
    public String getDownloadUrlPrefix() {
        return getBaseUrl() + "uc?export=download&id=";
    }

    @Override
    protected void handle(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = query(ex);
        if (path.equals("/drive/v3/files")) {
            list(ex, q);
        } else if (path.startsWith("/drive/v3/files/") || path.startsWith("/download/drive/v3/files/")) {
            Path file = file(path.substring(path.lastIndexOf('/') + 1));
            if (file == null) sendJson(ex, 404, error(404, "File not found: " + path.substring(path.lastIndexOf('/') + 1)));
            else if ("media".equals(q.get("alt"))) sendFile(ex, file);
            else sendJson(ex, 200, metadata(file, fields(q.get("fields"), "kind,id,name,mimeType")));
        } else if (path.equals("/uc") || path.equals("/thumbnail")) {
            Path file = file(q.getOrDefault("id", ""));
            byte[] thumb = path.equals("/thumbnail") && file != null && Files.isRegularFile(file) ? thumbnail(file, 220) : null;
            if (thumb != null) send(ex, 200, "image/jpeg", thumb);
            else sendFile(ex, file);
        } else {
            sendJson(ex, 404, error(404, "no route " + path));
        }
    }

    private void list(HttpExchange ex, Map<String, String> q) throws IOException {
        String query = q.getOrDefault("q", "");
        Matcher parent = PARENT.matcher(query);
        Path dir = parent.find() ? file(parent.group(1)) : folder;
        if (dir == null || !Files.isDirectory(dir)) { sendJson(ex, 404, error(404, "File not found: " + parent.group(1))); return; }
        int size = Integer.parseInt(q.getOrDefault("pageSize", "100"));
        // pageToken is read as a plain decimal offset into the sorted listing, and nextPageToken
        // is the next offset, unlike Drive, whose page tokens are opaque strings; a token that is
        // not a number throws NumberFormatException here.
        int from = Integer.parseInt(q.getOrDefault("pageToken", "0"));
        List<Path> all;
        // With no "in parents" clause, this lists every file and folder below the local folder at
        // any depth, skipping the folder itself.
        try (Stream<Path> files = parent.find(0) ? Files.list(dir) : Files.walk(dir).skip(1)) {
            // The only other query term honoured is "trashed = true", which gives an empty list.
            // Every other term of q is ignored, unlike Drive, which applies the whole q
            // expression.
            all = query.matches("(?i).*trashed\\s*=\\s*true.*") ? List.of() : files.sorted().collect(Collectors.toList());
        }
        String fields = q.get("fields");
        Matcher m = fields == null ? null : FILE_FIELDS.matcher(fields);
        Set<String> wanted = fields(m != null && m.find() ? m.group(1) : null, "kind,id,name,mimeType");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("kind", "drive#fileList");
        if (from + size < all.size()) reply.put("nextPageToken", String.valueOf(from + size));
        reply.put("incompleteSearch", false);
        reply.put("files", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())).stream()
                .map(p -> metadata(p, wanted)).collect(Collectors.toList()));
        sendJson(ex, 200, reply);
    }

    private Map<String, Object> metadata(Path p, Set<String> wanted) {
        String id = id(p), mime = Files.isDirectory(p) ? "application/vnd.google-apps.folder" : mimeType(p.getFileName().toString());
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("kind", "drive#file");
        all.put("id", id);
        all.put("name", p.getFileName().toString());
        all.put("mimeType", mime);
        all.put("trashed", false);
        all.put("ownedByMe", true);
        all.put("webViewLink", getBaseUrl() + "file/d/" + id + "/view");
        if (!Files.isDirectory(p)) all.put("webContentLink", getBaseUrl() + "uc?id=" + id + "&export=download");
        if (mime.startsWith("image/")) all.put("thumbnailLink", getBaseUrl() + "thumbnail?id=" + id + "&sz=s220");
        all.keySet().retainAll(wanted);
        return all;
    }

    private static Set<String> fields(String list, String fallback) {
        return Set.of((list == null || list.isBlank() || list.equals("*") ? fallback + ",trashed,ownedByMe,webViewLink,webContentLink,thumbnailLink" : list)
                .replaceAll("\\s", "").split(","));
    }

    private String id(Path p) {
        return p.equals(folder) ? "root" : Base64.getUrlEncoder().withoutPadding()
                .encodeToString(folder.relativize(p).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The file or folder of an id, or null when the id names nothing inside the folder. */
    private Path file(String id) {
        if (id.equals("root")) return folder;
        try {
            Path p = folder.resolve(new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8)).normalize();
            return p.startsWith(folder) && Files.exists(p) ? p : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, Object> error(int code, String message) {
        return Map.of("error", Map.of("code", code, "message", message, "errors", List.of(Map.of("reason", "notFound", "message", message))));
    }

    public static void main(String[] args) throws IOException {
        DriveServer s = new DriveServer(Integer.parseInt(args[0]), Path.of(args[1]));
        s.start();
        System.out.println("Drive API at " + s.getBaseUrl() + " (-Ddrive.root.url=" + s.getBaseUrl() + " -Ddrive.download.url=" + s.getDownloadUrlPrefix() + ")");
    }
}
