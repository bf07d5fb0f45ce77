/*
 * Maps registered names to local file paths and streams those files over HTTP until stopped. start
 * binds the port and runs acceptLoop, which hands each socket to handle; handle parses the head
 * with readHead, resolves the name through the files map and passes the file to sendFile, or
 * answers with sendStatus. The map is shared between callers of addFile and the client threads, so
 * a name can be added while the server runs. Every response carries Connection: close, so each
 * socket serves exactly one request and is then closed.
 */
package com.calbedor.tvcast.screenmirroring.help;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local file server the TV fetches cast media from: http://<phone ip>:8080/<name>. Only files
 * added with addFile are served, each under its name. Answers GET and HEAD, with Range requests
 * (206 Partial Content) so video players can seek. One thread accepts, one thread per connection.
 */
public class StreamingWebServer {
    public static final int PORT = 8080;
    /**
     * Sizes both the socket output buffer and the file read buffer: 64 KiB.
     */
    private static final int BUFFER_SIZE = 64 * 1024;
    /**
     * Keys are lower-case extensions without the dot; the map is filled once in the static block
     * and only read afterwards.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("bmp", "image/bmp");
        MIME_TYPES.put("heic", "image/heic");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("m4v", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("webm", "video/webm");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("mov", "video/quicktime");
        MIME_TYPES.put("avi", "video/x-msvideo");
        MIME_TYPES.put("ts", "video/mp2t");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("wav", "audio/wav");
        MIME_TYPES.put("ogg", "audio/ogg");
        MIME_TYPES.put("oga", "audio/ogg");
        MIME_TYPES.put("opus", "audio/ogg");
        MIME_TYPES.put("flac", "audio/flac");
        MIME_TYPES.put("amr", "audio/amr");
    }

    /**
     * Concurrent because addFile can run on another thread while client threads look names up.
     */
    private final Map<String, String> files = new ConcurrentHashMap<>();
    private final int port;
    /**
     * serverSocket and acceptThread are set together in start and cleared in stop, both under this
     * object's monitor.
     */
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public StreamingWebServer() {
        this(PORT);
    }

    public StreamingWebServer(int port) {
        this.port = port;
    }

    /** The MIME type of a file by its extension, or null when the extension is unknown. */
    public static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        // Directories are cut off first, so "/dir.v2/file" has no extension instead of "v2/file".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** Serves the file at path as http://<ip>:8080/<name> from now on. */
    public void addFile(String name, String path) {
        // A later call with the same name replaces the path; whether the file exists is checked
        // only when it is requested.
        files.put(name, path);
    }

    /**
     * Does nothing while the server is alive; a bind failure is thrown to the caller and leaves
     * the fields unchanged.
     */
    public synchronized void start() throws IOException {
        if (isAlive()) {
            return;
        }
        ServerSocket socket = new ServerSocket();
        // Lets the port be bound again right after a stop, while old connections on it are still
        // closing.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(port));
        serverSocket = socket;
        // The loop gets this socket rather than reading the field, so it ends when this socket
        // closes even after stop has cleared the field.
        acceptThread = new Thread(() -> acceptLoop(socket), "StreamingWebServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * Closing the socket makes accept throw and the loop return; client threads already running
     * finish their transfers independently.
     */
    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serverSocket = null;
        }
        if (acceptThread != null) {
            // The port is only free once the accept thread has left accept().
            try {
                // Waits at most one second, then drops the reference even if the thread is still
                // running.
                acceptThread.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller still sees the interruption.
                Thread.currentThread().interrupt();
            }
            acceptThread = null;
        }
    }

    public synchronized boolean isAlive() {
        return serverSocket != null && !serverSocket.isClosed() && acceptThread != null && acceptThread.isAlive();
    }

