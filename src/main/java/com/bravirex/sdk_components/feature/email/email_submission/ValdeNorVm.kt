/*
 * A view model that runs the submit-or-skip step of an email verification flow and publishes its
 * progress as a StateFlow. submit checks the email format locally first: a valid email goes to
 * submitEmail, and an invalid one is tracked as an error event and moves to InvalidEmailState
 * without a network call. submitEmail and skip both set LoadingState, call the repository with the
 * verification id from the prefetch holder, map the response to a state on the io dispatcher, then
 * publish it. reset returns the flow to IdleState.
 */
package com.bravirex.sdk_components.feature.email.email_submission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError

import fh.ErrorEvent
import fh.InvalidEmailError

import ah.track

import mi.EmailValidator

import jk.EmailVerificationRepository

import ph.DispatcherProvider

import uh.PrefetchDataHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValdeNorVm(
    private val emailVerificationRepository: EmailVerificationRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val dispatcher: DispatcherProvider
) :
    ViewModel() {

    /**
     * States the UI observes; Success carries the data string from the submit response, and Error
     * wraps the repository's VerificationError.
     */
    sealed class ValdeNorState {
        object LoadingState : ValdeNorState()
        object IdleState : ValdeNorState()
        object InvalidEmailState : ValdeNorState()
        object SkippedState : ValdeNorState()
        data class Success(val email: String) : ValdeNorState()
        data class Error(val error: VerificationError) : ValdeNorState()
    }

    /**
     * Starts at IdleState; getState exposes it read-only, and setState is the only writer.
     */
    private val state = MutableStateFlow<ValdeNorState>(ValdeNorState.IdleState)


    fun reset() {
        setState(ValdeNorState.IdleState)
    }

    fun getDispatcher(): DispatcherProvider = dispatcher

    fun getState(): StateFlow<ValdeNorState> = state

    fun isValidEmail(email: String): Boolean {
        return EmailValidator.isValid(email)
    }

    fun submit(email: String) {
        if (isValidEmail(email)) {
            submitEmail(email)
        } else {
            track(ErrorEvent(InvalidEmailError()))
            setState(ValdeNorState.InvalidEmailState)
        }
    }

    fun skip() {
        setState(ValdeNorState.LoadingState)
        viewModelScope.launch(dispatcher.main) {
            val submissionResponse =
                emailVerificationRepository.skipVerification(prefetchDataHolder.getVerificationId())
            val apiResponseState = withContext(getDispatcher().io) {
                // An "input skipped" error means the skip itself succeeded
                when (submissionResponse.error?.type) {
                    MediaVerificationError.INPUT_SKIPPED -> {
                        ValdeNorState.SkippedState
                    }

                    else -> submissionResponse.error?.let { ValdeNorState.Error(it) }
                        ?: ValdeNorState.SkippedState
                }
            }
            setState(apiResponseState)
        }
    }

    fun submitEmail(email: String) {
        setState(ValdeNorState.LoadingState)
        viewModelScope.launch(dispatcher.main) {
            val submissionResponse =
                emailVerificationRepository.submitEmail(prefetchDataHolder.getVerificationId(), email)
            val apiResponseState = withContext(getDispatcher().io) {
                // An error in the response takes precedence over its data; only when error is null
                // is Success built from the response data.
                submissionResponse.error?.let {
                    ValdeNorState.Error(it)
                } ?: ValdeNorState.Success(submissionResponse.data!!)
            }
            setState(apiResponseState)
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so setting LoadingState twice in a row
     * emits once.
     */
    fun setState(newState: ValdeNorState) {
        state.value = newState
    }
}
