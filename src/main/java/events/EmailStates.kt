package events

import analytics.upload.StateEvent

/**
 * The entered email address was rejected as invalid.
 */
class InvalidEmailAnalyticsEvent : StateEvent("invalidEmail")

/**
 * A verification code was sent to the entered address.
 */
class SendCodeData : StateEvent("codeSent")

/**
 * The user asked for the code again.
 */
class EmailResendClicked : StateEvent("codeResent")

/**
 * The user entered the whole code.
 */
class EmailCodeEntered : StateEvent("codeEntered")

/**
 * No attempts are left; failedAttempts becomes codeRetriesCount in the email payload.
 */
class EmailAttemptsExhausted(val failedAttempts: Int) : StateEvent("attemptsExhausted")
