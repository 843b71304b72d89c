/*
 * Base dialog fragment that inflates its view binding by reflection and applies window size,
 * gravity and dim in onStart. The binding is exposed between onCreateView and onDestroyView.
 * onViewCreated calls the subclass's init() before onStart, so width, height and gravity set in
 * init() reach the window.
 */
package com.minevo.doudou.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.trello.rxlifecycle4.components.support.RxAppCompatDialogFragment
import java.lang.reflect.ParameterizedType

/**
 * @func 包含Dialog的基本功能
 */
abstract class BaseDialog<T : ViewBinding> : RxAppCompatDialogFragment() {
    private var _binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reads the direct superclass's type argument, so a subclass must extend
        // BaseDialog<SomeBinding> directly with a concrete binding class. That class's static
        // inflate(LayoutInflater) is then invoked.
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        _binding = method.invoke(null, layoutInflater) as T
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 派发取消回调
     */
    private var onDismissListener: (() -> Unit)? = null

    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: T get() = _binding!!

    var width = ScreenUtil.getDialogWidth()
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
    var gravity = Gravity.CENTER

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.apply {
            // Makes the window background transparent and dims the area behind it to half.
            setBackgroundDrawable(ColorDrawable(0x00000000))
            val layoutParams = attributes
            layoutParams.width = width
            layoutParams.height = height
            layoutParams.dimAmount = 0.5f
            layoutParams.gravity = gravity
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    abstract fun init()

    /**
     * A null or non-FragmentActivity context, or a failing show, is caught and only logged, so the
     * dialog is silently not shown.
     */
    fun show(context: Context?) {
        try {
            (context as FragmentActivity?)!!.supportFragmentManager.let { show(it, null) }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
}
