package app.verification.model

/**
 * Источник, из которого получен файл.
 */
enum class CaptureSource(
    val label: String
) {
    CAMERA("camera"),
    GALLERY("gallery"),
    /**
     * The label is camelCase "nativeCamera", not the constant name.
     */
    NATIVE_CAMERA("nativeCamera")
}
