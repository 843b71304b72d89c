/*
 * Searches as the user types and returns the tapped result to the screen that launched it. Each
 * text change calls AvRoomModel.roomSearch, and rvDelegate shows the reply. A tap puts the
 * SearchRoomInfo into the result intent under "searchRoomInfo" and finishes the activity.
 * searchToken keeps a slow reply to an older query from overwriting a newer one.
 */
package com.minevo.doudou.pay.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.minevo.doudou.fragment.EmptyViewFactory
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.doudou.pay.adapter.GiveSearchAdapter
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo
import com.minevo.xchat_android_core.room.model.AvRoomModel

class GiveGoldSearchActivity : BaseActivity(), TextWatcher {

    /**
     * Set once in onCreate; onTextChanged uses it to replace or clear the shown results.
     */
    private lateinit var rvDelegate: RecyclerDataHelper<SearchRoomInfo>

    // Incremented on every text change; only replies for the latest value are applied.
    private var searchToken = 0

    companion object Launcher{

        fun start(context : Activity){
            // Starts the activity for a result with request code 65298, which
            // GiveGoldActivity.onActivityResult checks.
            context.startActivityForResult(Intent(context, GiveGoldSearchActivity::class.java), 65298)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_gold_search)

        val adapter = GiveSearchAdapter()
        rvDelegate = RecyclerDataHelper.Builder<SearchRoomInfo>()
                .setPageSize(Int.MAX_VALUE)
                .setEmptyView(EmptyViewFactory.createSimpleEmptyView(this, "暂无搜索内容"))
                .setLayoutManager(LinearLayoutManager(this))
                .setRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
                .setAdapter(adapter)
                .build()

        adapter.setOnItemClickListener { _, _, position ->
            val data = Intent()
            val item = adapter.getItem(position)
            if (item != null) {
                data.putExtra("searchRoomInfo", item)
            }
            // RESULT_OK is returned even when the tapped position has no item; the intent then
            // carries no "searchRoomInfo" extra.
            setResult(RESULT_OK, data)
            finish()
        }

        findViewById<EditText>(R.id.editSearch).addTextChangedListener(this)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { finish() }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    @SuppressLint("CheckResult")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Example: typing "a" then "ab" gives tokens 1 and 2. If the reply for "a" arrives last, 1
        // != 2, so it is ignored.
        val token = ++searchToken
        if (s == null || s.isEmpty()) {
            // Empty text clears the list without a request, and the token increment above also
            // voids any reply still pending.
            rvDelegate.replaceData(null)
        } else {
            // A failed search reports to rvDelegate only if it is still the latest query.
            // bindToLifecycle stops delivery once the activity's lifecycle ends.
            AvRoomModel.get().roomSearch(s.toString())
                    .doOnError { if (token == searchToken) rvDelegate.onLoadResult(true) }
                    .compose(bindToLifecycle())
                    .subscribe { if (token == searchToken) rvDelegate.replaceData(it) }
        }
    }
}
