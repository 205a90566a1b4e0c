/*
 * Builds a home screen from fixed local data: a banner of three bundled images and three lists for
 * the recommend, rank and selected sections. initView fills the banner data and sets up each
 * RecyclerView with a layout manager, a spacing decoration and an adapter, then gives that adapter
 * its list. initListener supplies the banner's image loader, which casts each model back to
 * Bells2BannerData and loads its img through Glide. The view model class and factory are handed to
 * the base class, though nothing here reads the view model.
 */
package com.zaltavia.module_bells.fragment

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.entity.SimpleBannerInfo
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_bells.R
import com.zaltavia.module_bells.adapter.Bells2RankAdapter
import com.zaltavia.module_bells.adapter.Bells2RecommendAdapter
import com.zaltavia.module_bells.adapter.Bells2SelectedAdapter
import com.zaltavia.module_bells.data.Bells2BannerData
import com.zaltavia.module_bells.decoration.Bells2RankItemDecoration
import com.zaltavia.module_bells.decoration.Bells2SelectedItemDecoration
import com.zaltavia.module_bells.mvvm.factory.HomeModelFactory
import com.zaltavia.module_bells.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.DensityUtils
import kotlinx.android.synthetic.main.bells2_fragment_recommend.*

class Bells2RecommendFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    // Filled in initView with Bells2BannerData entries only, because the banner loader in
    // initListener casts every model to that type and any other element would fail with a
    // ClassCastException.
    var banners: ArrayList<SimpleBannerInfo> = ArrayList()

    // Nine entries, which the horizontal three-span grid lays out as three columns of three.
    var recommendList: ArrayList<String> = arrayListOf("1", "2", "3","1", "2", "3","1", "2", "3")
    // Created empty and given recommendList through setList in initView, after the RecyclerView is
    // attached.
    var recommendAdapter: Bells2RecommendAdapter = Bells2RecommendAdapter(ArrayList())

    var rankList: ArrayList<String> = arrayListOf("1", "2", "3", "1")
    var rankAdapter: Bells2RankAdapter = Bells2RankAdapter(ArrayList())

    var selectedList: ArrayList<String> = arrayListOf("1", "2", "3", "1")
    var selectedAdapter: Bells2SelectedAdapter = Bells2SelectedAdapter(ArrayList())

    companion object {
        @JvmStatic
        fun newInstance(): Bells2RecommendFragment {
            return Bells2RecommendFragment()
        }
    }

    override fun initData() {

    }

    override fun initView() {
        banners.add(Bells2BannerData(R.mipmap.bells2_top_banner1))
        banners.add(Bells2BannerData(R.mipmap.bells2_top_banner2))
        banners.add(Bells2BannerData(R.mipmap.bells2_top_banner3))
        // Each page is inflated from bells_banner, and that layout must contain the item_img view
        // that the loader in initListener looks up.
        banner.setBannerData(R.layout.bells_banner, banners)

        // With a horizontal orientation the three spans are rows, so items fill top to bottom and
        // then move right; nine items give three columns.
        recycler_recommend.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false)
        // Reuses the rank spacing decoration here, at 25dp rather than the 20dp used for the rank
        // list.
        recycler_recommend.addItemDecoration(Bells2RankItemDecoration(DensityUtils.dp2px(25f)))
        recycler_recommend.adapter = recommendAdapter
        recommendAdapter.setList(recommendList)

        // A horizontal grid with one span lays the items out as a single scrolling row.
        recycler_rank.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
        recycler_rank.addItemDecoration(Bells2RankItemDecoration(DensityUtils.dp2px(20f)))
        recycler_rank.adapter = rankAdapter
        rankAdapter.setList(rankList)

        // Uses the default vertical orientation.
        recycler_selected.layoutManager = LinearLayoutManager(requireContext())
        recycler_selected.addItemDecoration(Bells2SelectedItemDecoration(DensityUtils.dp2px(20f)))
        recycler_selected.adapter = selectedAdapter
        selectedAdapter.setList(selectedList)

    }

    override fun initListener() {
        // Loads each banner's image into the item view of the banner layout
        banner.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
            val item_img = view.findViewById<ImageView>(R.id.item_img)
            // Glide is bound to the fragment's context, and requireContext throws if the fragment
            // is detached when a page is bound.
            Glide.with(this@Bells2RecommendFragment.requireContext()).load((model as Bells2BannerData).img).into(item_img)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.bells2_fragment_recommend
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! turns a null factory into a NullPointerException, and requireActivity throws if
        // the fragment is not attached.
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }
}
