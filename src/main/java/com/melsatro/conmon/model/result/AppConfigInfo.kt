package com.melsatro.conmon.model.result

/** The backend's common configuration: links and the service number. */
class AppConfigInfo(
    val registAgreementUrl: String? = null,
    val onlineServiceTel: String? = null,
    val driverRegistUrl: String? = null,
    val driveFeeDetailUrl: String? = null,
    val orderDetailFeeDetailUrl: String? = null
)
