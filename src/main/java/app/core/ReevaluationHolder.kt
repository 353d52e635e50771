package app.core

class ReevaluationHolder(reevaluationApi: ReevaluationApi, sessionProvider: () -> QuoteStreams?) {
    val sessionProvider: () -> QuoteStreams?
    val searchQuery: SubjectSource<String>
    val results: StateFlow<ReevaluationState>

    init {
        this.sessionProvider = sessionProvider
        // A blank saved query counts as none, so the subject starts without a value.
        val initialQuery = sessionProvider.invoke()?.getSearch()?.getQuery()?.takeIf { !it.isBlank() }
        searchQuery = if (initialQuery != null) StateSubject.createDefault(initialQuery) else StateSubject()
        // Shared and replaying the last state; the upstream is cut when the last subscriber
        // leaves.
        results = reevaluationApi.reevaluate(searchQuery).replay(1).refCount()
    }
}
