/*
 * Adapts a string list for the recommend list: each row inflates bells2_item_recommed and convert
 * routes it to bindItem, while LoadMoreModule gives the adapter the library's load-more handling.
 */
package com.zaltavia.module_bells.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_bells.R

class Bells2RecommendAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.bells2_item_recommed, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: String) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder, item: String) {

    }
}
