/*
 * Upload reply pairing a result string with the upload token and URL.
 */
package com.dorlazo.dora.data.api.response

data class UploadResponse(
	val data: UploadResponseData,
	val result: String
)
