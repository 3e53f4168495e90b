package app.media

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/**
 * UriHolder is an interface that encapsulates the basic operations of handling a Uri and launching an activity with a Uri.
 * It includes methods to set and get the Uri, and to get the launcher that starts the activity with a Uri as input.
 */
interface UriHolder {

    /**
     * Sets the Uri.
     *
     * @param uri The Uri to be set.
     */
    fun setUri(uri: Uri?)

    /**
     * Gets the Uri.
     *
     * @return The Uri.
     */
    fun getUri(): Uri?

    /**
     * Gets the launcher that starts the activity with a Uri as input.
     *
     * @return The launcher.
     */
    fun getLauncher(): ActivityResultLauncher<Uri>
}
