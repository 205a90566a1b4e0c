/*
 * Wraps a Kotlin function as a Runnable so it can be posted to a View.
 */
package com.zaltavia.frame.common.extensions

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
