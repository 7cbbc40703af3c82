/*
 * Parcelable domain holder for four optional banner images, converted from the local LocalLogos
 * type.
 */
package com.dorlazo.dora.domain.entity

import android.os.Parcelable
import com.dorlazo.dora.data.local.LocalLogos
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Logos(
    val incognitoBanner: Banner?,
    val banner: Banner?,
    val primary: Banner?,
    val incognito: Banner?
) : Parcelable {

    companion object {

        /**
         * Never returns null: a null input, or any null banner within it, becomes a null field
         * through the safe-call chain, so callers get a Logos with empty slots instead of none.
         */
        fun fromLocal(logos: LocalLogos?): Logos {
            return Logos(
                incognitoBanner = logos?.incognitoBanner?.let { Banner.fromLocal(l = it) },
                banner = logos?.banner?.let { Banner.fromLocal(l = it) },
                primary = logos?.primary?.let { Banner.fromLocal(l = it) },
                incognito = logos?.incognito?.let { Banner.fromLocal(l = it) }
            )
        }
    }

}
