/*
 * Carries one poll question for the UI and is made Parcelable by hand. createFromParcel must read
 * the fields in exactly the order writeToParcel writes them. viewed and selected are not written,
 * so after a round trip they come back as false and null.
 */
package com.dorlazo.dora.presentation.poll

import android.os.Parcel
import android.os.Parcelable

import com.dorlazo.dora.domain.entity.Logos

data class PollViewObject(
        val id: String,
        val type: Type,
        val prompt: String,
        val logos: Logos?,
        val mediaCategory: String?,
        val choices: List<String>?
) : Parcelable {
    enum class Type { TEXT, CHOICE }

    var viewed = false
    var selected: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeString(prompt)
        // An int flag of 1 or 0 tells the reader whether a Logos follows, since a nullable
        // Parcelable cannot be written directly here.
        if (logos != null) {
            parcel.writeInt(1)
            logos.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(mediaCategory)
        parcel.writeStringList(choices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PollViewObject> {
        override fun createFromParcel(parcel: Parcel): PollViewObject {
            // The type travels as its enum name and is restored with valueOf. Logos is rebuilt
            // through its static CREATOR field, looked up by reflection.
            return PollViewObject(
                    parcel.readString(),
                    Type.valueOf(parcel.readString()),
                    parcel.readString(),
                    if (parcel.readInt() != 0) (Logos::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as Logos else null,
                    parcel.readString(),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PollViewObject?> {
            return arrayOfNulls(size)
        }
    }

}
