/*
 * Casts the value to String; any non-String value throws ClassCastException.
 */
package com.raltatia

object ToStringMapper : (Any) -> String {
    override fun invoke(value: Any): String {
        return value as String
    }
}
