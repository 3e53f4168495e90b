package transition

import coil.request.ImageResult

/**
 * A Transition takes an [TransitionResult] and sets it on the [TransitionTarget].
 */
interface Transition {

    companion object NoneHolder {
        /**
         * JvmField exposes None as a static field, so Java callers read Transition.None directly.
         */
        @JvmField
        val None: Transition = NoneTransition
    }

    suspend fun transition(target: TransitionTarget, result: ImageResult)
}
