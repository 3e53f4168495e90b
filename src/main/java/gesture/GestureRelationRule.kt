/*
 * Declares four yes-or-no checks on an ordered pair of gesture detectors: whether first can
 * require, be required by, prevent or be prevented by second.
 */
package gesture

interface GestureRelationRule {
    fun canBeRequiredBy(first: BaseGestureDetector<*>, second: BaseGestureDetector<*>): Boolean
    fun canRequire(first: BaseGestureDetector<*>, second: BaseGestureDetector<*>): Boolean
    fun canBePreventedBy(first: BaseGestureDetector<*>, second: BaseGestureDetector<*>): Boolean
    fun canPrevent(first: BaseGestureDetector<*>, second: BaseGestureDetector<*>): Boolean
}
