package com.melsatro.conmon.model.result

/** Answer to a code request: the key that the login with that code must carry. */
class CodeResult(val key: String?)
