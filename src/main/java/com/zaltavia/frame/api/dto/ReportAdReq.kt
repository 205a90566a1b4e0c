package com.zaltavia.frame.api.dto

/**
 * @描述 广告请求/完成上报
 */
data class ReportAdReq(val ad_id: String, val type: Int)
