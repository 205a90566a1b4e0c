/*
 * Binds BellsData items to bells_item_home rows: a cover loaded through GlideEngine, name, artist
 * and a play-count and duration line, while the select, isplay and like flags choose backgrounds
 * and icons. The init block registers the like button and the three ring buttons so the adapter's
 * child-click listener receives their taps.
 */
package com.zaltavia.module_bells.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_bells.R
import com.zaltavia.module_bells.data.BellsData
import com.zaltavia.utils.picture.GlideEngine

class BellsHomeAdapter(data: ArrayList<BellsData>) :
    BaseQuickAdapter<BellsData, BaseViewHolder>(R.layout.bells_item_home, data) {

    init {
        addChildClickViewIds(R.id.img_like, R.id.btnRing, R.id.btnAlarmRing, R.id.btnSMSRing)
    }

    override fun convert(holder: BaseViewHolder, item: BellsData) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder, item: BellsData) {
        // TextUtils.isEmpty is true for null or empty, and the default URL is written into the
        // item itself, so it stays in the data after the first bind.
        if (TextUtils.isEmpty(item.headUrl)) {
            item.headUrl =
                "http://images.example/head_pic/default_head.jpg"
        }
        GlideEngine.createGlideEngine()
            .loadImage(context, item.headUrl, holder.getView<ImageView>(R.id.img_cover))
        // A selected item gets the red background and shows box_ll, otherwise white with box_ll
        // gone. For example, playCnt 120 and duration 30 give "120   30秒".
        holder
            .setBackgroundResource(
                R.id.item_bg,
                if (item.select) R.drawable.bg_15dp_red else R.drawable.bg_15dp_white
            )
            .setImageResource(
                R.id.img_play,
                if (!item.isplay) R.mipmap.bells_icon_play else R.mipmap.bells_icon_stop
            )
            .setImageResource(
                R.id.img_like,
                if (item.like) R.mipmap.bells_icon_like_on else R.mipmap.bells_icon_like_def
            )
            .setGone(R.id.box_ll, !item.select)
            .setText(R.id.item_name, item.name)
            .setText(R.id.item_aurth, item.artist)
            .setText(R.id.item_describe, "${item.playCnt}   ${item.duration}秒")

    }
}
