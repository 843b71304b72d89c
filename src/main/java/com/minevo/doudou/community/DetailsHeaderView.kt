/*
 * Shows one dynamic item at the top of a details screen by giving a DynamicAdapter a one-element
 * list inside a RecyclerView that does not scroll on its own. The constructor shows the item it is
 * given at once, and setNewData replaces it with another.
 */
package com.minevo.doudou.community

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.minevo.doudou.R
import com.minevo.doudou.community.adapter.DynamicAdapter
import com.minevo.xchat_android_core.community.DynamicInfo

class DetailsHeaderView(context: Context, dynamicInfo: DynamicInfo, maxLines: Int) : LinearLayout(context, null, 0) {
    private val adapter: DynamicAdapter
    private var dynamicInfo: DynamicInfo = dynamicInfo

    fun setNewData(dynamicInfo: DynamicInfo) {
        this.dynamicInfo = dynamicInfo
        adapter.setNewData(ArrayList(listOf(dynamicInfo)))
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_dynamic_details_header, this, true)
        // The adapter's callback casts the context to Activity and finishes it, so this view must
        // be built with an Activity context or the callback throws.
        adapter = DynamicAdapter(true, maxLines) {
            (context as Activity).finish()
        }
        findViewById<RecyclerView>(R.id.rvDynamic).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = this@DetailsHeaderView.adapter
        }
        adapter.setNewData(ArrayList(listOf(dynamicInfo)))
    }
}
