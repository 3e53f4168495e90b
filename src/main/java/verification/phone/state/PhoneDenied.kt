/*
 * State event phoneDenied; PhoneVerificationAnalytics copies its countryCode into the payload.
 */
package verification.phone.state

import analytics.upload.StateEvent

class PhoneDenied(val countryCode: String) : StateEvent("phoneDenied")
