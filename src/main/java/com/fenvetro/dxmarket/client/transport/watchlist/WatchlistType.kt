/*
 * Watchlist type that is written to a parcel as its ordinal.
 */
package com.fenvetro.dxmarket.client.transport.watchlist

import android.os.Parcel
import android.os.Parcelable

enum class WatchlistType: Parcelable {
    PRIVATE,
    PUBLIC;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<WatchlistType> {
        override fun createFromParcel(source: Parcel): WatchlistType {
            // Indexes values() by the stored ordinal, so reordering the constants changes how
            // existing parcels decode, and an out-of-range int throws.
            return values()[source.readInt()]
        }

        override fun newArray(size: Int): Array<WatchlistType?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
