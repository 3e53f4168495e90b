package androidx.camera.video

import android.net.Uri
import java.io.File

/**
 * The event that CameraX's recorder sends when a recording into [file] ends without error (its
 * factories are package-private). The recorder can't record under Robolectric, so a run that
 * plays its part hands this to the screen that records.
 */
fun finishedRecording(file: File): VideoRecordEvent.Finalize = VideoRecordEvent.finalize(
    FileOutputOptions.Builder(file).build(),
    RecordingStats.of(3_000_000_000L, file.length(), AudioStats.of(AudioStats.AUDIO_STATE_ACTIVE, null, 0.5, 0L)),
    OutputResults.of(Uri.fromFile(file)),
)
