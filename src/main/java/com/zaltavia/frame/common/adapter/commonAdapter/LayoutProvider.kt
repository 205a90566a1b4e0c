/*
 * Lets an item choose its layout id from its position, its data and the whole list.
 */
package com.zaltavia.frame.common.adapter.commonAdapter

interface LayoutProvider {
    fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>): Int
}
