package com.welvelin.draw.path_effect

import android.graphics.DashPathEffect

/**
 * Dashes and gaps three stroke widths long, so the pattern scales with the brush.
 */
class LineDashPathEffect(size: Float) : DashPathEffect(floatArrayOf(size * 3, size * 3), 0f)
