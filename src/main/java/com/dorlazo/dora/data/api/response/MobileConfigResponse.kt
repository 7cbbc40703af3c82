package com.dorlazo.dora.data.api.response

import c.f.b.x.c_2

/**
 * Only this one config entry is declared; any other keys have no field.
 */
data class MobileConfigResponse(
    @c_2("com.dorlazo.dora")
    val doraConfig: DoraConfig
)
