/*
 * Contract for a weak bitmap cache using MemoryCache's Key, with reuse checks and trimming.
 */
package app.imageloader

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key

interface WeakMemoryCache {

    fun get(key: Key): BitmapCache.Value?

    fun set(key: Key, bitmap: Bitmap, isSampled: Boolean, size: Int)

    fun isReusable(bitmap: Bitmap): Boolean

    fun trimMemory(level: Int)
}
