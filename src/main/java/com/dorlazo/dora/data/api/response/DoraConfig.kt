/*
 * Maps the min_android_version JSON key to minAndroidVersion through Gson.
 */
package com.dorlazo.dora.data.api.response

import com.google.gson.annotations.SerializedName

data class DoraConfig(@SerializedName("min_android_version") val minAndroidVersion: String)
