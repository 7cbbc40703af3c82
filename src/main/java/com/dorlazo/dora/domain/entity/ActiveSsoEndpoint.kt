/*
 * Describes one SSO login endpoint with its display styling and provider details. fromLocal builds
 * it from LocalActiveSsoEndpoint, and it travels between Android components as a Parcelable.
 * getMobileUrl adds mobile query parameters to its url.
 */
package com.dorlazo.dora.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.dorlazo.dora.data.local.LocalActiveSsoEndpoint

data class ActiveSsoEndpoint(
        val displayName: String,
        val description: String?,
        val url: String,
        val textColor: String?,
        val warnSsoCreate: Boolean,
        val bgColor: String?,
        val iconName: String?,
        val imageUrl: String?,
        val providerName: String,
        val providerType: String
) : Parcelable {

    /**
     * Appends the parameters to url as they stand: for url U with no code it returns
     * "U?mobile_sso=true", and with inviteCode "abc" it returns
     * "U?mobile_sso=true&invite_code=abc".
     */
    fun getMobileUrl(inviteCode: String? = null) : String {
        return url + "?mobile_sso=true" + if(inviteCode != null) "&invite_code=$inviteCode" else ""
    }

    /**
     * A Parcel stores values by position, not by name, so this write order must match the read
     * order in createFromParcel exactly; the boolean is written as the int 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(description)
        dest.writeString(url)
        dest.writeString(textColor)
        dest.writeInt(if (warnSsoCreate) 1 else 0)
        dest.writeString(bgColor)
        dest.writeString(iconName)
        dest.writeString(imageUrl)
        dest.writeString(providerName)
        dest.writeString(providerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveSsoEndpoint> = object : Parcelable.Creator<ActiveSsoEndpoint> {
            // Reads the ten values back in writeToParcel's order; any nonzero int becomes
            // warnSsoCreate true.
            override fun createFromParcel(source: Parcel): ActiveSsoEndpoint {
                return ActiveSsoEndpoint(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString())
            }

            // Returns an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<ActiveSsoEndpoint?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies all ten fields across by name.
         */
        fun fromLocal(local: LocalActiveSsoEndpoint) : ActiveSsoEndpoint {
            return ActiveSsoEndpoint(
                    displayName = local.displayName,
                    description = local.description,
                    url = local.url,
                    textColor = local.textColor,
                    warnSsoCreate = local.warnSsoCreate,
                    bgColor = local.bgColor,
                    iconName = local.iconName,
                    imageUrl = local.imageUrl,
                    providerName = local.providerName,
                    providerType = local.providerType
            )
        }
    }
}
