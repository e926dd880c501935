/*
 * Tells whether a list is null or has no elements, and can be called statically from Java.
 */
package com.melsatro.conmon.util

object ListUtils {
    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean = list.isNullOrEmpty()
}
