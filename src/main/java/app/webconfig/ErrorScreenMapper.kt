/*
 * Converts error types into the input data for the error screen, resolving every string resource
 * through the given Context. It also converts request failures into those error types.
 */
package app.webconfig

import analytics.ErrorScreenAnalyticsFactory
import android.content.Context
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenInputData
import data.result.RequestErrorType
import app.verification.model.ErrorType

internal fun ErrorType.toErrorScreenInput(context: Context): ErrorScreenInputData =
    ErrorScreenInputData(
        iconRes,
        context.getString(titleRes),
        context.getString(descriptionRes),
        context.getString(buttonRes),
        ErrorScreenAnalyticsFactory.create(),
        mediaVerificationId = key,
        verificationError = this
    )

/**
 * ClientError and UnknownError copy their code into retryCount on the returned value.
 * InsufficientFunds maps to NO_INTERNET_CONNECTION, and anything else maps to OTHER.
 */
fun RequestErrorType.toErrorType(): ErrorType = when (this) {
    is RequestErrorType.ClientError -> ErrorType.SERVER_ERROR.apply { retryCount = code }
    is RequestErrorType.InsufficientFunds -> ErrorType.NO_INTERNET_CONNECTION
    is RequestErrorType.UnknownError -> ErrorType.OTHER.apply { retryCount = code }
    else -> ErrorType.OTHER
}
