/*
 * Holds either a successful non-null value or a failure tagged with a RequestErrorType.
 */
package data.result

sealed class Result<out T> {

    class Success<T : Any>(
        val data: T
    ) : Result<T>()

    class Failure(
        val requestErrorType: RequestErrorType,
        private val message: String? = ""
    ) : Result<Nothing>()
}
