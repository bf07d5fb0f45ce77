/*
 * Immutable value holding a social app's display label, icon value and link.
 */
package com.calbedor.tvcast.screenmirroring.data.entity

data class SocialMediaApp(val label: String, val icon: Int, val link: String)
