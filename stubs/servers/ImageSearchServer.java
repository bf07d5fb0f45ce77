// Stand-in for the image-search JSON API (Custom Search JSON API: GET customsearch/v1?searchType=image&start=
// &num=&q=..., read by ui/imagesearch/ImageSearchActivity: items[].title/link, searchInformation.totalResults;
// URL setting api.imagesearch.url). Searches the names of a local folder's images for every word of q, pages
// them (start is 1-based, num results a page, 10 by default, start+num <= 101 as the API allows) and serves
// the images it links under /images/<name>. Like the API, a page with no results has no "items".
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ImageSearchServer extends StubServer {
    private static final Set<String> IMAGE = Set.of("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private final Path folder;

    public ImageSearchServer(int port, Path folder) throws IOException {
        super(port);
        this.folder = folder;
    }

    /** The value for api.imagesearch.url: "http://127.0.0.1:<port>/customsearch/v1". */
    public String getSearchUrl() {
        return getBaseUrl() + "customsearch/v1";
    }

    @Override
    protected void handle(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        if (path.startsWith("/images/") && parts.length == 3) {
            sendFile(ex, IMAGE.contains(extension(parts[2])) ? folder.resolve(parts[2]) : null);
        } else if (path.equals("/customsearch/v1")) {
            search(ex, query(ex));
        } else {
            sendJson(ex, 404, error(404, "no route " + path));
        }
    }

    private void search(HttpExchange ex, Map<String, String> q) throws IOException {
        int start, num;
        try {
            start = Integer.parseInt(q.getOrDefault("start", "1"));
            num = Integer.parseInt(q.getOrDefault("num", "10"));
        } catch (NumberFormatException e) {
            sendJson(ex, 400, error(400, "Invalid Value"));
            return;
        }
        String terms = q.get("q");
        if (terms == null || terms.isBlank()) { sendJson(ex, 400, error(400, "Missing required parameter q")); return; }
        if (start < 1 || num < 1 || num > 10 || start + num > 101) { sendJson(ex, 400, error(400, "Invalid Value")); return; }
        List<String> words = Arrays.stream(terms.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).collect(Collectors.toList());
        List<Path> hits;
        try (Stream<Path> files = Files.list(folder)) {
            hits = files.filter(p -> Files.isRegularFile(p) && IMAGE.contains(extension(p.getFileName().toString())))
                    .filter(p -> { String n = title(p).toLowerCase(Locale.ROOT); return words.stream().allMatch(n::contains); })
                    .sorted().collect(Collectors.toList());
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = start - 1; i < Math.min(hits.size(), start - 1 + num); i++) {
            Path p = hits.get(i);
            String link = getBaseUrl() + "images/" + enc(p.getFileName().toString());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("kind", "customsearch#result");
            item.put("title", title(p));
            item.put("link", link);
            item.put("displayLink", "127.0.0.1:" + getPort());
            item.put("mime", mimeType(p.getFileName().toString()));
            item.put("image", Map.of("contextLink", link, "byteSize", Files.size(p), "thumbnailLink", link));
            items.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("kind", "customsearch#search");
        reply.put("queries", Map.of("request", List.of(Map.of("searchTerms", terms, "startIndex", start, "count", items.size(),
                "totalResults", String.valueOf(hits.size())))));
        reply.put("searchInformation", Map.of("totalResults", String.valueOf(hits.size()), "formattedTotalResults", String.valueOf(hits.size())));
        if (!items.isEmpty()) reply.put("items", items);
        sendJson(ex, 200, reply);
    }

    /** The file name without its extension, separators as spaces: "red_car-2.jpg" gives "red car 2". */
    private static String title(Path p) {
        String n = p.getFileName().toString();
        return n.substring(0, n.lastIndexOf('.')).replaceAll("[_\\-.]+", " ").trim();
    }

    private static Map<String, Object> error(int code, String message) {
        return Map.of("error", Map.of("code", code, "message", message, "status", code == 400 ? "INVALID_ARGUMENT" : "NOT_FOUND"));
    }

    public static void main(String[] args) throws IOException {
        ImageSearchServer s = new ImageSearchServer(Integer.parseInt(args[0]), Path.of(args[1]));
        s.start();
        System.out.println("image search at " + s.getSearchUrl() + " (-Dapi.imagesearch.url=" + s.getSearchUrl() + ")");
    }
}
