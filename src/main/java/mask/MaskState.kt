/*
 * Mask state node; transition consumes a character, and requireParent throws when parent is null.
 */
package mask

internal abstract class MaskState(val parent: MaskState?) {

    abstract fun transition(character: Char): MaskResult?

    open fun fallback(): MaskResult? = null

    open fun requireParent(): MaskState = parent!!

    abstract override fun toString(): String

}
