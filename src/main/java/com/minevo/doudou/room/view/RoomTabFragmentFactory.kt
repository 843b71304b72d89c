/*
 * Creates a RoomTabFragment whose arguments carry the tab id under the key that
 * RoomTabFragment.onCreate reads.
 */
package com.minevo.doudou.room.view

import android.os.Bundle

object RoomTabFragmentFactory {
    @JvmStatic
    fun newInstance(tabId: Int): RoomTabFragment {
        val args = Bundle()
        args.putInt("tab_id", tabId)
        val fragment = RoomTabFragment()
        fragment.arguments = args
        return fragment
    }
}
