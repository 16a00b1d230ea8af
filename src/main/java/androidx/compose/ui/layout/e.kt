/*
 * Derives intrinsic sizes for a MeasurePolicy by running its ordinary measure pass over wrapped
 * children and reading one dimension of the result. Functions a to d each wrap every child with a
 * min or max tag and a width or height tag. Each passes constraints that fix only the known
 * dimension and returns the other one. Functions e to h forward unchanged to a to d.
 */
@file:JvmName("e")

package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

fun MeasurePolicy.a(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    width: Int
): Int {
    // Each child is tagged Max and Height, so when the policy measures a child, that child's
    // maximum intrinsic height supplies its size.
    val wrappedMeasurables = measurables.map {
        DefaultIntrinsicMeasurable(
            it,
            IntrinsicMinMax.Max,
            IntrinsicWidthHeight.Height
        )
    }
    // Only maxWidth is set, so both minimums stay 0 and maxHeight is unbounded. For width 300 the
    // policy sees a width range of 0..300 with unlimited height, and the height it reports is the
    // answer.
    return this.measure(
        IntrinsicsMeasureScope(scope, scope.layoutDirection),
        wrappedMeasurables,
        Constraints(maxWidth = width)
    ).height
}
/**
 * Mirror of a: the known height caps the constraints, and the reported width is the max intrinsic
 * width.
 */
fun MeasurePolicy.b(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    height: Int
): Int {
    val wrappedMeasurables = measurables.map {
        DefaultIntrinsicMeasurable(
            it,
            IntrinsicMinMax.Max,
            IntrinsicWidthHeight.Width
        )
    }
    return this.measure(
        IntrinsicsMeasureScope(scope, scope.layoutDirection),
        wrappedMeasurables,
        Constraints(maxHeight = height)
    ).width
}
/**
 * Same as a but with Min tags, giving the minimum intrinsic height at the given width.
 */
fun MeasurePolicy.c(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    width: Int
): Int {
    val wrappedMeasurables = measurables.map {
        DefaultIntrinsicMeasurable(
            it,
            IntrinsicMinMax.Min,
            IntrinsicWidthHeight.Height
        )
    }
    return this.measure(
        IntrinsicsMeasureScope(scope, scope.layoutDirection),
        wrappedMeasurables,
        Constraints(maxWidth = width)
    ).height
}
/**
 * Same as b but with Min tags, giving the minimum intrinsic width at the given height.
 */
fun MeasurePolicy.d(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    height: Int
): Int {
    val wrappedMeasurables = measurables.map {
        DefaultIntrinsicMeasurable(
            it,
            IntrinsicMinMax.Min,
            IntrinsicWidthHeight.Width
        )
    }
    return this.measure(
        IntrinsicsMeasureScope(scope, scope.layoutDirection),
        wrappedMeasurables,
        Constraints(maxHeight = height)
    ).width
}
fun MeasurePolicy.e(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    width: Int
) = a(scope, measurables, width)
fun MeasurePolicy.f(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    height: Int
) = b(scope, measurables, height)
fun MeasurePolicy.g(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    width: Int
) = c(scope, measurables, width)
fun MeasurePolicy.h(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    height: Int
) = d(scope, measurables, height)
