/*
 * Base fragment that creates its ViewModel by reflection in onCreate and registers it as a
 * lifecycle observer until onDestroy. onCreateView inflates the data-binding layout, binds the
 * viewModel, then calls initView and initData before returning the root. The viewModel therefore
 * exists before any view, and the view steps repeat each time the view is recreated while the same
 * viewModel stays.
 */
package com.lj.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel, VDB : ViewDataBinding> : Fragment() {

    protected lateinit var binding: VDB
    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, not its activity, so the instance is not shared with other
        // fragments.
        viewModel = ViewModelProvider(this).get(getTClass())
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.setVariable(1, viewModel)
        initView(savedInstanceState)
        // Runs on every view recreation, such as a return from the back stack.
        initData()
        return binding.root
    }

    abstract fun getLayoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()

    // The ViewModel class is the first type argument of the subclass's superclass
    private fun getTClass(): Class<VM> {
        val type = this.javaClass.genericSuperclass
        return (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }

    fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

}
