package app.verification.events

import analytics.upload.StateEvent

/**
 * StateEvent for verification start.
 */
internal class StartVerificationEvent : StateEvent("started")
