/*
 * Runs one verification request and waits for whichever of three outcomes comes first: a timeout
 * error, the first value of the socket manager's w() flow, or the processed input found after the
 * request succeeds. All three coroutines send into one shared channel, and the first value read
 * from it is returned. After that value is read, the channel is closed and the coroutines' job is
 * cancelled, which stops the other two.
 */
package com.bravirex.sdk_components.common.managers.network

import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputStatus
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import mapping.ResultMapper
import mapping.getVerificationError
import mapping.toMediaVerificationError
import network.NetResult
import prefetch.PrefetchDataHolder
import reuse.StabReuseChecker
import upload.UploadResult

internal class NetManager(
    private val socketManager: SocketManager,
    private val prefetchDataHolder: PrefetchDataHolder
) {
    companion object {
        /**
         * Milliseconds: by default, after 140 s with no other result, an OTHER error is returned.
         */
        const val REQUEST_TIMEOUT = 140_000L
        /**
         * Milliseconds, so 15 s of extra wait before a w() response is forwarded when stab reuse
         * is possible.
         */
        const val STAB_TO_REUSE_AFTER_TIME = 15_000L
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun <ModelVo> processVerification(
        verificationType: VerificationType,
        mapper: ResultMapper<ModelVo>,
        group: Int? = null,
        isSkipStep: Boolean = false,
        timeout: Long = REQUEST_TIMEOUT,
        waitForReusage: Boolean = false,
        request: suspend () -> NetResult<*>
    ): UploadResult<ModelVo> {
        // An unbuffered rendezvous channel, so each send suspends until the reader below takes the
        // value.
        val results = Channel<UploadResult<ModelVo>>()
        // The racers run under this job instead of as children of coroutineScope, so
        // coroutineScope returns at once and the result is read below.
        val parentJob = SupervisorJob()
        // Timeout, socket error and processed input race; the first result sent wins.
        coroutineScope {
            launch(parentJob) {
                delay(timeout)
                // This check is repeated before each send, so a racer that finishes after the
                // result was taken does not send into the closed channel.
                if (!results.isClosedForSend) {
                    results.send(UploadResult(error = VerificationError(MediaVerificationError.OTHER)))
                }
            }
            launch(parentJob) {
                // Only the first emission is examined, and a null first emission sends nothing.
                socketManager.w()
                    .take(1)
                    .filterNotNull()
                    .onEach { response ->
                        val error = getVerificationError(response)
                        val isStabReuseAvailable = StabReuseChecker.isStabReuseAvailable(prefetchDataHolder)
                        // Waits only when the error is absent or INPUT_LOCKED, the caller asked to
                        // wait and reuse is available; with waitForReusage false, the response is
                        // forwarded at once.
                        if ((error == null || error.error == MediaVerificationError.INPUT_LOCKED)
                            && waitForReusage
                            && isStabReuseAvailable
                        ) {
                            delay(STAB_TO_REUSE_AFTER_TIME)
                        }
                    }
                    .collect { response ->
                        if (!results.isClosedForSend) {
                            results.send(mapper.fromResponse(response))
                        }
                    }
            }
            launch(parentJob) {
                // The request runs first, and only a Success leads to reading u().
                when (val response = request()) {
                    is NetResult.Success -> {
                        socketManager.u()
                            .take(1)
                            .filterNotNull()
                            .map { socketResponse ->
                                socketResponse.inputs
                                    .findInput(verificationType, group)
                            }
                            .filterNotNull()
                            .filter {
                                // An input still IN_PROGRESS is dropped; because of take(1), this
                                // branch then sends nothing and another racer decides.
                                it.status?.id != InputStatus.IN_PROGRESS.id
                            }
                            .collect {
                                if (!results.isClosedForSend) {
                                    results.send(mapper.fromInput(it))
                                }
                            }
                    }

                    is NetResult.Error -> {
                        // The network error is mapped to a media verification error and sent as
                        // the result.
                        if (!results.isClosedForSend) {
                            results.send(
                                UploadResult(
                                    error = VerificationError(toMediaVerificationError(response.error))
                                )
                            )
                        }
                    }
                }
            }
        }
        // first() takes the earliest value; finally closes the channel and cancels parentJob even
        // if this wait is cancelled.
        val result: UploadResult<ModelVo> = try {
            results.consumeAsFlow().first()
        } finally {
            results.close()
            parentJob.cancel()
        }
        return result
    }

    private fun List<Input>.findInput(
        verificationType: VerificationType,
        group: Int?,
    ): Input? {
        return find {
            // Both the type id and the group must match, so a null group matches only inputs whose
            // group is null.
            it.id == verificationType.id && group == it.group
        }
    }
}
