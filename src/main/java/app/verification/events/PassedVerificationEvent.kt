package app.verification.events

import analytics.upload.StateEvent

/**
 * StateEvent for a passed verification.
 */
internal class PassedVerificationEvent : StateEvent("passed")
