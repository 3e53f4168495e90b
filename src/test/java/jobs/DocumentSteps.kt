package jobs

import android.widget.EditText
import app.prefetch.PrefetchDataHolder
import app.resources.ViewIds
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import host.HostRun
import koincontext.SdkKoinContext
import java.io.File

/** What a person does on the document screens, as the job tests repeat it. */

/** Picks [file] in the gallery from the screen on show, and sends it from the preview. */
fun HostRun.uploadFromGallery(file: File, galleryButton: Int = ViewIds.btnActionSecondary) {
    clickId(galleryButton)
    pickFile(file)
    awaitScreen(DocumentPreviewFragment::class.java)
    clickId(ViewIds.ivUploadCTA)
}

/** Types a CPF number into the four fields of the CPF entry. */
fun HostRun.typeCpf(vararg parts: String) {
    listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).zip(parts).forEach { (id, part) ->
        activity.findViewById<EditText>(id).setText(part)
    }
}

/** The id of the verification that the SDK runs. */
fun verificationId(): String = SdkKoinContext.koin.get<PrefetchDataHolder>().requirePrefetchedData().verificationId
