package com.melsatro.conmon.model.result

/** The newest app version the backend offers: its code, name, what changed and where to get it. */
class NewVesionData(val versionCode: Int, val versionName: String?, val content: String?, val url: String?)
