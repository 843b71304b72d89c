/*
 * Confirms a finished gold gift. start() passes the amount and the recipient's nickname as string
 * extras, onCreate writes them into two text views, and the confirm button only closes the screen.
 */
package com.minevo.doudou.pay.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity

class GiveGoldSuccessActivity : BaseActivity() {
    companion object {

        fun start(context: Context, gold: String, nickname: String) {
            val intent = Intent(context, GiveGoldSuccessActivity::class.java)
            intent.putExtra("gold", gold)
            intent.putExtra("nickname", nickname)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_gold_success)
        initTitleBar("祝福红包")

        val nickname = intent.getStringExtra("nickname")
        findViewById<TextView>(R.id.tvNickname).text = "赠送给:$nickname"
        val gold = intent.getStringExtra("gold")
        // gold must hold a whole number in Int range. For example, "0050" is shown as "50金币".
        findViewById<TextView>(R.id.tvGold).text = "${Integer.parseInt(gold)}金币"

        findViewById<TextView>(R.id.tvSure).setOnClickListener { finish() }
    }
}
