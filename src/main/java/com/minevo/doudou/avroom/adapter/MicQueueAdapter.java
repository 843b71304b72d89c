/*
 * Renders a room's microphone seats as a fixed nine-item RecyclerView list, mapping adapter
 * position p to mic position p - 1, so seats run from -1 to 7. Each item's data is pulled from
 * AvRoomDataManager at bind time and drawn by a holder chain in which each subclass calls the
 * parent's bind first and then adds to it. MicHolder draws the empty, locked, muted and occupied
 * states, the head-wear image and a per-second countdown. CharmHolder adds a live gift value and a
 * long-press popup. LeaveModeHolder adds the red-package button and the placeholder occupant shown
 * on an empty seat in leave mode. Countdown timers live in the shared CompositeDisposable until
 * the adapter is released or detached.
 */
package com.minevo.doudou.avroom.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.widget.WaveView;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.image.ImageLoader;
import app.common.util.DisplayUtils;
import com.minevo.doudou.utils.InvisibleCharUtils;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.bean.RoomMicInfo;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.minevo.xchat_android_core.room.giftvalue.helper.GiftValueFormat;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.utils.ActivityUtil;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;
import com.minevo.xchat_android_core.utils.HeadWearUtil;
import com.minevo.xchat_android_core.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class MicQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, layout inflation, screen metrics and window dimming by every holder.
     */
    Context context;
    private OnMicroSeatListener listener;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Formats a remaining duration in milliseconds as minutes and seconds; the UTC zone set in the
     * constructor keeps the local offset out of the result, so 125000 ms formats as "02:05".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());

    public MicQueueAdapter(Context context) {
        this.context = context;
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Ids equal adapter positions (see getItemId), which is stable because the list length
        // never changes.
        setHasStableIds(true);
    }

    public void setListener(OnMicroSeatListener listener) {
        this.listener = listener;
    }

    /**
     * Stops every countdown timer registered by bind; RxJava disposes any timer added to the
     * composite after this point at once.
     */
    public void release() {
        disposables.dispose();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Adapter position 0 becomes mic position -1, the seat that gets an empty label instead of
        // the numbered one.
        int pos = position - 1;
        RoomQueueInfo mRoomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(pos);
        // With no queue entry the holder is left as last drawn rather than reset.
        if (mRoomQueueInfo == null) {
            return;
        }
        // Every holder this adapter binds must be a MicHolder or a subclass, or the cast throws.
        MicHolder memberHolder = (MicHolder) holder;
        memberHolder.bind(mRoomQueueInfo, pos);
    }

    @Override
    public int getItemCount() {
        // One seat at position -1 plus seats 0 to 7; must agree with the positions
        // AvRoomDataManager holds.
        return 9;
    }

    public abstract void bindToRecyclerView(RecyclerView mRecyclerView);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Dropping the listener makes onClick a no-op, and release stops the countdown timers so
        // they no longer touch this list's views.
        listener = null;
        release();
    }

    public class MicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout microLayout;
        WaveView waveView;
        ImageView upImage;
        ImageView lockImage;
        ImageView muteImage;
        ImageView avatarImage;
        TextView nickText;
        SuperTextView clockText;
        RoomQueueInfo queueInfo;
        /**
         * -2 means unbound; reset restores it and onClick ignores taps while it holds, which keeps
         * it apart from the real seat -1.
         */
        int position = -2;
        TextView positionText;
        ImageView headWearImage;

        protected MicHolder(View itemView) {
            super(itemView);
            waveView = itemView.findViewById(R.id.waveview);
            microLayout = itemView.findViewById(R.id.micro_layout);
            positionText = itemView.findViewById(R.id.tv_position);
            upImage = itemView.findViewById(R.id.up_image);
            lockImage = itemView.findViewById(R.id.lock_image);
            muteImage = itemView.findViewById(R.id.mute_image);
            headWearImage = itemView.findViewById(R.id.iv_head_wear);
            avatarImage = itemView.findViewById(R.id.avatar);
            nickText = itemView.findViewById(R.id.nick);
            clockText = itemView.findViewById(R.id.stv_clock);

            upImage.setOnClickListener(this);
            lockImage.setOnClickListener(this);
            avatarImage.setOnClickListener(this);
        }

        /**
         * Cancels any pending Glide load and animation before hiding, so a late image cannot
         * reappear on a recycled seat.
         */
        private void clearHeadWear() {
            GlideApp.with(context).clear(headWearImage);
            headWearImage.clearAnimation();
            headWearImage.setImageDrawable(null);
            headWearImage.setVisibility(View.GONE);
        }

        /**
         * Runs when the countdown stream completes; only the local user's own seat asks the
         * server-side model to stop the countdown, so other users' clients just hide the clock.
         */
        private void onCountdownFinished(@NonNull RoomMicInfo roomMicInfo) throws Throwable {
            clockText.setVisibility(View.GONE);
            if (roomMicInfo.getUid() == UserUtils.getUserUid()) {
                AvRoomModel.get().stopCountdown().subscribe();
            }
        }

        private void updateCountdown(@NonNull RoomMicInfo roomMicInfo, Long aLong) throws Throwable {
            // Remaining time is expiry minus the current time, e.g. an expiry 90000 ms ahead shows
            // "01:30".
            String countdownText = timeFormat.format(roomMicInfo.getExpiredTime() - CurrentTimeUtils.getCurrentTime());
            clockText.setText(countdownText);
        }

        /**
         * Picks one of three layouts: no mic info means a plain empty seat, a member means an
         * occupied seat if its uid is positive, and mic info without a member means an open or
         * locked seat that also clears the head wear, wave and background.
         */
        void bind(RoomQueueInfo queueInfo, int position) {
            this.queueInfo = queueInfo;
            this.position = position;
            RoomMicInfo roomMicInfo = queueInfo.mRoomMicInfo;
            MicMemberInfo micMemberInfo = queueInfo.mChatRoomMember;
            // Shown number is one more than the mic position, so seat -1 shows 0 and seat 7 shows
            // 8.
            positionText.setText(position + 1 + "");
            if (roomMicInfo == null) {
                upImage.setVisibility(View.VISIBLE);
                lockImage.setVisibility(View.GONE);
                muteImage.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);
                nickText.setAlpha(0.5f);
                positionText.setAlpha(0.5f);
                if (position != -1) {
                    nickText.setText("号麦位");
                } else {
                    nickText.setText("");
                }
                positionText.setBackgroundResource(R.drawable.shape_circle_whire14);
            } else if (micMemberInfo != null) {
                lockImage.setVisibility(View.GONE);
                muteImage.setVisibility(roomMicInfo.isMicMute() ? View.VISIBLE : View.GONE);
                // A non-positive uid is drawn like an empty seat in the else branch below.
                if (micMemberInfo.getUid() > 0 && micMemberInfo.getUid() >0) {
                    upImage.setVisibility(View.GONE);
                    avatarImage.setVisibility(View.VISIBLE);
                    nickText.setVisibility(View.VISIBLE);
                    nickText.setAlpha(1);
                    positionText.setAlpha(1);
                    nickText.setText(InvisibleCharUtils.replaceInvisible(micMemberInfo.getNick()));
                    // Gender 1 gets the blue badge; any other value gets the red one.
                    positionText.setBackgroundResource(micMemberInfo.getGender() == 1 ?
                            R.drawable.shape_circle_blue : R.drawable.shape_circle_red_f72732);
                    if (TextUtils.isEmpty(micMemberInfo.getAvatar())) {
                        avatarImage.setImageResource(R.drawable.default_avatar);
                    } else {
                        ImageLoader.loadAvatar(context, micMemberInfo.getAvatar(), avatarImage);
                    }

                    // Single-person rooms never show head wear; other rooms try the member's URL
                    // first and fall back to the "pic" resource from HeadWearUtil.
                    if (!AvRoomDataManager.get().isSingleRoom()) {
                        String headWearPicUrl = micMemberInfo.getHeadWearUrl();
                        if (TextUtils.isEmpty(headWearPicUrl)) {
                            headWearPicUrl = HeadWearUtil.getHeadResource("pic", micMemberInfo);
                        }
                        if (TextUtils.isEmpty(headWearPicUrl)) {
                            headWearImage.setVisibility(View.GONE);
                        } else {
                            headWearImage.setVisibility(View.VISIBLE);
                            String interval = HeadWearUtil.getHeadResource("timeInterval", micMemberInfo);
                            // The "timeInterval" resource is parsed with a default of 0 when it is
                            // missing or not a number.
                            HeadWearUtil.loadHeadWear(R.id.head_tag_id, headWearPicUrl, StringUtils.toInt(interval, 0), headWearImage);
                        }
                    } else {
                        clearHeadWear();
                    }
                    if (clockText != null) {
                        // A clock shows only if the expiry is still in the future and the mic info
                        // belongs to the member drawn here.
                        boolean countingDown = roomMicInfo.getExpiredTime() - CurrentTimeUtils.getCurrentTime() > 0
                                && micMemberInfo.getUid() == roomMicInfo.getUid();
                        if (!countingDown) {
                            clockText.setVisibility(View.GONE);
                        } else {
                            clockText.setVisibility(View.VISIBLE);
                            // The holder's previous timer is kept in the view tag and disposed
                            // here, so a rebound seat never runs two countdowns at once.
                            if (clockText.getTag() != null) {
                                ((Disposable) clockText.getTag()).dispose();
                            }
                            // Ticks at once and then every second on the main thread; takeUntil
                            // passes through the first tick where the remaining time has gone
                            // negative and then completes, which hides the clock.
                            Disposable countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .takeUntil(aLong -> roomMicInfo.getExpiredTime() - CurrentTimeUtils.getCurrentTime() < 0)
                                    .doOnComplete(() -> onCountdownFinished(roomMicInfo))
                                    .subscribe(aLong -> updateCountdown(roomMicInfo, aLong));
                            clockText.setTag(countdownDisposable);
                            disposables.add(countdownDisposable);
                        }
                    }
                } else {
                    upImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                    if (position != -1){
                        nickText.setText("号麦位");
                    } else {
                        nickText.setText("");
                    }
                    nickText.setAlpha(0.5f);
                    positionText.setAlpha(0.5f);
                    positionText.setBackgroundResource(R.drawable.shape_circle_whire14);
                    if (clockText != null) {
                        clockText.setVisibility(View.GONE);
                    }
                }
            } else {
                // A locked seat swaps the join icon for the lock icon; the mute icon follows the
                // mic state in both cases.
                if (roomMicInfo.isMicLock()) {
                    upImage.setVisibility(View.GONE);
                    muteImage.setVisibility(roomMicInfo.isMicMute() ? View.VISIBLE : View.GONE);
                    lockImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                } else {
                    muteImage.setVisibility(roomMicInfo.isMicMute() ? View.VISIBLE : View.GONE);
                    upImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                    lockImage.setVisibility(View.GONE);
                }

                if (position != -1){
                    nickText.setText("号麦位");
                } else {
                    nickText.setText("");
                }
                nickText.setAlpha(0.5f);
                positionText.setAlpha(0.5f);
                clearHeadWear();
                positionText.setBackgroundResource(R.drawable.shape_circle_whire14);
                // Clears the speaking background, its animation and the wave so a recycled holder
                // does not keep the previous occupant's activity.
                microLayout.setBackground(null);
                microLayout.clearAnimation();
                waveView.stop();
                if (clockText != null) {
                    clockText.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Puts the holder back into its empty-seat look and unbound state, so taps do nothing
         * until the next bind.
         */
        public void reset() {
            this.queueInfo = null;
            this.position = -2;
            this.microLayout.setBackground(null);
            this.waveView.stop();
            this.upImage.setVisibility(View.VISIBLE);
            this.lockImage.setVisibility(View.GONE);
            this.muteImage.setVisibility(View.GONE);
            this.avatarImage.setVisibility(View.GONE);
            this.headWearImage.setImageDrawable(null);
            this.nickText.setText("号麦位");
            positionText.setBackgroundResource(R.drawable.shape_circle_whire14);
        }

        @Override
        public void onClick(View view) {
            // Ignores taps before the first bind, after reset, or once the adapter has been
            // detached.
            if (queueInfo == null || position == -2 || listener == null) {
                return;
            }
            // Join and lock icons both request joining the seat, passing the current member, which
            // may be null.
            if (view.getId() == R.id.up_image || view.getId() == R.id.lock_image) {
                listener.onMicMemberJoin(position, queueInfo.mChatRoomMember);
            } else if (view.getId() == R.id.lock_image) {
                listener.onMicLeave(position);
            } else if (view.getId() == R.id.avatar) {
                listener.onMicClick(position);
            } else if (view.getId() == R.id.ll_charm_click) {
                listener.onMicMemberUpdate(position, queueInfo.mChatRoomMember);
            } else if (view.getId() == R.id.iv_red_package) {
                listener.onMicMemberChange(position, queueInfo.mChatRoomMember);
            }
        }
    }

    /**
     * Adds a gift-value display to a seat; the layout may lack the charm views, in which case
     * every charm step is skipped.
     */
    class CharmHolder extends MicHolder {
        TextView charmValue;
        View charmClick;

        CharmHolder(View itemView) {
            super(itemView);
            charmValue = itemView.findViewById(R.id.tv_charm_value);
            charmClick = itemView.findViewById(R.id.ll_charm_click);
        }

        private boolean isInvalid() {
            return charmValue == null || charmClick == null;
        }

        /**
         * Null from the LiveData counts as hidden.
         */
        private void setCharmVisible(Boolean isVisibility) {
            charmClick.setVisibility(isVisibility != null && isVisibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Undoes the window dimming applied when the popup opens.
         */
        private void restoreWindowAlpha() {
            ActivityUtil.removeAlpha(context);
        }

        /**
         * Long-press handler: values below 1000000 return false, so the press is not consumed and
         * no popup appears; values of 100000000 or more show "99999999+" instead of the exact
         * number.
         */
        private boolean showCharmPopup(Long value, View view) {
            if (value.longValue()<1000000){
                return false;
            }
            View inflate = View.inflate(context, R.layout.popwindow_mic_charm_value, null);
            SuperTextView stvMicCharmValue = inflate.findViewById(R.id.stv_mic_charm_value);
            String charmValueString = String.valueOf(value);
            if (value.longValue()>=100000000){
                charmValueString = "99999999+";
            }
            stvMicCharmValue.setText(charmValueString);
            // The popup's content is measured before display so its width can be used for the
            // horizontal offset.
            PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ActivityUtil.addAlpha(context, 0.7f);
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            int popWindowWidth = popupWindow.getContentView().getMeasuredWidth();
            int[] location = new int[2];
            charmClick.getLocationOnScreen(location);
            // Space from the charm view's left edge to the screen's right edge, less 1dp.
            int rightMargin = DisplayUtils.getScreenWidth(context) - location[0] - DisplayUtils.dp2px(context, 1.0);
            int xOffset = popWindowWidth / 2;
            // When half the popup would overflow the right edge, the centred arrow is replaced by
            // a movable one and the popup is shifted further left; e.g. popup width 200px, right
            // space 77px and 2dp = 6px give xOffset 200 - 77 + 6 = 129.
            if (rightMargin < xOffset) {
                inflate.findViewById(R.id.iv_center_arrow).setVisibility(View.GONE);
                View moveArrow = inflate.findViewById(R.id.iv_move_arrow);
                moveArrow.setVisibility(View.VISIBLE);
                if (moveArrow.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moveArrow.getLayoutParams();
                    layoutParams.leftMargin = xOffset + xOffset - rightMargin - DisplayUtils.dp2px(context, 6.5);
                }
                xOffset = xOffset + xOffset - rightMargin + DisplayUtils.dp2px(context, 2);
            }
            int yOffset = DisplayUtils.dp2px(context, 58.5);
            // Negative offsets move the popup left by xOffset and up by 58.5dp from the anchor's
            // bottom, placing it above the charm view.
            popupWindow.showAsDropDown(charmClick, -xOffset, -yOffset);
            popupWindow.setOnDismissListener(this::restoreWindowAlpha);
            return true;
        }

        /**
         * Observer for the value LiveData; each update also rebinds the long-press handler so the
         * popup shows the newest value.
         */
        private void updateCharm(Long value) {
            if (value == null) {
                return;
            }
            if (isInvalid()) {
                return;
            }
            charmValue.setText(GiftValueFormat.longToString(value));
            charmClick.setOnLongClickListener(view -> showCharmPopup(value, view));
        }

        @Override
        void bind(RoomQueueInfo queueInfo, int position) {
            super.bind(queueInfo, position);
            if (isInvalid()) {
                return;
            }
            // Gift values show only when the room enables them and the seat has mic info, plus
            // either a member or, in leave mode, the seat at position -1.
            boolean showGiftValue = AvRoomDataManager.get().isShowGiftValue()
                    && queueInfo != null
                    && queueInfo.mRoomMicInfo != null
                    && (queueInfo.mChatRoomMember != null || (AvRoomDataManager.get().isLeaveMode && position == -1));
            if (showGiftValue) {
                GiftValueData giftValueData = queueInfo.giftValueData;
                charmClick.setVisibility(View.VISIBLE);
                charmClick.setOnClickListener(this);
                // Removal comes before the new observers are registered and stored on the data
                // object, since the same data can be bound again to a recycled holder.
                giftValueData.removeObserver();
                Observer<Boolean> isShowObserver = this::setCharmVisible;
                // observeForever is not tied to a lifecycle, so the observers stay active until
                // removed through this data object.
                giftValueData.getLdShow().observeForever(isShowObserver);
                giftValueData.setShowObserver(isShowObserver);
                Observer<Long> valueObserver = this::updateCharm;
                giftValueData.getLdValue().observeForever(valueObserver);
                giftValueData.setValueObserver(valueObserver);
            } else {
                charmClick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full seat holder: adds a red-package button and the leave-mode placeholder shown on an empty
     * seat.
     */
    public class LeaveModeHolder extends CharmHolder {
        ImageView stateImage;
        TextView leaveModeLabel;
        CircleImageView leaveModeBg;
        ImageView redPackageView;

        LeaveModeHolder(View itemView) {
            super(itemView);
            stateImage = itemView.findViewById(R.id.tv_state);
            leaveModeLabel = itemView.findViewById(R.id.tv_label_leave_mode);
            leaveModeBg = itemView.findViewById(R.id.iv_bg_leave_mode);
            redPackageView = itemView.findViewById(R.id.iv_red_package);
            // The red-package view is optional in the layout, so each use checks for null.
            if (redPackageView !=null){
                redPackageView.setOnClickListener(this);
            }
        }

        @Override
        void bind(RoomQueueInfo queueInfo, int position) {
            super.bind(queueInfo, position);
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            // Without current room info only the parent layers are drawn.
            if (roomInfo == null) {
                return;
            }
            if (redPackageView!=null){
                // Red-package visibility follows the cached global init switch, not anything about
                // this seat.
                if (InitialModel.get().getCacheInitInfo().isRedEnvelopeSwitch()) {
                    redPackageView.setVisibility(View.VISIBLE);
                }else {
                    redPackageView.setVisibility(View.GONE);
                }
            }
            if (queueInfo.mChatRoomMember == null) {
                // An empty seat in a leave-mode room shows the stored avatar and nickname held in
                // AvRoomDataManager, with the join and lock icons made invisible but still taking
                // up space.
                if (roomInfo.isLeaveMode()) {
                    //离开模式麦位
                    leaveModeLabel.setVisibility(View.VISIBLE);
                    leaveModeBg.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.VISIBLE);
                    lockImage.setVisibility(View.INVISIBLE);
                    upImage.setVisibility(View.INVISIBLE);

                    ImageLoader.loadAvatar(avatarImage.getContext(), AvRoomDataManager.get().avatar, avatarImage);
                    nickText.setText(AvRoomDataManager.get().nick);

                } else {
                    //非离开模式麦位
                    leaveModeBg.setVisibility(View.GONE);
                    leaveModeLabel.setVisibility(View.GONE);
                }
            } else {
                // An occupied seat never shows the leave-mode label or background, even in a
                // leave-mode room.
                leaveModeBg.setVisibility(View.GONE);
                leaveModeLabel.setVisibility(View.GONE);
            }
        }

        /**
         * Exposes the optional red-package view, which is null when the layout lacks it.
         */
        public ImageView getRedPackageView() {
            return redPackageView;
        }
    }
}
