/*
 * Shows a single vertical list built from a fixed local list, using the same selected-item adapter
 * and 20dp decoration as the selected section on the recommend screen. initView attaches the
 * layout manager, decoration and adapter, then fills the adapter. No listeners are set, and the
 * view model comes from the shared HomeModelFactory at the base class's request.
 */
package com.zaltavia.module_bells.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_bells.R
import com.zaltavia.module_bells.adapter.Bells2SelectedAdapter
import com.zaltavia.module_bells.decoration.Bells2SelectedItemDecoration
import com.zaltavia.module_bells.mvvm.factory.HomeModelFactory
import com.zaltavia.module_bells.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.DensityUtils
import kotlinx.android.synthetic.main.bells2_fragment_rings.*

class Bells2RingsFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    var selectedList: ArrayList<String> = arrayListOf("1", "2", "3", "1")
    // Starts empty and receives selectedList through setList in initView.
    var selectedAdapter: Bells2SelectedAdapter = Bells2SelectedAdapter(ArrayList())

    companion object {
        @JvmStatic
        fun newInstance(): Bells2RingsFragment {
            return Bells2RingsFragment()
        }
    }

    override fun initData() {

    }

    override fun initView() {
        recycler_list.layoutManager = LinearLayoutManager(requireContext())
        recycler_list.addItemDecoration(Bells2SelectedItemDecoration(DensityUtils.dp2px(20f)))
        recycler_list.adapter = selectedAdapter
        selectedAdapter.setList(selectedList)
    }

    override fun initListener() {

    }

    override fun getLayoutId(): Int {
        return R.layout.bells2_fragment_rings
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // A null instance from the factory fails here with a NullPointerException because of the
        // non-null assertion.
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }
}
