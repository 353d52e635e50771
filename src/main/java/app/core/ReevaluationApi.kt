package app.core

interface ReevaluationApi {
	/**
	 * Maps a stream of search queries to a stream of reevaluation states.
	 */
	fun reevaluate(searchQuery: StateFlow<String>): StateFlow<ReevaluationState>
}
