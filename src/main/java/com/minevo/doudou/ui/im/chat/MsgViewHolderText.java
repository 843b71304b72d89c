/*
 * Shows the text of car, monster-award or rank-change attachments in one TextView and routes taps
 * by which attachment was bound. bindContentView resets both stored attachments, keeps the one
 * that matches and copies its message into the view; onItemClick reads those fields to decide
 * where to go.
 */
package com.minevo.doudou.ui.im.chat;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.minevo.doudou.R;
import com.minevo.doudou.decoration.view.MyDecorationActivity;
import com.minevo.doudou.ui.im.JumpHelper;
import com.minevo.xchat_android_core.im.custom.bean.CarAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterAwardAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RankChangeAttachment;

public class MsgViewHolderText extends MsgViewHolderBase {

	private TextView mTvMsg;
	private CarAttachment mCarAttachment;
	private MonsterAwardAttachment awardAttachment;

	public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	@Override
	protected int getContentResId() {
		return R.layout.im_customer_msg_text;
	}

	@Override
	protected void inflateContentView() {
		mTvMsg = (TextView) findViewById(R.id.tv_msg);
	}

	@Override
	protected void bindContentView() {
		MsgAttachment attachment = message.getAttachment();
		mCarAttachment = null;
		awardAttachment = null;
		// Any other attachment type leaves the text empty.
		String txt = "";
		if (attachment instanceof CarAttachment) {
			mCarAttachment = (CarAttachment) attachment;
			txt = mCarAttachment.msg;
		} else if (attachment instanceof MonsterAwardAttachment) {
			awardAttachment = (MonsterAwardAttachment) attachment;
			txt = awardAttachment.msg;
		} else if (attachment instanceof RankChangeAttachment) {
			RankChangeAttachment changeAttachment = (RankChangeAttachment) attachment;
			// Rank-change attachments are not stored, so tapping them does nothing.
			txt = changeAttachment.getMessage();
		}
		mTvMsg.setText(txt);
	}

	@Override
	protected void onItemClick() {
		// Both attachment fields are cleared and then set in bind. The car field is checked
		// first.
		if (mCarAttachment != null) {
			// A car attachment only reacts when its mSecond is 151, opening the decoration screen
			// with argument 0; other values ignore the tap.
			if (mCarAttachment.mSecond == 151) {
				MyDecorationActivity.launch(context,0);
			}
		} else if (awardAttachment != null) {
			// Award taps are routed by the attachment's routerType and routerValue.
			JumpHelper.jumpByType(context, awardAttachment.routerType, awardAttachment.routerValue);
		}
	}
}
