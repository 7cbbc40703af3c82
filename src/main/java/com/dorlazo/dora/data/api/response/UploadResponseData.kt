/*
 * Holds the upload token and the URL the upload goes to.
 */
package com.dorlazo.dora.data.api.response

data class UploadResponseData(
	val uploadToken: String,
	val uploadUrl: String
)
