/*
 * Enumerates flow signals, each carrying a capitalized label that mirrors its name.
 */
package app.peltazo

enum class FlowSignal(val label: String) {
    HANDSHAKE("Handshake"),
    CLOSE("Close"),
    ERROR("Error"),
    SUCCESS("Success"),
    FAILURE("Failure"),
    SKIP("Skip"),
    INTERRUPT("Interrupt")
}
