/*
 * Analytics state event named phoneResent, with no extra fields.
 */
package verification.phone.state

import analytics.upload.StateEvent

class PhoneResent : StateEvent("phoneResent")
