/*
 * Shows a horizontal row of recommended topics together with a link to more topics. Tapping the
 * link opens MoreTopicActivity, and tapping a topic opens DynamicTopicActivity for that topic;
 * each tap also logs a statistics event. setNewData hands a new topic list to the adapter.
 */
package com.minevo.doudou.community

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.minevo.doudou.R
import com.minevo.doudou.community.adapter.RecommendTopicAdapter
import com.minevo.doudou.community.ui.DynamicTopicActivity
import com.minevo.doudou.community.ui.MoreTopicActivity
import com.minevo.xchat_android_core.community.DynamicTopic
import com.minevo.xchat_android_core.statistic.StatUtil

class RecommendTopicView(context: Context) : LinearLayout(context, null, 0) {
    private val topicAdapter = RecommendTopicAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_dynamic_recommend_topic, this, true)

        findViewById<TextView>(R.id.tvMoreTopic).setOnClickListener {
            MoreTopicActivity.start(context)
            StatUtil.onEvent("TJHT_moreHT", "推荐话题_更多")
        }

        findViewById<RecyclerView>(R.id.rvTopic).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = topicAdapter
        }

        topicAdapter.setOnItemClickListener { _, _, position ->
            DynamicTopicActivity.start(context, topicAdapter.getItem(position))
            StatUtil.onEvent("TJHT_HThomepage", "推荐话题_进入话题主页")
        }
    }

    fun setNewData(topics: List<DynamicTopic>) {
        topicAdapter.setNewData(topics)
    }
}
