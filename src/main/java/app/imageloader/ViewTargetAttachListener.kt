package app.imageloader

import android.graphics.Bitmap
import android.view.View
import app.collection.SimpleMap
import app.imageloader.request.RequestResult
import app.imageloader.util.Utils
import coil.memory.ViewTargetRequestDelegate
import java.util.UUID
import kotlinx.coroutines.Job

internal class ViewTargetAttachListener : View.OnAttachStateChangeListener {

    private var delegate: ViewTargetRequestDelegate? = null
    @Volatile private var requestId: UUID? = null
    @Volatile private var job: Job? = null
    private val tagCache = SimpleMap<Any, Bitmap>()
    @Volatile private var listener: RequestResult.Listener? = null
    @Volatile private var disposeJob: Job? = null
    /**
     * Whether the current delegate is being restarted after the view was attached again
     */
    private var restart = false
    /**
     * Whether the next attachment of the view should be ignored
     */
    private var ignoreNextAttach = true

    fun setListener(listener: RequestResult.Listener?) {
        this.listener = listener
    }

    /**
     * Stores the bitmap under the tag, or removes the entry when the bitmap is null.
     * Returns the previous value.
     */
    fun setBitmap(tag: Any, bitmap: Bitmap?): Bitmap? {
        // Passing a null bitmap removes the tag, so it doubles as a delete.
        return if (bitmap != null) {
            tagCache.put(tag, bitmap)
        } else {
            tagCache.remove(tag)
        }
    }

    /**
     * Replaces the current delegate, disposing the previous one
     */
    fun setDelegate(delegate: ViewTargetRequestDelegate?) {
        when {
            // A restart keeps the pending disposeJob and clears the flag. Any other delegate
            // change cancels that job.
            restart -> restart = false
            else -> {
                disposeJob?.cancel()
                disposeJob = null
            }
        }
        this.delegate?.dispose()
        this.delegate = delegate
        // The first attach after a new delegate is skipped, so the delegate is not restarted right
        // away.
        this.ignoreNextAttach = true
    }

    /**
     * Stores the job together with a request id, reusing the current id for a restart on the main thread
     */
    fun attachJob(job: Job): UUID {
        val requestId = newRequestId()
        this.requestId = requestId
        this.job = job
        return requestId
    }

    override fun onViewAttachedToWindow(v: View) {
        when {
            ignoreNextAttach -> ignoreNextAttach = false
            else -> delegate?.let {
                // Set before restart() so a following setDelegate or attachJob treats the call as
                // a restart.
                restart = true
                it.restart()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // After a detach, the next attach restarts the delegate instead of being skipped.
        ignoreNextAttach = false
        delegate?.dispose()
    }

    private fun newRequestId(): UUID {
        val requestId = requestId
        // The id is reused only for a restart on the main thread. Every other call gets a fresh
        // random UUID.
        return if (requestId != null && restart && Utils.isMainThread()) requestId else UUID.randomUUID()
    }
}
