/*
 * A StateEvent subclass that always carries the state string "canceled".
 */
package app.verification.events

import analytics.upload.StateEvent

class BiometricUploadEvent : StateEvent("canceled")
