/*
 * Provides view, permission, JSON and text helpers: a pulsing fade, video scaling to fill a
 * TextureView, click debouncing and checks for permissions and email format.
 */
package app.media

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.SystemClock
import android.util.Patterns
import android.view.TextureView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import org.json.JSONObject

internal fun View.fadeIn(duration: Long) {
    val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
    fadeInAnimation.duration = duration
    // Reverse mode with infinite repeats makes the view pulse between hidden and visible instead
    // of fading in once.
    fadeInAnimation.startOffset = 20
    fadeInAnimation.repeatMode = Animation.REVERSE
    fadeInAnimation.repeatCount = Animation.INFINITE
    this.startAnimation(fadeInAnimation)
}

/**
 * Scales the view so the video fills it and crops the overflow. Example: a 1080x1920 view has
 * ratio 0.5625; a 1280x720 video has ratio 1.78, so ratioFinal is about 3.16 and scaleX becomes
 * 3.16.
 */
fun TextureView.fitVideoAspect(mp: MediaPlayer, isMirrored: Boolean) {
    val mirrorCoefficient = if (isMirrored) -1f else 1f

    val ratioScreen = width.toFloat() / height.toFloat()
    val ratioVideo: Float = mp.videoWidth.toFloat() / mp.videoHeight.toFloat()
    val ratioFinal = ratioVideo / ratioScreen

    if (ratioFinal >= 1f) {
        // A negative coefficient also mirrors the image horizontally; scaleY is left as it was.
        scaleX = mirrorCoefficient * ratioFinal
        return
    }

    val invertedRatio = 1f / ratioFinal
    scaleY = invertedRatio
    scaleX = mirrorCoefficient
}

/**
 * Returns null for a missing key; an explicit JSON null comes back as JSONObject.NULL.
 */
internal fun JSONObject.optValue(key: String): Any? {
    return if (this.has(key)) {
        this.get(key)
    } else {
        null
    }
}

internal val Context.hasRecordAudioPermission: Boolean
    get() {
        return ContextCompat.checkSelfPermission(
            this,
            RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

internal val Context.hasCameraPermission: Boolean
    get() {
        return ContextCompat.checkSelfPermission(
            this,
            CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

fun isIntervalElapsed(intervalInMillis: Long, lastClickTime: Long): Boolean {
    // The comparison is strict, so a click exactly one interval later is still rejected.
    return SystemClock.elapsedRealtime() - lastClickTime > intervalInMillis
}

fun View.setDebouncedClickListener(intervalInMillis: Long = 1000, handler: (View) -> Unit) {
    // Each listener keeps its own time. Starting at 0 lets the first click pass once uptime
    // exceeds the interval, and only accepted clicks reset the time.
    var lastClickTime = 0L
    setOnClickListener { view: View ->
        if (isIntervalElapsed(intervalInMillis, lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime()
            handler.invoke(view)
        }
    }
}

internal fun String.isValidEmail(): Boolean {
    // An empty string is rejected before the pattern is applied.
    return if (this.isNotEmpty()) Patterns.EMAIL_ADDRESS.matcher(this).matches()
    else false
}
