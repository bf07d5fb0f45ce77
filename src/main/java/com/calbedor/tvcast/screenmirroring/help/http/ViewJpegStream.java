/*
 * Serves one fixed HTML page that shows the screen stream, scaled to fit, in a browser. The title
 * is built once from the app's label. Every request gets the same page through
 * HttpServer.writeResponse, and the server closes the socket afterwards.
 */
package com.calbedor.tvcast.screenmirroring.help.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The page a TV's web browser opens (/viewStream): the stream.mjpeg picture, fitted to the screen.
 */
public class ViewJpegStream implements HttpServer.Handler {
    private final String title;

    public ViewJpegStream(Context context) {
        // Escaping keeps characters such as < or & in the label from breaking the markup.
        title = TextUtils.htmlEncode(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
    }

    @Override
    public void handle(Socket socket, String path) throws IOException {
        // The relative img src resolves against the page URL, so the browser fetches stream.mjpeg
        // from the same host and port.
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title>"
                + "<style>html,body{margin:0;height:100%;background:#000}"
                + "img{display:block;width:100%;height:100%;object-fit:contain}</style></head>"
                + "<body><img src=\"stream.mjpeg\" alt=\"\"></body></html>";
        HttpServer.writeResponse(socket.getOutputStream(), "200 OK", "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
