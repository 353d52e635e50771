/*
 * Pairs the fixed position with the first account in each emitted list whose account id equals the
 * position's, or with null when none does. When several accounts match, the first one in the list
 * wins.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import io.reactivex.functions.Function

/**
 * QuoteDetailsMapper's kind 0 maps the accounts stream through this (built with mode 1): each
 * accounts list projected onto the position, the position with the account it is held on (null
 * while the list lacks that account).
 */
class ItemProjection(private val position: PositionData, @JvmField val mode: Int) :
    Function<List<AccountTO>, Pair<PositionData, AccountTO?>> {

    override fun apply(accounts: List<AccountTO>): Pair<PositionData, AccountTO?> =
        position to accounts.firstOrNull { it.key.accountId == position.accountId }
}
