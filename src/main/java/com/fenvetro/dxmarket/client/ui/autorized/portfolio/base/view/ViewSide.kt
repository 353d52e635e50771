/*
 * Three sides a view can take: neutral, positive or negative.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view

enum class ViewSide {
    Neutral,
    Positive,
    Negative
}
