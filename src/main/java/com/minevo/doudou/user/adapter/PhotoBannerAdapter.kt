/*
 * Fills a photo pager with image URLs. It shows a placeholder cover when there are no photos, an
 * auditing badge on chosen positions, and a full preview when a page is tapped. setImages replaces
 * the list and refreshes the pager. setAuditingPositions only stores the positions, so they affect
 * only views created after the call.
 */
package com.minevo.doudou.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.ui.widget.pager.RecyclingPagerAdapter
import com.minevo.doudou.user.PhotoPreviewActivity

class PhotoBannerAdapter(private val context: Context) : RecyclingPagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val images = arrayListOf<String>()
    private var auditingPositions: List<Int>? = null

    /**
     * Until setImages runs, the pager has one placeholder page. setImages clears it, so a null or
     * empty list leaves zero pages.
     */
    init {
        images.add("default_cover")
    }

    override fun getCount(): Int = images.size

    override fun createView(container: ViewGroup, position: Int): View {
        val rootView = inflater.inflate(R.layout.item_userinfo_banner, container, false) as FrameLayout
        val photoView = rootView.findViewById<ImageView>(R.id.iv_content)
        val auditingTag = rootView.findViewById<ImageView>(R.id.iv_auditing)

        // The sentinel string selects the bundled drawable. A real URL loads remotely, with the
        // same drawable as its error image.
        if (images[position] == "default_cover") {
            photoView.setImageResource(R.drawable.default_cover)
        } else {
            ImageLoader.loadWithError(context, images[position], photoView, R.drawable.default_cover)
        }

        // While no positions are set, the badge keeps the visibility defined in its layout.
        auditingPositions?.let {
            auditingTag.visibility = if (it.contains(position)) View.VISIBLE else View.GONE
        }

        rootView.setOnClickListener {
            // The preview gets the whole list and the tapped index, including the sentinel entry
            // if it is still there.
            PhotoPreviewActivity.launch(context, images, position)
        }
        return rootView
    }

    fun setImages(imgs: List<String>?) {
        images.clear()
        if (imgs != null) images.addAll(imgs)
        notifyDataSetChanged()
    }

    fun setAuditingPositions(list: List<Int>?) {
        this.auditingPositions = list
    }
}
