/*
 * Reads DoraConfig from the JSON key "com.dorlazo.dora" into doraConfig.
 */
package com.dorlazo.dora.data.api.response

import com.google.gson.annotations.SerializedName

data class MobileConfigResponse(
    @SerializedName("com.dorlazo.dora")
    val doraConfig: DoraConfig
)
