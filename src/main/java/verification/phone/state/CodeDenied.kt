/*
 * Analytics state event codeDenied, carrying the response code that PhoneVerificationAnalytics
 * reports.
 */
package verification.phone.state

import analytics.upload.StateEvent

class CodeDenied(val code: Int) : StateEvent("codeDenied")
