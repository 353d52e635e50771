/*
 * Describes which edit-watchlist screen to open (default, edit, rename or create) and lets that
 * choice travel in a Parcel. Writing puts an integer kind tag first, then that kind's fields in a
 * fixed order. The companion CREATOR reads the tag and then the same fields back in the same
 * order.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import java.io.Serializable

@Keep
sealed class EditMode : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel field by field; a Rename, for example, writes 2,
     * then the watchlist's own fields, then the serialized onRename callback, then existingNames.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(
            when (this) {
                Default -> 0
                is Edit -> 1
                is Rename -> 2
                is Create -> 3
            }
        )
        when (this) {
            Default -> Unit
            is Edit -> watchlist.writeToParcel(parcel, flags)
            is Rename -> {
                watchlist.writeToParcel(parcel, flags)
                // The callback must be Serializable at run time, otherwise this cast throws
                // ClassCastException before it is written.
                parcel.writeSerializable(onRename as Serializable)
                parcel.writeStringList(existingNames)
            }
            is Create -> {
                watchlist.writeToParcel(parcel, flags)
                parcel.writeSerializable(onClose as Serializable)
                parcel.writeStringList(existingNames)
            }
        }
    }

    object Default : EditMode()

    data class Edit(
        val watchlist: WatchlistScreenData
    ) : EditMode()

    data class Rename(
        val watchlist: WatchlistScreenData,
        val onRename: (WatchlistScreenData, String) -> Unit,
        val existingNames: List<String>
    ) : EditMode()

    data class Create(
        val watchlist: WatchlistScreenData,
        val onClose: (WatchlistWithInstruments) -> Unit,
        val existingNames: List<String>
    ) : EditMode()

    /** Reads back what [writeToParcel] wrote: a kind tag, then the fields of that kind. */
    companion object CREATOR : Parcelable.Creator<EditMode> {
        /**
         * Tags 0 to 2 map to their own kinds and any other value becomes Create; if the string
         * list reads back as null, the !! throws NullPointerException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): EditMode = when (parcel.readInt()) {
            0 -> Default
            1 -> Edit(WatchlistScreenData.CREATOR.createFromParcel(parcel))
            2 -> Rename(
                WatchlistScreenData.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as (WatchlistScreenData, String) -> Unit,
                parcel.createStringArrayList()!!
            )
            else -> Create(
                WatchlistScreenData.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as (WatchlistWithInstruments) -> Unit,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<EditMode?> = arrayOfNulls(size)
    }
}
