package verification.phone.state

import analytics.upload.StateEvent

/**
 * The code was accepted. Has no fields, so countryCode and responseCode stay null in the payload.
 */
class PhoneVerified : StateEvent("phoneVerified")
