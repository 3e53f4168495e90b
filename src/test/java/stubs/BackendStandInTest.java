package stubs;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.net.ssl.HttpsURLConnection;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The backend stand-in, reached as the SDK reaches it: HTTPS and wss to the SDK's own host names
 * (through the hosts file), the HTTP calls of InitializationApi and Socket.IO with socket.io-client 2.1.0.
 */
public class BackendStandInTest {

    private static final String API = "https://api.verification.example/";
    private static final String SOCKET_URL = "wss://api.idservice.example";

    private static BackendStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = BackendStandIn.start();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        standIn.stop();
    }

    @Test
    public void signsInCreatesAVerificationAndJoinsItsRoom() throws Exception {
        JSONObject token = post("oauth/token", "Basic " + basic("demo-client"), "application/x-www-form-urlencoded",
                form("grant_type", "application_key", "application_key", "demo-client",
                        "scope", "openid verification_flow", "flow_id", "demo-documents-selfie"), 200);
        String accessToken = token.getString("access_token");
        String[] idToken = token.getString("id_token").split("\\.");
        assertEquals(3, idToken.length);
        JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(idToken[1]), StandardCharsets.UTF_8));
        assertEquals("demo-client", claims.getString("sub"));
        assertEquals("demo-documents-selfie", claims.getString("flowId"));

        JSONObject verification = post("verifications", "Basic " + accessToken, "application/json",
                "{\"flowId\":\"demo-documents-selfie\",\"identityId\":null,\"metadata\":{\"user\":\"a\"}}", 200);
        String verificationId = verification.getString("id");
        String room = verification.getString("roomId");
        assertNotEquals(verificationId, room);
        // made per request
        JSONObject second = post("verifications", "Bearer " + accessToken, "application/json", "{}", 200);
        assertNotEquals(verificationId, second.getString("id"));

        post("verification/v1/signals", "Bearer " + accessToken, "application/json",
                "{\"deviceId\":\"d1\",\"data\":{\"os\":\"android\"}}", 204);
        assertEquals("d1", standIn.signals(accessToken).get(0).getString("deviceId"));

        BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
        Socket socket = socket(accessToken, "/verification-flow", true);
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("joinRoom", json("room", room)));
        for (String event : new String[]{"joinRoom.completed", "countries.list", "verification.input.processed"}) {
            socket.on(event, args -> events.add(new Object[]{event, args[0]}));
        }
        Socket stats = socket(accessToken, "/sdk-stats", true);
        stats.on(Socket.EVENT_CONNECT, args -> stats.emit("sdk.started", json("screen", "prefetch")));
        try {
            socket.connect();
            stats.connect();

            Object[] joined = events.poll(20, TimeUnit.SECONDS);
            assertNotNull("joinRoom.completed", joined);
            assertEquals("joinRoom.completed", joined[0]);
            JSONObject data = ((JSONObject) joined[1]).getJSONObject("data");
            JSONObject flow = data.getJSONObject("flow");
            assertEquals("demo-documents-selfie", flow.getString("flowId"));
            assertEquals("demo-client", flow.getString("clientId"));
            assertEquals(2, flow.getJSONArray("documentIds").length());
            assertEquals("selfie", flow.getJSONObject("verificationPatterns").getString("biometrics"));
            assertTrue(flow.getString("flowToken").length() > 20);
            assertEquals(0, data.getJSONArray("inputs").length());
            assertEquals(0, data.getJSONArray("webContainerConfig").length());
            assertTrue(data.has("sdkConfig"));

            Object[] countries = events.poll(20, TimeUnit.SECONDS);
            assertNotNull("countries.list", countries);
            assertEquals("countries.list", countries[0]);
            JSONArray list = ((JSONObject) countries[1]).getJSONArray("data");
            assertEquals("MX", list.getJSONObject(0).getString("shortCode"));

            assertTrue(standIn.inputProcessed(verificationId, "document-photo", 0, json("pages", 2), null));
            Object[] processed = events.poll(20, TimeUnit.SECONDS);
            assertNotNull("verification.input.processed", processed);
            JSONObject result = (JSONObject) processed[1];
            assertEquals("document-photo", result.getString("id"));
            assertEquals("document-photo", result.getJSONObject("data").getString("inputId"));
            assertEquals(200, result.getInt("status"));

            long until = System.currentTimeMillis() + 20_000;
            while (standIn.statsEvents().isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50);
            assertTrue(standIn.statsEvents().toString(), standIn.statsEvents().get(0).startsWith("demo-client sdk.started"));
        } finally {
            socket.disconnect();
            stats.disconnect();
        }

        // a second joinRoom now lists the handled input
        Socket again = socket(accessToken, "/verification-flow", true);
        BlockingQueue<JSONObject> rejoined = new LinkedBlockingQueue<>();
        again.on(Socket.EVENT_CONNECT, args -> again.emit("joinRoom", json("room", room)));
        again.on("joinRoom.completed", args -> rejoined.add((JSONObject) args[0]));
        try {
            again.connect();
            JSONObject data = rejoined.poll(20, TimeUnit.SECONDS).getJSONObject("data");
            assertEquals("document-photo", data.getJSONArray("inputs").getJSONObject(0).getString("id"));
        } finally {
            again.disconnect();
        }
    }

    @Test
    public void unknownFlowOrClientOrTokenIsRefused() throws Exception {
        // 403: RequestErrorType.ClientError(403) -> ErrorType.SERVER_ERROR, the SDK's error screen
        post("oauth/token", "Basic " + basic("demo-client"), "application/x-www-form-urlencoded",
                form("grant_type", "application_key", "application_key", "demo-client",
                        "scope", "openid verification_flow", "flow_id", "no-such-flow"), 403);
        post("oauth/token", "Basic " + basic("no-such-client"), "application/x-www-form-urlencoded",
                form("grant_type", "application_key", "application_key", "no-such-client",
                        "scope", "openid verification_flow"), 403);

        JSONObject token = post("oauth/token", "Basic " + basic("demo-client"), "application/x-www-form-urlencoded",
                form("grant_type", "application_key", "application_key", "demo-client",
                        "scope", "openid verification_flow"), 200);
        post("verifications", "Basic " + token.getString("access_token"), "application/json",
                "{\"flowId\":\"no-such-flow\"}", 403);
        post("verifications", "Basic made-up-token", "application/json", "{\"flowId\":\"demo-no-steps\"}", 401);
        JSONObject noSteps = post("verifications", "Basic " + token.getString("access_token"), "application/json",
                "{\"flowId\":\"demo-no-steps\"}", 200);
        assertNotNull(noSteps.getString("roomId"));

        BlockingQueue<String> outcome = new LinkedBlockingQueue<>();
        Socket socket = socket("made-up-token", "/verification-flow", false);
        socket.on(Socket.EVENT_CONNECT, args -> outcome.add("connected"));
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> outcome.add("refused"));
        try {
            socket.connect();
            assertEquals("refused", outcome.poll(20, TimeUnit.SECONDS));
        } finally {
            socket.disconnect();
        }
    }

    /** As VerificationSocketManager makes its sockets. */
    private static Socket socket(String token, String namespace, boolean reconnection) {
        IO.Options options = new IO.Options();
        options.path = BackendStandIn.SOCKET_PATH;
        options.forceNew = true;
        options.query = "token=" + token;
        options.transports = new String[]{"websocket"};
        options.reconnection = reconnection;
        return new Manager(URI.create(SOCKET_URL), options).socket(namespace);
    }

    private static JSONObject post(String path, String authorization, String contentType, String body,
                                   int expectedStatus) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(API + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", authorization);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = "";
        if (in != null) {
            try (in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                text = bytes.toString(StandardCharsets.UTF_8);
            }
        }
        assertEquals(path + ": " + text, expectedStatus, status);
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    private static JSONObject json(String key, Object value) {
        JSONObject object = new JSONObject();
        Backend.put(object, key, value);
        return object;
    }

    private static String basic(String clientId) {
        return Base64.getEncoder().encodeToString((clientId + ":").getBytes(StandardCharsets.UTF_8));
    }

    private static String form(String... pairs) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(pairs[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return form.toString();
    }
}
