/*
 * Declares a suspending fetch of a result for a preload id and a format.
 */
package documents

import app.api.ApiResult

interface DocumentService {
    suspend fun fetchResult(
        preLoadId: String,
        format: String
    ): ApiResult<*>
}
