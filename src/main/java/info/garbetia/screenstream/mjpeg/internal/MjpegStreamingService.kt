/*
 * Serves the module service's frames over HTTP from plain sockets. startStream launches one
 * coroutine that turns each newest frame into a JPEG and writes it to every open stream, and
 * another that rebinds the listening socket each time the four server settings change. An accept
 * thread gives each connection its own thread. That thread either answers the page or a 404 and
 * closes, or keeps the connection in clients until the browser leaves. Every change is written to
 * the MjpegState flow that the module's screen collects.
 */
package info.garbetia.screenstream.mjpeg.internal

import android.graphics.Bitmap
import info.garbetia.screenstream.logger.AppLogger
import info.garbetia.screenstream.mjpeg.MjpegModuleService
import info.garbetia.screenstream.mjpeg.settings.MjpegSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The module's MJPEG HTTP server, on plain sockets: `/` is a page showing the stream,
 * `/stream.mjpeg` the frames the module service is given, as multipart/x-mixed-replace JPEGs.
 * A change of port or address options restarts the server.
 */
internal class MjpegStreamingService(
    private val service: MjpegModuleService,
    mutableMjpegStateFlow: MutableStateFlow<*>,
    private val networkHelper: NetworkHelper,
    private val settings: MjpegSettings
) {
    private data class ServerConfig(val port: Int, val enableIPv6: Boolean, val enableLocalHost: Boolean, val localHostOnly: Boolean)

    @Suppress("UNCHECKED_CAST")
    private val stateFlow = mutableMjpegStateFlow as MutableStateFlow<MjpegState>

    /**
     * IO dispatcher because the collectors compress bitmaps and write to sockets; SupervisorJob
     * keeps a failed streamJob from cancelling the scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var streamJob: Job? = null
    /**
     * Non-null only while a socket is bound; startStream uses it to tell a running server from a
     * job whose last bind failed.
     */
    private var serverSocket: ServerSocket? = null
    private var acceptThread: Thread? = null
    /**
     * Outputs of open /stream.mjpeg connections; copy-on-write so sendJpeg can iterate while
     * client threads add and remove.
     */
    private val clients = CopyOnWriteArrayList<OutputStream>()

    /**
     * Newest JPEG, so a viewer who connects between frames gets an image at once; client threads
     * read it.
     */
    @Volatile
    private var lastJpeg: ByteArray? = null

    @Synchronized
    fun startStream() {
        // A job with a bound socket is already serving, so nothing is done. A job without one had
        // its last bind fail, for example on a busy port, so it is cancelled and a fresh job tries
        // again.
        if (streamJob != null) {
            if (serverSocket != null) return
            streamJob?.cancel()
        }
        streamJob = coroutineScope.launch {
            launch {
                // filterNotNull skips the flow's initial null; conflate lets a slow
                // compress-and-send jump to the newest frame instead of queueing each one.
                service.frameFlow.filterNotNull().conflate().collect { sendJpeg(toJpeg(it)) }
            }
            // Runs in the job's own coroutine: the first config binds the server, and each changed
            // config rebinds it until the job is cancelled.
            combine(
                ServerPortFlow(settings.data), EnableIPv6Flow(settings.data),
                EnableLocalHostFlow(settings.data), LocalHostOnlyFlow(settings.data)
            ) { port, enableIPv6, enableLocalHost, localHostOnly ->
                ServerConfig(port, enableIPv6, enableLocalHost, localHostOnly)
            }.distinctUntilChanged().collect { restartServer(it) }
        }
    }

    @Synchronized
    fun stopStream() {
        // Cancelling before closeServer means a settings emission still in flight cannot rebind,
        // since restartServer checks that the job is active.
        streamJob?.cancel()
        streamJob = null
        closeServer()
        stateFlow.update { it.copy(isStreaming = false, addresses = emptyList(), clients = 0) }
    }

    fun destroy() {
        stopStream()
        coroutineScope.cancel()
    }

    @Synchronized
    private fun restartServer(config: ServerConfig) {
        // Drops configs that arrive after stopStream cancelled the job.
        if (streamJob?.isActive != true) return
        closeServer()
        try {
            val bindAddress = if (config.localHostOnly) InetAddress.getLoopbackAddress() else null
            val socket = ServerSocket().apply {
                try {
                    // Set before bind, so a rebind right after closing can take the same port
                    // while old connections linger.
                    reuseAddress = true
                    bind(InetSocketAddress(bindAddress, config.port))
                } catch (e: IOException) {
                    // A failed bind closes the socket here, since closeServer never sees a socket
                    // that was not stored.
                    close()
                    throw e
                }
            }
            serverSocket = socket
            acceptThread = Thread({ acceptLoop(socket) }, "MjpegServer").apply { isDaemon = true; start() }
            val addresses = networkHelper.getNetAddresses(config.enableIPv6, config.enableLocalHost, config.localHostOnly)
                .map { "http://${hostText(it)}:${socket.localPort}/" }
            AppLogger.d("MJPEG server on port ${socket.localPort}: $addresses")
            stateFlow.update { it.copy(isStreaming = true, addresses = addresses, error = null) }
        } catch (e: IOException) {
            AppLogger.e("MJPEG server can't listen on port ${config.port}", e)
            stateFlow.update { it.copy(isStreaming = false, addresses = emptyList(), error = "Port ${config.port} is in use") }
        }
    }

    private fun closeServer() {
        serverSocket?.close()
        serverSocket = null
        // The port is only free once the accept thread has left accept().
        acceptThread?.join(1000)
        acceptThread = null
        // Closing a client's output ends its socket, so that client's read throws or returns and
        // its finally removes it from clients.
        clients.forEach { runCatching { it.close() } }
        clients.clear()
    }

    /**
     * IPv6 hosts need brackets in a URL and lose their scope suffix: 2001:db8::1%2 becomes
     * [2001:db8::1].
     */
    private fun hostText(address: InetAddress): String =
        if (address is Inet6Address) "[${address.hostAddress?.substringBefore('%')}]" else address.hostAddress ?: ""

    private fun acceptLoop(socket: ServerSocket) {
        // Loops until closeServer closes the socket, which makes accept() throw; a daemon thread
        // per connection keeps a long stream from blocking the next accept.
        while (!socket.isClosed) {
            val client = try {
                socket.accept()
            } catch (e: IOException) {
                break
            }
            Thread({ handleClient(client) }, "MjpegClient").apply { isDaemon = true }.start()
        }
    }

    private fun handleClient(socket: Socket) {
        try {
            val input = socket.getInputStream()
            // A request that ends, or passes the header limit, before its blank line gets no
            // answer, only a close.
            val path = readRequestPath(input) ?: return socket.close()
            val output = socket.getOutputStream()
            when (path) {
                "/", "/index.html" -> {
                    writeResponse(output, "200 OK", "text/html; charset=utf-8", INDEX_PAGE.toByteArray())
                    socket.close()
                }
                "/stream.mjpeg" -> {
                    output.write(
                        ("HTTP/1.1 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=$BOUNDARY\r\n" +
                            "Cache-Control: no-cache, no-store, must-revalidate\r\nPragma: no-cache\r\n" +
                            "Connection: close\r\n\r\n").toByteArray()
                    )
                    // Sent before registering, so the new viewer shows the last frame without
                    // waiting for the next.
                    lastJpeg?.let { writeFrame(output, it) }
                    clients.add(output)
                    updateClients()
                    try {
                        // The browser never sends more; the read ends when it goes away.
                        while (input.read() != -1) Unit
                    } finally {
                        clients.remove(output)
                        updateClients()
                        socket.close()
                    }
                }
                else -> {
                    writeResponse(output, "404 Not Found", "text/plain", "Not found".toByteArray())
                    socket.close()
                }
            }
        } catch (e: IOException) {
            runCatching { socket.close() }
        }
    }

    private fun readRequestPath(input: java.io.InputStream): String? {
        val head = StringBuilder()
        // Reads byte by byte up to the blank line ending the headers, taking bare LF endings too;
        // more than 8192 characters gives null.
        while (!head.endsWith("\r\n\r\n") && !head.endsWith("\n\n")) {
            val c = input.read()
            if (c == -1 || head.length > 8192) return null
            head.append(c.toChar())
        }
        // The request line "GET /stream.mjpeg?t=1 HTTP/1.1" splits into three parts; the second
        // part without its query is /stream.mjpeg.
        val parts = head.lineSequence().first().split(' ')
        return if (parts.size >= 2) parts[1].substringBefore('?') else null
    }

    private fun writeResponse(output: OutputStream, status: String, contentType: String, body: ByteArray) {
        output.write(
            ("HTTP/1.1 $status\r\nContent-Type: $contentType\r\nContent-Length: ${body.size}\r\n" +
                "Connection: close\r\n\r\n").toByteArray()
        )
        output.write(body)
        output.flush()
    }

    private fun writeFrame(output: OutputStream, jpeg: ByteArray) {
        // Locks on the stream, so one thread's boundary, headers and bytes are never interleaved
        // with another thread's writes to the same client.
        synchronized(output) {
            output.write("--$BOUNDARY\r\nContent-Type: image/jpeg\r\nContent-Length: ${jpeg.size}\r\n\r\n".toByteArray())
            output.write(jpeg)
            output.write("\r\n".toByteArray())
            output.flush()
        }
    }

    /**
     * Runs on the frame collector. A client whose write fails is dropped and the count updated;
     * the copy-on-write list allows removal mid-loop.
     */
    private fun sendJpeg(jpeg: ByteArray) {
        lastJpeg = jpeg
        for (client in clients) {
            try {
                writeFrame(client, jpeg)
            } catch (e: IOException) {
                clients.remove(client)
                runCatching { client.close() }
                updateClients()
            }
        }
    }

    private fun updateClients() {
        stateFlow.update { it.copy(clients = clients.size) }
    }

    private fun toJpeg(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()

    private companion object {
        const val BOUNDARY = "frame"
        const val JPEG_QUALITY = 80
        // One image filling the window, scaled to fit, whose source is the stream path relative to
        // the page.
        const val INDEX_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Screen</title>" +
            "<style>html,body{margin:0;height:100%;background:#000}" +
            "img{display:block;width:100%;height:100%;object-fit:contain}</style></head>" +
            "<body><img src=\"stream.mjpeg\" alt=\"\"></body></html>"
    }
}
