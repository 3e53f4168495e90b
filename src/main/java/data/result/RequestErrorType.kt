package data.result

import logging.Logs

sealed class RequestErrorType {

    class UnknownError(
        val code: Int
    ) : RequestErrorType()

    class ClientError(
        val code: Int
    ) : RequestErrorType()

    object IncorrectIds: RequestErrorType()

    object InsufficientFunds: RequestErrorType()

    companion object Factory {
        fun fromStatusCode(statusCode: Int): RequestErrorType {
            // Known misconfiguration codes are only logged; the result depends on the range alone
            when (statusCode) {
                402 -> {
                    Logs.logError("No sufficient funds on your account.")
                }

                403 -> {
                    Logs.logError("Incorrect FLOW_ID or CLIENT_ID, please check if they are not mixed up.")
                }
            }

            // The range is inclusive: 400 through 499 become ClientError and anything else becomes
            // UnknownError. So 402 gives ClientError(402), never InsufficientFunds, and 403 never
            // IncorrectIds.
            return if (statusCode in 400..499) {
                ClientError(statusCode)
            } else {
                UnknownError(statusCode)
            }
        }
    }

}
