/*
 * Custom view that turns touch gestures into smoothed strokes and redraws all of them on every
 * frame. Each setter stores a colour, size or line type, then reconfigures one shared PaintOption
 * through the strategy mapped to the current line type. On finger lift the path is stored with a
 * Paint copy, and undo removes the newest stored pair.
 */
package com.welvelin.draw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.welvelin.draw.draw_option.BaseDrawOptionStrategy
import com.welvelin.draw.draw_option.ChiselTipLineStrategy
import com.welvelin.draw.draw_option.DashedLineStrategy
import com.welvelin.draw.draw_option.DrawOptionStrategy
import com.welvelin.draw.draw_option.EraserLineStrategy
import com.welvelin.draw.draw_option.data.DrawPath
import com.welvelin.draw.draw_option.data.LineType
import com.welvelin.draw.draw_option.data.PaintOption

/**
 * Finger drawing over a transparent background. Each finished stroke keeps its own copy of the
 * Paint, so later colour or size changes don't repaint it. Strokes are drawn into one layer, so the
 * eraser's CLEAR mode only clears strokes and whatever lies under the view stays visible.
 */
class DrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Passed to each of the other three strategies' constructors.
     */
    private val baseStrategy = BaseDrawOptionStrategy()
    /**
     * Covers every LineType value, so getValue in applyStrategy finds an entry for each of them.
     */
    private val strategies: Map<LineType, DrawOptionStrategy> = mapOf(
        LineType.SOLID to baseStrategy,
        LineType.DASHED to DashedLineStrategy(baseStrategy),
        LineType.CHISEL_TIP to ChiselTipLineStrategy(baseStrategy),
        LineType.ERASER to EraserLineStrategy(baseStrategy)
    )

    private val paintOption = PaintOption(Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
    })
    /**
     * Newest stroke last: onDraw paints in list order, so later strokes cover earlier ones, and
     * undo removes from the end.
     */
    private val paths = mutableListOf<Pair<DrawPath, Paint>>()
    private var currentPath: DrawPath? = null
    /**
     * The previous touch point, used as the curve's control point on the next move.
     */
    private var lastX = 0f
    private var lastY = 0f

    private var lineType = LineType.SOLID
    private var brushColor = Color.BLACK
    private var brushSize = 5f
    private var eraserSize = 50f

    /**
     * Placed after the properties above so they are set before applyStrategy reads them; a default
     * black brush of width 5 is thus in place before the first touch.
     */
    init {
        applyStrategy()
    }

    fun setBrushColor(color: Int) {
        brushColor = color
        applyStrategy()
    }

    fun setBrushSize(size: Float) {
        brushSize = size
        applyStrategy()
    }

    fun setEraserSize(size: Float) {
        eraserSize = size
        applyStrategy()
    }

    fun setLineType(type: LineType) {
        lineType = type
        applyStrategy()
    }

    /** Removes the last finished stroke; does nothing when there is none. */
    fun undo() {
        if (paths.isNotEmpty()) {
            paths.removeAt(paths.size - 1)
            invalidate()
        }
    }

    private fun applyStrategy() {
        // Every setter reruns all six steps, so a change of line type rewrites each Paint property
        // the strategies set.
        val strategy = strategies.getValue(lineType)
        // With ERASER, eraserSize 50 and brushSize 5, the paint gets 50; switching back to SOLID
        // restores 5, and neither stored value is lost.
        val size = if (lineType == LineType.ERASER) eraserSize else brushSize
        strategy.updateBrushColor(paintOption, brushColor)
        strategy.updateAlpha(paintOption)
        strategy.updateStrokeStyle(paintOption)
        strategy.updateBrushSize(paintOption, size)
        strategy.updatePathEffect(paintOption, size)
        strategy.updateXferMode(paintOption, size)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = DrawPath(coordPair = x to y).apply { moveTo(x, y) }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Ends the curve at the midpoint of the previous and current points, with the
                // previous point as the control point. From (0,0) to (10,20) the segment ends at
                // (5,10), which rounds off corners between samples.
                currentPath?.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                currentPath?.let {
                    // Covers the gap from the last midpoint to the lift point.
                    it.lineTo(x, y)
                    paths.add(it to Paint(paintOption.paint))
                }
                currentPath = null
                performClick()
            }
            // A cancelled gesture is discarded, not saved.
            MotionEvent.ACTION_CANCEL -> currentPath = null
            else -> return false
        }
        invalidate()
        // Consuming ACTION_DOWN is what makes the view receive the rest of the gesture.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        for ((path, paint) in paths) {
            canvas.drawPath(path, paint)
        }
        // The stroke in progress uses the live Paint, not a copy, so it follows setting changes
        // until the finger lifts.
        currentPath?.let { canvas.drawPath(it, paintOption.paint) }
        canvas.restoreToCount(layer)
    }
}
