package com.calbedor.tvcast.screenmirroring.help.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small HTTP server for the screen stream: it listens as soon as it is made and hands each GET
 * to the handler added for its path ("stream.mjpeg" answers /stream.mjpeg). One thread accepts,
 * one thread per connection; a handler may keep its connection open for as long as it streams.
 */
public class HttpServer {

    public interface Handler {
        /** Answers one request; the server closes the socket when this returns. */
        void handle(Socket socket, String path) throws IOException;
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final ServerSocket serverSocket;
    private final Thread acceptThread;

    public HttpServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        try {
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(port));
        } catch (IOException e) {
            serverSocket.close();
            throw e;
        }
        acceptThread = new Thread(this::acceptLoop, "HttpServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public void addHandler(String path, Handler handler) {
        handlers.put(trim(path), handler);
    }

    /** Removes the handler only if it is the one added for the path; a streamer also drops its clients. */
    public void removeHandler(String path, Handler handler) {
        handlers.remove(trim(path), handler);
        if (handler instanceof MotionJpegStreamer) {
            ((MotionJpegStreamer) handler).close();
        }
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (Handler handler : handlers.values()) {
            if (handler instanceof MotionJpegStreamer) {
                ((MotionJpegStreamer) handler).close();
            }
        }
        handlers.clear();
        // The port is only free once the accept thread has left accept().
        try {
            acceptThread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String trim(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                Thread thread = new Thread(() -> handle(client), "HttpServer-client");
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
            String requestLine = readRequestLine(socket.getInputStream());
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "/";
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            Handler handler = parts[0].equals("GET") ? handlers.get(trim(path)) : null;
            if (handler != null) {
                handler.handle(socket, path);
            } else {
                writeResponse(socket.getOutputStream(), "404 Not Found", "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    /** Reads up to the blank line that ends the request head and returns its first line. */
    private static String readRequestLine(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (head.indexOf("\r\n\r\n") < 0 && head.indexOf("\n\n") < 0) {
            int c = in.read();
            if (c == -1 || head.length() > 16384) {
                return null;
            }
            head.append((char) c);
        }
        int end = head.indexOf("\n");
        return head.substring(0, end).trim();
    }

    static void writeResponse(OutputStream out, String status, String contentType, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + contentType + "\r\nContent-Length: " + body.length
                + "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
