/*
 * Pairs a watchlist with its instrument strings, with value equality and Parcel support; equality
 * compares the instrument lists element by element, in order.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Parcel
import android.os.Parcelable

class WatchlistWithInstruments(
  val watchlist: WatchlistScreenData,
  val instruments: List<String>,
) : Parcelable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WatchlistWithInstruments) return false

    if (watchlist != other.watchlist) return false
    if (instruments != other.instruments) return false

    return true
  }

  override fun hashCode(): Int {
    var result = watchlist.hashCode()
    result = 31 * result + instruments.hashCode()
    return result
  }

  override fun toString(): String =
    "WatchlistWithInstruments(watchlist=$watchlist, instruments=$instruments)"

  /**
   * Reads the watchlist's four fields directly through its CREATOR, matching writeToParcel, which
   * writes them inline rather than as a nested parcelable. The string list follows, and a null
   * list fails the !!.
   */
  constructor(parcel: Parcel) : this(
    WatchlistScreenData.CREATOR.createFromParcel(parcel),
    parcel.createStringArrayList()!!,
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    watchlist.writeToParcel(parcel, flags)
    parcel.writeStringList(instruments)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<WatchlistWithInstruments> {
    override fun createFromParcel(parcel: Parcel): WatchlistWithInstruments = WatchlistWithInstruments(
      parcel,
    )

    override fun newArray(size: Int): Array<WatchlistWithInstruments?> = arrayOfNulls(size)
  }
}
