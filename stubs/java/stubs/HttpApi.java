/*
 * Stand-in for the SDK's backend: its HTTP endpoints (one servlet), as the SDK's clients call them
 * (app/prefetch/remote/InitializationApi, app/translations/api/Repository):
 *   POST oauth/token               form grant_type, application_key, scope, [flow_id]; Basic base64("<client id>:")
 *   POST verifications             JSON {flowId, identityId, metadata}; Authorization Bearer <access_token>
 *   POST /verification/v1/signals  JSON body; Authorization Bearer <access_token>
 *   GET  <type>                    the translations of that type; Authorization Bearer <access_token>
 *   GET  esign/<name>.pdf          a document to sign (stubs/esign), at the publicUrl that the flow gives it
 *   GET  web/<name>                a web step's page (stubs/web/<name>.html), at its webContainerConfig verificationUrl
 *   POST file                      multipart: verificationId, inputId, documentType, pageId, [country, region,
 *                                  documentSubtype, overriddenFields], the file in part "document" or
 *                                  "custom-document" (app/translations/api/BaseApi, CustomDocUploadApi); or
 *                                  verificationId, inputId selfie-photo, selfie-video or voice-video and
 *                                  the file in part "selfie" or "video" (app/selfie/ListenerRegistry,
 *                                  liveness2/VideoLivenessRepository, upload/BiometryDocumentService)
 *   POST verifications/{id}/inputs/{inputId}       JSON {inputType, data} (app/document/upload/DocConsentApi;
 *                                  phone/PhoneInputApi, email/remote/EmailProcessApi for phone-verification
 *                                  and email-verification, with or without data.confirmationCode)
 *   PUT  verifications/{id}/inputs/{inputId}/skip  JSON {documentType, group}, or no body for the phone and
 *                                  e-mail inputs (app/translations/api/DataSource)
 * An input that is handled is answered 204, then reported to the verification's room over Socket.IO.
 * Refusals carry the status the SDK maps to its error screen, with a JSON body {error, message}.
 */
package stubs;

import org.json.JSONException;
import org.json.JSONObject;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Enumeration;
import java.util.stream.Collectors;

final class HttpApi extends HttpServlet {

    private final Backend backend;
    private final SocketApi socketApi;

    HttpApi(Backend backend, SocketApi socketApi) {
        this.backend = backend;
        this.socketApi = socketApi;
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI();
        try {
            if ("POST".equals(req.getMethod()) && "/oauth/token".equals(path)) {
                token(req, resp);
            } else if ("POST".equals(req.getMethod()) && "/verifications".equals(path)) {
                reply(resp, 200, backend.createVerification(requireSession(req), jsonBody(req)));
            } else if ("POST".equals(req.getMethod()) && "/verification/v1/signals".equals(path)) {
                backend.recordSignals(requireSession(req), jsonBody(req));
                resp.setStatus(204);
            } else if ("POST".equals(req.getMethod()) && "/file".equals(path)) {
                page(req, resp);
            } else if ("POST".equals(req.getMethod()) && path.matches("/verifications/[^/]+/inputs/[^/]+")) {
                String[] parts = path.split("/");
                Backend.Processed processed = backend.receiveInput(requireSession(req), parts[2], parts[4], jsonBody(req));
                handled(resp, processed);
                if ("connection-data".equals(parts[4])) socketApi.roomUpdated(processed.verification);
            } else if ("PUT".equals(req.getMethod()) && path.matches("/verifications/[^/]+/inputs/[^/]+/skip")) {
                String[] parts = path.split("/");
                handled(resp, backend.skipInput(requireSession(req), parts[2], parts[4], jsonBody(req)));
            } else if ("GET".equals(req.getMethod()) && path.startsWith("/esign/")) {
                byte[] pdf = backend.store().documentToSign(path.substring("/esign/".length()));
                if (pdf == null) throw new Backend.Refusal(404, "not_found", path);
                resp.setStatus(200);
                resp.setContentType("application/pdf");
                resp.getOutputStream().write(pdf);
            } else if ("GET".equals(req.getMethod()) && path.startsWith("/web/")) {
                byte[] page = backend.store().webPage(path.substring("/web/".length()));
                if (page == null) throw new Backend.Refusal(404, "not_found", path);
                resp.setStatus(200);
                resp.setContentType("text/html; charset=utf-8");
                resp.getOutputStream().write(page);
            } else if ("GET".equals(req.getMethod())) {
                translations(req, resp, path);
            } else {
                throw new Backend.Refusal(404, "not_found", req.getMethod() + " " + path);
            }
        } catch (Backend.Refusal refusal) {
            JSONObject body = new JSONObject();
            Backend.put(body, "error", refusal.error);
            Backend.put(body, "message", refusal.getMessage());
            reply(resp, refusal.status, body);
        }
    }

