/*
 * Lists recent gift recipients and opens the gift screen for one of them. Tapping a row opens
 * GiveGoldToUserActivity with that user. The search bar opens GiveGoldSearchActivity for a result,
 * and onActivityResult copies a returned search hit into a new UserInfo before opening the same
 * gift screen. The list reloads on every onResume, so it refreshes when the user comes back from
 * either screen.
 */
package com.minevo.doudou.pay.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.minevo.doudou.fragment.EmptyViewFactory
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.pay.adapter.LatelyGiveAdapter
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo
import com.minevo.xchat_android_core.user.UserModel
import com.minevo.xchat_android_core.user.bean.UserInfo

class GiveGoldActivity : BaseActivity() {

    private lateinit var adapter: LatelyGiveAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_gold)
        initTitleBar("祝福红包")

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        adapter = LatelyGiveAdapter()
        // The layout manager is set on the same RecyclerView first, so the adapter binds to a list
        // that is ready to lay out.
        adapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        adapter.setEmptyView(EmptyViewFactory.createSimpleEmptyView(this, "暂无数据"))
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // If the tapped position has no item, the tap does nothing.
            if (item != null) {
                GiveGoldToUserActivity.start(this, item)
            }
        }

        findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
            GiveGoldSearchActivity.start(this)
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // The subscription is bound to the lifecycle so replies stop after the activity goes away,
        // and an error message is shown as a toast. The reply is copied with toMutableList because
        // setNewData takes a mutable list.
        UserModel.get().giveUserList
                .compose(bindToLifecycle())
                .doOnError { toast(it.message) }
                .subscribe { adapter.setNewData(it.toMutableList()) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 65298 is the request code that GiveGoldSearchActivity.start uses, so only that search's
        // result is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 65298) {
            val user = UserInfo()
            val userInfo = data?.getSerializableExtra("searchRoomInfo")
            // If the extra is missing or is not a SearchRoomInfo, searchInfo is null, and the
            // blank UserInfo is still passed on.
            val searchInfo = if(userInfo is SearchRoomInfo) userInfo else null
            searchInfo?.let {
                user.birth = it.birth
                user.erbanNo = it.erbanNo
                user.uid = it.uid
                user.nick = it.nick
                user.avatar = it.avatar
            }
            GiveGoldToUserActivity.start(this, user)
        }
    }

}
