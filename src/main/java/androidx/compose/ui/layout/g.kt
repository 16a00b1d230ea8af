/*
 * Computes intrinsic sizes for a MultiContentMeasurePolicy, whose children arrive as several
 * lists, by running its measure pass over wrapped children. Each function keeps the outer list
 * shape and tags every inner child with min or max and width or height. It then constrains only
 * the known dimension and returns the layout's other dimension.
 */
@file:JvmName("g")

package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

fun MultiContentMeasurePolicy.a(
    scope: IntrinsicMeasureScope,
    measurableLists: List<List<IntrinsicMeasurable>>,
    width: Int
): Int {
    // The nested map keeps group order and sizes, so a policy reading measurables[1][0] still
    // finds the same child. For example, groups of 2 and 3 children become wrapped groups of 2 and
    // 3.
    val wrappedMeasurables = measurableLists.map { measurables ->
        measurables.map {
            DefaultIntrinsicMeasurable(
                it,
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Height
            )
        }
    }
    // With only maxWidth given, the minimums default to 0 and height is unbounded, so the reported
    // height is the max intrinsic height at that width.
    return this.measure(
        IntrinsicsMeasureScope(scope, scope.layoutDirection),
        wrappedMeasurables,
        Constraints(maxWidth = width)
    ).height
}

/**
 * Max intrinsic width at the given height, mirroring a.
 */
fun MultiContentMeasurePolicy.b(
    scope: IntrinsicMeasureScope,
    measurableLists: List<List<IntrinsicMeasurable>>,
    height: Int
): Int {
    val wrappedMeasurables = measurableLists.map { measurables ->
        measurables.map {
            DefaultIntrinsicMeasurable(
                it,
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Width
            )
        }
    }
    return this.measure(
        IntrinsicsMeasureScope(scope, scope.layoutDirection),
        wrappedMeasurables,
        Constraints(maxHeight = height)
    ).width
}

/**
 * Min intrinsic height at the given width.
 */
fun MultiContentMeasurePolicy.c(
    scope: IntrinsicMeasureScope,
    measurableLists: List<List<IntrinsicMeasurable>>,
    width: Int
): Int {
    val wrappedMeasurables = measurableLists.map { measurables ->
        measurables.map {
            DefaultIntrinsicMeasurable(
                it,
                IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Height
            )
        }
    }
    return this.measure(
        IntrinsicsMeasureScope(scope, scope.layoutDirection),
        wrappedMeasurables,
        Constraints(maxWidth = width)
    ).height
}

/**
 * Min intrinsic width at the given height; an empty outer list still reaches measure, with no
 * groups.
 */
fun MultiContentMeasurePolicy.d(
    scope: IntrinsicMeasureScope,
    measurableLists: List<List<IntrinsicMeasurable>>,
    height: Int
): Int {
    val wrappedMeasurables = measurableLists.map { measurables ->
        measurables.map {
            DefaultIntrinsicMeasurable(
                it,
                IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Width
            )
        }
    }
    return this.measure(
        IntrinsicsMeasureScope(scope, scope.layoutDirection),
        wrappedMeasurables,
        Constraints(maxHeight = height)
    ).width
}
