/*
 * Declares how an item fills its view holder. Payloads defaults to a new empty list, so callers
 * may omit it.
 */
package com.zaltavia.frame.common.adapter.commonAdapter

import androidx.recyclerview.widget.RecyclerView

interface ItemBinder {
    fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonAdapter.CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any> = arrayListOf()
    )
}
