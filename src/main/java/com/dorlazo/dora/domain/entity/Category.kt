/*
 * Category is a plain immutable value holding a category's identity, display data such as color
 * and icon name, audit fields and its list of permissions.
 */
package com.dorlazo.dora.domain.entity

data class Category(
    val kind: String,
    val parent: String,
    val lastUpdated: String?,
    val updatedBy: String?,
    val bckey: String,
    val color: String,
    val description: String?,
    val rev: Int,
    val parentKind: String?,
    val createdBy: String?,
    val purpleDefault: Boolean,
    val createdOn: String,
    val active: Boolean,
    val updatedOn: String?,
    val iconName: String,
    val permissions: List<String>,
    val name: String
)
