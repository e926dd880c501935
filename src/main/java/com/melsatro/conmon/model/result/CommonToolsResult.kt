package com.melsatro.conmon.model.result

/** A list of travel tools, as a JSON text of [ValueBean]s in `value`. */
class CommonToolsResult(val value: String?) {
    class ValueBean(val name: String)
}
