/*
 * State event phoneObtained; its countryCode also goes into the verification analytics payload.
 */
package verification.phone.state

import analytics.upload.StateEvent

class PhoneObtained(val countryCode: String) : StateEvent("phoneObtained")
