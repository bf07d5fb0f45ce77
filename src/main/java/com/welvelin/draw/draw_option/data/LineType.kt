/*
 * The four stroke kinds DrawView maps to its drawing strategies.
 */
package com.welvelin.draw.draw_option.data

enum class LineType {
    SOLID,
    DASHED,
    CHISEL_TIP,
    ERASER
}
