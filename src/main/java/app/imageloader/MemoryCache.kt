/*
 * Declares the bitmap memory cache contract, plus a factory that picks an implementation from the
 * configured size and the kind of weak cache passed in.
 */
package app.imageloader

import android.graphics.Bitmap
import app.imageloader.bitmap.ReferenceCounter
import app.imageloader.util.Logger
import coil.memory.MemoryCache.Key

interface MemoryCache {

    fun get(key: Key): BitmapCache.Value?

    fun set(
        key: Key,
        bitmap: Bitmap,
        isSampled: Boolean
    )

    fun trimMemory(level: Int)

    companion object {

        fun create(
            weakMemoryCache: WeakMemoryCache,
            referenceCounter: ReferenceCounter,
            maxSize: Int,
            logger: Logger?
        ): MemoryCache {
            // A positive maxSize wins, whatever the weak cache is; for example, maxSize 0 with a
            // RealWeakMemoryCache gives WeakOnlyMemoryCache, and any other weak cache gives
            // EmptyMemoryCache.
            return when {
                maxSize > 0 -> StrongMemoryCache(weakMemoryCache, referenceCounter, maxSize, logger)
                weakMemoryCache is RealWeakMemoryCache -> WeakOnlyMemoryCache(weakMemoryCache)
                else -> EmptyMemoryCache
            }
        }
    }
}
