/*
 * Shows a server-wide red packet notice in chat and lets the user go to the sender's room to claim
 * it. bindContentView first checks a locally cached map of claimed packet ids, then the message
 * age, to pick one of three states: claimed, active or expired. Only the active state sets a click
 * handler, which either joins at once through RedPackageConfirmListener or asks for confirmation
 * first; joinRoom opens AVRoomActivity with the packet's room and sender.
 */
package com.minevo.doudou.ui.im.chat;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.im.custom.bean.RedPackageAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.redpackage.RedPackageNotifyInfo;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;
import com.minevo.xchat_android_library.utils.LogUtils;

import java.util.Map;

public class MsgViewHolderRedPackage extends MsgViewHolderBase {

	private TextView tvNickname;
	private TextView tvAll;
	private TextView tvTip;
	//半小时
	private int halfHour = 1800 * 1000;

	public MsgViewHolderRedPackage(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	@Override
	protected void bindContentView() {
		Map<String, Long> map = DemoCache.readRedPackage();
		RedPackageAttachment attach = (RedPackageAttachment) message.getAttachment();
		RedPackageNotifyInfo info = attach.getRedPackageNotifyInfo();
		String id = info.getRedEnvelopeId();
		LogUtils.debug("getTime = " + message.getTime());
		// A null map counts as nothing claimed; a claimed id wins over the age check, so a claimed
		// packet is dimmed to half opacity whatever its age.
		if (map != null && map.containsKey(id)) {
			tvNickname.setText("红包已领取");
			tvAll.setVisibility(View.GONE);
			tvTip.setText("可前往账单查看详情");
			contentContainer.setAlpha(0.5f);
		} else {
			//没有失效
			if (CurrentTimeUtils.getCurrentTime() - message.getTime() < halfHour) {
				tvNickname.setText(info.getSendUserNick());
				tvAll.setText("发出了一个全服红包");
				tvAll.setVisibility(View.VISIBLE);
				tvTip.setText("点击进房领取>");
				contentContainer.setAlpha(1f);
				// 判读是否在麦上
				CommonDialog.ActionListener actionListener = new RedPackageConfirmListener(this, info);
				contentContainer.setOnClickListener(view -> {
					// Ask for confirmation only when the current user is on a mic and the current room
					// id differs from the packet's room uid; otherwise join at once.
					if (AvRoomDataManager.get().isOwnerOnMic() && AvRoomDataManager.get().getRoomId() != info.getRoomUid()) {
						new CommonDialog(context).showConfirmDialog("是否下麦退出当前房间?", true, actionListener);
					} else {
						actionListener.onConfirm();
					}
				});
			} else {
				tvNickname.setText("红包已失效");
				tvAll.setVisibility(View.GONE);
				tvTip.setText("下次要快点来哦~");
				contentContainer.setAlpha(0.5f);
			}

		}

	}

	public void joinRoom(RedPackageNotifyInfo info) {
		AVRoomActivity.startRoomWithFrom(context, info.getRoomUid(), 5, info.getSendUserNick(), info.getSendUserId(), info);
	}

	@Override
	protected int getContentResId() {
		return R.layout.message_item_red_package;
	}

	@Override
	protected void inflateContentView() {
		tvNickname = findViewById(R.id.tv_nickname);
		tvAll = findViewById(R.id.tv_all);
		tvTip = findViewById(R.id.tv_tip);
	}

	@Override
	protected void onItemClick() {

	}
	@Override
	protected int leftBackground() {
		return 0;
	}

	@Override
	protected int rightBackground() {
		return 0;
	}

}
