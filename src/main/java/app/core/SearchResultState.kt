package app.core

/**
 * What the instrument search shows: whether it is still loading and whether it found nothing
 * (ActionConsumer's search kind sets the result list, the progress and the no-match label from it).
 */
class SearchResultState(@JvmField val loading: Boolean, @JvmField val noMatches: Boolean)
