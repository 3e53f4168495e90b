/*
 * Runs one verification request and returns whichever answer arrives first: a timeout error, a
 * matching socket result, a finished input state after the request succeeds, or the request's own
 * failure. Three coroutines race to send into one rendezvous channel. The caller takes the first
 * value, then closes the channel and cancels the shared job so the other coroutines stop. The
 * mapper turns socket JSON or an input entry into the typed result.
 */
package app.network

import app.api.ApiResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import app.socket.VerificationSocketManager
import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import app.webconfig.toErrorType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import data.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import status.StatusCode

class NetManager(private val socketManager: VerificationSocketManager) {

    companion object {
        /**
         * Zero makes a rendezvous channel, so each send suspends until the caller's first() takes
         * it and no extra answers are buffered.
         */
        private const val CHANNEL_BUFFER_SIZE = 0
        private const val VERIFICATION_TIMEOUT_MS = 40000L
    }

    /**
     * Generic method to process verification requests
     * @param documentType The expected document type for result validation
     * @param timeoutMs Time after which an error result is returned
     * @param block The request block
     * @return ApiResult<T> formatted according to T type
     */
    suspend fun <T> processVerification(
        documentType: VerificationType,
        mapper: ResultMapper<T>,
        inputIndex: Int? = null,
        fromRoot: Boolean = false,
        timeoutMs: Long = VERIFICATION_TIMEOUT_MS,
        block : suspend () -> Result<*>
    ): ApiResult<T> = coroutineScope {
        // The launched coroutines become children of this job instead of the coroutineScope's job,
        // so coroutineScope does not wait for them and cancelling this job ends all three.
        val masterJob = SupervisorJob()
        val resultChannel = Channel<ApiResult<T>>(CHANNEL_BUFFER_SIZE)

        val scope = this + Dispatchers.Default + masterJob

        // Timeout job
        scope.launch {
            // With the default timeout, the error is sent after 40000 ms unless another sender
            // wins first.
            delay(timeoutMs)
            if (!resultChannel.isClosedForSend) {
                resultChannel.send(
                    ApiResult(
                        error = VerificationError(ErrorType.OTHER)
                    )
                )
            }
        }

        // Result listener
        scope.launch {
            // The first emission is dropped so that a value the flow holds at subscription is not
            // read as this request's answer.
            socketManager.verificationResult
                .drop(1)
                .filterNotNull()
                .filter { json ->
                    val inputId = if (fromRoot) {
                        // fromRoot picks where the id sits: the top-level id, or data.inputId. For
                        // example, with fromRoot false, {data:{inputId:X}} passes only when X
                        // equals documentType.id.
                        json.optString("id")
                    } else {
                        json.optJSONObject("data")?.optString("inputId")
                    }
                    inputId == documentType.id
                }
                .collect { json ->
                    if (!resultChannel.isClosedForSend) {
                        resultChannel.send(mapper.mapJson(json))
                    }
                }
        }

        // Request body
        scope.launch {

            when (val result = block()) {
                is Result.Success -> {
                    // The input list is watched only after the request succeeds. An entry must
                    // match both the id and inputIndex, and a null inputIndex matches only entries
                    // whose group index is null. Entries still in progress are skipped, while an
                    // entry with no status passes.
                    socketManager.inputsState
                        .drop(1)
                        .filterNotNull()
                        .map { inputs ->
                            inputs.find { input ->
                                input.id == documentType.id &&
                                        inputIndex == input.inputGroupIndex

                            }
                        }
                        .filterNotNull()
                        .filter { input ->
                            input.status?.code != StatusCode.IN_PROGRESS.code
                        }
                        .collect {
                            if (!resultChannel.isClosedForSend) {
                                resultChannel.send(mapper.mapInput(it))
                            }
                        }
                }

                is Result.Failure -> {
                    if (!resultChannel.isClosedForSend) {
                        resultChannel.send(
                            ApiResult(
                                error = VerificationError(result.requestErrorType.toErrorType())
                            )
                        )
                    }
                }
            }
        }

        // The finally block runs whether first() returns, throws or is cancelled, so the channel
        // is closed and the racing coroutines are cancelled in every case.
        val result = try {
            resultChannel.consumeAsFlow().first()
        } finally {
            resultChannel.close()
            masterJob.cancel()
        }

        result
    }

}
