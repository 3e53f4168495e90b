/*
 * Extends GetContent so one picker can accept several MIME types. The mimeTypes array is read when
 * the intent is built, so set it before launching.
 */
package app.media

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

class MimeTypePickerContract : ActivityResultContracts.GetContent() {
    var mimeTypes: Array<String> = emptyArray()

    override fun createIntent(context: Context, input: String): Intent {
        val intent = super.createIntent(context, input)
        // Sets the standard EXTRA_MIME_TYPES key alongside the single type given as input.
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes)
        return intent
    }
}
