package com.welvelin.draw.draw_option

import com.welvelin.draw.draw_option.data.PaintOption

/**
 * How one line type sets up the shared Paint; DrawView applies every step on each change.
 */
interface DrawOptionStrategy {
    fun updateAlpha(paintOption: PaintOption)

    fun updateBrushColor(paintOption: PaintOption, color: Int)

    fun updateStrokeStyle(paintOption: PaintOption)

    fun updateBrushSize(paintOption: PaintOption, size: Float)

    fun updatePathEffect(paintOption: PaintOption, size: Float?)

    fun updateXferMode(paintOption: PaintOption, size: Float)
}
