package com.zaltavia.frame.api.dto

/**
 * @描述 app打开上报
 */
data class ReportOpenAppReq(val type: Int)
