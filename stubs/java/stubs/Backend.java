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

    /** A refusal, carrying the HTTP status the SDK maps (RequestErrorType: 400..499 = ClientError). */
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
        /** Whether the stand-in sees the caller behind a VPN (connectionData.vpn at first; a run may switch it). */
        volatile boolean vpn;
        /** How often the SDK asked for connection-data to be judged again (its Try again). */
        int connectionTries;
        /** The signatures that electronic-signature received, in order. */
        final List<JSONObject> signatures = Collections.synchronizedList(new ArrayList<>());
        /** The locations that geolocation-data received, in order. */
        final List<JSONObject> locations = Collections.synchronizedList(new ArrayList<>());
        /** What a person would receive, in order: each code "sent" by SMS or e-mail ({input, to, code}). */
        final List<JSONObject> outbox = Collections.synchronizedList(new ArrayList<>());
        /** The code that the phone or e-mail input waits for, by input id. */
        final Map<String, Challenge> challenges = Collections.synchronizedMap(new java.util.HashMap<>());
        /** The files POST file received, in order. */
        final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());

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

    /**
     * The connection-data input: the caller's country (the flow file's connectionData.countryCode,
     * as this machine's address is a loopback one) against the flow's ipValidation.allowedRegions
     * ([{country}]),
     * then whether a VPN is seen (connectionData.vpn, which a run may switch); a VPN error tells
     * the tries left of MAX_CONNECTION_TRIES (details.attemptsLeft). Returns the error code, or null.
     */
    String judgeConnection(Verification verification) {
        JSONObject connectionData = verification.flow.file.optJSONObject("connectionData");
        JSONObject ipValidation = verification.flow.file.optJSONObject("flow").optJSONObject("ipValidation");
        JSONArray allowed = ipValidation == null ? null : ipValidation.optJSONArray("allowedRegions");
        String country = connectionData.optString("countryCode");
        String error = null;
        boolean inAllowed = false;
        for (int i = 0; allowed != null && i < allowed.length(); i++) {
            inAllowed |= country.equals(allowed.optJSONObject(i).optString("country"));
        }
        if (allowed != null && allowed.length() > 0 && !inAllowed) {
            error = "connectionData.restricted";
        } else if (verification.vpn) {
            error = "connectionData.vpnDetected";
        }
        JSONObject input = new JSONObject();
        put(input, "id", "connection-data");
        put(input, "status", error == null ? 200 : 400);
        put(input, "data", FlowStore.copy(connectionData));
        JSONObject errorObject = errorObject(error);
        if ("connectionData.vpnDetected".equals(error)) {
            JSONObject details = new JSONObject();
            put(details, "attemptsLeft", Math.max(0, MAX_CONNECTION_TRIES - verification.connectionTries));
            put(errorObject, "details", details);
        }
        if (error != null) put(input, "error", errorObject);
        verification.inputs.put("connection-data", input);
        return error;
    }

    /**
     * POST verifications/{id}/inputs/electronic-signature, {data: {name, documentsReadDetails:
     * [{documentId, readAt}], signedAt}} (app/esign/api/QuintetConfig): the signature, when the
     * flow asks for one; it needs a name, each of the flow's templates read, and ISO times.
     */
    private Processed receiveSignature(Verification verification, JSONObject data) throws Refusal {
        JSONObject flowObject = verification.flow.file.optJSONObject("flow");
        JSONObject templates = flowObject.optJSONObject("electronicSignature") == null ? null
                : flowObject.optJSONObject("electronicSignature").optJSONObject("templates");
        if (!verification.flow.patterns().optBoolean("electronicSignature") || templates == null) {
            throw new Refusal(400, "invalid_input", "the flow asks for no electronic-signature");
        }
        JSONArray read = data == null ? null : data.optJSONArray("documentsReadDetails");
        if (read == null || data.optString("name").isBlank() || !isoTime(data.optString("signedAt"))) {
            throw new Refusal(400, "invalid_signature", "a name, the documents read and the time signed are needed");
        }
        java.util.Set<String> readIds = new java.util.HashSet<>();
        for (int i = 0; i < read.length(); i++) {
            JSONObject detail = read.optJSONObject(i);
            if (detail != null && isoTime(detail.optString("readAt"))) readIds.add(detail.optString("documentId"));
        }
        JSONArray ids = templates.optJSONArray("ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (!readIds.contains(ids.optString(i))) {
                throw new Refusal(400, "invalid_signature", "document " + ids.optString(i) + " was not read");
            }
        }
        verification.signatures.add(FlowStore.copy(data));
        JSONObject result = new JSONObject();
        put(result, "inputId", "electronic-signature");
        return new Processed(verification, processInput(verification, "electronic-signature", null, result, null));
    }

    private static boolean isoTime(String text) {
        try {
            java.time.Instant.parse(text);
            return true;
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
    }

    /**
     * POST verifications/{id}/inputs/geolocation-data, {data: {latitude, longitude,
     * horizontalAccuracy, ...}} (app/location/remote/ServiceConfig): the location, when the flow's
     * locationIntelligence asks for it; coordinates out of range are refused.
     */
    private Processed receiveLocation(Verification verification, JSONObject data) throws Refusal {
        JSONObject patterns = verification.flow.patterns();
        if (!patterns.optBoolean("locationIntelligence")) {
            throw new Refusal(400, "invalid_input", "the flow asks for no geolocation-data");
        }
        if (data == null || Math.abs(data.optDouble("latitude", 0)) > 90 || Math.abs(data.optDouble("longitude", 0)) > 180) {
            throw new Refusal(400, "invalid_location", "no location, or one out of range");
        }
        verification.locations.add(FlowStore.copy(data));
        JSONObject result = new JSONObject();
        put(result, "inputId", "geolocation-data");
        return new Processed(verification, processInput(verification, "geolocation-data", null, result, null));
    }

    /** A code sent to an address (a phone number or an e-mail address): how often, and the wrong tries since. */
    static final class Challenge {
        final String address;
        String code;
        int sent;
        int wrongTries;

        Challenge(String address) {
            this.address = address;
        }
    }

    /** One file that POST file received (a page, a selfie, a video): its form fields, its file, and the error it was judged with. */
    static final class Upload {
        final Map<String, String> fields;
        final String partName;
        final String fileName;
        final byte[] bytes;
        final int group;
        final String error;

        Upload(Map<String, String> fields, String partName, String fileName, byte[] bytes, int group, String error) {
            this.fields = fields;
            this.partName = partName;
            this.fileName = fileName;
            this.bytes = bytes;
            this.group = group;
            this.error = error;
        }
    }

    /** An input that was handled: its verification and the verification.input.processed payload. */
    static final class Processed {
        final Verification verification;
        final JSONObject payload;

        Processed(Verification verification, JSONObject payload) {
            this.verification = verification;
            this.payload = payload;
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
        // The server judges the caller's connection at once: its country (and VPN) is the flow file's.
        JSONObject connectionData = flow.file.optJSONObject("connectionData");
        if (connectionData != null) {
            verification.vpn = connectionData.optBoolean("vpn");
            judgeConnection(verification);
        }

        JSONObject response = new JSONObject();
        put(response, "id", verification.id);
        put(response, "identityId", verification.identityId);
        put(response, "flowId", flow.flowId);
        put(response, "roomId", verification.roomId);
        put(response, "merchantToken", verification.merchantToken);
        JSONArray consents = flow.consents();
        if (consents != null) put(response, "consents", consents);
        if (flow.patterns().optString("biometrics").equals("voice+liveness")) {
            // the digits that the person is to say in the first voice take
            put(response, "text", String.format("%04d", random.nextInt(10_000)));
        }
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

    /** The verification with this id, if the token is the client's that made it. */
    private Verification ownVerification(Session session, String verificationId) throws Refusal {
        Verification verification = verification(verificationId);
        if (verification == null || !verification.session.clientId.equals(session.clientId)) {
            throw new Refusal(404, "not_found", "no verification " + verificationId + " of this client");
        }
        return verification;
    }

    // ==================== inputs ====================

    /**
     * A document page (POST file, multipart): the form fields, the file's part name, its name and
     * bytes. Refuses what is malformed; judges the page itself (too small a file for the flow's
     * minImageBytes, a back page that is the front page again) and reports that as the input's error.
     */
    Processed receivePage(Session session, Map<String, String> fields, String partName, String fileName,
                          byte[] bytes) throws Refusal {
        Verification verification = ownVerification(session, fields.get("verificationId"));
        String inputId = fields.get("inputId");
        if (List.of("selfie-photo", "selfie-video", "voice-video").contains(inputId)) {
            return receiveMedia(verification, fields, partName, fileName, bytes);
        }
        boolean custom = "custom-document-photo".equals(inputId);
        if (!custom && !"document-photo".equals(inputId)) {
            throw new Refusal(400, "invalid_input", "inputId " + inputId + " takes no file");
        }
        String documentType = fields.get("documentType");
        Integer group = verification.flow.documentGroup(documentType);
        if (group == null || custom != documentType.startsWith("custom-")) {
            throw new Refusal(400, "invalid_document", "the flow asks for no " + inputId + " of type " + documentType);
        }
        String pageId = fields.get("pageId");
        if (!List.of("front", "back", "multi").contains(String.valueOf(pageId))) {
            throw new Refusal(400, "invalid_page", "pageId must be front, back or multi");
        }
        if (!(custom ? "custom-document" : "document").equals(partName) || bytes.length == 0) {
            throw new Refusal(400, "no_file", "no file in the part that " + inputId + " takes");
        }
        String error = null;
        if (bytes.length < verification.flow.file.optLong("minImageBytes", 0)) {
            error = "documentPhoto.smallImageSize";
        } else if (pageId.equals("back") && java.util.Arrays.equals(bytes, frontPage(verification, documentType))) {
            error = "documentPhoto.identicalImages";
        }
        verification.uploads.add(new Upload(fields, partName, fileName, bytes, group, error));
        JSONObject data = new JSONObject();
        put(data, "inputId", inputId);
        return new Processed(verification, processInput(verification, inputId, group, data, errorObject(error)));
    }

    /**
     * The selfie (part "selfie") or a video (part "video": the selfie video, the voice video) that
     * the flow's biometrics asks for. A picture that can't be read is refused; a video that is no
     * MP4 file is kept and reported as the input's error, as a failed conversion.
     */
    private Processed receiveMedia(Verification verification, Map<String, String> fields, String partName,
                                   String fileName, byte[] bytes) throws Refusal {
        String inputId = fields.get("inputId");
        String biometrics = verification.flow.patterns()
                .optString("biometrics");
        boolean asked = switch (inputId) {
            case "selfie-photo" -> biometrics.equals("selfie");
            case "selfie-video" -> biometrics.equals("liveness") || biometrics.equals("voice+liveness");
            default -> biometrics.equals("voice+liveness");
        };
        if (!asked) {
            throw new Refusal(400, "invalid_input", "the flow asks for no " + inputId);
        }
        boolean photo = inputId.equals("selfie-photo");
        if (!(photo ? "selfie" : "video").equals(partName) || bytes.length == 0) {
            throw new Refusal(400, "no_file", "no file in the part that " + inputId + " takes");
        }
        if (photo && !readablePicture(bytes)) {
            throw new Refusal(400, "selfiePhoto.validationError", "the picture can't be read");
        }
        // an MP4 file starts with its file type box: a 4-byte size, then "ftyp"
        boolean mp4 = bytes.length > 8 && new String(bytes, 4, 4, StandardCharsets.US_ASCII).equals("ftyp");
        String error = photo || mp4 ? null : "selfieVideo.conversionFailed";
        verification.uploads.add(new Upload(fields, partName, fileName, bytes, -1, error));
        JSONObject data = new JSONObject();
        put(data, "inputId", inputId);
        JSONObject errorObject = errorObject(error);
        if (errorObject != null && inputId.equals("voice-video")) {
            // the digits that the person is to say in the next take
            JSONObject details = new JSONObject();
            put(details, "text", String.format("%04d", random.nextInt(10_000)));
            put(errorObject, "details", details);
        }
        return new Processed(verification, processInput(verification, inputId, null, data, errorObject));
    }

    private static boolean readablePicture(byte[] bytes) {
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)) != null;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The last front page of that document type that was accepted, or null. */
    private static byte[] frontPage(Verification verification, String documentType) {
        byte[] front = null;
        synchronized (verification.uploads) {
            for (Upload upload : verification.uploads) {
                if (upload.error == null && "front".equals(upload.fields.get("pageId"))
                        && documentType.equals(upload.fields.get("documentType"))) front = upload.bytes;
            }
        }
        return front;
    }

    /**
     * POST verifications/{id}/inputs/{inputId} with JSON {inputType, data}: the additional consent
     * ({consentId, scopes, signedAt}), one of the consents the flow asks for, with its scopes.
     */
    Processed receiveInput(Session session, String verificationId, String inputId, JSONObject body) throws Refusal {
        Verification verification = ownVerification(session, verificationId);
        if ("electronic-signature".equals(inputId)) {
            return receiveSignature(verification, body.optJSONObject("data"));
        }
        if ("geolocation-data".equals(inputId)) {
            return receiveLocation(verification, body.optJSONObject("data"));
        }
        if ("connection-data".equals(inputId) && inputId.equals(body.optString("inputType"))
                && verification.flow.file.optJSONObject("connectionData") != null) {
            verification.connectionTries++;
            judgeConnection(verification);
            JSONObject judged = verification.inputs.get(inputId);
            JSONObject result = new JSONObject();
            put(result, "inputId", inputId);
            Processed processed = new Processed(verification, processInput(verification, inputId, null, result, judged.optJSONObject("error")));
            verification.inputs.put(inputId, judged);
            return processed;
        }
        if (List.of("phone-verification", "email-verification").contains(inputId) && inputId.equals(body.optString("inputType"))) {
            return receiveOwnership(verification, inputId, body.optJSONObject("data"));
        }
        if (!"additional-consent".equals(inputId) || !inputId.equals(body.optString("inputType"))) {
            throw new Refusal(400, "invalid_input", "no input " + inputId + " of type " + body.optString("inputType"));
        }
        JSONObject consent = consent(verification, body.optJSONObject("data"));
        if (consent == null) {
            throw new Refusal(400, "invalid_consent", "not a consent of this flow, with its scopes and the time it was signed");
        }
        JSONObject data = new JSONObject();
        put(data, "inputId", inputId);
        return new Processed(verification, processInput(verification, inputId, null, data, null));
    }

    /** Tries of Try again that a caller behind a VPN has (the SDK's VPN screen starts with 3). */
    static final int MAX_CONNECTION_TRIES = 3;

    /** Codes sent to one address at most; wrong tries of one code at most (the SDK locks its code entry at 3 too). */
    static final int MAX_CODES_SENT = 5;
    static final int MAX_WRONG_TRIES = 3;

    /**
     * POST verifications/{id}/inputs/phone-verification or email-verification, {inputType, data}:
     * without data.confirmationCode it makes a code and "sends" it to data's phone number
     * (dialingCode, phoneNumber) or e-mail address, into the verification's outbox; with one, it
     * checks it against the last code sent to that address. A phone number it can't send to is
     * refused at once (the SDK reads only the answer to that request); everything else is reported
     * as the input's result over the socket.
     */
    private Processed receiveOwnership(Verification verification, String inputId, JSONObject data) throws Refusal {
        boolean phone = inputId.equals("phone-verification");
        String prefix = phone ? "phoneNumberWithConfirmationCode." : "emailAddressWithConfirmationCode.";
        JSONObject patterns = verification.flow.patterns();
        boolean asked = phone ? List.of("sms", "sms+optional").contains(patterns.optString("phoneOwnership"))
                : !"none".equals(patterns.optString("emailOwnership"));
        if (!asked) {
            throw new Refusal(400, "invalid_input", "the flow asks for no " + inputId);
        }
        if (data == null) {
            throw new Refusal(400, prefix + "notEnoughParams", "no data");
        }
        String code = data.isNull("confirmationCode") ? null : data.optString("confirmationCode");
        String address = phone ? "+" + data.optInt("dialingCode", 0) + data.optString("phoneNumber")
                : data.optString("email").trim();
        String error = null;
        if (phone ? !address.matches("\\+[1-9][0-9]{7,14}") : !address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+")) {
            error = prefix + (phone ? "invalidPhoneNumber" : "invalidEmail");
        } else {
            Challenge challenge = verification.challenges.get(inputId);
            if (challenge == null || !challenge.address.equals(address)) {
                challenge = new Challenge(address);
                if (code == null) verification.challenges.put(inputId, challenge);
            }
            if (code == null && challenge.sent >= MAX_CODES_SENT) {
                error = prefix + "tooManyResends";
            } else if (code == null) {
                challenge.code = String.format("%04d", random.nextInt(10_000));
                challenge.sent++;
                challenge.wrongTries = 0;
                JSONObject message = new JSONObject();
                put(message, "input", inputId);
                put(message, "to", address);
                put(message, "code", challenge.code);
                verification.outbox.add(message);
            } else if (challenge.code == null) {
                error = prefix + "notEnoughParams";
            } else if (challenge.wrongTries >= MAX_WRONG_TRIES) {
                error = prefix + "tooManyAttempts";
            } else if (!code.equals(challenge.code)) {
                challenge.wrongTries++;
                error = prefix + (challenge.wrongTries >= MAX_WRONG_TRIES ? "tooManyAttempts" : "wrongConfirmationCode");
            }
        }
        if (phone && code == null && error != null) {
            throw new Refusal(400, error, "no code was sent to " + address);
        }
        JSONObject result = new JSONObject();
        put(result, "inputId", inputId);
        // a code sent is still in progress; a code checked ends the input
        return new Processed(verification, processInput(verification, inputId, null, result, errorObject(error),
                code == null && error == null ? 100 : null));
    }

    /** The flow's consent that data agrees to (same id and scopes, signedAt a time), or null. */
    private static JSONObject consent(Verification verification, JSONObject data) {
        JSONArray consents = verification.flow.consents();
        JSONObject patterns = verification.flow.patterns();
        if (data == null || consents == null || patterns == null || !patterns.optBoolean("consent")
                || !isoTime(data.optString("signedAt"))) return null;
        for (int i = 0; i < consents.length(); i++) {
            JSONObject consent = consents.optJSONObject(i);
            if (consent != null && consent.optString("id").equals(data.optString("consentId"))
                    && String.valueOf(consent.optJSONArray("scopes")).equals(String.valueOf(data.optJSONArray("scopes")))) {
                return consent;
            }
        }
        return null;
    }

    /**
     * PUT verifications/{id}/inputs/{inputId}/skip with JSON {documentType, group}: skips a
     * document that the flow makes optional (a custom document marked isSkippable).
     */
    Processed skipInput(Session session, String verificationId, String inputId, JSONObject body) throws Refusal {
        Verification verification = ownVerification(session, verificationId);
        JSONObject patterns = verification.flow.patterns();
        if (("phone-verification".equals(inputId) && "sms+optional".equals(patterns.optString("phoneOwnership")))
                || ("email-verification".equals(inputId) && "optional".equals(patterns.optString("emailOwnership")))) {
            JSONObject data = new JSONObject();
            put(data, "inputId", inputId);
            return new Processed(verification, processInput(verification, inputId, null, data, null));
        }
        String documentType = body.optString("documentType");
        Integer group = verification.flow.documentGroup(documentType);
        JSONObject custom = verification.flow.customDocument(documentType);
        if (!"custom-document-photo".equals(inputId) || group == null || group != body.optInt("group", -1)
                || custom == null || !custom.optBoolean("isSkippable")) {
            throw new Refusal(400, "input.notOptional", "the flow does not let " + inputId + " " + documentType + " be skipped");
        }
        JSONObject data = new JSONObject();
        put(data, "inputId", inputId);
        return new Processed(verification, processInput(verification, inputId, group, data, null));
    }

    private static JSONObject errorObject(String code) {
        if (code == null) return null;
        JSONObject error = new JSONObject();
        put(error, "code", code);
        return error;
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
    JSONObject processInput(Verification verification, String inputId, Integer group, JSONObject data,
                            JSONObject error) {
        return processInput(verification, inputId, group, data, error, null);
    }

    /** As above, with the input's status when it is not the one its error gives (100: in progress). */
    JSONObject processInput(Verification verification, String inputId, Integer group, JSONObject data,
                            JSONObject error, Integer givenStatus) {
        int status = givenStatus != null ? givenStatus : error == null ? 200 : 400;
        JSONObject input = new JSONObject();
        put(input, "id", inputId);
        put(input, "status", status);
        if (group != null) put(input, "group", group);
        if (error != null) put(input, "error", FlowStore.copy(error));
        verification.inputs.put(group == null ? inputId : inputId + "#" + group, input);

        JSONObject payload = new JSONObject();
        put(payload, "id", inputId);
        put(payload, "status", String.valueOf(status));
        put(payload, "code", status);
        if (data != null) put(payload, "data", FlowStore.copy(data));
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
