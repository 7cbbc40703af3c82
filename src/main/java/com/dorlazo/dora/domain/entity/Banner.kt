/*
 * Banner holds banner image metadata as an immutable value that can be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed sequence. The nested
 * Creator, exposed through CREATOR, reads them back in that same sequence. fromLocal copies a
 * LocalBanner record into this type.
 */
package com.dorlazo.dora.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.dorlazo.dora.data.local.LocalBanner
import java.util.Date

data class Banner(
    val avgColor: String?,
    val parentKind: String?,
    val lastUpdated: String?,
    val servingUrl: String,
    val parent: String?,
    val bckey: String?,
    val name: String?,
    val rev: Int,
    val createdBy: String?,
    val kind: String?,
    val filename: String?,
    val isDefault: Boolean,
    val createdOn: Date?,
    val contentType: String?,
    val updatedBy: String?,
    val aspectRatio: Double,
    val updatedOn: String?,
    val size: Int?
) : Parcelable {

    /**
     * createFromParcel reads in exactly this order, so adding, removing or reordering a field here
     * must be mirrored there or every later value is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avgColor)
        parcel.writeString(parentKind)
        parcel.writeString(lastUpdated)
        parcel.writeString(servingUrl)
        parcel.writeString(this.parent)
        parcel.writeString(bckey)
        parcel.writeString(name)
        parcel.writeInt(rev)
        parcel.writeString(createdBy)
        parcel.writeString(kind)
        parcel.writeString(filename)
        // Booleans are stored as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeSerializable(this.createdOn)
        parcel.writeString(contentType)
        parcel.writeString(updatedBy)
        parcel.writeDouble(aspectRatio)
        parcel.writeString(updatedOn)
        // A nullable Int has no direct parcel form, so a presence flag comes first: size 512
        // writes 1 then 512, and null writes only 0.
        if (size != null) {
            parcel.writeInt(1)
            parcel.writeInt(size)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // servingUrl is always written from a non-null property, so the read string is
            // asserted non-null.
            return Banner(
                avgColor = parcel.readString(),
                parentKind = parcel.readString(),
                lastUpdated = parcel.readString(),
                servingUrl = parcel.readString()!!,
                parent = parcel.readString(),
                bckey = parcel.readString(),
                name = parcel.readString(),
                rev = parcel.readInt(),
                createdBy = parcel.readString(),
                kind = parcel.readString(),
                filename = parcel.readString(),
                isDefault = parcel.readInt() != 0,
                createdOn = parcel.readSerializable() as Date?,
                contentType = parcel.readString(),
                updatedBy = parcel.readString(),
                aspectRatio = parcel.readDouble(),
                updatedOn = parcel.readString(),
                size = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField turns the companion property into a real static CREATOR field, which Android's
         * unparceling looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = Creator()

        /**
         * A null servingURL becomes an empty string, since Banner requires a non-null URL; the
         * other fields pass through in constructor order.
         */
        fun fromLocal(l: LocalBanner): Banner =
            Banner(
                l.avgColor,
                l.parentKind,
                l.lastUpdated,
                l.servingURL ?: "",
                l.parent,
                l.bckey,
                l.name,
                l.rev,
                l.createdBy,
                l.kind,
                l.filename,
                l.isDefault,
                l.createdOn,
                l.contentType,
                l.updatedBy,
                l.aspectRatio,
                l.updatedOn,
                l.size
            )
    }
}
