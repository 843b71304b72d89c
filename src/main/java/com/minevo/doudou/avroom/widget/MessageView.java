/*
 * Shows a voice room's chat stream as a scrolling list and turns each ChatRoomMessage into one
 * styled line of text, images and tappable names. When the view is attached, it fills the shared
 * `messages` list from the room's cached history. It then subscribes to the room's message
 * processor, and each new message goes through addMessage, which appends it, notifies the adapter
 * and then either scrolls or shows the bottom tip. `isAtBottom` is kept up to date by the scroll
 * listener and decides whether to follow new messages or leave the reader in place. The adapter
 * picks a formatting method from the message type and the attachment's first and second codes, and
 * each method builds its text with SpanBuilder. A tap on a row posts a ShowUserInfoDialog event on
 * RxBus.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.common.widget.GlideDrawableImageSpan;
import com.minevo.doudou.common.widget.GlideSizedImageSpan;
import com.minevo.doudou.ui.widget.DividerItemDecoration;
import app.common.util.DisplayUtils;
import com.minevo.doudou.utils.InvisibleCharUtils;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.minevo.xchat_android_core.im.custom.bean.AuctionAttachment;
import com.minevo.xchat_android_core.im.custom.bean.BallBoxAttachment;
import com.minevo.xchat_android_core.im.custom.bean.BoxCritAttachment;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.DatingAttachment;
import com.minevo.xchat_android_core.im.custom.bean.FaceAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LuckyGiftAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MagicAttachment;
import com.minevo.xchat_android_core.im.custom.bean.NormalGiftAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKResultAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RedPackageRoomMsgAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomTurntableAttachment;
import com.minevo.xchat_android_core.im.custom.bean.TarotAttachment;
import com.minevo.xchat_android_core.im.custom.bean.TarotMsgBean;
import com.minevo.xchat_android_core.im.custom.bean.TwistEggsAttachment;
import com.minevo.xchat_android_core.im.custom.bean.WelcomeAttachment;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.magic.MagicModel;
import com.minevo.xchat_android_core.magic.bean.MagicInfo;
import com.minevo.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.minevo.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.redpackage.RedEnvelopeRoomMsg;
import com.minevo.xchat_android_core.room.bean.ClanPkResult;
import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog;
import com.minevo.xchat_android_core.room.dating.DatingNotifyInfo;
import com.minevo.xchat_android_core.room.face.DynamicFaceModel;
import com.minevo.xchat_android_core.room.face.FaceInfo;
import com.minevo.xchat_android_core.room.face.FaceReceiveInfo;
import com.minevo.xchat_android_core.room.welcomwe.WelcomeMessage;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.HeadWearUtil;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.LogUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 根据不同消息显示不同的展示样式
 */
public class MessageView extends FrameLayout {

    private RecyclerView recyclerView;

    /**
     * The same LinkedList object is handed to the adapter in setupViews, so adding, clearing or
     * trimming here changes what the adapter reports. Each such change must be followed by a
     * matching notify call on the adapter. Because it is a LinkedList, remove(0) during trimming
     * is cheap, but get(position) during binding walks the nodes.
     */
    private List<ChatRoomMessage> messages = new LinkedList<>();

    /**
     * Built once in setupViews and kept for the view's lifetime. Every list change below is
     * reported through it.
     */
    private MessageAdapter adapter;

    /**
     * Used both for the RecyclerView's layout and by the scroll listener to find the last visible
     * row.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Width in pixels of the level badge drawn before a sender's nick in text messages, converted
     * from 41dp in setupViews.
     */
    private int levelWidth;
    /**
     * Converted from 15dp. The code uses it as the height of small inline badges, level labels and
     * name tags, and also as the width of the new-user badge.
     */
    private int iconSpacing;
    /**
     * Converted from 35dp. Used as both width and height for inline gift and magic images.
     */
    private int giftSize;

    /**
     * The constructor's context, kept so the adapter can convert dp values with DisplayUtils.
     */
    private Context context;

    /**
     * ARGB colors given to ForegroundColorSpan while building rows. colorAction marks verbs such
     * as rewarding or casting, and colorNumber marks amounts and tip messages. colorNick marks
     * names that are not tappable, colorText is plain wording, colorMuted is used by the dating
     * rows, and colorPrize marks prize and car names.
     */
    private int colorAction = 0xFFBE50FF;
    private int colorNumber = 0xFF09D3C2;
    private int colorNick = 0xFFFEE057;
    private int colorText = 0xFFFFFFFF;
    private int colorMuted = 0xFFCDCFD0;
    private int colorPrize = 0xFFFF6161;

    /**
     * Set in onAttachedToWindow and disposed in onDetachedFromWindow, so the view only receives
     * live messages while it is attached.
     */
    private Disposable msgDisposable;
    /**
     * Floating tip at the bottom. It is shown when a message arrives while the reader is scrolled
     * away from the newest row, and hidden when the list reaches the bottom or the tip is tapped.
     */
    private TextView bottomTip;

    /**
     * 是否在底部，当用户没有滚动到底部的时候就设置成false
     */
    private volatile boolean isAtBottom = true;

    /**
     * Read once when the view is built from the cached init info, so a later change to that
     * setting does not affect this instance. showMemberIn uses it to decide whether managers see
     * the welcome icon.
     */
    private boolean welcomeOpen = InitialModel.get().getCacheInitInfo().isWelcomeOpen();

