package transition

import request.Failure
import request.Success
import request.TransitionResult

/**
 * Applies the result at once with no animation; failures still reach the target through onError.
 */
object NoneTransition : Transition {

    override suspend fun transition(target: TransitionTarget, result: TransitionResult) {
        when (result) {
            is Success -> target.onSuccess(result.drawable)
            is Failure -> target.onError(result.drawable)
        }
    }

    override fun toString() = "coil.transition.NoneTransition"
}
