/*
 * For each entry in the list whose g() reference still yields a view and that utils.a accepts
 * together with b(), draws a rectangle on the given canvas. The rectangle's corners are c() and
 * d() offset by h(), i(), e() and a(). With the Paint's default fill style, the rectangle is
 * painted solid red.
 */
package com.uxcam.screenshot.viewocclusion

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.uxcam.screenaction.models.OccludeComposable

internal class SensitiveComposableOcclusionImpl : SensitiveComposableOcclusion {
    override fun a(originalCanvas: Canvas, maskableComposables: List<OccludeComposable>) {
        maskableComposables.forEach { maskableComposable ->
            val view = maskableComposable.g().get()
            view?.let { _ ->
                if (com.uxcam.screenaction.utils.a(maskableComposable.b(), view)) {
                    val paint = Paint()
                    paint.color = Color.RED
                    paint.strokeWidth = 3F
                    originalCanvas.drawRect(
                        maskableComposable.c() + maskableComposable.h(),
                        maskableComposable.d() + maskableComposable.i(),
                        maskableComposable.c() + maskableComposable.e(),
                        maskableComposable.d() + maskableComposable.a(),
                        paint
                    )
                }
            }
        }
    }
}
