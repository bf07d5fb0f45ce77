/*
 * Sends remote-control key presses to a TV over a secure WebSocket on port 8002, through one
 * shared listener returned by getInstance. openSocket closes any earlier socket and connects,
 * adding the token stored for that device id in AppPreferences. When the TV replies with an
 * ms.channel.connect event, onTextMessage saves any token it carries. If openSocketWithCommand
 * queued a command, onTextMessage then sends it and schedules a follow-up action 1.5 seconds
 * later. The fields ws, currentDeviceId, context, commandCache and the two flags are state shared
 * between these calls and the library's callback threads; every other listener callback is empty.
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungWebSocket implements WebSocketListener {


    /**
     * Read by the delayed task: false sends KEY_ENTER after the cached command, while true closes
     * the socket instead and resets itself to false.
     */
    public boolean autoClose = false;


    public WebSocket ws;
    public String currentDeviceId;
    /**
     * Set by openSocketWithCommand. Cleared once the cached command is sent, or when openSocket
     * throws.
     */
    public boolean haveCommandToExecute;
    public String commandCache;
    public Context context;
    /**
     * Created lazily without synchronization, so every caller shares one socket and one cached
     * command.
     */
    public static SamsungWebSocket instance;

    public static SamsungWebSocket getInstance() {
        if (instance == null) {
            instance = new SamsungWebSocket();
        }

        return instance;
    }

    /**
     * context and currentDeviceId are stored before connecting because onTextMessage needs them to
     * save the token. The connection timeout is 5000 ms. connect() blocks the calling thread until
     * the handshake succeeds or fails. Any exception is caught, its stack trace printed, and the
     * pending command dropped.
     */
    public void openSocket(final Context context, final String id, String ip) {
        WebSocketFactory factory = new WebSocketFactory()
                .setConnectionTimeout(5000);
        try {
            this.context = context;
            currentDeviceId = id;
            closeSocket();
            SSLContext sslContext = NaiveSSLContext.getInstance("TLS");
            factory.setSSLContext(sslContext);
            factory.setVerifyHostname(false);

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String token = AppPreferences.getInstance(context).getString(id + "_token");
            // With no saved token, the URL has no token parameter. A token that arrives later in
            // onTextMessage is stored under id + "_token" and added on the next open. The name
            // parameter is "Connect to TV" in UTF-8, Base64-encoded without line wraps.
            if (token.length() == 0) {
                ws = factory.createSocket("https://" + ip + ":8002/api/v2/channels/samsung.remote.control?name=" + Base64.encodeToString("Connect to TV".getBytes("UTF-8"), Base64.NO_WRAP));
            } else {
                ws = factory.createSocket("https://" + ip + ":8002/api/v2/channels/samsung.remote.control?name=" + Base64.encodeToString("Connect to TV".getBytes("UTF-8"), Base64.NO_WRAP) + "&token=" + token);
            }
            ws.addListener(this);
            ws.connect();
        } catch (Exception exception) {
            haveCommandToExecute = false;
            exception.printStackTrace();
        }
    }

    /**
     * The command is cached before opening so onTextMessage can send it once the connect event
     * arrives. The string is sent verbatim as one text frame.
     */
    public void openSocketWithCommand(Context context, String id, String ip, String keyCommand) {
        haveCommandToExecute = true;
        commandCache = keyCommand;
        openSocket(context, id, ip);
    }

    /**
     * Only an open socket is disconnected and cleared. A socket that is not open keeps its
     * reference in ws.
     */
    public void closeSocket() {
        if ((ws != null) && ws.isOpen()) {
            ws.disconnect();
            ws = null;
        }
    }

    public void sendMessage(String message) {
        if ((ws != null) && ws.isOpen()) {
            ws.sendText(message);
        }
    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) throws JSONException {
        JSONObject response = new JSONObject(text);
        if (response.getString("event").equals("ms.channel.connect")) {
            String str = null;

            JSONObject data = response.getJSONObject("data");
            if (data != null && !data.isNull("token")) {
                str = data.getString("token");
                AppPreferences.getInstance(context).saveData(currentDeviceId + "_token", str);
            }

            if (haveCommandToExecute) {
                haveCommandToExecute = false;
                sendMessage(commandCache);

                //auto send KEY_ENTER for keyboard
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        if (!autoClose) {
                            sendKeyCommand("KEY_ENTER");
                        } else {
                            autoClose = false;
                            closeSocket();
                        }
                    }
                };
                // The task runs on the Timer's own thread 1500 ms after the cached command is
                // sent.
                timer.schedule(task, 1500L);

            }
        }
    }

    @Override
    public void onTextMessage(WebSocket websocket, byte[] data) {

    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {

    }

    @Override
    public void onUnexpectedError(WebSocket websocket, WebSocketException cause) {

    }

    @Override
    public void handleCallbackError(WebSocket websocket, Throwable cause) {

    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) {

    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {

    }

    @Override
    public void onStateChanged(WebSocket websocket, WebSocketState newState) {

    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) {

    }

    @Override
    public void onBinaryFrame(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onTextFrame(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onFrame(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onContinuationFrame(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onPingFrame(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onPongFrame(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onCloseFrame(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onBinaryMessage(WebSocket websocket, byte[] binary) {

    }

    @Override
    public void onSendingFrame(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onFrameSent(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onFrameUnsent(WebSocket websocket, WebSocketFrame frame) {

    }

    @Override
    public void onThreadCreated(WebSocket websocket, ThreadType threadType, Thread thread) {

    }

    @Override
    public void onThreadStarted(WebSocket websocket, ThreadType threadType, Thread thread) {

    }

    @Override
    public void onThreadStopping(WebSocket websocket, ThreadType threadType, Thread thread) {

    }

    @Override
    public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) {

    }

    @Override
    public void onMessageError(WebSocket websocket, WebSocketException cause, List<WebSocketFrame> frames) {

    }

    @Override
    public void onMessageDecompressionError(WebSocket websocket, WebSocketException cause, byte[] compressed) {

    }

    @Override
    public void onTextMessageError(WebSocket websocket, WebSocketException cause, byte[] data) {

    }

    @Override
    public void onFrameError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) {

    }

    @Override
    public void onSendingHandshake(WebSocket websocket, String requestLine, List<String[]> headers) {

    }

    /**
     * Builds
     * {"method":"ms.remote.control","params":{"Cmd":"Click","DataOfCmd":keyCode,"Option":"false","TypeOfRemote":"SendRemoteKey"}},
     * for example with keyCode "KEY_ENTER". Nothing is sent when ws is null or not open.
     */
    public void sendKeyCommand(String keyCode) {
        Log.d("Test", "sendKeyCommand");
        if ((ws != null) && ws.isOpen()) {
            JSONObject message = new JSONObject();
            try {
                message.put("method", "ms.remote.control");

                JSONObject params = new JSONObject();
                params.put("Cmd", "Click");
                params.put("DataOfCmd", keyCode);
                params.put("Option", "false");
                params.put("TypeOfRemote", "SendRemoteKey");
                message.put("params", params);
                sendMessage(message.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
