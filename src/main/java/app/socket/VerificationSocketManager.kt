package app.socket

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsQueue
import app.verification.model.VerificationEvent
import app.webconfig.toCountries
import app.webconfig.toInputs
import app.webconfig.toSdkConfig
import app.webconfig.toVerificationFlow
import app.webconfig.toVerificationResult
import app.webconfig.toWebContainerConfigList
import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.JoinRoomResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationResultResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import logging.Logs
import merlin.MerlinManager
import org.json.JSONObject
import app.prefetch.PrefetchDataHolder
import socket.SocketHandle
import socket.SocketManager
import java.net.URI
import kotlin.reflect.typeOf

/**
 * Manager for Socket.IO connections.
 *
 * Handles two separate socket connections:
 * 1. [verificationSocket] - for verification flow (join room, inputs, results)
 * 2. [statsSocket] - for analytics/stats events
 *
 * ## Usage
 * ```
 * val manager = VerificationSocketManager(prefetchDataHolder, merlinManager, json)
 * manager.connect()
 *
 * // Observe state changes
 * manager.stateFlow.collect { state ->
 *     when (state) {
 *         is VerificationEvent.RoomJoined -> { }
 *         // ...
 *     }
 * }
 *
 * // Track analytics
 * manager.trackAnalytics("sdk.event", jsonObject)
 *
 * // Cleanup
 * manager.disconnect()
 * ```
 */
