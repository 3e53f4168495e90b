/*
 * Stand-in for the SDK's backend: a small working replacement of the servers the SDK talks to,
 * written from the SDK's callers, started by the tests in their own JVM (start()/stop()) or on
 * its own (main()). One Jetty server, HTTPS on port 443 (the SDK's URLs carry no port), serves
 * the HTTP endpoints (HttpApi) and Socket.IO (SocketApi) for every host name the SDK uses in its
 * production and staging environments (ServerUrlProvider, VerificationSocketManager).
 *
 * Reached with no change to the SDK: start() writes stubs/hosts, mapping those names to a
 * loopback address of its own, and the test JVM resolves names through that file
 * (-Djdk.net.hosts.file in surefire's argLine). Its certificate is made at start and trusted in
 * this JVM alone (TlsCertificate). Data: the files in stubs/ (FlowStore).
 *
 * System properties: stubs.dir (default ./stubs), stubs.work (default ./target/stand-in: trust store),
 * stubs.address (default: 127.x.y.z made from the stubs folder's path, so work trees apart do not
 * clash), stubs.port (default 443).
 */
package stubs;

import io.socket.engineio.server.JettyWebSocketHandler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.server.NativeWebSocketServletContainerInitializer;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public final class BackendStandIn {

    /** Production hosts, then staging: HTTP (ServerUrlProvider) and Socket.IO (VerificationSocketManager). */
    public static final List<String> HOST_NAMES = List.of(
            "api.verification.example", "media.verification.example", "product.verification.example",
            "api.idservice.example",
            "api.stage.verification.example", "media.stage.verification.example",
            "product.staging.verification.example", "api.stage.idservice.example");

    public static final String SOCKET_PATH = "/ws/socket.io";

    private static BackendStandIn running;

    private final Path dir;
    private final String address;
    private final int port;
    private final Backend backend;
    private final SocketApi socketApi;
    private final Server server;

    private BackendStandIn(Path dir, Path work, String address, int port) throws Exception {
        this.dir = dir;
        this.address = address;
        this.port = port;
        this.backend = new Backend(new FlowStore(dir));
        this.socketApi = new SocketApi(backend);

        TlsCertificate certificate = certificate(work);

        server = new Server();
        SslContextFactory.Server ssl = new SslContextFactory.Server();
        ssl.setKeyStore(certificate.keyStore);
        ssl.setKeyStorePassword(new String(TlsCertificate.PASSWORD));
        HttpConfiguration https = new HttpConfiguration();
        https.addCustomizer(new SecureRequestCustomizer());
        ServerConnector connector = new ServerConnector(server,
                new SslConnectionFactory(ssl, "http/1.1"), new HttpConnectionFactory(https));
        connector.setHost(address);
        connector.setPort(port);
        server.addConnector(connector);

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        context.setContextPath("/");
        context.addServlet(new ServletHolder(new HttpApi(backend, socketApi)), "/");
        // Socket.IO over websockets only (the SDK asks for no other transport). An upgrade without a
        // token this stand-in issued is refused with 403, which the client reports as connect_error.
        NativeWebSocketServletContainerInitializer.configure(context, (servletContext, config) ->
                config.addMapping(SOCKET_PATH + "/*", (request, response) -> {
                    List<String> token = request.getParameterMap().get("token");
                    if (token == null || token.isEmpty() || backend.session(token.get(0)) == null) {
                        try {
                            response.sendForbidden("no token that this server issued");
                        } catch (IOException e) {
                            // the client sees the connection end
                        }
                        return null;
                    }
                    return new JettyWebSocketHandler(socketApi.engineIo);
                }));
        WebSocketUpgradeFilter.configure(context);
        server.setHandler(context);
    }

    private static TlsCertificate certificate;

    /**
     * One certificate for the JVM's life: clients that keep their TLS settings (the socket's
     * OkHttp client is made once) still trust a stand-in started again. Each Robolectric sandbox
     * loads this class anew, so its key store is kept in the system properties, which all share.
     */
    private static synchronized TlsCertificate certificate(Path work) throws Exception {
        if (certificate == null) {
            Object kept = System.getProperties().get("stubs.keyStore");
            certificate = kept instanceof java.security.KeyStore
                    ? new TlsCertificate((java.security.KeyStore) kept) : new TlsCertificate(HOST_NAMES);
            System.getProperties().put("stubs.keyStore", certificate.keyStore);
            certificate.trustInThisJvm(work.resolve("truststore.p12"));
        }
        return certificate;
    }

    /** Starts the stand-in (or returns the one already running in this JVM). */
    public static synchronized BackendStandIn start() throws Exception {
        if (running != null) return running;
        Path dir = Paths.get(System.getProperty("stubs.dir", "stubs")).toAbsolutePath().normalize();
        Path work = Paths.get(System.getProperty("stubs.work", "target/stand-in")).toAbsolutePath().normalize();
        String address = System.getProperty("stubs.address", addressFor(dir));
        int port = Integer.parseInt(System.getProperty("stubs.port", "443"));

        writeHostsFile(dir.resolve("hosts"), address);
        BackendStandIn standIn = new BackendStandIn(dir, work, address, port);
        try {
            standIn.server.start();
        } catch (IOException e) {
            standIn.server.stop();
            throw new IOException("stand-in: cannot listen on " + address + ":" + port
                    + " (port 443 needs root; another stand-in of this work tree running?)", e);
        }
        for (String host : HOST_NAMES) {
            String resolved = InetAddress.getByName(host).getHostAddress();
            if (!resolved.equals(address)) {
                standIn.stop();
                throw new IllegalStateException("stand-in: " + host + " resolves to " + resolved + ", not " + address
                        + ": run the JVM with -Djdk.net.hosts.file=" + dir.resolve("hosts"));
            }
        }
        running = standIn;
        return standIn;
    }

    public synchronized void stop() throws Exception {
        server.stop();
        socketApi.engineIo.shutdown();
        synchronized (BackendStandIn.class) {
            if (running == this) running = null;
        }
    }

    public String address() {
        return address;
    }

    public int port() {
        return port;
    }

    public Path dataDir() {
        return dir;
    }

    /**
     * The pages POST file received for a verification, in order: their form fields, and "part",
     * "fileName", "size" and the "error" code they were judged with (absent when accepted).
     */
    public List<JSONObject> uploads(String verificationId) {
        Backend.Verification verification = backend.verification(verificationId);
        if (verification == null) return List.of();
        synchronized (verification.uploads) {
            return verification.uploads.stream().map(upload -> {
                JSONObject described = new JSONObject(upload.fields);
                Backend.put(described, "part", upload.partName);
                Backend.put(described, "fileName", upload.fileName);
                Backend.put(described, "size", upload.bytes.length);
                if (upload.error != null) Backend.put(described, "error", upload.error);
                return described;
            }).collect(java.util.stream.Collectors.toList());
        }
    }

    /** What a person would have received for a verification: the codes sent by SMS or e-mail ({input, to, code}), in order. */
    public List<JSONObject> outbox(String verificationId) {
        return snapshot(verificationId, verification -> verification.outbox);
    }

    /** Whether the stand-in sees a verification's caller behind a VPN; it judges the connection again when the SDK asks. */
    public void setVpn(String verificationId, boolean vpn) {
        backend.verification(verificationId).vpn = vpn;
    }

    /** The signatures that a verification's electronic-signature input received ({name, documentsReadDetails, signedAt}), in order. */
    public List<JSONObject> signatures(String verificationId) {
        return snapshot(verificationId, verification -> verification.signatures);
    }

    /** The locations that a verification's geolocation-data input received, in order. */
    public List<JSONObject> locations(String verificationId) {
        return snapshot(verificationId, verification -> verification.locations);
    }

    /** A copy of one of a verification's lists, taken under its lock; empty for an unknown verification. */
    private List<JSONObject> snapshot(String verificationId, java.util.function.Function<Backend.Verification, List<JSONObject>> list) {
        Backend.Verification verification = backend.verification(verificationId);
        if (verification == null) return List.of();
        List<JSONObject> kept = list.apply(verification);
        synchronized (kept) {
            return new java.util.ArrayList<>(kept);
        }
    }

    /** The inputs that joinRoom.completed would list now for a verification, as InputResponse reads them. */
    public JSONArray inputs(String verificationId) {
        Backend.Verification verification = backend.verification(verificationId);
        return verification == null ? new JSONArray() : backend.inputs(verification);
    }

    /** The analytics events received on /sdk-stats, in order: "clientId eventName firstArg". */
    public List<String> statsEvents() {
        return socketApi.statsEvents().stream()
                .map(e -> e.clientId + " " + e.name + (e.args.length > 0 ? " " + e.args[0] : ""))
                .collect(java.util.stream.Collectors.toList());
    }

    /** The signals bodies posted with this access token. */
    public List<JSONObject> signals(String accessToken) {
        Backend.Session session = backend.session(accessToken);
        return session == null ? List.of() : List.copyOf(session.signals);
    }

    /** A loopback address of this data folder's own, so stand-ins of two work trees can run at once. */
    static String addressFor(Path dir) {
        int hash = dir.toString().hashCode() & 0x7fffffff;
        return "127." + (1 + hash % 254) + "." + ((hash >>> 8) % 256) + "." + (2 + (hash >>> 16) % 252);
    }

    private static void writeHostsFile(Path file, String address) throws IOException {
        StringBuilder text = new StringBuilder()
                .append("# Stand-in for the SDK's backend: hosts file written by stubs.BackendStandIn at start (not in git).\n")
                .append("# The test JVM resolves names through it (-Djdk.net.hosts.file in surefire's argLine).\n")
                .append("127.0.0.1 localhost\n")
                .append(address).append(' ').append(String.join(" ", HOST_NAMES)).append('\n');
        String machine = machineName();
        if (machine != null) text.append("127.0.1.1 ").append(machine).append('\n');
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        if (Files.exists(file) && java.util.Arrays.equals(Files.readAllBytes(file), bytes)) return;
        Path temp = file.resolveSibling("hosts.tmp");
        Files.write(temp, bytes);
        Files.move(temp, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
    }

    /** This machine's name (once the hosts file is in use, it is the only place the JVM can find it). */
    private static String machineName() {
        try {
            String name = new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/hostname")), StandardCharsets.UTF_8).trim();
            return name.isEmpty() || name.equals("localhost") ? null : name;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Runs the stand-in until the process ends. Run with -Djdk.net.hosts.file=stubs/hosts. */
    public static void main(String[] args) throws Exception {
        BackendStandIn standIn = start();
        System.out.println("Backend stand-in on https://" + standIn.address + ":" + standIn.port
                + " for " + String.join(", ", HOST_NAMES) + "; flows: "
                + standIn.backend.store().flows().keySet());
        standIn.server.join();
    }
}
