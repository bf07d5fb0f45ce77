/*
 * Sets a Paint to plain defaults: full opacity, round caps and joins, no path effect and no
 * transfer mode. Color and width are copied through unchanged. The other strategies delegate to it
 * for any setting they leave at default.
 */
package com.welvelin.draw.draw_option

import android.graphics.Paint
import com.welvelin.draw.draw_option.data.PaintOption

class BaseDrawOptionStrategy : DrawOptionStrategy {
    override fun updateAlpha(paintOption: PaintOption) {
        paintOption.paint.alpha = 255
    }

    override fun updateBrushColor(paintOption: PaintOption, color: Int) {
        paintOption.paint.color = color
    }

    override fun updateStrokeStyle(paintOption: PaintOption) {
        paintOption.paint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    override fun updateBrushSize(paintOption: PaintOption, size: Float) {
        paintOption.paint.strokeWidth = size
    }

    override fun updatePathEffect(paintOption: PaintOption, size: Float?) {
        paintOption.paint.pathEffect = null
    }

    /**
     * Resets blending to normal and also reapplies the stroke width, so one call restores both.
     */
    override fun updateXferMode(paintOption: PaintOption, size: Float) {
        paintOption.paint.xfermode = null
        updateBrushSize(paintOption, size)
    }
}
