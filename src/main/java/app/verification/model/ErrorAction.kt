package app.verification.model

/**
 * The choice offered to the user after an error.
 */
enum class ErrorAction {
    /** User should try again */
    RETRY,

    /** User should close the flow */
    CLOSE
}
