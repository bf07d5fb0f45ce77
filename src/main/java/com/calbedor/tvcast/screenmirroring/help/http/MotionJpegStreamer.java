package com.calbedor.tvcast.screenmirroring.help.http;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the frames given to send() as an MJPEG stream (multipart/x-mixed-replace, one JPEG per
 * part) to every connected client. A new client gets the latest frame at once.
 */
public class MotionJpegStreamer implements HttpServer.Handler {
    private static final String BOUNDARY = "mjpegframe";
    private static final int JPEG_QUALITY = 80;

    private final CopyOnWriteArrayList<OutputStream> clients = new CopyOnWriteArrayList<>();
    private volatile byte[] lastFrame;

    public MotionJpegStreamer() {
    }

    @Override
    public void handle(Socket socket, String path) throws IOException {
        OutputStream out = socket.getOutputStream();
        String head = "HTTP/1.1 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=" + BOUNDARY
                + "\r\nCache-Control: no-cache, no-store, must-revalidate\r\nPragma: no-cache\r\nConnection: close\r\n\r\n";
        synchronized (out) {
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            byte[] frame = lastFrame;
            if (frame != null) {
                writeFrame(out, frame);
            }
            out.flush();
        }
        clients.add(out);
        try {
            // The client sends nothing more; the read returns when it disconnects.
            InputStream in = socket.getInputStream();
            while (in.read() != -1) {
                // ignore
            }
        } finally {
            clients.remove(out);
        }
    }

    /** Encodes the bitmap as JPEG and sends it to every client; clients that fail are dropped. */
    public void send(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
        byte[] frame = jpeg.toByteArray();
        lastFrame = frame;
        for (OutputStream out : clients) {
            try {
                synchronized (out) {
                    writeFrame(out, frame);
                    out.flush();
                }
            } catch (IOException e) {
                clients.remove(out);
                closeQuietly(out);
            }
        }
    }

    /** Ends every client's stream. */
    void close() {
        for (OutputStream out : clients) {
            closeQuietly(out);
        }
        clients.clear();
    }

    private static void writeFrame(OutputStream out, byte[] frame) throws IOException {
        String partHead = "--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + frame.length + "\r\n\r\n";
        out.write(partHead.getBytes(StandardCharsets.ISO_8859_1));
        out.write(frame);
        out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void closeQuietly(OutputStream out) {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }
}
