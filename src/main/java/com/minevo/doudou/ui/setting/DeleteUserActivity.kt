/*
 * Shows the account deletion screen by setting its layout and title, then filling the hint text
 * from the delete_user_hint string with the official contact taken from InitialModel's cached init
 * info.
 */
package com.minevo.doudou.ui.setting

import android.os.Bundle
import android.widget.TextView
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.xchat_android_core.initial.InitialModel

class DeleteUserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_user)
        initTitleBar("账号注销")
        val tvHint = findViewById<TextView>(R.id.tv_delete_user_hint)
        tvHint.text = getString(
            R.string.delete_user_hint,
            InitialModel.get().cacheInitInfo.officialContact
        )
    }

}
