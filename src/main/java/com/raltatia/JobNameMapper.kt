/*
 * Maps a job to its job type name; a value that is not a BaseJob throws ClassCastException.
 */
package com.raltatia

object JobNameMapper : (Any) -> String {
    override fun invoke(value: Any): String {
        return (value as BaseJob).getJobTypeName()
    }
}
