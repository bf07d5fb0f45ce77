/*
 * Pairs a LanguageId with its display name and flag drawable resource id.
 */
package com.galtano.bqsdk.manager

data class LanguageModel(
    val id: LanguageId,
    val name: String,
    val resFlag: Int,
)
