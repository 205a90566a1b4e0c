package com.zaltavia.frame.api.dto

/**
 * @描述 每日签到：code 为所签那天的状态，sum 为签到天数
 */
data class SignReq(val code: Int, val sum: Int)
