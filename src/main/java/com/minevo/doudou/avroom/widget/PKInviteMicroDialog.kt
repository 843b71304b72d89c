/*
 * Shows a full-width dialog at the bottom of the screen with a four-column grid from
 * UpMicPickerAdapter, with item offsets, used to pick a target for the given account. The confirm
 * button is enabled only while the adapter reports a selection. Confirming calls inviteMicroPhone
 * with the account and the chosen position, shows a toast for success or error, and closes the
 * dialog. While the dialog's lifecycle binding holds, selected chat room events refresh the grid.
 * newInstance must be used so the account is stored in the arguments.
 */
package com.minevo.doudou.avroom.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity

import androidx.recyclerview.widget.GridLayoutManager

import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.avroom.adapter.UpMicPickerAdapter
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DialogInviteMicroBinding
import com.minevo.doudou.ui.widget.recyclerview.decoration.ItemOffsetDecoration
import com.minevo.doudou.utils.AdapterChangeObserver
import com.minevo.xchat_android_core.manager.IMNetEaseManager
import com.minevo.xchat_android_core.manager.RoomEvent
import com.minevo.xchat_android_core.room.model.AvRoomModel
import com.minevo.xchat_android_core.utils.toast

class PKInviteMicroDialog : BaseDialog<DialogInviteMicroBinding>() {

    /**
     * Lazily taken from the arguments set by newInstance; without them, or without the key, the
     * account is 0.
     */
    private val accountLazy by lazy { arguments?.getLong("account") ?: 0L }
    private val account: Long
        get() = accountLazy

    private lateinit var adapter: UpMicPickerAdapter

    @SuppressLint("CheckResult")
    override fun init() {
        width = ScreenUtil.screenWidth
        gravity = Gravity.BOTTOM

        adapter = UpMicPickerAdapter(account.toString())
        adapter.registerAdapterDataObserver(object : AdapterChangeObserver() {
            override fun onDataChanged() {
                // The enabled state is worked out again from selectedPosition on each adapter
                // change, and a negative value means nothing is chosen.
                binding.confirmText.isEnabled = adapter.selectedPosition >= 0
            }
        })

        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        binding.confirmText.setOnClickListener {
            if (adapter.selectedPosition >= 0) {
                // Passes selectedPosition minus one together with the account, and on failure
                // toasts the error message. dismiss is called right after subscribing rather than
                // inside the callbacks.
                AvRoomModel.get()
                    .inviteMicroPhone(account, adapter.selectedPosition - 1)
                    .doOnSuccess {
                        "抱Ta上麦成功".toast()
                    }
                    .doOnError { error: Throwable -> error.message.toast() }
                    .subscribe()
                dismiss()
            } else {
                "请选择要抱上麦的人".toast()
            }
        }

        // Add the decoration only once
        if (binding.recyclerView.itemDecorationCount <= 0) {
            binding.recyclerView.addItemDecoration(ItemOffsetDecoration())
        }

        IMNetEaseManager.get()
            .chatRoomEventObservable
            .compose(bindToLifecycle())
            .subscribe { roomEvent: RoomEvent ->
                val event = roomEvent.event
                // Refresh the list on room events that can change the mic seats
                if ((event == 4)
                    || (event == 5)
                    || (event == 6)
                    || (event == 9)
                    || (event == 24)
                    || (event == 25)
                ) {
                    // Rebinds every visible item, so the selection state shown comes from the
                    // adapter's current data.
                    adapter.notifyDataSetChanged()
                }
            }
    }

    companion object factory {
        /**
         * Stores the account in a Bundle under "account"; accountLazy reads this key on first use.
         */
        fun newInstance(account: Long): PKInviteMicroDialog {
            val dialog = PKInviteMicroDialog()
            val bundle = Bundle()
            bundle.putLong("account", account)
            dialog.arguments = bundle
            return dialog
        }
    }
}
