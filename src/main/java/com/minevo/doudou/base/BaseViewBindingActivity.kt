/*
 * Activity base that reflectively inflates the binding class named by its direct superclass's type
 * argument, sets it as content, then calls init().
 */
package com.minevo.doudou.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingActivity<T : ViewBinding> : BaseActivity() {
    lateinit var binding: T

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        binding = method.invoke(null, layoutInflater) as T
        setContentView(binding.root)
        // Runs after setContentView, so binding is ready inside init.
        init()
    }

    abstract fun init()
}
