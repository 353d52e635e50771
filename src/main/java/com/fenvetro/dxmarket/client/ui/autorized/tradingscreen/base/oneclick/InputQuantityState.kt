/*
 * Holds the quantity input's hint, error flag, typed text and input type, and writes them to a
 * Parcel and reads them back so the state can be parcelled.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType

data class InputQuantityState(val defaultValueHint: String = "",
                              val errorState: Boolean = false,
                              val quantity: String = "",
                              val inputType: Int = InputType.TYPE_CLASS_NUMBER) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them: string, byte, string, int. Any
     * nonzero byte reads back as true, and readString()!! throws if a string slot holds null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readByte() != 0.toByte(),
        parcel.readString()!!, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultValueHint)
        parcel.writeByte(if (errorState) 1 else 0)
        parcel.writeString(quantity)
        parcel.writeInt(inputType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputQuantityState> {
            override fun createFromParcel(parcel: Parcel): InputQuantityState {
                return InputQuantityState(parcel)
            }

            override fun newArray(size: Int): Array<InputQuantityState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