class VerificationSocketManager(
    private val prefetchDataHolder: PrefetchDataHolder,
    private val merlinManager: MerlinManager,
    private val jsonBuilder: Json,
) {

    /**
     * The prefetched data is read on first use, when a socket is first created. Token, room and
     * URL are then fixed for this manager's lifetime.
     */
    private val prefetchedData: PrefetchedData by lazy { prefetchDataHolder.requirePrefetchedData() }
    private val token by lazy { prefetchedData.token }
    private val roomId by lazy { prefetchedData.roomId }
    /**
     * resolveUrl throws for a null or unknown environment, so the first access to either socket
     * throws too.
     */
    private val serverUrl by lazy { resolveUrl(prefetchedData.config?.environment) }

    private val _stateFlow = MutableStateFlow<VerificationEvent>(VerificationEvent.Idle)
    internal val stateFlow: StateFlow<VerificationEvent> = _stateFlow
    private val eventsQueue = AnalyticsQueue<JSONObject>()


    val verificationResult = MutableStateFlow<JSONObject?>(null)

    val inputsState = MutableStateFlow<List<Input>?>(null)

    private val _flowState = MutableStateFlow<AnalyticsConstants?>(null)
    internal val flowState: StateFlow<AnalyticsConstants?> = _flowState

    // Lazy initialization - sockets are created on first access
    private val verificationSocket by lazy { createVerificationSocket() }
    /**
     * flushQueue and isReady touch this property, so calling trackAnalytics before connect already
     * creates the stats socket.
     */
    private val statsSocket by lazy { createStatsSocket() }


    // ==================== Socket Factory ====================

    /**
     * Creates a configured socket for verification flow.
     * Path: /verification-flow
     */
    private fun createVerificationSocket(): SocketHandle {
        return SocketManager(
            URI(serverUrl),
            SocketManager.Options().apply {
                path = "/ws/socket.io"
                forceNew = true
                // The token comes from the prefetched data and is sent as a query parameter on
                // every connection attempt.
                query = "token=$token"
                reconnectionDelay = 843
                transports = arrayOf("websocket")
                reconnection = true
            }
        ).openSocket("/verification-flow")
    }

    /**
     * Creates a configured socket for stats/analytics.
     * Path: /sdk-stats
     */
    private fun createStatsSocket(): SocketHandle {
        return SocketManager(
            URI(serverUrl),
            SocketManager.Options().apply {
                path = "/ws/socket.io"
                forceNew = true
                query = "token=$token"
                reconnectionDelay = 843
                transports = arrayOf("websocket")
                reconnection = true
            }
        ).openSocket("/sdk-stats")
    }

    @Synchronized
    private fun flushQueue() {
        // The loop stops as soon as the stats socket is down. Unsent events stay queued until the
        // next stats connect flushes them.
        while (!eventsQueue.isEmpty && statsSocket.isConnected()) {
            // The event is removed only after emitEvent returns. If emitEvent throws, the event
            // stays at the head of the queue and keeps its order.
            val event = eventsQueue.peek()  // Get first without removing
            emitEvent(event.eventName, event.data)
            eventsQueue.flush()  // Remove only after successful emit
        }
    }

    // ==================== Event Handlers ====================

    /**
     * Handles joinRoom.completed event from verification socket.
     * Parses response and updates state to RoomJoined.
     */
    private fun onJoinRoomCompleted(args: Array<out Any?>) {
        // A missing argument is ignored. A non-JSONObject argument throws ClassCastException.
        val data = (args.firstOrNull() ?: return) as JSONObject
        Logs.logInfo("SocketManager joinRoom.completed ${data.toString(2)}")

        // This throws NullPointerException when the payload has no "data" object.
        val joinRoomData = data.optJSONObject("data")!!
        val jsonString = joinRoomData.toString()
        val jsonElement = jsonBuilder.parseToJsonElement(jsonString)
        val serializer = jsonBuilder.serializersModule.serializer(typeOf<JoinRoomResponse>())
        val joinRoomResponse = jsonBuilder.decodeFromJsonElement(serializer, jsonElement) as JoinRoomResponse

        val inputs = joinRoomResponse.inputs?.toInputs(jsonBuilder)
        val sdkConfig = joinRoomResponse.sdkConfigResponse?.toSdkConfig()
        val webContainers = joinRoomResponse.webContainerConfigs.toWebContainerConfigList()
        val verificationFlow = joinRoomResponse.verificationFlowResponse.toVerificationFlow(jsonBuilder)
        // The steps are replaced with those built by merlinManager from the inputs and web
        // containers.
        val resolvedFlow = verificationFlow.copy(
            steps = merlinManager.buildSteps(verificationFlow.steps, inputs, webContainers)
        )

        // Null inputs become an empty list here, but inputsState below still receives the raw
        // null. The state flow is updated before inputsState.
        _stateFlow.value = VerificationEvent.RoomJoined(
            inputs = inputs.orEmpty(),
            verificationFlow = resolvedFlow,
            webContainerConfig = webContainers,
            sdkConfig = sdkConfig
        )

        inputsState.value = inputs

    }

    /**
     * Handles verification.input.processed event from verification socket.
     * Parses response and updates state to VerificationResultEvent.
     */
    private fun onInputProcessed(args: Array<out Any?>) {
        val data = (args.firstOrNull() ?: return) as JSONObject
        Logs.logInfo("SocketManager verification.input.processed}  ${data.toString(2)}")

        // Unlike joinRoom.completed, the whole payload is decoded here, not a "data" field.
        val jsonString = data.toString()
        val jsonElement = jsonBuilder.parseToJsonElement(jsonString)
        val serializer = jsonBuilder.serializersModule.serializer(typeOf<VerificationResultResponse>())
        val verificationResultResponse = jsonBuilder.decodeFromJsonElement(serializer, jsonElement) as VerificationResultResponse

        _stateFlow.value = VerificationEvent.VerificationResultEvent(
            verificationResult = verificationResultResponse.toVerificationResult(jsonBuilder)
        )

        // The raw payload is published after the parsed Result state.
        verificationResult.value = data

    }

    /**
     * Handles connect event from verification socket.
     * Sends joinRoom request with room ID.
     */
    private fun onConnect(args: Array<out Any?>) {
        // This runs on every connect, including automatic reconnects, so the room is joined again
        // after each reconnect.
        verificationSocket.emit("joinRoom", JSONObject().apply {
            put("room", roomId)
        })
    }

    /**
     * Handles countries.list event from verification socket.
     * Parses response and updates state to CountriesLoaded.
     */
    private fun onCountriesList(args: Array<out Any?>) {
        val data = (args.firstOrNull() ?: return) as JSONObject
        Logs.logInfo("SocketManager countries.list ${data.toString(2)}")

        // This throws JSONException when "data" is missing or is not an array.
        val dataString = data.getJSONArray("data").toString()
        val jsonElement = jsonBuilder.parseToJsonElement(dataString)

        val serializer = jsonBuilder.serializersModule.serializer(typeOf<List<CountryResponse>>())
        @Suppress("UNCHECKED_CAST")
        val countryList = jsonBuilder.decodeFromJsonElement(serializer, jsonElement) as List<CountryResponse>
        // Held at once, for the screens that read them: the state below is one value, which the
        // room's data may replace before the state's collector runs.
        val countries = countryList.toCountries()
        prefetchDataHolder.countries = countries
        _stateFlow.value = VerificationEvent.CountriesLoaded(countries)
    }

    /**
     * Handles connect event from stats socket.
     * Flushes queued analytics events.
     */
    private fun onStatsConnect(args: Array<out Any?>) {
        flushQueue()
    }

    // ==================== Helpers ====================

    /**
     * Resolves the WebSocket URL based on the environment.
     */
    private fun resolveUrl(environment: Environment?): String {
        return when (environment) {
            is Environment.Staging -> "wss://api.stage.idservice.example"
            is Environment.Production -> "wss://api.idservice.example"
            is Environment.Devel -> "wss://api." + environment.value + ".idservice-dev.example"
            else -> throw IllegalArgumentException("Unhandled environment")
        }
    }

    /**
     * Emits an event through the stats socket.
     */
    private fun emitEvent(eventName: String, data: JSONObject) {
        // Logging is skipped when the config is null or logging is disabled.
        if (prefetchDataHolder.config?.isLoggingEnabled == true) {
            Logs.logInfo("SocketManager $eventName ${data.toString(2)}")
        }
        statsSocket.emit(eventName, data)
    }

    // ==================== Public API ====================

    /**
     * Establishes socket connections and registers event listeners.
     */
    fun connect() {
        // Register event listeners
        verificationSocket.on("joinRoom.completed") { args -> onJoinRoomCompleted(args) }
        // Listeners are registered before connect() so the first connect event, which triggers
        // joinRoom, is not missed.
        verificationSocket.on("verification.input.processed") { args -> onInputProcessed(args) }
        verificationSocket.on("connect") { args -> onConnect(args) }
        verificationSocket.on("countries.list") { args -> onCountriesList(args) }
        statsSocket.on("connect") { args -> onStatsConnect(args) }

        // Open connections
        statsSocket.connect()
        verificationSocket.connect()
    }

    /**
     * Disconnects and closes all socket connections.
     */
    fun disconnect() {
        // Returning early avoids touching the lazy sockets, which would read prefetched data that
        // is not loaded yet.
        if (!prefetchDataHolder.hasPrefetchedData)
            return
        verificationSocket.disconnect()
        verificationSocket.close()
        statsSocket.disconnect()
        statsSocket.close()
    }

    /**
     * Track an analytics event.
     *
     * @param event Event name.
     * @param analyticsData Event data as JSONObject.
     */
    @Synchronized
    fun trackAnalytics(event: String, analyticsData: JSONObject) {
        // Events are sent strictly first-in, first-out. Events queued while disconnected wait for
        // the stats socket to connect.
        eventsQueue.enqueue(event, analyticsData) // guarantees order
        flushQueue()
    }

    /**
     * Check if sockets are connected.
     */
    fun isReady(): Boolean {
        // Calling this creates any socket not yet created, but does not connect it.
        return verificationSocket.isConnected() && statsSocket.isConnected()
    }

    companion object
}
