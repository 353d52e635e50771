/*
 * Extra names for ItemsSource, so each caller can use its own.
 */
package app.core

/**
 * The message streams the activities show are all ItemsSource.
 */
typealias MessagesSource = ItemsSource

typealias MessageExchange = ItemsSource

typealias ObservableSource = ItemsSource
