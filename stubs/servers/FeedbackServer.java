// Stand-in for the feedback API (A4: POST api/mobile/v1/feed-backs with a Feedback JSON body, used by
// ui/feedback/FeedbackActivity through RemoteClient.getFeedbackService(); base URL setting api.feedback.base).
// Keeps every posted feedback in memory (getPosts()) and answers with the stored feedback plus its new
// feedbackId and createdAt, the way a create endpoint does; GET on the same path lists what was stored.
package servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer extends StubServer {
    public static final String PATH = "/api/mobile/v1/feed-backs";
    private final List<Map<String, Object>> posts = new CopyOnWriteArrayList<>();

    public FeedbackServer(int port) throws IOException {
        super(port);
    }

    /** The feedbacks posted so far, in order, each as its JSON fields (appId, feedbackType, ...). */
    public List<Map<String, Object>> getPosts() {
        return new ArrayList<>(posts);
    }

    @Override
    protected void handle(HttpExchange ex, String path) throws IOException {
        if (!PATH.equals(path)) {
            sendJson(ex, 404, Map.of("error", "no route " + path));
        } else if ("GET".equals(ex.getRequestMethod())) {
            sendJson(ex, 200, posts);
        } else if (!"POST".equals(ex.getRequestMethod())) {
            sendJson(ex, 405, Map.of("error", "method not allowed"));
        } else {
            JsonElement json;
            try {
                json = JsonParser.parseString(body(ex));
            } catch (JsonSyntaxException e) {
                json = null;
            }
            if (json == null || !json.isJsonObject()) {
                sendJson(ex, 400, Map.of("error", "body must be a JSON object"));
                return;
            }
            Map<String, Object> post = GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            posts.add(post);
            Map<String, Object> reply = new LinkedHashMap<>(post);
            reply.put("feedbackId", String.valueOf(posts.size()));
            reply.put("createdAt", Instant.now().toString());
            sendJson(ex, 201, reply);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("feedback API at " + s.getBaseUrl() + " (-Dapi.feedback.base=" + s.getBaseUrl() + ")");
    }
}
