/*
 * Brush kinds, with NORMAL as the only value.
 */
package com.welvelin.draw.draw_option.data

enum class BrushType {
    NORMAL
}
