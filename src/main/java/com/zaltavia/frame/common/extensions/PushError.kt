package com.zaltavia.frame.common.extensions

/**
 * Marks an extension whose errors are pushed on to the caller's handler.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class PushError