    public int getListeningPort() {
        // Reads the field once, so a concurrent stop cannot null it between the check and the
        // call.
        ServerSocket socket = serverSocket;
        return socket == null ? -1 : socket.getLocalPort();
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                // One daemon thread per connection, with no limit on how many run at once.
                Thread thread = new Thread(() -> handle(client), "StreamingWebServer-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // Closed by stop().
                return;
            }
        }
    }

    private void handle(Socket client) {
        try (Socket socket = client) {
            // A read blocked for 30 seconds throws SocketTimeoutException, which ends the
            // connection quietly below.
            socket.setSoTimeout(30000);
            Map<String, String> headers = new HashMap<>();
            String requestLine = readHead(socket.getInputStream(), headers);
            // An empty, cut-off or oversized head is dropped without any response.
            if (requestLine == null) {
                return;
            }
            OutputStream out = new BufferedOutputStream(socket.getOutputStream(), BUFFER_SIZE);
            // "GET /clip.mp4 HTTP/1.1" splits into method, target and version; a line with fewer
            // than two parts gets 400.
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                sendStatus(out, "400 Bad Request");
                return;
            }
            String method = parts[0];
            if (!method.equals("GET") && !method.equals("HEAD")) {
                sendStatus(out, "405 Method Not Allowed");
                return;
            }
            String target = parts[1];
            int query = target.indexOf('?');
            if (query >= 0) {
                // The query is ignored, so "/clip.mp4?t=5" serves "clip.mp4".
                target = target.substring(0, query);
            }
            // Example: "/My%20Clip.mp4" decodes to "My Clip.mp4"; URLDecoder also turns '+' into a
            // space, and the result must equal a registered name exactly.
            String name = URLDecoder.decode(target.substring(target.startsWith("/") ? 1 : 0), "UTF-8");
            String path = files.get(name);
            File file = path == null ? null : new File(path);
            // Gives 404 both for an unknown name and for a registered path that is no longer a
            // readable file.
            if (file == null || !file.isFile() || !file.canRead()) {
                sendStatus(out, "404 Not Found");
                return;
            }
            // readHead lower-cases header names, so a "Range:" header is found under "range".
            sendFile(out, file, headers.get("range"), method.equals("HEAD"));
        } catch (SocketTimeoutException e) {
            // The client went quiet; drop the connection.
        } catch (IOException e) {
            // The client closed the connection, e.g. a player seeking elsewhere.
        }
    }

    /**
     * Answers 200 with the whole file, or 206 for one satisfiable byte range; only ranges
     * containing a dash are honoured.
     */
    private void sendFile(OutputStream out, File file, String range, boolean headOnly) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        boolean partial = false;
        // A list of ranges, or a unit other than bytes, is ignored and the whole file is sent with
        // 200.
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    // Suffix form: with length 1000, "bytes=-200" gives start 800 and end 999; a
                    // suffix larger than the file starts at 0.
                    long suffix = Long.parseLong(spec.substring(1));
                    start = Math.max(0, length - suffix);
                } else if (dash > 0) {
                    // "bytes=500-" keeps end at 999 for a 1000-byte file; "bytes=0-5000" clamps
                    // end to 999.
                    start = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        end = Math.min(end, Long.parseLong(spec.substring(dash + 1)));
                    }
                }
                // Text with no dash, such as "bytes=abc", leaves partial false and the whole file
                // is sent.
                partial = dash >= 0;
            } catch (NumberFormatException e) {
                // Unparsable numbers fall back to a plain 200 of the whole file.
                partial = false;
                start = 0;
                end = length - 1;
            }
            // Example: "bytes=1000-" on a 1000-byte file, "bytes=5-3" or "bytes=-0" give 416, with
            // the full length in Content-Range.
            if (partial && (start >= length || start > end)) {
                writeHead(out, "416 Range Not Satisfiable", "Content-Range: bytes */" + length + "\r\nContent-Length: 0\r\n");
                out.flush();
                return;
            }
        }
        String mime = getMimeType(file.getName());
        // For start 500 and end 999 this is 500 bytes, sent as "Content-Range: bytes
        // 500-999/1000"; an empty file gives 0.
        long count = end - start + 1;
        String extra = "Content-Type: " + (mime != null ? mime : "application/octet-stream") + "\r\n"
                + "Content-Length: " + count + "\r\n"
                + "Accept-Ranges: bytes\r\n"
                + (partial ? "Content-Range: bytes " + start + "-" + end + "/" + length + "\r\n" : "");
        writeHead(out, partial ? "206 Partial Content" : "200 OK", extra);
        // HEAD gets the same status and headers as GET, but no body.
        if (!headOnly) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.seek(start);
                byte[] buffer = new byte[BUFFER_SIZE];
                long left = count;
                while (left > 0) {
                    // The cast is safe because the value never exceeds the 64 KiB buffer.
                    int read = raf.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (read < 0) {
                        // Stops early if the file ends before count bytes were read.
                        break;
                    }
                    out.write(buffer, 0, read);
                    left -= read;
                }
            }
        }
        out.flush();
    }

    private void sendStatus(OutputStream out, String status) throws IOException {
        // The body is the status text itself, e.g. "404 Not Found".
        byte[] body = status.getBytes(StandardCharsets.UTF_8);
        writeHead(out, status, "Content-Type: text/plain\r\nContent-Length: " + body.length + "\r\n");
        out.write(body);
        out.flush();
    }

    private void writeHead(OutputStream out, String status, String headers) throws IOException {
        // Each line in headers must already end in CRLF; the CORS and close headers and the blank
        // line ending the head are appended here.
        String head = "HTTP/1.1 " + status + "\r\n" + headers
                + "Access-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Reads the request line and headers (names lower-cased); null when the client sent nothing. */
    private static String readHead(InputStream in, Map<String, String> headers) throws IOException {
        String requestLine = null;
        StringBuilder line = new StringBuilder();
        // Every byte counts, CR included; past 16384 bytes the head is rejected with null.
        int total = 0;
        while (true) {
            int c = in.read();
            if (c == -1 || ++total > 16384) {
                return null;
            }
            // CRs are skipped, so both CRLF and bare LF line ends are accepted.
            if (c == '\r') {
                continue;
            }
            if (c != '\n') {
                line.append((char) c);
                continue;
            }
            // A blank line ends the head; if it comes first, requestLine is still null and the
            // request is dropped.
            if (line.length() == 0) {
                return requestLine;
            }
            if (requestLine == null) {
                requestLine = line.toString();
            } else {
                int colon = line.indexOf(":");
                // Lines without a name before a colon are skipped, and a repeated header keeps its
                // last value.
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            line.setLength(0);
        }
    }
}
