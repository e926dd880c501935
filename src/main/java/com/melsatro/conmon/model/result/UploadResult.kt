package com.melsatro.conmon.model.result

/** Where an uploaded file can be read. */
class UploadResult(val url: String?)
