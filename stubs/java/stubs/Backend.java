/*
 * Stand-in for the SDK's backend: its state and rules, apart from any transport. Issues access
 * tokens (and a signed id token) to known clients, creates verifications of a client's flows,
 * keeps each verification's inputs, and answers what the HTTP and Socket.IO sides ask. Every id
 * and token is made per request; nothing is canned.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Backend {

    /** A refusal, carrying the HTTP status the SDK maps (RequestErrorType: 400..500 = ClientError). */
    static final class Refusal extends Exception {
        final int status;
        final String error;

        Refusal(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    /** What an access token stands for. */
    static final class Session {
        final String token;
        final String clientId;
        /** The flow named when the token was asked for; null when none was. */
        final String flowId;
        final long expiresAtMillis;
        final List<JSONObject> signals = Collections.synchronizedList(new ArrayList<>());

        Session(String token, String clientId, String flowId, long expiresAtMillis) {
            this.token = token;
            this.clientId = clientId;
            this.flowId = flowId;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /** One verification of a flow, made by POST verifications. */
    static final class Verification {
        final String id;
        final String identityId;
        final String roomId;
        final String merchantToken;
        final String flowToken;
        final String inputsFlowToken;
        final FlowStore.Flow flow;
        final Session session;
        final JSONObject metadata;
        /** The inputs handled so far, by input id, as InputResponse reads them; none at first. */
        final Map<String, JSONObject> inputs = Collections.synchronizedMap(new java.util.LinkedHashMap<>());

        Verification(String id, String identityId, String roomId, String merchantToken, String flowToken,
                     String inputsFlowToken, FlowStore.Flow flow, Session session, JSONObject metadata) {
            this.id = id;
            this.identityId = identityId;
            this.roomId = roomId;
            this.merchantToken = merchantToken;
            this.flowToken = flowToken;
            this.inputsFlowToken = inputsFlowToken;
            this.flow = flow;
            this.session = session;
            this.metadata = metadata;
        }
    }

    static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final FlowStore store;
    private final SecureRandom random = new SecureRandom();
    private final byte[] idTokenKey = new byte[32];
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Verification> verifications = new ConcurrentHashMap<>();
    private final Map<String, Verification> verificationsByRoom = new ConcurrentHashMap<>();

    Backend(FlowStore store) {
        this.store = store;
        random.nextBytes(idTokenKey);
    }

    FlowStore store() {
        return store;
    }

    // ==================== oauth/token ====================

    /**
     * grant_type=application_key: the Basic credentials' user and the form's application_key both
     * name the client; a flow_id, when given, must be one of that client's flows.
     */
    JSONObject issueToken(String basicUser, String grantType, String applicationKey, String scope,
                          String flowId, String issuer) throws Refusal {
        if (!"application_key".equals(grantType)) {
            throw new Refusal(400, "unsupported_grant_type", "grant_type must be application_key");
        }
        if (applicationKey == null || applicationKey.isEmpty() || !applicationKey.equals(basicUser)) {
            throw new Refusal(401, "invalid_client", "the Basic credentials do not name the application_key");
        }
        if (!store.isKnownClient(applicationKey)) {
            throw new Refusal(403, "invalid_client", "unknown client id");
        }
        if (flowId != null) {
            FlowStore.Flow flow = store.flow(flowId);
            if (flow == null || !flow.clientId.equals(applicationKey)) {
                throw new Refusal(403, "invalid_flow", "unknown flow id for this client");
            }
        }
        long now = System.currentTimeMillis();
        Session session = new Session(newToken(), applicationKey, flowId, now + TOKEN_LIFETIME_SECONDS * 1000);
        sessions.put(session.token, session);

        JSONObject idClaims = new JSONObject();
        put(idClaims, "iss", issuer);
        put(idClaims, "sub", applicationKey);
        put(idClaims, "aud", applicationKey);
        put(idClaims, "iat", now / 1000);
        put(idClaims, "exp", session.expiresAtMillis / 1000);
        put(idClaims, "clientId", applicationKey);
        if (flowId != null) put(idClaims, "flowId", flowId);

        JSONObject response = new JSONObject();
        put(response, "access_token", session.token);
        put(response, "token_type", "Bearer");
        put(response, "expires_in", TOKEN_LIFETIME_SECONDS);
        put(response, "scope", scope == null ? "" : scope);
        put(response, "id_token", signedJwt(idClaims));
        return response;
    }

    /** The session of a token this stand-in issued and that has not expired; else null. */
    Session session(String token) {
        if (token == null) return null;
        Session session = sessions.get(token);
        if (session == null || session.expiresAtMillis < System.currentTimeMillis()) return null;
        return session;
    }

    // ==================== verifications ====================

    /** The flow is the body's flowId, else the one the token was asked for. */
    JSONObject createVerification(Session session, JSONObject body) throws Refusal {
        String flowId = body.isNull("flowId") ? session.flowId : body.optString("flowId", null);
        if (flowId == null) {
            throw new Refusal(400, "invalid_request", "no flowId");
        }
        FlowStore.Flow flow = store.flow(flowId);
        if (flow == null || !flow.clientId.equals(session.clientId)) {
            throw new Refusal(403, "invalid_flow", "unknown flow id for this client");
        }
        String identityId = body.isNull("identityId") ? newId() : body.optString("identityId");
        Verification verification = new Verification(newId(), identityId, newId(), newToken(), newToken(),
                newToken(), flow, session, body.optJSONObject("metadata"));
        verifications.put(verification.id, verification);
        verificationsByRoom.put(verification.roomId, verification);

        JSONObject response = new JSONObject();
        put(response, "id", verification.id);
        put(response, "identityId", verification.identityId);
        put(response, "flowId", flow.flowId);
        put(response, "roomId", verification.roomId);
        put(response, "merchantToken", verification.merchantToken);
        JSONArray consents = flow.consents();
        if (consents != null) put(response, "consents", consents);
        return response;
    }

    Verification verification(String id) {
        return id == null ? null : verifications.get(id);
    }

    /** The verification whose room this is, if the token is the client's that made it. */
    Verification verificationInRoom(Session session, String roomId) {
        Verification verification = roomId == null ? null : verificationsByRoom.get(roomId);
        if (verification == null || !verification.session.clientId.equals(session.clientId)) return null;
        return verification;
    }

    // ==================== signals ====================

    void recordSignals(Session session, JSONObject body) {
        session.signals.add(body);
    }

    // ==================== Socket.IO payloads ====================

    /** The "data" of joinRoom.completed: the keys JoinRoomResponse reads. */
    JSONObject joinRoomData(Verification verification) {
        JSONObject flow = verification.flow.flowObject();
        put(flow, "clientId", verification.flow.clientId);
        put(flow, "flowId", verification.flow.flowId);
        put(flow, "flowToken", verification.flowToken);
        put(flow, "inputsFlowToken", verification.inputsFlowToken);

        JSONObject data = new JSONObject();
        put(data, "inputs", inputs(verification));
        put(data, "flow", flow);
        put(data, "webContainerConfig", verification.flow.webContainerConfig());
        JSONObject sdkConfig = verification.flow.sdkConfig();
        if (sdkConfig != null) put(data, "sdkConfig", sdkConfig);
        return data;
    }

    JSONArray inputs(Verification verification) {
        JSONArray list = new JSONArray();
        synchronized (verification.inputs) {
            for (JSONObject input : verification.inputs.values()) list.put(FlowStore.copy(input));
        }
        return list;
    }

    /**
     * Records that an input of a verification was handled and gives the payload of
     * verification.input.processed (VerificationResultResponse; NetManager matches "id" or
     * data.inputId). A null error means success (status 200).
     */
    JSONObject processInput(Verification verification, String inputId, Integer group, JSONObject value,
                            JSONObject error) {
        int status = error == null ? 200 : 400;
        JSONObject input = new JSONObject();
        put(input, "id", inputId);
        put(input, "status", status);
        if (group != null) put(input, "group", group);
        if (error != null) put(input, "error", FlowStore.copy(error));
        verification.inputs.put(group == null ? inputId : inputId + "#" + group, input);

        JSONObject data = new JSONObject();
        put(data, "inputId", inputId);
        put(data, "verificationId", verification.id);
        if (value != null) put(data, "value", FlowStore.copy(value));

        JSONObject payload = new JSONObject();
        put(payload, "id", inputId);
        put(payload, "status", status);
        put(payload, "code", status);
        put(payload, "data", data);
        if (error != null) put(payload, "error", FlowStore.copy(error));
        return payload;
    }

    // ==================== helpers ====================

    private String newId() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** A JWT (HS256, key made at start): header.payload.signature, each base64url without padding. */
    private String signedJwt(JSONObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(idTokenKey, "HmacSHA256"));
            byte[] signature = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
            return header + "." + payload + "." + b64.encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }
}
