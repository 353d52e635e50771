package app.core

/**
 * The parent is attached in init before hasParentFlag is read, because that lookup walks
 * _parentHandle.
 */
class ScopeJob(parent: Job) : BaseJob(true) {
    init { attachToParent(parent) }

    private val hasParentFlag = hasHandlingParent()

    // Walks up the parent handles and reports whether any ancestor job handles errors itself.
    fun hasHandlingParent(): Boolean {
        // Returns false at once when there is no parent handle or it is not a ChildJobHandle.
        var job = (_parentHandle as? ChildJobHandle)?.job as BaseJob? ?: return false
        // Stops at the first ancestor that handles errors; reaching the root without one gives
        // false.
        while (!job.handlesErrors()) {
            job = (job._parentHandle as? ChildJobHandle)?.job as BaseJob? ?: return false
        }
        return true
    }

    override fun handlesErrors(): Boolean = hasParentFlag
    /**
     * Returning false means a child's failure is not taken over by this job.
     */
    override fun onChildFailed(e: Throwable): Boolean = false
    override fun completesOnCancel(): Boolean = true
}