    /**
     * Inflation constructor. It passes a default style attribute of 0 to the full constructor.
     */
    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All child views are created in code here, so no layout file is needed for the view
        // itself.
        setupViews(context);
    }

    public void release(){

    }

    /**
     * Builds the list, its adapter and the bottom tip, and installs the scroll listener that keeps
     * `isAtBottom` current. The order matters: the adapter gets `messages` before it is attached,
     * and the tip is added after the list.
     */
    private void setupViews(Context context) {
        this.context = context;
        // The dp sizes are converted to pixels once here, and every later binding reuses them.
        levelWidth = DisplayUtils.dp2px(context, 41);
        iconSpacing = DisplayUtils.dp2px(context, 15);
        giftSize = DisplayUtils.dp2px(context, 35);


        // Vertical and not reversed, so messages appended to the end of the list show at the
        // bottom, and the last index is the newest message.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        // The right margin keeps 80dp free beside the list.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = DisplayUtils.dp2px(context, 80);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(params);
        // Disabling overscroll removes the edge glow when the list is pulled past its first or
        // last row.
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a transparent divider between rows along the list's orientation, so rows get
        // spacing but no visible line.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation(), 3, R.color.transparent));
        adapter = new MessageAdapter(getContext());
        // setData must come before setAdapter, because getItemCount reads this list as soon as the
        // RecyclerView queries the adapter.
        adapter.setData(messages);
        recyclerView.setAdapter(adapter);

        //底部气泡-start
        bottomTip = new TextView(context);
        // The tip is a fixed 100dp by 30dp box centred at the bottom edge, with no bottom margin.
        LayoutParams tip_Params = new LayoutParams(DisplayUtils.dp2px(context, 100), DisplayUtils.dp2px(context, 30));
        tip_Params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        tip_Params.bottomMargin = DisplayUtils.dp2px(context, 0);
        bottomTip.setBackgroundResource(R.drawable.bg_messge_view_bottom_tip);
        bottomTip.setGravity(Gravity.CENTER);
        bottomTip.setText(context.getString(R.string.message_view_bottom_tip));
        // The color is read through the application context's resources rather than this view's
        // context.
        bottomTip.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.pink_ff4362));
        bottomTip.setLayoutParams(tip_Params);
        bottomTip.setVisibility(GONE);
        // onBottomTipClick hides the tip and jumps to the newest row.
        bottomTip.setOnClickListener(this::onBottomTipClick);
        // FrameLayout draws its children in the order they were added, so adding the tip after the
        // list keeps it on top of the rows.
        this.addView(bottomTip);
        //底部气泡-end

        //RecyclerView的滚动状态监控
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //用户手动滑动时变为false
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Setting false as soon as a drag starts means messages that arrive mid-drag
                    // show the tip instead of pulling the list away from the reader's finger.
                    isAtBottom = false;
                }
                // When scrolling stops, the position of the last visible row is compared with the
                // last adapter index to decide whether the reader is at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = layoutManager.findLastVisibleItemPosition();
                    // With no messages, last is -1 and getItemCount() - 1 is also -1. The next
                    // check therefore matches too, hides the tip and trims nothing.
                    if (last == -1){//未传入消息时
                        isAtBottom = true;
                    }
                    // Example: with 50 messages, a last visible position of 49 counts as the
                    // bottom. The tip hides and the list is trimmed. A position of 47 keeps
                    // `isAtBottom` false.
                    if (last == adapter.getItemCount() - 1) {
                        //滑到底部
                        isAtBottom = true;
                        bottomTip.setVisibility(GONE);
                        // Trimming happens only here, when the reader is at the newest row, so
                        // older rows are not removed while someone is reading them.
                        trimMessages();
                    } else {
                        isAtBottom = false;
                    }
                }
            }
        });
    }

    /**
     * 点击底部气泡，自动滑到底部
     */
    private void onBottomTipClick(View view) {
        // Jumps without animation to the last index and records a click statistic under the given
        // event id and label.
        bottomTip.setVisibility(GONE);
        recyclerView.scrollToPosition(adapter.getItemCount()-1);
        StatUtil.onEvent("room_news_click","语音房_底部消息按钮");
    }

    /**
     * 当用户滑到底部时裁剪消息
     */
    private void trimMessages() {
        // Drops the oldest message from the head one at a time, notifying a removal at position 0
        // each time, until at most 2000 remain. Example: 2003 messages lead to three removals and
        // three notifications.
        while (messages.size() > 2000){
            messages.remove(0);
            adapter.notifyItemRemoved(0);
        }
    }

    /**
     * 如果不在底部，通过计算是否需要移动
     */
    private void scrollToBottomIfNeeded() {
        // If the reader has scrolled away, the tip is shown and the list only scrolls once the
        // adapter holds more than 3000 items. Example: at 2500 items only the tip appears, and at
        // 3001 the list also smooth-scrolls to the last row. If the reader is at the bottom, each
        // new message is followed with a smooth scroll.
        if (!isAtBottom){
            bottomTip.setVisibility(VISIBLE);
            // This threshold is separate from the 2000 limit used by trimMessages.
            int  minCount = 3000;
            if (adapter.getItemCount() > minCount){
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            };
        }else {
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Clears through adapter.getData(), which is the same object as `messages`, so both views of
     * the data empty together. A full data-set refresh follows because every row is gone.
     */
    public void clearMessages() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Null messages are ignored. After the append, the new item's index is getItemCount() - 1.
     * Example: a list of 10 becomes 11, and item 10 is reported as inserted before the scroll
     * decision runs.
     */
    public void addMessage(ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        messages.add(message);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        scrollToBottomIfNeeded();
    }

    /**
     * Entry point for the subscription set up in onAttachedToWindow. It only forwards to
     * addMessage.
     */
    public void onMessageReceived(ChatRoomMessage chatRoomMessage) {
        addMessage(chatRoomMessage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list is refilled from cached room history, and the view jumps to its end, before
        // subscribing. Live messages therefore land after the history.
        List<ChatRoomMessage> cacheMessageList = AvRoomDataManager.get().getChatRoomMessages();
        // The list is rebuilt from the cache on every attach. addAll copies the cached elements
        // into this view's own list, so the cache list object itself is not shared with the
        // adapter.
        messages.clear();
        if (!ListUtils.isEmpty(cacheMessageList)) {
            messages.addAll(cacheMessageList);
        }
        // A full refresh is used because the whole contents were replaced rather than changed item
        // by item.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        // Each message emitted by the room's processor is passed to onMessageReceived. The
        // returned Disposable is stored so the subscription can end when the view detaches.
        msgDisposable = AvRoomDataManager.get().getChatRoomMsgProcessor()
                .subscribe(chatRoomMessage -> onMessageReceived(chatRoomMessage));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing before calling super stops live messages from reaching a detached view. A
        // later attach reloads the cache and subscribes again.
        msgDisposable.dispose();
        super.onDetachedFromWindow();
    }

    /**
     * One adapter serves every message kind with a single row layout. It also acts as the click
     * listener for every row's content text and posts a user-info event for the message's sender
     * or winner.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> implements OnClickListener {

        /**
         * Used to read drawables and colors and to create the dynamic views in face rows. The item
         * views themselves are inflated from the parent's context.
         */
        private Context context;
        private List<ChatRoomMessage> data;
        /**
         * Holds the uid picked by onClick for one tap. It is set back to null after the event is
         * posted, so a later tap does not reuse it.
         */
        private String clickedUid;

        MessageAdapter(Context context) {
            this.context = context;
        }

        /**
         * Prefers the gift object carried inside the receive info. It falls back to looking up the
         * gift id in GiftModel when that object is missing or has an empty image URL. It can still
         * return null, and every caller then stops or skips that entry.
         */
        private GiftInfo resolveGiftInfo(GiftReceiveInfo receive) {
            GiftInfo giftInfo = receive.getGift();
            if (giftInfo == null || TextUtils.isEmpty(giftInfo.getGiftUrl())) {
                giftInfo = GiftModel.get().findGiftInfoById(receive.getGiftId());
            }
            return giftInfo;
        }

        /**
         * Builds an entry line in this order: clickable sender, the riding phrase only when a car
         * name is present, the car name, the linking word, the clickable other user, then the
         * closing phrase. Empty pieces are dropped by appendSpan. Example: nick "A", suffix "跟随",
         * user "B" and no car give "A跟随B进入了房间".
         */
        private SpanBuilder buildEnterMessage(TextView contentText, String nick, String suffix, String user, String prize, long senderId, long userId) {
            SpanBuilder spanBuilder = new SpanBuilder(contentText)
                    .appendSpan(nick, new UserClickableSpan(senderId))
                    .appendSpan(TextUtils.isEmpty(prize) ? "" : " 驾着 ", new ForegroundColorSpan(colorText))
                    .appendSpan(prize, new ForegroundColorSpan(colorPrize))
                    .appendSpan(suffix, new ForegroundColorSpan(colorText))
                    .appendSpan(user, new UserClickableSpan(userId))
                    .appendSpan("进入了房间", new ForegroundColorSpan(colorText));
            return spanBuilder;
        }

        /**
         * Looks up the gift's name by id. It falls back to a fixed default name when the gift is
         * unknown or its name is empty, so the result is never empty.
         */
        private String getGiftName(int giftId) {
            GiftInfo giftInfo = GiftModel.get().findGiftInfoById(giftId);
            String giftName = "";
            if (giftInfo != null) {
                giftName = giftInfo.getGiftName();
            }
            if (TextUtils.isEmpty(giftName)) {
                giftName = "福袋";
            }
            return giftName;
        }

        /**
         * Same as buildEnterMessage, except one word goes before the other user and a second
         * phrase goes after it. Example: prefix "抢", user "B", suffix "的红包" and no car give
         * "A抢B的红包进入了房间".
         */
        private SpanBuilder buildEnterMessageWithRider(TextView contentText, String nick, String prefix, String user, String suffix, String prize, long senderId, long userId) {
            SpanBuilder spanBuilder = new SpanBuilder(contentText)
                    .appendSpan(nick, new UserClickableSpan(senderId))
                    .appendSpan(TextUtils.isEmpty(prize) ? "" : " 驾着 ", new ForegroundColorSpan(colorText))
                    .appendSpan(prize, new ForegroundColorSpan(colorPrize))
                    .appendSpan(prefix, new ForegroundColorSpan(colorText))
                    .appendSpan(user, new UserClickableSpan(userId))
                    .appendSpan(suffix, new ForegroundColorSpan(colorText))
                    .appendSpan("进入了房间", new ForegroundColorSpan(colorText));
            return spanBuilder;
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row inflates the same layout and no view types are defined, so bindMessage
            // must reset any visibility or color that a previous message changed.
            return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chatrrom_msg, parent, false));
        }

        /**
         * The target's uid is a string parsed with Long.parseLong, so it must hold a decimal
         * number. The handler's uid is already numeric. Both nicks have invisible characters
         * replaced before display, and both names are tappable.
         */
        private void showKickedFromBlacklist(TextView contentText, RoomQueueMsgAttachment attachment) {
            String handleName = InvisibleCharUtils.replaceInvisible(attachment.handleNick);
            String toName = InvisibleCharUtils.replaceInvisible(attachment.targetNick);
            contentText.setText(new SpanBuilder(contentText)
                    .appendSpan(toName, new UserClickableSpan(Long.parseLong(attachment.uid)))
                    .appendSpan(" 被 ", new ForegroundColorSpan(colorText))
                    .appendSpan(handleName, new UserClickableSpan(attachment.handleUid))
                    .appendSpan(" 关进小黑屋 ", new ForegroundColorSpan(colorText))
                    .build());
        }

        /**
         * Same layout as showKickedFromBlacklist: target, the passive marker, the handler, then
         * the action phrase. Only the final phrase differs.
         */
        private void showRemoveFromRoom(TextView contentText, RoomQueueMsgAttachment attachment) {
            String handleName = InvisibleCharUtils.replaceInvisible(attachment.handleNick);
            String toName = InvisibleCharUtils.replaceInvisible(attachment.targetNick);
            contentText.setText(new SpanBuilder(contentText)
                    .appendSpan(toName, new UserClickableSpan(Long.parseLong(attachment.uid)))
                    .appendSpan(" 被 ", new ForegroundColorSpan(colorText))
                    .appendSpan(handleName, new UserClickableSpan(attachment.handleUid))
                    .appendSpan(" 请出房间 ", new ForegroundColorSpan(colorText))
                    .build());
        }

        /**
         * Third version of the same pattern, used for attachments of first code 8. bindMessage
         * calls it only when a handler nick is present.
         */
        private void showRequestOffMic(TextView contentText, RoomQueueMsgAttachment attachment) {
            String handleName = InvisibleCharUtils.replaceInvisible(attachment.handleNick);
            String toName = InvisibleCharUtils.replaceInvisible(attachment.targetNick);
            contentText.setText(new SpanBuilder(contentText)
                    .appendSpan(toName, new UserClickableSpan(Long.parseLong(attachment.uid)))
                    .appendSpan(" 被 ", new ForegroundColorSpan(colorText))
                    .appendSpan(handleName, new UserClickableSpan(attachment.handleUid))
                    .appendSpan(" 请下麦 ", new ForegroundColorSpan(colorText))
                    .build());
        }

        /**
         * Returns without writing any text when the attachment has no received-magic info. The
         * magic icon is appended only when MagicModel knows the id and the icon URL is not empty,
         * because an empty URL makes appendLabel skip it. The extra phrase appears only when the
         * explode flag is set.
         */
        private void showAllMicMagic(TextView contentText, MagicAllMicAttachment attachment, ChatRoomMessage message) {
            MultiMagicReceivedInfo multiMagicReceivedInfo = attachment.getMultiMagicReceivedInfo();
            if (multiMagicReceivedInfo == null) {
                return;
            }
            MagicInfo magicInfo = MagicModel.get().getMagicInfo(multiMagicReceivedInfo.getMagicId());
            String nick = multiMagicReceivedInfo.getNick();

            nick = InvisibleCharUtils.replaceInvisible(nick);

            boolean needShowExplodeEffect = multiMagicReceivedInfo.isNeedShowExplode();
            contentText.setText(new SpanBuilder(contentText)
                    .appendSpan(nick, new UserClickableSpan(multiMagicReceivedInfo.getUid()))
                    .appendSpan(" 全麦施魔法 ", new ForegroundColorSpan(colorAction))
                    .appendLabel(magicInfo != null && !TextUtils.isEmpty(magicInfo.getIcon()) ? magicInfo.getIcon() : "", giftSize, giftSize)
                    .appendSpan(needShowExplodeEffect ? " 并触发暴击 " : "", new ForegroundColorSpan(colorText))
                    .build());
        }

        /**
         * Single-target version of the magic line: clickable caster, clickable target, the action
         * word, the icon if one is found, and the explode phrase if the flag is set.
         */
        private void showMagic(TextView contentText, MagicAttachment attachment, ChatRoomMessage message) {
            MagicReceivedInfo magicReceivedInfo = attachment.getMagicReceivedInfo();
            if (magicReceivedInfo == null) {
                return;
            }
            MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicReceivedInfo.getMagicId());
            boolean needShowExplodeEffect = magicReceivedInfo.isNeedShowExplodeEffect();

            String nick = magicReceivedInfo.getNick();
            nick = InvisibleCharUtils.replaceInvisible(nick);

            String targetNick = magicReceivedInfo.getTargetNick();
            targetNick = InvisibleCharUtils.replaceInvisible(targetNick);

            contentText.setText(new SpanBuilder(contentText)
                    .appendSpan(nick, new UserClickableSpan(magicReceivedInfo.getUid()))
                    .appendSpan(" 给 ", new ForegroundColorSpan(colorText))
                    .appendSpan(targetNick, new UserClickableSpan(magicReceivedInfo.getTargetUid()))
                    .appendSpan(" 施魔法 ", new ForegroundColorSpan(colorAction))
                    .appendLabel(magicInfo != null && !TextUtils.isEmpty(magicInfo.getIcon()) ? magicInfo.getIcon() : "", giftSize, giftSize)
                    .appendSpan(needShowExplodeEffect ? " 并触发暴击 " : "", new ForegroundColorSpan(colorText))
                    .build());
        }

        /**
         * Shows the gift icon and count views before any check, then stops early if no gift info
         * can be resolved. The second code picks one of three layouts: 35 names no target, 34
         * needs the current room info, and any other value names the target.
         */
        private void showNormalGift(TextView contentText, ImageView giftIcon, TextView giftNumber, ChatRoomMessage message) {
            giftIcon.setVisibility(View.VISIBLE);
            giftNumber.setVisibility(View.VISIBLE);
            NormalGiftAttachment attachment = (NormalGiftAttachment) message.getAttachment();
            GiftReceiveInfo giftReceiveInfo = attachment.getGiftReceiveInfo();
            GiftInfo giftInfo = resolveGiftInfo(giftReceiveInfo);
            if (giftInfo == null) {
                return;
            }

            String nick = giftReceiveInfo.getNick();
            // Nicks longer than six characters are cut to their first six plus "...". Example:
            // "abcdefgh" becomes "abcdef...". The same rule is used for the target nick.
            if (!TextUtils.isEmpty(nick) && nick.length() > 6) {
                nick = nick.substring(0, 6) + "...";
            }

            String targetNick = giftReceiveInfo.getTargetNick();
            if (!TextUtils.isEmpty(targetNick) && targetNick.length() > 6) {
                targetNick = targetNick.substring(0, 6) + "...";
            }
            if (attachment.getSecond() == 35) {
                contentText.setText(new SpanBuilder(contentText)
                        .appendSpan(nick, new UserClickableSpan(giftReceiveInfo.getUid()))
                        .appendSpan(" 全麦打赏 ", new ForegroundColorSpan(colorAction))
                        .appendLabel(giftInfo.getGiftUrl(), giftSize, giftSize)
                        .appendSpan(" x " + giftReceiveInfo.getGiftNum(), new ForegroundColorSpan(colorNumber))
                        .build());
            } else if (attachment.getSecond() == 34) {
                // In this branch the tappable target carries the current room's uid rather than
                // the receive info's target uid. Nothing is written when no room info is loaded.
                if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                    contentText.setText(new SpanBuilder(contentText)
                            .appendSpan(nick, new UserClickableSpan(giftReceiveInfo.getUid()))
                            .appendSpan(" 给 ", new ForegroundColorSpan(colorText))
                            .appendSpan(targetNick, new UserClickableSpan(AvRoomDataManager.get().mCurrentRoomInfo.getUid()))
                            .appendSpan(" 打榜 ", new ForegroundColorSpan(colorAction))
                            .appendSpan(" 送出 ", new ForegroundColorSpan(colorText))
                            .appendLabel(giftInfo.getGiftUrl(), giftSize, giftSize)
                            .appendSpan(" x " + giftReceiveInfo.getGiftNum(), new ForegroundColorSpan(colorNumber))
                            .build());
                }
            } else {
                // The target span includes a trailing space so the gift image that follows does
                // not touch the name.
                contentText.setText(new SpanBuilder(contentText)
                        .appendSpan(nick, new UserClickableSpan(giftReceiveInfo.getUid()))
                        .appendSpan(" 打赏 ", new ForegroundColorSpan(colorAction))
                        .appendSpan(targetNick + " ", new UserClickableSpan(giftReceiveInfo.getTargetUid()))
                        .appendLabel(giftInfo.getGiftUrl(), giftSize, giftSize)
                        .appendSpan(" x " + giftReceiveInfo.getGiftNum(), new ForegroundColorSpan(colorNumber))
                        .build());
            }
        }

        /**
         * An empty nick is replaced on the attachment itself with a single space. A blank string
         * would make appendSpan drop the clickable span, and this change persists on later rebinds
         * of the same message. The suffix comes from the second code: 21 and 22 each add a phrase,
         * and any other value shows only the nick.
         */
        private void showRoomTip(TextView contentText, RoomTipAttachment roomTipAttachment) {
            if (StringUtil.isEmpty(roomTipAttachment.getNick())) {
                roomTipAttachment.setNick(" ");
            }
            SpanBuilder spanBuilder = new SpanBuilder(contentText);
            spanBuilder.appendSpan(roomTipAttachment.getNick(), new UserClickableSpan(roomTipAttachment.getTargetUid()));
            if (roomTipAttachment.getSecond() == 21) {
                spanBuilder.appendSpan(" 分享了房间", new ForegroundColorSpan(colorText));
            } else if (roomTipAttachment.getSecond() == 22) {
                spanBuilder.appendSpan(" 关注了房主", new ForegroundColorSpan(colorText));
            }
            contentText.setText(spanBuilder.build());
        }

        /**
         * Returns without text when the result or either team is missing. Equal scores give the
         * draw sentence. Otherwise the higher-scoring clan's name and score are shown. Example:
         * red 120 and blue 80 print the red clan's name and "120".
         */
        private void showClanPkResult(ChatRoomMessage message, TextView contentText) {
            PKResultAttachment attachment = (PKResultAttachment) message.getAttachment();
            ClanPkResult result = attachment.getResult();
            if (result == null || result.redTeam == null || result.blueTeam == null) {
                return;
            }
            int redTeamScore = result.redTeam.teamScore;
            int blueTeamScore = result.blueTeam.teamScore;

            SpanBuilder spanBuilder = new SpanBuilder(contentText);

            if (redTeamScore == blueTeamScore) {
                spanBuilder.appendSpan("PK已结束，双方家族实力相当，本次PK平局", new ForegroundColorSpan(colorText));
            } else if (redTeamScore > blueTeamScore) {

                spanBuilder.appendSpan("PK已结束 ", new ForegroundColorSpan(colorText));
                spanBuilder.appendSpan(result.redTeam.clanName, new ForegroundColorSpan(colorNick));
                spanBuilder.appendSpan(" 以 ", new ForegroundColorSpan(colorText));

                spanBuilder.appendSpan(redTeamScore + "", new ForegroundColorSpan(colorNumber));
                spanBuilder.appendSpan(" PK积分击败对手赢得最终胜利！", new ForegroundColorSpan(colorText));
            } else if (blueTeamScore > redTeamScore) {

                spanBuilder.appendSpan("PK已结束 ", new ForegroundColorSpan(colorText));
                spanBuilder.appendSpan(result.blueTeam.clanName, new ForegroundColorSpan(colorNick));
                spanBuilder.appendSpan(" 以 ", new ForegroundColorSpan(colorText));

                spanBuilder.appendSpan(blueTeamScore + "", new ForegroundColorSpan(colorNumber));
                spanBuilder.appendSpan(" PK积分击败对手赢得最终胜利!", new ForegroundColorSpan(colorText));
            }

            contentText.setText(spanBuilder.build());
        }

        /**
         * Replaces the normal text area with a container of dynamically built face rows. Each call
         * clears that container first, and bindMessage resets both containers for the next message
         * that reuses the holder.
         */
        private void showFaceMessages(LinearLayout faceContainer, LinearLayout msgContainer, FaceAttachment attachment) {
            faceContainer.removeAllViews();
            faceContainer.setVisibility(View.VISIBLE);
            msgContainer.setVisibility(View.GONE);

            List<FaceReceiveInfo> faceReceiveInfos = attachment.getFaceReceiveInfos();
            for (int i = 0; i < faceReceiveInfos.size(); i++) {
                FaceReceiveInfo receiveInfo = faceReceiveInfos.get(i);
                FaceInfo faceInfo = DynamicFaceModel.get().findFaceInfoById(receiveInfo.getFaceId());
                // Entries with no result indexes, or whose face id is unknown to DynamicFaceModel,
                // are skipped. Other entries in the same message are still drawn.
                if (receiveInfo.getResultIndexes().size() <= 0 || faceInfo == null) {
                    continue;
                }

                LinearLayout linearLayout = new LinearLayout(context);
                // A single result puts the nick and the image beside each other. Several results
                // stack the nick above the row of images.
                linearLayout.setOrientation(receiveInfo.getResultIndexes().size() == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParam.gravity = Gravity.CENTER_VERTICAL;
                linearLayout.setLayoutParams(linearParam);
                faceContainer.addView(linearLayout);

                TextView nickText = new TextView(context);
                nickText.setTextColor(Color.WHITE);
                StringUtil.isEmpty(receiveInfo.getNick());

                // 5dp in pixels, used only as image margins in the special cases below.
                int padding = DisplayUtils.dp2px(context, 5);
                String nick = receiveInfo.getNick() + " 出 ";
                SpannableStringBuilder nickTextBuilder = new SpannableStringBuilder(nick);
                ForegroundColorSpan colorSpanlocalNick = new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_11_transparent_54));
                // Only the nick's own characters get the color span. The trailing connecting word
                // keeps the TextView's white color.
                if (receiveInfo.getNick() != null) {
                    nickTextBuilder.setSpan(colorSpanlocalNick, 0, receiveInfo.getNick().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                nickText.setTextSize(12);
                nickText.setText(nickTextBuilder);

                LinearLayout.LayoutParams nickTextParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                nickTextParam.gravity = Gravity.CENTER_VERTICAL;
                nickText.setLayoutParams(nickTextParam);
                linearLayout.addView(nickText);

                List<Integer> faceImages = receiveInfo.getResultIndexes();
                LinearLayout faceImagesContainer = new LinearLayout(context);
                faceImagesContainer.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams faceImagesParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                faceImagesParam.gravity = Gravity.CENTER_VERTICAL;
                // the container shares the row's layout params
                faceImagesContainer.setLayoutParams(linearParam);
                // One ImageView per result index, each loaded from the face's path for that index.
                for (Integer index : faceImages) {
                    ImageView faceImage = new ImageView(context);
                    faceImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    LinearLayout.LayoutParams faceImageParam = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 30), DisplayUtils.dp2px(context, 30));
                    faceImageParam.gravity = Gravity.CENTER_VERTICAL;
                    // Face id 17 with more than one result uses smaller 22dp cropped images with
                    // margins. Face id 23 aligns its image to the start with vertical margins. All
                    // other faces use 30dp images scaled to fit inside.
                    if (faceInfo.getId() == 17 && faceImages.size() > 1) {
                        faceImageParam = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 22), DisplayUtils.dp2px(context, 22));
                        faceImageParam.setMargins(0, padding, padding, padding);
                        faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (faceInfo.getId() == 23) {
                        faceImage.setScaleType(ImageView.ScaleType.FIT_START);
                        faceImageParam.setMargins(0, padding, 0, padding);
                    }
                    faceImage.setLayoutParams(faceImageParam);

                    ImageLoader.loadUrl(context, faceInfo.getFacePath(index), faceImage);
                    faceImagesContainer.addView(faceImage);
                }
                linearLayout.addView(faceImagesContainer);
            }
        }

        /**
         * Shows the gift views and logs the attachment before checking its class. Only a
         * LuckyGiftAttachment with a non-empty receive list gets text. The first entry supplies
         * the sender's nick and the lucky gift id used for the gift's name. Second codes other
         * than 531 and 532 leave the text unwritten.
         */
        private void showLuckyGift(TextView contentText, ImageView giftIcon, TextView giftNumber, CustomAttachment attachment) {
            giftIcon.setVisibility(View.VISIBLE);
            giftNumber.setVisibility(View.VISIBLE);
            LogUtils.debug(attachment.toString());
            if (!(attachment instanceof LuckyGiftAttachment)) {
                return;
            }
            LuckyGiftAttachment luckyGiftAttachment = (LuckyGiftAttachment) attachment;
            if (ListUtils.isEmpty(luckyGiftAttachment.getGiftReceiveInfoList())) {
                return;
            }
            GiftReceiveInfo receiveInfo = luckyGiftAttachment.getGiftReceiveInfoList().get(0);
            String giftName = getGiftName(receiveInfo.getLuckGiftId());
            String nick = receiveInfo.getNick();
            if (!TextUtils.isEmpty(nick) && nick.length() > 6) {
                nick = nick.substring(0, 6) + "...";
            }
            // The single-target version reads the price and image of the first entry's resolved
            // gift, and writes nothing if that gift cannot be resolved.
            if (luckyGiftAttachment.getSecond() == 531) {
                GiftInfo giftInfo = resolveGiftInfo(receiveInfo);
                if (giftInfo == null) {
                    return;
                }
                contentText.setText(new SpanBuilder(contentText)
                        .appendSpan(nick, new UserClickableSpan(receiveInfo.getUid()))
                        .appendSpan(" 打赏", new ForegroundColorSpan(colorAction))
                        .appendSpan(" 一个" + giftName, new ForegroundColorSpan(colorNick))
                        .appendSpan(" 给", new ForegroundColorSpan(colorText))
                        .appendSpan(receiveInfo.getTargetNick(), new UserClickableSpan(receiveInfo.getTargetUid()))
                        .appendSpan(", 爆出了价值", new ForegroundColorSpan(colorText))
                        .appendSpan(giftInfo.getGoldPrice() + "金币", new ForegroundColorSpan(colorNumber))
                        .appendSpan("的礼物", new ForegroundColorSpan(colorText))
                        .appendLabel(giftInfo.getGiftUrl(), giftSize, giftSize)
                        .build());
            } else if (luckyGiftAttachment.getSecond() == 532) {
                SpanBuilder spanBuilder = new SpanBuilder(contentText)
                        .appendSpan(nick, new UserClickableSpan(receiveInfo.getUid()))
                        .appendSpan(" 全麦打赏 ", new ForegroundColorSpan(colorAction))
                        .appendSpan(" 一个" + giftName, new ForegroundColorSpan(colorNick))
                        .appendSpan(", 爆出了 ", new ForegroundColorSpan(colorText));
                // Adds one segment per receive entry, covering price, image and target, each
                // ending with a semicolon. Entries whose gift cannot be resolved are skipped.
                // Example: two entries priced 10 and 20 produce two segments, in list order.
                for (GiftReceiveInfo nearReceiveInfo : luckyGiftAttachment.getGiftReceiveInfoList()) {
                    String targetNick = nearReceiveInfo.getTargetNick();
                    if (!TextUtils.isEmpty(targetNick) && targetNick.length() > 6) {
                        targetNick = targetNick.substring(0, 6) + "...";
                    }
                    GiftInfo giftInfo = resolveGiftInfo(nearReceiveInfo);
                    if (giftInfo == null) {
                        continue;
                    }
                    spanBuilder.appendSpan("价值", new ForegroundColorSpan(colorText))
                            .appendSpan(giftInfo.getGoldPrice() + "金币", new ForegroundColorSpan(colorNumber))
                            .appendSpan("的礼物", new ForegroundColorSpan(colorText))
                            .appendLabel(giftInfo.getGiftUrl(), giftSize, giftSize)
                            .appendSpan("给", new ForegroundColorSpan(colorText))
                            .appendSpan(targetNick, new UserClickableSpan(nearReceiveInfo.getTargetUid()))
                            .appendSpan(";", new ForegroundColorSpan(colorText));
                }
                contentText.setText(spanBuilder.build());
            }
        }

        /**
         * The sender's uid comes from parsing fromAccount as a long. When a remote extension
         * exists, its fromType value is unboxed by the (int) cast, so it must be present as an
         * Integer. workAuthorId is converted only when present, so loverUid stays 0 otherwise.
         */
        private void showMemberIn(ChatRoomMessage message, TextView contentText) {
            long userId = Long.parseLong(message.getFromAccount());
            SpanBuilder spanBuilder = null;

            int ridType = 0;
            String loverNick = "";
            long loverUid = 0;
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension != null) {
                ridType = (int) remoteExtension.get("fromType");
                loverNick = (String) remoteExtension.get("workAuthor");
                if (remoteExtension.get("workAuthorId") != null) {
                    loverUid = AccountConverter.toLong((String) remoteExtension.get("workAuthorId"));
                }
            }
            LogUtils.debug("tagUid=" + loverUid + "workAuthor=" + loverNick);
            ChatRoomNotificationAttachment notification = (ChatRoomNotificationAttachment) message.getAttachment();
            // The displayed name is the first target nick with invisible characters replaced. It
            // stays empty when the notification lists no targets, and that empty span is then
            // dropped.
            List<String> targetNicks = notification.getTargetNicks();
            String remark = "";
            if (targetNicks != null && targetNicks.size() > 0) {
                remark = InvisibleCharUtils.replaceInvisible(notification.getTargetNicks().get(0));
            }
            // This check runs after the extension has been read. Notifications of any other type
            // return without writing text.
            if (NotificationType.ChatRoomMemberIn != notification.getType()) {
                return;
            }
            // A car name, when present, is wrapped in double quotes and shown in the prize color
            // after the riding phrase.
            String roomEnterMsg = HeadWearUtil.getCarName("carName", message);
            boolean newUser = HeadWearUtil.getIsNewUser(UserInfo.IS_NEW_USER, message);
            String room = TextUtils.isEmpty(roomEnterMsg) ? "" : "\"" + roomEnterMsg + "\"";

            // fromType values 1 to 5 each choose a different linking phrase around loverNick, and
            // 5 uses the two-part builder for the red-packet wording. Any other value, including
            // the default 0, gives the plain entry line. That line starts with a 15dp new-user
            // badge only when the message marks the user as new.
            if (ridType == 1) {
                spanBuilder = buildEnterMessage(contentText, remark, "伴着", loverNick + "的萌圈好声音", room, userId, loverUid);
            } else if (ridType == 2) {
                spanBuilder = buildEnterMessage(contentText, remark, "跟随", loverNick, room, userId, loverUid);
            } else if (ridType == 4) {
                spanBuilder = buildEnterMessage(contentText, remark, "通过广播跟随", loverNick, room, userId, loverUid);
            } else if (ridType == 3) {
                spanBuilder = buildEnterMessage(contentText, remark, "通过置顶广播跟随", loverNick, room, userId, loverUid);
            } else if (ridType == 5) {
                spanBuilder = buildEnterMessageWithRider(contentText, remark, "抢", loverNick, "的红包", room, userId, loverUid);
            } else {
                spanBuilder = new SpanBuilder(contentText)
                        .appendImage(newUser ? context.getResources().getDrawable(R.drawable.ic_new_user) : null, DisplayUtils.dp2px(MessageView.this.context, 15), iconSpacing)
                        .appendSpan(remark, new UserClickableSpan(userId))
                        .appendSpan(TextUtils.isEmpty(room) ? "" : " 驾着 ", new ForegroundColorSpan(colorText))
                        .appendSpan(room, new ForegroundColorSpan(colorPrize))
                        .appendSpan(" 进入了房间", new ForegroundColorSpan(colorText));
            }
            boolean isUser = UserUtils.getUserUid() == userId;
            // The welcome icon appears only when the feature is open, the current user manages the
            // room, and the newcomer is someone else.
            boolean isShowWelcome = welcomeOpen && AvRoomDataManager.get().isManager() && !isUser;
            if (isShowWelcome) {
                // The 48dp by 18dp icon shares its single character with a WelcomeMessageSpan that
                // carries the newcomer's uid and displayed name.
                spanBuilder.appendImageWithSpan(context.getResources().getDrawable(R.drawable.icon_welcome),
                        DisplayUtils.dp2px(MessageView.this.context, 48), DisplayUtils.dp2px(MessageView.this.context, 18),
                        new WelcomeMessageSpan(MessageView.this.context, userId, remark));
            }
            contentText.setText(spanBuilder.build());
        }

        /**
         * msgType is the attachment's second code. A prize attachment prints the nick, a location
         * phrase chosen by whether boxType is 1, and the prize name. A count is added only when it
         * is above one, so 3 adds " x3 ". A crit attachment gets one of the fixed plain sentences
         * for codes 2616 to 2621, and other codes leave the text unwritten.
         */
        private void showBoxPrize(int msgType, ChatRoomMessage message, TextView contentText) {
            if (message.getAttachment() instanceof RoomBoxPrizeAttachment) {
                RoomBoxPrizeAttachment attachment = (RoomBoxPrizeAttachment) message.getAttachment();
                SpanBuilder spanBuilder = new SpanBuilder(contentText)
                        .appendSpan(attachment.getNick() + " ", new ForegroundColorSpan(colorNick))
                        .appendSpan(attachment.getBoxType() == 1 ? "在织梦风铃获得了 " : "在穿越风铃获得了 ", new ForegroundColorSpan(colorText))
                        .appendSpan(attachment.getPrizeName(), new ForegroundColorSpan(colorPrize));
                if (attachment.getPrizeNum() > 1) {
                    spanBuilder.appendSpan(" x" + attachment.getPrizeNum() + " ", new ForegroundColorSpan(colorNumber));
                }
                contentText.setText(spanBuilder.build());
            } else if (message.getAttachment() instanceof BoxCritAttachment) {
                switch (msgType) {
                    case 2616:
                        contentText.setText("本轮织梦风铃暴击模式已开启");
                        break;
                    case 2617:
                        contentText.setText("本轮织梦风铃暴击模式已结束");
                        break;
                    case 2618:
                        contentText.setText("本轮织梦风铃暴击模式已结束");
                        break;
                    case 2619:
                        contentText.setText("本轮穿越风铃暴击模式已开启");
                        break;
                    case 2620:
                        contentText.setText("本轮穿越风铃暴击模式已结束");
                        break;
                    case 2621:
                        contentText.setText("本轮穿越风铃暴击模式已结束");
                        break;
                    default:
                        break;

                }
            }
        }

        /**
         * Same layout as the box prize, with a location phrase chosen by whether boxType is 1.
         * msgType is accepted but not read. Other attachment classes leave the text unwritten.
         */
        private void showTwistEggsPrize(int msgType, ChatRoomMessage message, TextView contentText) {
            if (message.getAttachment() instanceof TwistEggsAttachment) {
                TwistEggsAttachment attachment = (TwistEggsAttachment) message.getAttachment();
                SpanBuilder spanBuilder = new SpanBuilder(contentText)
                        .appendSpan(attachment.getNick() + " ", new ForegroundColorSpan(colorNick))
                        .appendSpan(attachment.getBoxType() == 1 ? "在人间扭蛋机获得了 " : "在天上扭蛋机获得了 ", new ForegroundColorSpan(colorText))
                        .appendSpan(attachment.getPrizeName(), new ForegroundColorSpan(colorPrize));
                if (attachment.getPrizeNum() > 1) {
                    spanBuilder.appendSpan(" x" + attachment.getPrizeNum() + " ", new ForegroundColorSpan(colorNumber));
                }
                contentText.setText(spanBuilder.build());
            }
        }

        /**
         * Third version of the prize layout, with its own pair of location phrases chosen by
         * boxType. A count appears only when it is above one.
         */
        private void showBallBoxPrize(int msgType, ChatRoomMessage message, TextView contentText) {
            if (message.getAttachment() instanceof BallBoxAttachment) {
                BallBoxAttachment attachment = (BallBoxAttachment) message.getAttachment();
                SpanBuilder spanBuilder = new SpanBuilder(contentText)
                        .appendSpan(attachment.getNick() + " ", new ForegroundColorSpan(colorNick))
                        .appendSpan(attachment.getBoxType() == 1 ? "在球之易得获得了 " : "在梦寐以球获得了 ", new ForegroundColorSpan(colorText))
                        .appendSpan(attachment.getPrizeName(), new ForegroundColorSpan(colorPrize));
                if (attachment.getPrizeNum() > 1) {
                    spanBuilder.appendSpan(" x" + attachment.getPrizeNum() + " ", new ForegroundColorSpan(colorNumber));
                }
                contentText.setText(spanBuilder.build());
            }
        }

        /**
         * Prize line for the turntable. It has a single fixed location phrase and no box type. The
         * nick is colored but not tappable, and any tap goes through onClick instead.
         */
        private void showTurntablePrize(ChatRoomMessage message, TextView contentText) {
            if (message.getAttachment() instanceof RoomTurntableAttachment) {
                RoomTurntableAttachment attachment = (RoomTurntableAttachment) message.getAttachment();
                SpanBuilder spanBuilder = new SpanBuilder(contentText)
                        .appendSpan(attachment.getNick(), new ForegroundColorSpan(colorNick))
                        .appendSpan(" 在皇家大转盘获得了 ", new ForegroundColorSpan(colorText))
                        .appendSpan(attachment.getPrizeName(), new ForegroundColorSpan(colorPrize));
                if (attachment.getPrizeNum() > 1) {
                    spanBuilder.appendSpan(" x" + attachment.getPrizeNum() + " ", new ForegroundColorSpan(colorNumber));
                }
                contentText.setText(spanBuilder.build());
            }
        }

        /**
         * Opener and envelope owner are both tappable. Types 1 and 2 end with an amount in
         * diamonds, and types 3 and 4 end with a gift worth that many gold coins. For any other
         * type the built text is discarded and the row's text is not written.
         */
        private void showRedEnvelope(ChatRoomMessage message, TextView contentText) {
            if (message.getAttachment() instanceof RedPackageRoomMsgAttachment) {
                RedEnvelopeRoomMsg roomMsg = ((RedPackageRoomMsgAttachment) message.getAttachment()).getRedEnvelopeRoomMsg();
                String openRedEnvelopeUserName = roomMsg.getOpenRedEnvelopeUserNick();
                openRedEnvelopeUserName = InvisibleCharUtils.replaceInvisible(openRedEnvelopeUserName);

                String reEnvelopeMasterNick = roomMsg.getRedEnvelopeMasterNick();
                reEnvelopeMasterNick = InvisibleCharUtils.replaceInvisible(reEnvelopeMasterNick);
                long openRedEnvelopeUId = roomMsg.getOpenRedEnvelopeId();
                long reEnvelopeMasterId = roomMsg.getRedEnvelopeMasterId();
                SpanBuilder spanBuilder = new SpanBuilder(contentText)
                        .appendSpan(openRedEnvelopeUserName, new UserClickableSpan(openRedEnvelopeUId))
                        .appendSpan("打开", new ForegroundColorSpan(colorAction))
                        .appendSpan(reEnvelopeMasterNick, new UserClickableSpan(reEnvelopeMasterId));
                int redEnvelopeType = roomMsg.getRedEnvelopeType();
                if (redEnvelopeType == 1 || redEnvelopeType == 2) {
                    spanBuilder.appendSpan("的红包领取了", new ForegroundColorSpan(colorText))
                            .appendSpan(roomMsg.getAmount() + "钻石", new ForegroundColorSpan(colorNumber));
                    contentText.setText(spanBuilder.build());
                } else if (redEnvelopeType == 3 || redEnvelopeType == 4) {
                    spanBuilder.appendSpan("的红包领取了价值", new ForegroundColorSpan(colorText))
                            .appendSpan(roomMsg.getAmount() + "金币", new ForegroundColorSpan(colorNumber))
                            .appendSpan("的礼物", new ForegroundColorSpan(colorText));
                    contentText.setText(spanBuilder.build());
                }
            }
        }

        /**
         * Casts the attachment directly, so it must be a TarotAttachment. Only second code 441
         * writes text, showing the winner's nick and the gold amount drawn.
         */
        private void showTarotWin(ChatRoomMessage msg, TextView contentText) {
            TarotAttachment attachment = (TarotAttachment) msg.getAttachment();
            if (attachment.getSecond() == 441) {
                TarotMsgBean tarotMsgBean = attachment.getTarotMsgBean();
                String name = InvisibleCharUtils.replaceInvisible(tarotMsgBean.getNick());
                contentText.setText(new SpanBuilder(contentText)
                        .appendSpan("恭喜 ", new ForegroundColorSpan(colorText))
                        .appendSpan(name, new ForegroundColorSpan(colorNick))
                        .appendSpan(" 在塔罗占卜中运气爆发，收获", new ForegroundColorSpan(colorText))
                        .appendSpan(tarotMsgBean.getDrawGoldNum() + "金币", new ForegroundColorSpan(colorNumber))
                        .build());
            }
        }

        /**
         * Second 503 shows either the chosen partner or the no-choice line, depending on
         * getHasSelectUser. Second 501 shows the seat as position + 1, so position 0 prints "1号",
         * with gender 1 shown as male and anything else as female. Second 504 shows the match
         * line. Other codes set empty text, and a wrong attachment class shows the
         * unsupported-message text.
         */
        private void showDatingResult(ChatRoomMessage msg, TextView contentText, int second) {
            if (msg.getAttachment() instanceof DatingAttachment) {
                DatingNotifyInfo notifyInfo = ((DatingAttachment) msg.getAttachment()).getDatingNotifyInfo();
                SpanBuilder spanBuilder = new SpanBuilder(contentText);
                if (second == 503) {
                    if (notifyInfo.getHasSelectUser()) {
                        spanBuilder.appendSpan(notifyInfo.getNickname(), new UserClickableSpan(notifyInfo.getUid()))
                                .appendSpan(" 的心动对象是 ", new ForegroundColorSpan(colorText))
                                .appendSpan(notifyInfo.getTargetNickname(), new UserClickableSpan(notifyInfo.getTargetUid()));
                    } else {
                        spanBuilder.appendSpan(notifyInfo.getNickname(), new UserClickableSpan(notifyInfo.getUid()))
                                .appendSpan(" 未选择心动对象", new ForegroundColorSpan(colorMuted));
                    }
                } else if (second == 501) {
                    spanBuilder.appendSpan("本轮您选择了 ", new ForegroundColorSpan(colorMuted))
                            .appendSpan((notifyInfo.getTargetPosition() + 1) + "号" + (notifyInfo.getTargetGender() == 1 ? "男" : "女") + "嘉宾 ", new ForegroundColorSpan(colorText))
                            .appendSpan(notifyInfo.getTargetNickname(), new UserClickableSpan(notifyInfo.getTargetUid()))
                            .appendSpan(" 作为你的心动对象", new ForegroundColorSpan(colorText));
                } else if (second == 504) {
                    spanBuilder.appendSpan("恭喜 ", new ForegroundColorSpan(colorText))
                            .appendSpan(notifyInfo.getNickname(), new UserClickableSpan(notifyInfo.getUid()))
                            .appendSpan(" 和 ", new ForegroundColorSpan(colorText))
                            .appendSpan(notifyInfo.getTargetNickname(), new UserClickableSpan(notifyInfo.getTargetUid()))
                            .appendSpan(" 牵手成功，让我们见证他们幸福的开端", new ForegroundColorSpan(0xFFF84C95));
                }
                contentText.setText(spanBuilder.build());
            } else {
                contentText.setTextColor(0xFFFFFFFF);
                contentText.setText(contentText.getResources().getText(R.string.not_support_message_tip));
            }
        }

        // 显示欢迎消息
        private void showWelcomeMessage(ChatRoomMessage msg, TextView contentText) {
            WelcomeAttachment attachment = (WelcomeAttachment) msg.getAttachment();
            WelcomeMessage message = attachment.getWelcomeMessage();
            SpanBuilder spanBuilder = new SpanBuilder(contentText)
                    .appendSpan(message.senderNick, new UserClickableSpan(message.senderUid))
                    .appendSpan(" 对 ", new ForegroundColorSpan(colorText))
                    .appendSpan(message.targetNick, new UserClickableSpan(message.targetUid))
                    .appendSpan(" 说：", new ForegroundColorSpan(colorText))
                    .appendSpan(message.content, new ForegroundColorSpan(colorText));
            contentText.setText(spanBuilder.build());
        }

        /**
         * With no message extension the name falls back to "我". Otherwise the sender's nick from
         * the extension is shown with invisible characters replaced.
         */
        private void showEnergyBottleReset(ChatRoomMessage msg, TextView contentText) {
            ChatRoomMessageExtension ext = msg.getChatRoomMessageExtension();
            String nick = ext == null ? "我" : InvisibleCharUtils.replaceInvisible(ext.getSenderNick());
            contentText.setText(new SpanBuilder(contentText)
                    .appendSpan(nick, new ForegroundColorSpan(colorNick))
                    .appendSpan(" 用户名之前在本房间由于不明原因退出能量瓶，此次能量瓶使用的为上次打开的数据", new ForegroundColorSpan(colorText))
                    .build());
        }

        /**
         * Same name rule as showEnergyBottleReset, followed by a fixed sentence.
         */
        private void showEnergyStored(ChatRoomMessage msg, TextView contentText) {
            ChatRoomMessageExtension ext = msg.getChatRoomMessageExtension();
            String nick = ext == null ? "我" : InvisibleCharUtils.replaceInvisible(ext.getSenderNick());
            contentText.setText(new SpanBuilder(contentText)
                    .appendSpan(nick, new ForegroundColorSpan(colorNick))
                    .appendSpan(" 又悄悄存储了一些能量,能量快要爆表了哦", new ForegroundColorSpan(colorText))
                    .build());
        }

        private void showEnergyProtected(ChatRoomMessage msg, TextView contentText) {
            // Any exception here, such as a missing face, an empty receive list or an unknown face
            // id, is caught. The row then shows the unsupported-message text.
            try {
                ChatRoomMessageExtension ext = msg.getChatRoomMessageExtension();
                FaceAttachment faceAttachment = (FaceAttachment) msg.getAttachment();
                FaceReceiveInfo receive = faceAttachment.getFaceReceiveInfos().get(0);
                FaceInfo faceInfo = DynamicFaceModel.get().findFaceInfoById(receive.getFaceId());
                String resultIndex = "";
                // Each result index becomes (index + 1 - resultIndexStart), and the values are
                // joined as text, not summed. Example: a start of 5 and index 7 give "3". Indexes
                // 1 and 4 with a start of 0 give "25".
                for (int index : receive.getResultIndexes()) {
                    resultIndex = resultIndex + (index + 1 - faceInfo.getResultIndexStart());
                }
                String nick = ext == null ? "我" : InvisibleCharUtils.replaceInvisible(ext.getSenderNick());
                contentText.setText(new SpanBuilder(contentText)
                        .appendSpan(nick, new ForegroundColorSpan(colorNick))
                        .appendSpan(" 使用了" + resultIndex + "点能量进行了守护", new ForegroundColorSpan(colorText))
                        .build());
            } catch (Exception e) {
                contentText.setText(contentText.getResources().getText(R.string.not_support_message_tip));
            }
        }

        /**
         * Writes the notice only when the current room's audio quality is 2. Otherwise, and when
         * no room info is loaded, the text is left unwritten.
         */
        private void showHighQualityAudio(TextView contentText) {
            if (AvRoomDataManager.get().mCurrentRoomInfo != null &&
                    AvRoomDataManager.get().mCurrentRoomInfo.getAudioQuality() == 2) {
                contentText.setText(new SpanBuilder(contentText)
                        .appendSpan("消息：", new ForegroundColorSpan(colorAction))
                        .appendSpan(" 管理员开启高音质模式 ", new ForegroundColorSpan(colorAction))
                        .build());
            }
        }

        /**
         * Reached for tip messages whose content equals the gift-effect marker and for custom code
         * 20/201. The inline menu icon is sized at 44 by 44 pixels, not dp.
         */
        private void showGiftEffectDisabled(TextView contentText) {
            contentText.setText(new SpanBuilder(contentText)
                    .appendSpan("消息：", new ForegroundColorSpan(colorAction))
                    .appendSpan(" 管理员已关闭房间内礼物特效，点击右上角“", new ForegroundColorSpan(colorAction))
                    .appendImage(context.getResources().getDrawable(R.drawable.icon_room_more), 44, 44)
                    .appendSpan("”可开启", new ForegroundColorSpan(colorAction))
                    .build());
        }

        /**
         * Reads the sender's nick from the message extension up front, so the extension must
         * exist. Second 11 announces the start and 12 the end. Any other second is treated as a
         * bid, whose amount comes from the first rival in the auction info.
         */
        private void showAuction(ChatRoomMessage message, TextView contentText, CustomAttachment attachment) {
            String senderName = message.getChatRoomMessageExtension().getSenderNick();
            AuctionAttachment auctionAttachment = (AuctionAttachment) attachment;
            if (attachment.getSecond() == 11) {//开始
                String content = "房主" + " 开启了竞拍";
                contentText.setTextColor(context.getResources().getColor(R.color.roomTextNick));
                contentText.setText(content);
            } else if (attachment.getSecond() == 12) {//结束
                // A positive current-max uid means someone bid. Both nicks come from the user
                // cache and are empty when not cached. The price again comes from the first rival.
                if (auctionAttachment.getAuctionInfo().getCurMaxUid() > 0) { //如果有人出价
                    String curMaxNick = "";
                    UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(auctionAttachment.getAuctionInfo().getCurMaxUid());
                    if (userInfo != null) {
                        curMaxNick = userInfo.getNick();
                    }
                    String money = " 以" + auctionAttachment.getAuctionInfo().getRivals().get(0).getAuctMoney() + "金币拍下 ";
                    String auctNick = "";
                    UserInfo auctUserInfo = UserModel.get().getCacheUserInfoByUid(auctionAttachment.getAuctionInfo().getAuctUid());
                    if (auctUserInfo != null) {
                        auctNick = auctUserInfo.getNick();
                    }
                    String content = curMaxNick + money + auctNick;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                    ForegroundColorSpan spanContent = new ForegroundColorSpan(context.getResources().getColor(R.color.roomTextNick));
                    // Example: winner "A" and money " 以100金币拍下 " give a nick-colored span over
                    // [0,1) and a plain-colored span over [1,14). The seller's nick after that
                    // takes the TextView's own color, which is set to the nick color.
                    spannableStringBuilder.setSpan(spanContent, 0, curMaxNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanContent = new ForegroundColorSpan(MessageView.this.colorText);
                    spannableStringBuilder.setSpan(spanContent, curMaxNick.length(), curMaxNick.length() + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentText.setTextColor(context.getResources().getColor(R.color.roomTextNick));
                    contentText.setText(spannableStringBuilder);
                } else {//如果无人出价
                    String nick = "房主";
                    String content = nick + " 结束了竞拍，当前暂无人出价";
                    contentText.setTextColor(context.getResources().getColor(R.color.roomTextNick));
                    contentText.setText(content);
                }
            } else {//出价
                if (StringUtil.isEmpty(senderName))
                    senderName = "";
                // An empty sender name leaves only the amount wording, and the name color span is
                // skipped.
                String offerContent = senderName + " 出价" + auctionAttachment.getAuctionInfo().getRivals().get(0).getAuctMoney() + "金币";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(offerContent);
                ForegroundColorSpan spanContent = new ForegroundColorSpan(context.getResources().getColor(R.color.roomTextNick));
                if (!TextUtils.isEmpty(senderName))
                    spannableStringBuilder.setSpan(spanContent, 0, senderName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableStringBuilder);
            }
        }

        /**
         * The nick comes from the remote extension's roomNickName first, then from the sender nick
         * in the message extension. The current user's own messages always show "我". An official
         * badge replaces the new-user badge and tags. The level label is skipped when its URL is
         * empty. The content follows after a full-width colon.
         */
        private void showTextMessage(ChatRoomMessage message, TextView contentText) {
            ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
            String experUrl = HeadWearUtil.getLevel("experUrl", message);
            boolean isOfficial = HeadWearUtil.getIsOfficial(UserInfo.IS_OFFICIAL, message);
            boolean isNewUser = HeadWearUtil.getIsNewUser(UserInfo.IS_NEW_USER, message);
            List<String> userTagList = HeadWearUtil.getUserTagList(message);
            Map<String, Object> map = message.getRemoteExtension();
            String nick = map == null ? null : (String) map.get("roomNickName");

            if (nick == null && extension != null) {
                nick = extension.getSenderNick();
            }
            if (message.getFromAccount().equals(String.valueOf(UserUtils.getUserUid()))) {
                nick = "我";
            }
            SpanBuilder spanBuilder = new SpanBuilder(contentText)
                    .appendImage(isOfficial ? context.getResources().getDrawable(R.drawable.ic_official) : null,
                            DisplayUtils.dp2px(MessageView.this.context, 30), iconSpacing);
            if (!isOfficial) {
                spanBuilder.appendImage(isNewUser ? context.getResources().getDrawable(R.drawable.ic_new_user) : null,
                        DisplayUtils.dp2px(MessageView.this.context, 15), iconSpacing);
                if (userTagList != null && userTagList.size() > 0) {
                    for (String tag : userTagList) {
                        spanBuilder.appendNameTag(tag, iconSpacing);
                    }
                }
            }
            spanBuilder.appendLabel(experUrl, levelWidth, iconSpacing)
                    .appendSpan(TextUtils.isEmpty(nick) ? "我" : InvisibleCharUtils.replaceInvisible(nick), new ForegroundColorSpan(colorNick))
                    .appendSpan("：" + message.getContent(), new ForegroundColorSpan(colorText));
            contentText.setText(spanBuilder.build());
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            // Reads by index from the shared list. With a LinkedList that walks from the nearer
            // end for each bound row.
            bindMessage(holder, data.get(position));
        }

        /**
         * Holders are reused, so every bind first resets the state a previous message may have
         * changed: face container hidden, text visible and white, gift views hidden. The message
         * is then dispatched by MsgTypeEnum and, for custom messages, by the attachment's codes.
         */
        protected void bindMessage(MessageViewHolder holder, ChatRoomMessage message) {
            if (message == null) {
                return;
            }
            LogUtils.debug("type=" + message.getMsgType() + "----content=" + message.getContent());
            TextView contentText = holder.contentText;
            LinearLayout contentFaceText = holder.faceContainer;
            ImageView giftIcon = holder.giftIcon;
            TextView giftNumber = holder.giftNumber;
            LinearLayout msgContainer = holder.msgContainer;
            contentFaceText.setVisibility(View.GONE);
            msgContainer.setVisibility(View.VISIBLE);
            contentFaceText.removeAllViews();
            contentText.setTextColor(Color.WHITE);
            contentText.setOnClickListener(this);
            // LinkMovementMethod is what lets ClickableSpan subclasses such as UserClickableSpan
            // receive taps inside the text.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            // onClick reads this tag to find which message was tapped.
            contentText.setTag(message);
            contentText.setVisibility(View.VISIBLE);
            giftIcon.setVisibility(View.GONE);
            giftNumber.setVisibility(View.GONE);

            if (message.getMsgType() == MsgTypeEnum.tip) {
                contentText.setTextColor(colorNumber);
                // Tip messages use colorNumber. A tip whose content is exactly the gift-effect
                // marker is replaced by the richer notice with the inline icon.
                if ("礼物特效".equals(message.getContent())) {
                    showGiftEffectDisabled(contentText);
                } else {
                    contentText.setText(message.getContent());
                }
            } else if (message.getMsgType() == MsgTypeEnum.text) {
                showTextMessage(message, contentText);
            } else {
                // Message types other than tip, text, notification and custom fall through this
                // block without any text being written.
                if (message.getMsgType() == MsgTypeEnum.notification) {
                    showMemberIn(message, contentText);
                } else if (message.getMsgType() == MsgTypeEnum.custom) {
                    CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                    // `type` and attachment.getFirst() hold the same value. The branches below mix
                    // the two forms, and the first matching branch in order wins.
                    int type = attachment.getFirst();
                    int second = attachment.getSecond();
                    if (attachment.getFirst() == 1) {
                        showAuction(message, contentText, attachment);
                    } else if (attachment.getFirst() == 2) {
                        showRoomTip(contentText, (RoomTipAttachment) attachment);
                    } else if (attachment.getFirst() == 3) {
                        showNormalGift(contentText, giftIcon, giftNumber, message);
                    } else if (attachment.getFirst() == 53) {
                        showLuckyGift(contentText, giftIcon, giftNumber, attachment);
                    } else if (attachment.getFirst() == 9) {
                        showFaceMessages(contentFaceText, msgContainer, (FaceAttachment) attachment);
                    } else if (type == 16) {
                        if (second == 161) {
                            showMagic(contentText, (MagicAttachment) attachment, message);
                        } else if (second == 162) {
                            showAllMicMagic(contentText, (MagicAllMicAttachment) attachment, message);
                        }
                    } else if (type == 8) {
                        // First code 8 shows the off-mic line only when the second code is not 81
                        // and a handler nick exists. Otherwise the text view is hidden, leaving
                        // the row with no visible text.
                        if (second != 81
                                && !TextUtils.isEmpty(((RoomQueueMsgAttachment) attachment).handleNick)) {
                            showRequestOffMic(contentText, (RoomQueueMsgAttachment) attachment);
                        } else {
                            contentText.setVisibility(View.GONE);
                        }
                    } else if (type == 18) {
                        if (second == 181) {
                            showRemoveFromRoom(contentText, (RoomQueueMsgAttachment) attachment);
                        } else if (second == 182) {
                            showKickedFromBlacklist(contentText, (RoomQueueMsgAttachment) attachment);
                        }
                    } else if (type == 20) {
                        if (second == 202) {
                            showHighQualityAudio(contentText);
                        } else if (second == 201) {
                            showGiftEffectDisabled(contentText);
                        }
                    } else if (type == 25) {
                        if (second == 252) {
                            showEnergyProtected(message, contentText);
                        } else if (second == 253) {
                            showEnergyStored(message, contentText);
                        } else if (second == 254) {
                            showEnergyBottleReset(message, contentText);
                        }
                    } else if (type == 26) {
                        showBoxPrize(second, message, contentText);
                    } else if (type == 57) {
                        showTwistEggsPrize(second, message, contentText);
                    } else if (type == 59) {
                        showBallBoxPrize(second, message, contentText);
                    } else if (type == 54) {
                        showTurntablePrize(message, contentText);
                    } else if (type == 44) {
                        showTarotWin(message, contentText);
                    } else if (second == 465) {
                        showRedEnvelope(message, contentText);
                    } else if (type == 50) {
                        showDatingResult(message, contentText, second);
                    } else if (type == 51) {
                        showWelcomeMessage(message, contentText);
                    } else if (type == 56 && second == 562) {
                        showClanPkResult(message, contentText);
                    } else {
                        // Any remaining combination shows the unsupported-message string in white.
                        contentText.setTextColor(Color.WHITE);
                        contentText.setText(contentText.getResources().getText(R.string.not_support_message_tip));
                    }
                }
            }
        }

        public void setData(List<ChatRoomMessage> list) {
            // Keeps a reference, not a copy. Later changes to the caller's list are seen here
            // directly.
            this.data = list;
        }

        public List<ChatRoomMessage> getData() {
            return data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onClick(View v) {
            // The tag set in bindMessage identifies the tapped message. Tip messages never open a
            // profile.
            ChatRoomMessage message = (ChatRoomMessage) v.getTag();
            if (message.getMsgType() == MsgTypeEnum.tip)
                return;
            if (message.getMsgType() == MsgTypeEnum.text) {
                clickedUid = message.getFromAccount();
            } else if (message.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                // First code 26 picks the uid by class: a normal gift yields the sender's uid, and
                // a box prize yields the winner's uid. Codes 57, 59, 54 and 44 use the prize
                // winner, and 2 uses the room tip's getUid.
                if (attachment.getFirst() == 26) {
                    if (attachment instanceof NormalGiftAttachment) {
                        clickedUid = "" + ((NormalGiftAttachment) attachment).getGiftReceiveInfo().getUid();
                    } else if (attachment instanceof RoomBoxPrizeAttachment) {
                        clickedUid = "" + ((RoomBoxPrizeAttachment) attachment).getUid();
                    }
                } else if (attachment.getFirst() == 57) {
                    if (attachment instanceof TwistEggsAttachment) {
                        clickedUid = "" + ((TwistEggsAttachment) attachment).getUid();
                    }
                } else if (attachment.getFirst() == 59) {
                    if (attachment instanceof BallBoxAttachment) {
                        clickedUid = "" + ((BallBoxAttachment) attachment).getUid();
                    }
                } else if (attachment.getFirst() == 54) {
                    if (attachment instanceof RoomTurntableAttachment) {
                        clickedUid = "" + ((RoomTurntableAttachment) attachment).getUid();
                    }
                } else if (attachment.getFirst() == 44) {
                    if (attachment instanceof TarotAttachment) {
                        clickedUid = "" + ((TarotAttachment) attachment).getTarotMsgBean().getUid();
                    }
                } else if (attachment.getFirst() == 2) {
                    clickedUid = "" + ((RoomTipAttachment) attachment).getUid();
                }
            }
            // When no uid was found, for example for notifications or unlisted custom codes,
            // nothing is posted.
            if (TextUtils.isEmpty(clickedUid))
                return;
            // Posts the uid together with the fixed value -2 for whoever shows the user dialog. It
            // then resets the field so the next tap starts empty.
            RxBus.getInstance().post(new ShowUserInfoDialog(clickedUid, -2));
            clickedUid = null;
        }

        /**
         * Caches the row's child views by id once, so binding does not repeat findViewById.
         */
        class MessageViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout msgContainer;
            private TextView contentText;
            private ImageView giftIcon;
            private TextView giftNumber;
            private LinearLayout faceContainer;

            public MessageViewHolder(View itemView) {
                super(itemView);
                msgContainer = (LinearLayout) itemView.findViewById(R.id.msg_container);
                contentText = (TextView) itemView.findViewById(com.mango.yinbaoplay.R.id.tv_content);
                giftIcon = (ImageView) itemView.findViewById(R.id.iv_gift);
                giftNumber = (TextView) itemView.findViewById(R.id.tv_gift_number);
                faceContainer = (LinearLayout) itemView.findViewById(R.id.face_container);
            }
        }

    }

    /**
     * Accumulates text and images into one SpannableStringBuilder, covering each appended piece
     * with exactly one span. Empty text, null drawables and empty URLs are silently skipped, so
     * callers can pass optional pieces without checks. Each image takes one placeholder "-"
     * character that the image span draws over.
     */
    public static class SpanBuilder {

        private SpannableStringBuilder builder;
        /**
         * Handed to the Glide-backed spans created for URL images. Drawable-based images do not
         * use it.
         */
        private TextView target;

        public SpanBuilder(TextView target) {
            this.builder = new SpannableStringBuilder();
            this.target = target;
        }

        /**
         * Sets the bounds on the drawable object passed in, then spans one placeholder character.
         * Example: a builder holding "ab" gets "-" at index 2 and a span over [2,3).
         */
        public SpanBuilder appendImage(Drawable drawable, int width, int height) {
            if (drawable == null) {
                return this;
            }
            drawable.setBounds(0, 0, width, height);
            int position = builder.length();
            builder.append("-");
            // INCLUSIVE_EXCLUSIVE means text later appended at the span's end is not included.
            // Each span therefore stays on its own range as the builder grows.
            builder.setSpan(new GlideSizedImageSpan(drawable), position, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Same as appendImage, but a second span object, such as WelcomeMessageSpan, is set over
         * the same single character as the image.
         */
        public SpanBuilder appendImageWithSpan(Drawable drawable, int width, int height, Object object) {
            if (drawable == null) {
                return this;
            }
            drawable.setBounds(0, 0, width, height);
            int position = builder.length();
            builder.append("-");
            builder.setSpan(new GlideSizedImageSpan(drawable), position, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(object, position, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Adds text with no span, skipping empty input.
         */
        public SpanBuilder append(CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                return this;
            }
            builder.append(text);
            return this;
        }

        /**
         * Example: a builder holding "abc" plus "de" gives a span over [3,5). A null or empty
         * string adds nothing and leaves the span object unused.
         */
        public SpanBuilder appendSpan(CharSequence text, Object what) {
            if (TextUtils.isEmpty(text)) {
                return this;
            }
            int startPosition = builder.length();
            builder.append(text);
            builder.setSpan(what, startPosition, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Uses a transparent ColorDrawable as a placeholder and passes the target view, URL and
         * size to GlideSizedImageSpan.
         */
        public SpanBuilder appendLabel(String url, int width, int height) {
            if (TextUtils.isEmpty(url)) {
                return this;
            }
            int startPosition = builder.length();
            builder.append("-");
            builder.setSpan(new GlideSizedImageSpan(new ColorDrawable(0x00000000), target, url, width, height),
                    startPosition, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Like appendLabel, but only a height is given, and a GlideDrawableImageSpan is created
         * instead.
         */
        public SpanBuilder appendNameTag(String tagUrl, int height) {
            if (TextUtils.isEmpty(tagUrl)) {
                return this;
            }
            int startPosition = builder.length();
            builder.append("-");
            builder.setSpan(new GlideDrawableImageSpan(new ColorDrawable(0x00000000), target, tagUrl, height),
                    startPosition, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Returns the same builder instance rather than a copy, so a SpanBuilder is meant to be
         * used for one row's text.
         */
        public SpannableStringBuilder build() {
            return builder;
        }
    }
}
