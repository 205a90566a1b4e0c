package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A page of a layout and a view model: the layout is inflated, the view model made, then
 * initView, initData and initListener run in that order.
 */
abstract class BaseMvvmFragment<V : ViewDataBinding, VM : ViewModel> : Fragment() {
    /**
     * Set in onViewCreated, so touching it earlier, for example in onCreateView, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun getVariableId(): Int
    abstract fun getViewModelFactory(): ViewModelProvider.Factory
    abstract fun getViewModelClass(): Class<VM>
    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so a view recreated later gets the same view model until the
        // fragment itself is destroyed.
        viewModel = ViewModelProvider(this, getViewModelFactory()).get(getViewModelClass())
        initView()
        initData()
        initListener()
    }
}
