/*
 * Kotlin extensions that read optional values from a React Native ReadableMap and return null when
 * the key or array is absent.
 */
package app.readablemap

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

fun ReadableMap.getBooleanOrNull(key: String): Boolean? = if (hasKey(key)) {
    getBoolean(key)
} else {
    null
}

fun <T> ReadableMap.getMappedList(
    key: String,
    mapper: (array: ReadableArray, index: Int) -> T,
): List<T>? {
    val array = getArray(key) ?: return null
    return List(array.size()) { index ->
        mapper(array, index)
    }
}

fun ReadableMap.getStringValue(key: String): String? = getString(key)

fun ReadableMap.getStringList(key: String): List<String>? = getMappedList(
    key = key,
    mapper = { array, index -> array.getString(index)!! },
)
