package app.media

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/**
 * UriHolder is an interface that encapsulates the basic operations of handling a Uri and launching an activity with a Uri.
 * It holds the Uri and the launcher that starts the activity with a Uri as input.
 */
interface UriHolder {

    /**
     * The Uri, set before the launcher starts.
     */
    var uri: Uri?

    /**
     * The launcher that starts the activity with a Uri as input.
     */
    val launcher: ActivityResultLauncher<Uri>
}
