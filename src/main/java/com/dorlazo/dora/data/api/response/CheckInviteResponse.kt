/*
 * Models the invite-check response, whose data holds a list of community invites, each of which
 * can travel between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because the parcel stores values
 * without names. Adding, removing or reordering a field means changing both methods together.
 */
package com.dorlazo.dora.data.api.response

import android.os.Parcel
import android.os.Parcelable

data class CheckInviteResponse(val data: Invites?) {
    data class Invites(val communityinvite: List<CommunityInvite>)

    data class CommunityInvite(
            val firstName: String?,
            val lastName: String?,
            val parent: String?,
            val bckey: String?,
            val isActivated: Boolean,
            val isExistingUser: Boolean,
            val key: String?,
            val email: String?,
            val code: String?,
            val isExpired: Boolean?,
            val inviteType: String,
            val formattedRecipient: String?,
            val recipient: String) : Parcelable {

        /**
         * An invite counts as valid when code is null or any value other than INVALID_INVITE. For
         * example, code "OK" gives true, a null code gives true, and "INVALID_INVITE" gives false.
         */
        fun isValid() = code?.let {
            it != "INVALID_INVITE"
        } ?: true

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(firstName)
            writeString(lastName)
            writeString(parent)
            writeString(bckey)
            // Booleans are stored as ints, 1 for true and 0 for false.
            writeInt(if (isActivated) 1 else 0)
            writeInt(if (isExistingUser) 1 else 0)
            writeString(key)
            writeString(email)
            writeString(code)
            // Presence flag followed by the value when isExpired is set, a single 0 otherwise
            isExpired?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(inviteType)
            writeString(formattedRecipient)
            writeString(recipient)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CommunityInvite> {
                // Reads in exactly the order writeToParcel wrote. The nullable isExpired reads its
                // presence int first, then reads the boolean only if that flag was nonzero.
                override fun createFromParcel(source: Parcel) = with(source) {
                    CommunityInvite(
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readInt() != 0,
                            readInt() != 0,
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() != 0) readInt() != 0 else null,
                            readString(),
                            readString(),
                            readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<CommunityInvite>(size)
            }
        }
    }
}
