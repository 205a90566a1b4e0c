package com.zaltavia.frame.api.dto

/**
 * @描述 埋点Action
 */
data class ReportActionReq(val action: String)
