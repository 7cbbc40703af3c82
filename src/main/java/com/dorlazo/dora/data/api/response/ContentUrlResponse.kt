/*
 * Wraps the list of content url entries returned under data.
 */
package com.dorlazo.dora.data.api.response

data class ContentUrlResponse(val data : List<ContentUrlData>)
