/*
 * Styles a Paint as a translucent, square-tipped marker: alpha drops to 80 of 255, caps are square
 * and joins are bevelled. Size, path effect and transfer mode come from the base strategy.
 */
package com.welvelin.draw.draw_option

import android.graphics.Paint
import com.welvelin.draw.draw_option.data.PaintOption

class ChiselTipLineStrategy(private val baseStrategy: BaseDrawOptionStrategy) : DrawOptionStrategy {
    override fun updateAlpha(paintOption: PaintOption) {
        paintOption.paint.alpha = 80
    }

    override fun updateStrokeStyle(paintOption: PaintOption) {
        paintOption.paint.apply {
            strokeCap = Paint.Cap.SQUARE
            strokeJoin = Paint.Join.BEVEL
        }
    }

    /**
     * Setting a color replaces the whole ARGB value, alpha included, so alpha 80 is reapplied
     * afterwards; for example, color 0xFFFF0000 ends as 0x50FF0000.
     */
    override fun updateBrushColor(paintOption: PaintOption, color: Int) {
        baseStrategy.updateBrushColor(paintOption, color)
        updateAlpha(paintOption)
    }

    override fun updateBrushSize(paintOption: PaintOption, size: Float) {
        baseStrategy.updateBrushSize(paintOption, size)
    }

    override fun updatePathEffect(paintOption: PaintOption, size: Float?) {
        baseStrategy.updatePathEffect(paintOption, size)
    }

    override fun updateXferMode(paintOption: PaintOption, size: Float) {
        baseStrategy.updateXferMode(paintOption, size)
    }
}
