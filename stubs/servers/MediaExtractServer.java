// Stand-in for the media-extraction API (A2: GET api/download/videos?url=<page url> under App.BIG_BASE_URL,
// read by data/remote/service/MediaFileService into data.entity.MediaFile {title, thumbnails, formats: [Format
// {ext, format, format_note, url}]}; base URL setting api.base.url). Fetches the page it is given and finds
// the media links in it: <video>/<audio>/<source>/<embed> src, og:video/og:audio, and any link or quoted URL
// ending in a media extension; a URL that is itself a media file is answered as its only format.
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaExtractServer extends StubServer {
    private static final Set<String> AUDIO = Set.of("mp3", "m4a", "aac", "ogg", "oga", "wav", "flac");
    private static final Set<String> MEDIA = Set.of("mp4", "m4v", "webm", "mkv", "mov", "3gp", "m3u8", "mpd", "mp3", "m4a", "aac", "ogg", "oga", "wav", "flac");
    private static final Pattern TAG = Pattern.compile("<(video|audio|source|embed|a|meta|base)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("([\\w:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    private static final Pattern QUOTED = Pattern.compile("[\"']((?:https?:)?(?:\\\\?/)[^\"'\\s<>]*?\\.(?:mp4|m4v|webm|mov|m3u8|mpd|mp3|m4a|ogg)(?:\\?[^\"'\\s<>]*)?)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    public MediaExtractServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected void handle(HttpExchange ex, String path) throws IOException {
        String page = query(ex).get("url");
        if (!"/api/download/videos".equals(path)) {
            sendJson(ex, 404, Map.of("error", "no route " + path));
        } else if (page == null || !page.matches("(?i)https?://.+")) {
            sendJson(ex, 400, Map.of("error", "query parameter url must be an http(s) URL"));
        } else {
            try {
                extract(ex, page);
            } catch (IOException e) {
                sendJson(ex, 502, Map.of("error", "page fetch failed: " + e));
            }
        }
    }

    private void extract(HttpExchange ex, String page) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 13) media-extract-stand-in");
        int code = c.getResponseCode();
        if (code >= 400) { sendJson(ex, 502, Map.of("error", "page answered HTTP " + code)); return; }
        String type = String.valueOf(c.getContentType()).toLowerCase(Locale.ROOT);
        String finalUrl = c.getURL().toString();
        Map<String, Object> file = new LinkedHashMap<>();
        List<Map<String, String>> formats = new ArrayList<>();
        if (type.startsWith("video/") || type.startsWith("audio/") || MEDIA.contains(ext(finalUrl))) {
            c.disconnect();
            file.put("title", finalUrl.replaceAll("[?#].*", "").replaceAll(".*/", ""));
            file.put("thumbnails", null);
            add(formats, finalUrl, MEDIA.contains(ext(finalUrl)) ? null : typeExt(type), null);
        } else {
            String html;
            try (InputStream in = c.getInputStream()) { html = new String(in.readNBytes(8 << 20), StandardCharsets.UTF_8); }
            URI base = URI.create(finalUrl);
            Matcher t = TITLE.matcher(html);
            file.put("title", t.find() ? unescape(t.group(1)).trim() : finalUrl);
            String thumb = null;
            Matcher m = TAG.matcher(html);
            while (m.find()) {
                String tag = m.group(1).toLowerCase(Locale.ROOT);
                Map<String, String> a = attrs(m.group(2));
                String prop = a.getOrDefault("property", a.getOrDefault("name", "")).toLowerCase(Locale.ROOT);
                if (tag.equals("base") && a.containsKey("href")) base = base.resolve(a.get("href"));
                else if (tag.equals("a") && MEDIA.contains(ext(a.getOrDefault("href", "")))) add(formats, resolve(base, a.get("href")), null, null);
                else if (tag.equals("meta") && prop.matches("og:(video|audio)(:url|:secure_url)?") && a.containsKey("content")) add(formats, resolve(base, a.get("content")), null, null);
                else if (tag.equals("meta") && prop.equals("og:image") && thumb == null && a.containsKey("content")) thumb = resolve(base, a.get("content"));
                else if (!tag.equals("a") && !tag.equals("meta")) {
                    if (tag.equals("video") && a.containsKey("poster") && thumb == null) thumb = resolve(base, a.get("poster"));
                    String src = a.getOrDefault("src", a.get("data-src"));
                    String note = a.getOrDefault("label", a.getOrDefault("res", a.getOrDefault("size", a.get("data-quality"))));
                    if (note != null && note.matches("\\d+")) note += "p";
                    if (src != null && !src.startsWith("blob:") && !src.isEmpty()) add(formats, resolve(base, src), typeExt(a.get("type")), note);
                }
            }
            Matcher q = QUOTED.matcher(html);
            while (q.find()) add(formats, resolve(base, q.group(1).replace("\\/", "/")), null, null);
            file.put("thumbnails", thumb);
        }
        file.put("formats", formats);
        sendJson(ex, 200, file);
    }

    private static void add(List<Map<String, String>> formats, String url, String ext, String note) {
        if (url == null || formats.stream().anyMatch(f -> f.get("url").equals(url))) return;
        String e = ext != null ? ext : ext(url).isEmpty() ? "mp4" : ext(url);
        Map<String, String> f = new LinkedHashMap<>();
        f.put("ext", e);
        f.put("format", AUDIO.contains(e) ? "audio only" : note != null ? note : e.equals("m3u8") ? "hls" : e.equals("mpd") ? "dash" : "video");
        f.put("format_note", note);
        f.put("url", url);
        formats.add(f);
    }

    /** "video/mp4" gives mp4, "application/x-mpegURL" m3u8, "application/dash+xml" mpd, "audio/mpeg" mp3. */
    private static String typeExt(String type) {
        if (type == null || !type.contains("/")) return null;
        String t = type.toLowerCase(Locale.ROOT).replaceAll(";.*", "").trim();
        return t.contains("mpegurl") ? "m3u8" : t.contains("dash") ? "mpd" : t.equals("audio/mpeg") ? "mp3" : t.replaceAll(".*/(x-)?", "");
    }

    private static String ext(String url) {
        return extension(url.replaceAll("[?#].*", "").replaceAll(".*/", ""));
    }

    private static String resolve(URI base, String link) {
        try {
            return base.resolve(unescape(link).trim().replace(" ", "%20")).toString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, String> attrs(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        Matcher m = ATTR.matcher(text);
        while (m.find()) map.put(m.group(1).toLowerCase(Locale.ROOT), m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4));
        return map;
    }

    private static String unescape(String s) {
        return s.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">");
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new MediaExtractServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("media-extraction API at " + s.getBaseUrl() + " (-Dapi.base.url=" + s.getBaseUrl() + ")");
    }
}
