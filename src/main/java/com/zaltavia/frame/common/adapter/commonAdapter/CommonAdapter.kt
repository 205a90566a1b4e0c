/*
 * Each CommonItem chooses its own layout and binds its own views, and the adapter only forwards
 * RecyclerView's calls to it. The layout resource id returned by getLayoutId is used as the view
 * type, so onCreateViewHolder inflates viewType directly. Items that share a layout therefore
 * share recycled holders.
 */
package com.zaltavia.frame.common.adapter.commonAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of CommonItem: each item names its layout, which is also its view type, and binds itself.
 */
class CommonAdapter(val items: List<CommonItem>) : RecyclerView.Adapter<CommonAdapter.CommonViewHolder>() {

    class CommonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        items[position].getLayoutId(position, items[position], items)

    /**
     * viewType is a layout resource id, so a getLayoutId that returns any other number makes
     * inflate throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder =
        CommonViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // The item is both the receiver and the data argument; position and the whole list let it
        // bind by its neighbours.
        items[position].bindData(this, holder, items[position], position, items)
    }

    /**
     * Partial rebind: payloads from notifyItemChanged with a payload are passed on, so the item
     * can update only what changed.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int, payloads: MutableList<Any>) {
        items[position].bindData(this, holder, items[position], position, items, payloads)
    }
}
