/*
 * Bundles the binder, key, id, layout and filter roles into one item contract, and supplies a
 * placeholder item for spacing.
 */
package com.zaltavia.frame.common.adapter.commonAdapter

import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.frame.common.R

interface CommonItem : ItemBinder, KeyProvider, IdProvider, LayoutProvider, ItemFilter {

    /**
     * As a singleton, it always returns layout_space, ignores its inputs and binds nothing.
     */
    object SpaceItem : CommonItem {
        override fun getLayoutId(
            position: Int,
            data: Any?,
            source: List<CommonItem>
        ): Int {
            return R.layout.layout_space
        }

        override fun bindData(
            adapter: RecyclerView.Adapter<*>,
            holder: CommonAdapter.CommonViewHolder,
            data: Any?,
            position: Int,
            source: List<CommonItem>,
            payloads: List<Any>
        ) {
            // do nothing
        }
    }

}
