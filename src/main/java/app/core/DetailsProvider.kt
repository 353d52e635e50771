package app.core

interface DetailsProvider {
    /**
     * May return null.
     */
    fun getDetails(): ReevaluationApi?
}
