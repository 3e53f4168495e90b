/*
 * Stand-in for the SDK's backend: its Socket.IO side (socket.io-server 4, Engine.IO 4), as
 * app/socket/VerificationSocketManager uses it: path /ws/socket.io, websocket transport, query
 * token=<access_token> (a handshake with a token this stand-in did not issue is refused).
 *   /verification-flow: countries.list {data: [...]} on connection; joinRoom {room} -> joinRoom.completed
 *                       {data: {inputs, flow, webContainerConfig, sdkConfig}}; verification.input.processed
 *                       goes to the room when an input is handled (HttpApi: POST file, inputs, skip),
 *                       and joinRoom.completed again once connection-data is judged anew.
 *   /sdk-stats:         analytics events; kept in order (BackendStandIn.statsEvents).
 */
package stubs;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SocketApi {

    /** One analytics event received on /sdk-stats. */
    static final class StatsEvent {
        final String clientId;
        final String name;
        final Object[] args;

        StatsEvent(String clientId, String name, Object[] args) {
            this.clientId = clientId;
            this.name = name;
            this.args = args;
        }
    }

    private final Backend backend;
    final EngineIoServer engineIo;
    private final SocketIoNamespace flowNamespace;
    private final List<StatsEvent> statsEvents = Collections.synchronizedList(new ArrayList<>());

    SocketApi(Backend backend) {
        this.backend = backend;
        EngineIoServerOptions options = EngineIoServerOptions.newFromDefault();
        options.setHandshakeInterceptor((query, headers) -> backend.session(query.get("token")) != null);
        engineIo = new EngineIoServer(options);
        SocketIoServer socketIo = new SocketIoServer(engineIo);

        flowNamespace = socketIo.namespace("/verification-flow");
        flowNamespace.on("connection", args -> onFlowConnection((SocketIoSocket) args[0]));

        socketIo.namespace("/sdk-stats").on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            Backend.Session session = backend.session(socket.getInitialQuery().get("token"));
            if (session == null) {
                socket.disconnect(true);
                return;
            }
            socket.registerAllEventListener((event, eventArgs) ->
                    statsEvents.add(new StatsEvent(session.clientId, event, eventArgs)));
        });
    }

    private void onFlowConnection(SocketIoSocket socket) {
        Backend.Session session = backend.session(socket.getInitialQuery().get("token"));
        if (session == null) {
            socket.disconnect(true);
            return;
        }
        // countries.list at once, before joinRoom: the SDK keeps the socket's latest event as one
        // state, and holds the countries only if it has read them before the room's data comes.
        JSONObject countries = new JSONObject();
        Backend.put(countries, "data", backend.store().countries());
        socket.send("countries.list", countries);
        socket.on("joinRoom", args -> {
            JSONObject request = args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : null;
            String room = request == null ? null : request.optString("room", null);
            Backend.Verification verification = backend.verificationInRoom(session, room);
            if (verification == null) {
                System.err.println("[stand-in] joinRoom: no verification of client " + session.clientId
                        + " has room " + room);
                return;
            }
            socket.joinRoom(room);
            JSONObject completed = new JSONObject();
            Backend.put(completed, "data", backend.joinRoomData(verification));
            socket.send("joinRoom.completed", completed);
        });
    }

    /** Sends joinRoom.completed again to everyone in the room: the inputs as they stand now (the SDK reads its inputs from it). */
    void roomUpdated(Backend.Verification verification) {
        JSONObject completed = new JSONObject();
        Backend.put(completed, "data", backend.joinRoomData(verification));
        flowNamespace.broadcast(verification.roomId, "joinRoom.completed", completed);
    }

    /** Sends verification.input.processed to everyone in the verification's room. */
    void inputProcessed(Backend.Verification verification, JSONObject payload) {
        flowNamespace.broadcast(verification.roomId, "verification.input.processed", payload);
    }

    List<StatsEvent> statsEvents() {
        synchronized (statsEvents) {
            return new ArrayList<>(statsEvents);
        }
    }
}
