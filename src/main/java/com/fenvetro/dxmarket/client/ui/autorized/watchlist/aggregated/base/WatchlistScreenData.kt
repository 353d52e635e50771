/*
 * Holds one watchlist's name, active flag, type and id, with value equality and support for
 * writing to and rebuilding from a Parcel.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType

class WatchlistScreenData(
  val name: String,
  val isActive: Boolean,
  val type: WatchlistType,
  val id: Int,
) : Parcelable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WatchlistScreenData) return false

    if (name != other.name) return false
    if (isActive != other.isActive) return false
    if (type != other.type) return false
    return id == other.id
  }

  /**
   * Mixes all four fields that equals compares, so equal objects hash equally. With name hash h,
   * active true, type hash t and id 5, the result is ((h*31+1)*31+t)*31+5, and Int overflow wraps.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + (if (isActive) 1 else 0)
    result = 31 * result + type.hashCode()
    result = 31 * result + id
    return result
  }

  override fun toString(): String =
    "WatchlistScreenData(name=$name, isActive=$isActive, type=$type, id=$id)"

  /**
   * Reads the fields in exactly the order writeToParcel writes them. Any nonzero int becomes true,
   * and a null name or type fails the !! with a NullPointerException.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readInt() != 0,
    parcel.readParcelable<WatchlistType>(WatchlistScreenData::class.java.classLoader)!!,
    parcel.readInt(),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeInt(if (isActive) 1 else 0)
    parcel.writeParcelable(type, flags)
    parcel.writeInt(id)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<WatchlistScreenData> {
    override fun createFromParcel(parcel: Parcel): WatchlistScreenData = WatchlistScreenData(parcel)

    override fun newArray(size: Int): Array<WatchlistScreenData?> = arrayOfNulls(size)
  }
}