    private void token(HttpServletRequest req, HttpServletResponse resp) throws IOException, Backend.Refusal {
        String basicUser = null;
        for (String credentials : credentials(req, "Basic")) {
            try {
                String decoded = new String(Base64.getDecoder().decode(credentials), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                basicUser = colon < 0 ? decoded : decoded.substring(0, colon);
            } catch (IllegalArgumentException notBase64) {
                // left null: refused below
            }
        }
        JSONObject response = backend.issueToken(
                basicUser,
                req.getParameter("grant_type"),
                req.getParameter("application_key"),
                req.getParameter("scope"),
                req.getParameter("flow_id"),
                "https://" + req.getServerName());
        reply(resp, 200, response);
    }

    /** Answers 204 to an input that was handled, then reports it to the verification's room. */
    private void handled(HttpServletResponse resp, Backend.Processed processed) throws IOException {
        resp.setStatus(204);
        resp.flushBuffer();
        socketApi.inputProcessed(processed.verification, processed.payload);
    }

    /** POST file: a multipart form of text fields and one file. */
    private void page(HttpServletRequest req, HttpServletResponse resp) throws IOException, Backend.Refusal {
        Backend.Session session = requireSession(req);
        String contentType = String.valueOf(req.getContentType());
        int at = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || at < 0) {
            throw new Backend.Refusal(400, "invalid_request", "not a multipart form");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        String partName = null;
        String fileName = null;
        byte[] file = new byte[0];
        for (Part part : Part.parse(req.getInputStream().readAllBytes(), boundary)) {
            if (part.fileName == null) {
                fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
            } else {
                partName = part.name;
                fileName = part.fileName;
                file = part.content;
            }
        }
        handled(resp, backend.receivePage(session, fields, partName, fileName, file));
    }

    /**
     * One part of a multipart/form-data body: its name and file name (Content-Disposition; the SDK
     * sends the file name in a header of its own) and its bytes.
     */
    static final class Part {
        String name;
        String fileName;
        byte[] content;

        static java.util.List<Part> parse(byte[] body, String boundary) throws Backend.Refusal {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            java.util.List<Part> parts = new java.util.ArrayList<>();
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int from = start + delimiter.length;
                if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') return parts;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
                int next = indexOf(body, delimiter, from);
                if (headersEnd < 0 || next < 0 || headersEnd > next) break;
                Part part = new Part();
                for (String header : new String(body, from, headersEnd - from, StandardCharsets.UTF_8).split("\r\n")) {
                    if (!header.toLowerCase(java.util.Locale.ROOT).startsWith("content-disposition:")) continue;
                    for (String parameter : header.substring(header.indexOf(':') + 1).split(";")) {
                        String[] pair = parameter.trim().split("=", 2);
                        if (pair.length < 2) continue;
                        String value = pair[1].replaceAll("^\"|\"$", "");
                        if (pair[0].equals("name")) part.name = value;
                        if (pair[0].equals("filename")) part.fileName = value;
                    }
                }
                // the content ends before the CRLF that precedes the next delimiter
                part.content = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                parts.add(part);
                start = next;
            }
            throw new Backend.Refusal(400, "invalid_request", "the multipart body is not closed");
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    private void translations(HttpServletRequest req, HttpServletResponse resp, String path)
            throws IOException, Backend.Refusal {
        requireSession(req);
        String type = path.substring(path.lastIndexOf('/') + 1);
        JSONObject translations = backend.store().translations(type);
        if (translations == null) throw new Backend.Refusal(404, "not_found", "no translations for " + type);
        reply(resp, 200, translations);
    }

    /** The session of the access token given in any Authorization header as Bearer. */
    private Backend.Session requireSession(HttpServletRequest req) throws Backend.Refusal {
        for (String token : credentials(req, "Bearer")) {
            Backend.Session session = backend.session(token);
            if (session != null) return session;
        }
        throw new Backend.Refusal(401, "invalid_token", "no access token that this server issued");
    }

    private static java.util.List<String> credentials(HttpServletRequest req, String scheme) {
        java.util.List<String> found = new java.util.ArrayList<>();
        Enumeration<String> headers = req.getHeaders("Authorization");
        while (headers != null && headers.hasMoreElements()) {
            // one header may also hold several comma-separated values
            for (String value : headers.nextElement().split(",")) {
                value = value.trim();
                if (value.regionMatches(true, 0, scheme + " ", 0, scheme.length() + 1)) {
                    found.add(value.substring(scheme.length() + 1).trim());
                }
            }
        }
        return found;
    }

    private static JSONObject jsonBody(HttpServletRequest req) throws IOException, Backend.Refusal {
        String text = req.getReader().lines().collect(Collectors.joining("\n"));
        try {
            return text.isBlank() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            throw new Backend.Refusal(400, "invalid_request", "body is not a JSON object");
        }
    }

    private static void reply(HttpServletResponse resp, int status, JSONObject body) throws IOException {
        resp.setStatus(status);
        resp.setContentType("application/json");
        resp.setCharacterEncoding("UTF-8");
        try (Writer out = resp.getWriter()) {
            out.write(body.toString());
        }
    }
}
