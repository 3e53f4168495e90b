/*
 * Stand-in for the SDK's backend: the data it serves, read from files in stubs/ at start.
 * - flows/<flowId>.json: one verification flow each (see README, "Backend stand-in"); the clients the
 *   stand-in knows are the clientIds that its flow files name.
 * - countries.json: what countries.list sends.
 * - translations/<type>.json: what the translations GET answers for that type.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class FlowStore {

    /** One flow file: the client that owns it and its parts, as joinRoom.completed sends them. */
    static final class Flow {
        final String flowId;
        final String clientId;
        final JSONObject file;

        Flow(String flowId, JSONObject file) {
            this.flowId = flowId;
            this.clientId = file.optString("clientId", null);
            this.file = file;
            if (clientId == null || clientId.isEmpty()) {
                throw new IllegalArgumentException("flow " + flowId + ": no clientId");
            }
            if (file.optJSONObject("flow") == null) {
                throw new IllegalArgumentException("flow " + flowId + ": no \"flow\" object");
            }
        }

        /** The flow object as the SDK's VerificationFlowResponse reads it (a copy to fill in). */
        JSONObject flowObject() {
            return copy(file.optJSONObject("flow"));
        }

        JSONArray webContainerConfig() {
            JSONArray list = file.optJSONArray("webContainerConfig");
            return list == null ? new JSONArray() : copy(list);
        }

        /** Null when the flow file has no sdkConfig. */
        JSONObject sdkConfig() {
            JSONObject config = file.optJSONObject("sdkConfig");
            return config == null ? null : copy(config);
        }

        /** The index of the document group (flow.documentIds) that holds this document type, or null. */
        Integer documentGroup(String documentType) {
            JSONArray groups = file.optJSONObject("flow").optJSONArray("documentIds");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONArray group = groups.optJSONArray(i);
                for (int j = 0; group != null && j < group.length(); j++) {
                    if (group.optString(j).equals(documentType)) return i;
                }
            }
            return null;
        }

        /** The steps the flow asks for (flow.verificationPatterns), or null; not a copy. */
        JSONObject patterns() {
            return file.optJSONObject("flow").optJSONObject("verificationPatterns");
        }

        /** The custom document of that type (flow.customDocuments), or null. */
        JSONObject customDocument(String type) {
            JSONObject documents = file.optJSONObject("flow").optJSONObject("customDocuments");
            return documents == null ? null : documents.optJSONObject(type);
        }

        /** Null when the flow asks for no consents. */
        JSONArray consents() {
            JSONArray list = file.optJSONArray("consents");
            return list == null ? null : copy(list);
        }
    }

    private final Path dir;
    private final Map<String, Flow> flows;
    private final JSONArray countries;

    FlowStore(Path dir) throws IOException {
        this.dir = dir;
        Map<String, Flow> read = new LinkedHashMap<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir.resolve("flows"), "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                String flowId = name.substring(0, name.length() - ".json".length());
                read.put(flowId, new Flow(flowId, readObject(file)));
            }
        }
        this.flows = Collections.unmodifiableMap(read);
        try {
            this.countries = readObject(dir.resolve("countries.json")).getJSONArray("countries");
        } catch (JSONException e) {
            throw new IOException("countries.json: " + e.getMessage(), e);
        }
    }

    Flow flow(String flowId) {
        return flowId == null ? null : flows.get(flowId);
    }

    Map<String, Flow> flows() {
        return flows;
    }

    boolean isKnownClient(String clientId) {
        for (Flow flow : flows.values()) {
            if (flow.clientId.equals(clientId)) return true;
        }
        return false;
    }

    JSONArray countries() {
        return copy(countries);
    }

    /**
     * The translations of one type (language code to text), or null when there is no file for it.
     * Only plain names are looked up, so a request cannot reach files outside translations/.
     */
    JSONObject translations(String type) throws IOException {
        if (type == null || !type.matches("[A-Za-z0-9._-]+") || type.startsWith(".")) return null;
        Path file = dir.resolve("translations").resolve(type + ".json");
        if (!Files.isRegularFile(file)) return null;
        try {
            return readObject(file).getJSONObject("translations");
        } catch (JSONException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    /** A document to sign (esign/<name>.pdf), or null when there is none; only plain names are looked up. */
    byte[] documentToSign(String name) throws IOException {
        if (name == null || !name.matches("[A-Za-z0-9_-]+\\.pdf")) return null;
        Path file = dir.resolve("esign").resolve(name);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /** A web step's page (web/<name>.html), or null when there is none; only plain names are looked up. */
    byte[] webPage(String name) throws IOException {
        if (name == null || !name.matches("[A-Za-z0-9_-]+")) return null;
        Path file = dir.resolve("web").resolve(name + ".html");
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static JSONObject readObject(Path file) throws IOException {
        try {
            return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONArray copy(JSONArray array) {
        try {
            return new JSONArray(array.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
