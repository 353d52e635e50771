/*
 * Connects WatchlistRepositoryImpl to the client. The create, rename, delete and edit performers
 * are each a lambda that calls client.getPerformer with its own provider, so a performer is
 * fetched only when the base class invokes that lambda.
 */
package com.fenvetro.dxmarket.client.transport.watchlist

import app.core.PipestoneClient
import app.core.WatchlistCreateMessage
import app.core.WatchlistDeleteActionProvider
import app.core.WatchlistRenameActionProvider
import app.core.WatchlistRepositoryImpl
import app.core.WatchlistUpdateMessage

class PipestoneWatchlistModelActionsImpl constructor(
    private val client: PipestoneClient
) : WatchlistRepositoryImpl(
    createPerformer = { client.getPerformer(WatchlistCreateMessage.INSTANCE) },
    renamePerformer = { client.getPerformer(WatchlistRenameActionProvider) },
    deletePerformer = { client.getPerformer(WatchlistDeleteActionProvider) },
    editPerformer = { client.getPerformer(WatchlistUpdateMessage.INSTANCE) },
)
