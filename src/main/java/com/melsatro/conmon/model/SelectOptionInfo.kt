package com.melsatro.conmon.model

/** One option of a picker. */
class SelectOptionInfo {
    var text: String? = null
}
