/*
 * Styles a Paint as a dashed line whose dash pattern is built from the brush size; all other
 * settings come from the base strategy.
 */
package com.welvelin.draw.draw_option

import com.welvelin.draw.draw_option.data.PaintOption
import com.welvelin.draw.path_effect.LineDashPathEffect

class DashedLineStrategy(private val baseStrategy: BaseDrawOptionStrategy) : DrawOptionStrategy {
    override fun updatePathEffect(paintOption: PaintOption, size: Float?) {
        // Size must not be null here; a null makes requireNotNull throw IllegalArgumentException.
        paintOption.paint.pathEffect = LineDashPathEffect(requireNotNull(size))
    }

    /**
     * The dash effect is rebuilt after each width change so the pattern follows the current size.
     */
    override fun updateBrushSize(paintOption: PaintOption, size: Float) {
        baseStrategy.updateBrushSize(paintOption, size)
        updatePathEffect(paintOption, size)
    }

    override fun updateAlpha(paintOption: PaintOption) {
        baseStrategy.updateAlpha(paintOption)
    }

    override fun updateBrushColor(paintOption: PaintOption, color: Int) {
        baseStrategy.updateBrushColor(paintOption, color)
    }

    override fun updateStrokeStyle(paintOption: PaintOption) {
        baseStrategy.updateStrokeStyle(paintOption)
    }

    override fun updateXferMode(paintOption: PaintOption, size: Float) {
        baseStrategy.updateXferMode(paintOption, size)
    }
}
