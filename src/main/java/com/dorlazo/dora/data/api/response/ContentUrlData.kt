/*
 * Pairs an optional url with the category it belongs to.
 */
package com.dorlazo.dora.data.api.response

data class ContentUrlData(val url : String?, val category : String)
