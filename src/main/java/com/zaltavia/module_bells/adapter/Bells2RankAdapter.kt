/*
 * Feeds a list of strings to a RecyclerView through BaseQuickAdapter, inflating bells2_item_rank
 * per row; convert passes each row and string to bindItem, and LoadMoreModule adds the library's
 * load-more support.
 */
package com.zaltavia.module_bells.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_bells.R

/**
 *描述：排行榜
 */
class Bells2RankAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.bells2_item_rank, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: String) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder, item: String) {

    }
}
