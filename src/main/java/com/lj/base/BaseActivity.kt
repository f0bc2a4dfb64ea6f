/*
 * Base screen that sets a transparent, light status bar, locks portrait, inflates the subclass's
 * data-binding layout and pads its root for the bottom system-bar inset. The ViewModel class comes
 * by reflection from the subclass's type arguments, is bound to the layout and observes this
 * lifecycle until onDestroy. initView and then initData run last, so subclasses can use binding
 * and viewModel in both. Title-bar views are found by id on first access and cached.
 */
package com.lj.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType

/**
 * VM and VDB must be given as concrete types by the direct subclass, because getTClass reads them
 * from its generic superclass.
 */
abstract class BaseActivity<VM : BaseViewModel, VDB : ViewDataBinding> : AppCompatActivity() {

    lateinit var context: Context
    lateinit var activity: Activity
    lateinit var viewModel: VM
    lateinit var binding: VDB

    private var _imgBack: ImageView? = null
    /**
     * Looked up on first use and cached; if the current layout has no view with this id, the !!
     * throws.
     */
    val imgBack: ImageView
        get() {
            if (_imgBack == null) {
                _imgBack = findViewById(com.lj.base.R.id.img_back)
            }
            return _imgBack!!
        }
    private var _tvMenu: TextView? = null
    val tvMenu: TextView
        get() {
            if (_tvMenu == null) {
                _tvMenu = findViewById(com.lj.base.R.id.tv_menu)
            }
            return _tvMenu!!
        }
    private var _imgMenu: ImageView? = null
    val imgMenu: ImageView
        get() {
            if (_imgMenu == null) {
                _imgMenu = findViewById(com.lj.base.R.id.img_menu)
            }
            return _imgMenu!!
        }
    private var _tvTitle: TextView? = null
    val tvTitle: TextView
        get() {
            if (_tvTitle == null) {
                _tvTitle = findViewById(com.lj.base.R.id.tv_title)
            }
            return _tvTitle!!
        }
    private var _viewLine: View? = null
    val viewLine: View
        get() {
            if (_viewLine == null) {
                _viewLine = findViewById(com.lj.base.R.id.view_line)
            }
            return _viewLine!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        setContentView(binding.root)
        // Paddings are captured once so each inset pass adds to the originals: paddingBottom 16
        // plus a 48 bar gives 64 every time, never 112.
        val paddingLeft = binding.root.paddingLeft
        val paddingTop = binding.root.paddingTop
        val paddingRight = binding.root.paddingRight
        val paddingBottom = binding.root.paddingBottom
        // Keep the content above the bottom system bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + systemBars.bottom)
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
        this.activity = this
        this.context = this
        // ViewModelProvider scoped to this activity returns the same instance while its
        // ViewModelStore lives.
        viewModel = ViewModelProvider(this).get(getTClass())
        binding.setVariable(1, viewModel)
        // Lets LiveData expressions in the layout update only while this activity is active.
        binding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)
        // initView precedes initData; both run after binding, viewModel and observer are set.
        initView()
        initData()
    }

    /**
     * Empty hooks for subclasses to override.
     */
    open fun menuClick(view: View) {

    }

    open fun menuClickTwo(view: View) {

    }

    open fun back(view: View) {
        finish()
    }

    fun setMenuText(mt: String) {
        // Only GONE is switched to VISIBLE; an INVISIBLE menu stays hidden but its text still
        // changes.
        if (tvMenu.visibility == View.GONE) {
            tvMenu.visibility = View.VISIBLE;
        }
        tvMenu.text = mt
    }

    fun setMenuSrc(imgId: Int) {
        if (imgMenu.visibility == View.GONE) {
            imgMenu.visibility = View.VISIBLE;
        }
        imgMenu.setImageResource(imgId)
    }

    fun setTitleText(title: String) {
        tvTitle.text = title
    }

    fun setTitleText(title: Int) {
        tvTitle.text = getString(title)
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected abstract fun initData()

    // The ViewModel class is the first type argument of the subclass's superclass
    private fun getTClass(): Class<VM> {
        // For class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() this yields
        // MainViewModel; a non-parameterized superclass makes the cast throw.
        val type = this.javaClass.genericSuperclass
        return (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }
}
