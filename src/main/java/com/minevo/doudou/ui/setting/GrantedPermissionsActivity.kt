/*
 * Lists the app's granted system permissions as readable entries and offers a shortcut to the
 * system settings page. onCreate first looks up the RecyclerView, then builds a RecyclerDataHelper
 * that joins a LinearLayoutManager, an empty view and PermissionAdapter. It fills the helper once
 * with the list from loadGrantedPermissions. That method turns raw permission names from
 * PermissionUtils into PermissionEntity items, and the adapter binds each item's alias,
 * description and icon into a row.
 */
package com.minevo.doudou.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mango.yinbaoplay.R
import com.minevo.doudou.fragment.EmptyViewFactory
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.ui.setting.bean.PermissionEntity
import com.minevo.doudou.ui.widget.DividerItemDecoration
import app.common.util.DisplayUtils
import com.minevo.doudou.utils.PermissionUtils

class GrantedPermissionsActivity : BaseActivity() {
    private var recyclerView: RecyclerView? = null
    /**
     * The View parameter is not used; the method only asks PermissionUtils to open the permission
     * settings for this activity.
     */
    fun jumpToSystemSetting(view: View) {
        PermissionUtils.getInstance().openPermissionSettings(this)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.minevo.doudou.R.layout.activity_granted_permissions)
        initTitleBar("系统权限管理")
        // This has to run before the builder below, because setRecyclerView reads the recyclerView
        // field, which is still null until initRecyclerView sets it.
        initRecyclerView()
        // When loadGrantedPermissions returns an empty list, the helper shows the empty view built
        // here instead of rows.
        RecyclerDataHelper.Builder<PermissionEntity>()
            .setLayoutManager(LinearLayoutManager(this))
            .setRecyclerView(recyclerView)
            .setEmptyView(EmptyViewFactory.createSimpleEmptyView(this, "未有已授权的系统权限"))
            .setAdapter(PermissionAdapter())
            .build()
            .replaceData(loadGrantedPermissions())
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view)
        // The decoration gets a 16dp size converted to pixels and a transparent colour, so it adds
        // blank space rather than a visible line.
        recyclerView?.addItemDecoration(
            DividerItemDecoration(
                this, 1,
                DisplayUtils.dp2px(this, 16.0), com.minevo.doudou.R.color.transparent
            )
        )
    }

    /**
     * A null result from getGrantedPermissions gives an empty list. Names with no matching
     * PermissionEntity are skipped. The contains check keeps only the first of any names that map
     * to the same entity, so if two granted names map to one entity, the list holds it once.
     */
    private fun loadGrantedPermissions(): List<PermissionEntity> {
        val permissions: MutableList<PermissionEntity> = ArrayList()
        val manifestPermissions: Iterable<String>? =
            PermissionUtils.getInstance().getGrantedPermissions(this)
        if (manifestPermissions != null) {
            for (manifestPermission in manifestPermissions) {
                val entity: PermissionEntity? = PermissionEntity.findByPermissionName(manifestPermission)
                if (entity == null || permissions.contains(entity)) {
                    continue
                }
                permissions.add(entity)
            }
        }
        return permissions
    }

    /**
     * The item type is nullable, so convert returns early for a null item and leaves that row's
     * views as they were.
     */
    class PermissionAdapter :
        BaseQuickAdapter<PermissionEntity?, BaseViewHolder>(com.minevo.doudou.R.layout.item_permission_granted) {
        override fun convert(baseViewHolder: BaseViewHolder, permissionEntity: PermissionEntity?) {
            if (permissionEntity == null) {
                return
            }
            // 名字
            val tvName: TextView? = baseViewHolder.getView(com.minevo.doudou.R.id.tv_name)
            tvName?.text = permissionEntity.alias
            // 描述
            val tvDesc: TextView? = baseViewHolder.getView(R.id.tv_desc)
            tvDesc?.text = permissionEntity.description
            // 图标
            val icon: ImageView? = baseViewHolder.getView(com.minevo.doudou.R.id.icon)
            icon?.setImageResource(permissionEntity.icon)
        }
    }

    companion object {
        /**
         * Any Context works here, because the Intent is started straight from the given context.
         */
        fun start(context: Context) {
            val intent = Intent(context, GrantedPermissionsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
