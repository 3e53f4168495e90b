/*
 * Stand-in for the SDK's backend: its HTTP endpoints (one servlet), as the SDK's clients call them
 * (app/prefetch/remote/InitializationApi, app/translations/api/Repository):
 *   POST oauth/token               form grant_type, application_key, scope, [flow_id]; Basic base64("<client id>:")
 *   POST verifications             JSON {flowId, identityId, metadata}; Authorization Basic/Bearer <access_token>
 *   POST /verification/v1/signals  JSON body; Authorization Bearer <access_token>
 *   GET  <type>                    the translations of that type; Authorization Bearer <access_token>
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

    HttpApi(Backend backend) {
        this.backend = backend;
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

    private void translations(HttpServletRequest req, HttpServletResponse resp, String path)
            throws IOException, Backend.Refusal {
        requireSession(req);
        String type = path.substring(path.lastIndexOf('/') + 1);
        JSONObject translations = backend.store().translations(type);
        if (translations == null) throw new Backend.Refusal(404, "not_found", "no translations for " + type);
        reply(resp, 200, translations);
    }

    /**
     * The session of the access token given in any Authorization header, as Bearer or (as
     * InitializationApi.createVerification sends it) Basic.
     */
    private Backend.Session requireSession(HttpServletRequest req) throws Backend.Refusal {
        for (String scheme : new String[]{"Bearer", "Basic"}) {
            for (String token : credentials(req, scheme)) {
                Backend.Session session = backend.session(token);
                if (session != null) return session;
            }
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
