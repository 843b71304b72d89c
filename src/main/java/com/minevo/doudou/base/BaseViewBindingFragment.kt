/*
 * Fragment base that reflectively inflates the binding class given as its direct superclass's type
 * argument, then calls init() from onViewCreated.
 */
package com.minevo.doudou.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * @func 只保留类型转换，其他基本功能交给BaseFragment
 */
abstract class BaseViewBindingFragment<T : ViewBinding> : BaseFragment() {
    private var _binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // Uses the fragment's own layoutInflater with the single-argument inflate, so no container
        // is passed.
        _binding = method.invoke(null, layoutInflater) as T
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws.
     */
    fun getBinding(): T = _binding!!

    abstract fun init()
}
