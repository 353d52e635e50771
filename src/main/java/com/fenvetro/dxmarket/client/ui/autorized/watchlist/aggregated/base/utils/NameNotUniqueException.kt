package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.utils

/**
 * is thrown if watchlist is not created because of name is not unique
 */
class NameNotUniqueException(message: String = "Watchlist was not created - watchlist name should be unique"):
    RuntimeException(message)
