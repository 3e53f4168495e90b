/*
 * Defines a state event that carries the state name "failed".
 */
package analytics2

import analytics.upload.StateEvent

class FailedAnalyticsEvent : StateEvent("failed")
