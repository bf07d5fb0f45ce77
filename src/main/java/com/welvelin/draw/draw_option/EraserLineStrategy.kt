/*
 * Styles a Paint as an eraser: its transfer mode is CLEAR, so strokes turn target pixels
 * transparent instead of laying down color. Everything else comes from the base strategy.
 */
package com.welvelin.draw.draw_option

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.welvelin.draw.draw_option.data.PaintOption

class EraserLineStrategy(private val baseStrategy: BaseDrawOptionStrategy) : DrawOptionStrategy {
    /**
     * Unlike the base version, width is set first and CLEAR replaces the null reset, so the stroke
     * erases at the given size.
     */
    override fun updateXferMode(paintOption: PaintOption, size: Float) {
        baseStrategy.updateBrushSize(paintOption, size)
        paintOption.paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun updateAlpha(paintOption: PaintOption) {
        baseStrategy.updateAlpha(paintOption)
    }

    override fun updateBrushColor(paintOption: PaintOption, color: Int) {
        baseStrategy.updateBrushColor(paintOption, color)
    }

    override fun updateBrushSize(paintOption: PaintOption, size: Float) {
        baseStrategy.updateBrushSize(paintOption, size)
    }

    override fun updatePathEffect(paintOption: PaintOption, size: Float?) {
        baseStrategy.updatePathEffect(paintOption, size)
    }

    override fun updateStrokeStyle(paintOption: PaintOption) {
        baseStrategy.updateStrokeStyle(paintOption)
    }
}
