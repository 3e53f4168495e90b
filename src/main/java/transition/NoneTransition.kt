/*
 * Hands an image result straight to its target, with no animation.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

object NoneTransition : Transition {

    /**
     * A success passes the loaded drawable to onSuccess, and an error passes the error drawable to
     * onError.
     */
    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    override fun toString() = "coil.transition.NoneTransition"
}
