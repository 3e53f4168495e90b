package jobs

import android.widget.EditText
import android.widget.TextView
import app.prefetch.PrefetchDataHolder
import app.resources.ViewIds
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.fragment.CpfEntryFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import host.Gallery
import host.HostRun
import koincontext.SdkKoinContext
import org.json.JSONObject
import java.io.File

/** What a person does on the SDK's screens, as the job tests repeat it. */

/** From the start screen's Start to [screen], the flow's first. */
fun HostRun.start(screen: Class<*>) {
    awaitScreen(StartVerificationFragment::class.java)
    click("Start")
    awaitScreen(screen)
}

/** The text of the view with id [id]. */
fun HostRun.text(id: Int) = activity.findViewById<TextView>(id).text.toString()

/** The title of the error screen on show. */
fun HostRun.errorTitle() = text(ViewIds.tvTitle)

/** Picks [file] in the gallery from the screen on show, and sends it from the preview. */
fun HostRun.uploadFromGallery(file: File, galleryButton: Int = ViewIds.btnActionSecondary) {
    clickId(galleryButton)
    pickFile(file)
    awaitScreen(DocumentPreviewFragment::class.java)
    clickId(ViewIds.ivUploadCTA)
}

/** demo-consent, from the start screen to the CPF entry after the Brazilian national id's front. */
fun HostRun.toCpfEntry() {
    awaitScreen(StartVerificationFragment::class.java)
    click("Start")
    awaitScreen(DocumentHintFragment::class.java)
    uploadFromGallery(Gallery.picture(1))
    awaitScreen(CpfEntryFragment::class.java)
}

/** Types a CPF number into the four fields of the CPF entry. */
fun HostRun.typeCpf(vararg parts: String) {
    listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).zip(parts).forEach { (id, part) ->
        activity.findViewById<EditText>(id).setText(part)
    }
}

/** The id of the verification that the SDK runs. */
fun verificationId(): String = SdkKoinContext.koin.get<PrefetchDataHolder>().requirePrefetchedData().verificationId

/** The input [id] of the SDK's verification, as the stand-in would list it to the room now. */
fun BackendRule.input(id: String): JSONObject = backend.inputs(verificationId()).let { inputs ->
    (0 until inputs.length()).map(inputs::getJSONObject).single { it.getString("id") == id }
}
