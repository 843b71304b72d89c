/*
 * Renders one custom system message in a chat list and lets the user approve or reject it when it
 * carries a request. On bind it settles which ErbanSysMsgInfo to use: the attachment's for a
 * message not yet stored locally, otherwise the stored copy's local extension when one is set.
 * That info drives the rest. Its JSON layout fills the title, the time and a styled multi-part
 * body, and its state picks the result row. Button clicks send the decision through
 * ApproveMsgRepository. The returned status is then shown and written back through
 * updateMessageToLocal, so inflateContentView must run before any bind or click.
 */
package com.minevo.doudou.ui.im.chat;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.im.ApproveMsgRepository;
import com.minevo.doudou.ui.im.JumpHelper;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgAttachment;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.msg.sys.ApproveMsgInfo;
import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgComponent;
import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgInfo;
import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgLayout;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.List;
import java.util.Objects;

public class SysMsgViewHolder extends MsgViewHolderBase implements View.OnClickListener {


    private TextView title;
    private TextView content;
    private TextView timestamp;
    private View container;
    /**
     * Decided in bindContentView and reused by the click handlers and updateMessageToLocal, so a
     * click acts on the info of the last bound message.
     */
    private ErbanSysMsgInfo erbanSysMsgInfo;
    private ApproveMsgRepository approveMsgRepository;
    private TextView approvalState;
    private RelativeLayout operationLayout;
    private RelativeLayout resultLayout;

    public SysMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        container = findViewById(R.id.ll_container);
        approvalState = findViewById(R.id.tv_result);
        resultLayout = findViewById(R.id.rl_result_layout);
        operationLayout = findViewById(R.id.rl_operators);
        title = findViewById(R.id.tv_title);
        timestamp = findViewById(R.id.tv_timestamp);
        content = findViewById(com.mango.yinbaoplay.R.id.tv_content);
        // One repository per holder instance, shared by both approval buttons.
        approveMsgRepository = new ApproveMsgRepository();

        // All three clickable views share this listener; onClick tells them apart by view id.
        container.setOnClickListener(this);
        findViewById(R.id.btn_reject).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {
        SysMsgAttachment attachment = null;
        // Looks up the stored copy by uuid; the local variable shadows the bound field, so the two
        // branches deliberately read different objects.
        IMMessage message = IMNetEaseManager.get().queryMessageByUuid(this.message.getUuid());
        if (message == null) {
            attachment = (SysMsgAttachment) this.message.getAttachment();
            // First sight of this message: it is saved, and the attachment's info is copied into
            // its local extension so later binds take the other branch.
            IMNetEaseManager.get().saveMessageToLocal(this.message);
            erbanSysMsgInfo = attachment.getErbanSysMsgInfo();
            this.message.setLocalExtension(ErbanSysMsgInfo.convertToMap(erbanSysMsgInfo));
            IMNetEaseManager.get().updateErbanSysMsgInfoMessage(this.message.getUuid(), erbanSysMsgInfo);
        } else {
            attachment = (SysMsgAttachment) message.getAttachment();
            // A stored copy without an extension falls back to the attachment; with one, the
            // extension map is preferred, so state recorded after an approval is not replaced by
            // the attachment's original.
            if (message.getLocalExtension() == null) {
                erbanSysMsgInfo = attachment.getErbanSysMsgInfo();
            } else {
                erbanSysMsgInfo = ErbanSysMsgInfo.convertMapToObject(message.getLocalExtension());
            }
            // The extension is rewritten on every bind, so even the fallback case leaves the
            // stored copy with a map for the next bind.
            message.setLocalExtension(ErbanSysMsgInfo.convertToMap(erbanSysMsgInfo));
            IMNetEaseManager.get().updateErbanSysMsgInfoMessage(message.getUuid(), erbanSysMsgInfo);
        }

        // 232 shows the approve/reject buttons, 231 hides both the buttons and the result
        switch (attachment.getSecond()) {
            case 231:
                operationLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;
            case 232:
                operationLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                break;
            default:
        }

        // The layout is a JSON string inside the info, parsed here with fastjson. Title and time
        // go through setupView, which skips a null component.
        ErbanSysMsgLayout layout = JSON.parseObject(erbanSysMsgInfo.getLayout(), ErbanSysMsgLayout.class);
        setupView(title, layout.getTitle());
        setupView(timestamp, layout.getTime());

        List<ErbanSysMsgComponent> contents = layout.getContents();
        // When the layout has no contents, setText is skipped and the body view is left untouched.
        if (contents != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (ErbanSysMsgComponent erbanSysMsgComponent : contents) {
                // Start offset of this component, so its spans cover only its own text: with "Hi "
                // already built (length 3), appending "Bob" gives spans from 3 to 6.
                int contentPosition = builder.length();
                String contentString = erbanSysMsgComponent.getContent();
                // A component whose content is the literal string "/r/n" becomes a real line break
                // and gets no styling.
                if (Objects.equals(contentString, "/r/n")) {
                    builder.append("\r\n");
                    continue;
                }
                builder.append(contentString);
                if (erbanSysMsgComponent.getFontColor() != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse. SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the start is
                    // styled but text appended at the end is not.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(erbanSysMsgComponent.getFontColor())),
                            contentPosition,
                            builder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Size is given in sp and converted to pixels with the body view's display
                // metrics; with a font scale of 2, a size of 14 becomes 28 pixels. Measure state
                // reuses the draw logic so line layout matches the drawn size.
                if (erbanSysMsgComponent.getFontSize() > 0) {
                    builder.setSpan(new MetricAffectingSpan() {
                                        @Override
                                        public void updateMeasureState(TextPaint p) { updateDrawState(p); }

                                        @Override
                                        public void updateDrawState(TextPaint p) {
                                            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, erbanSysMsgComponent.getFontSize(), content.getContext().getResources().getDisplayMetrics()));
                                        }
                                    },
                            contentPosition,
                            builder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Added to every component, so a non-bold one has fake bold explicitly set to
                // false. Measure state is left empty, so bold affects only drawing.
                builder.setSpan(new MetricAffectingSpan() {
                                    @Override
                                    public void updateMeasureState(TextPaint p) { }

                                    @Override
                                    public void updateDrawState(TextPaint p) {
                                       p.setFakeBoldText(erbanSysMsgComponent.isFontBold());
                                    }
                                },
                        contentPosition,
                        builder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            content.setText(builder);
        }

        // 2: agreed, 3: rejected, 4: out of date
        switch (erbanSysMsgInfo.getState()) {
            case 2:
                displayAgreedResult();
                break;
            case 3:
                displayRejectedResult();
                break;
            case 4:
                displayOutDateResult();
                break;
            default:
                break;
        }

    }

    /**
     * Each result method shows the result row and hides the buttons. The agreed and rejected
     * variants also set their leading icon.
     */
    private void displayAgreedResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        approvalState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_state_agreed, 0, 0, 0);
        approvalState.setText(R.string.text_erban_sys_msg_state_agreed);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.green_color_light));
    }

    private void displayOutDateResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        // Unlike the other two result methods, no compound drawable is set here.
        approvalState.setText(R.string.text_erban_sys_msg_state_out_date);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.color_FF6565));
    }

    private void displayRejectedResult() {
        resultLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        approvalState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_state_rejected, 0, 0, 0);
        approvalState.setText(R.string.text_erban_sys_msg_state_rejected);
        approvalState.setTextColor(ContextCompat.getColor(context, R.color.color_FF6565));
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_sys_msg_view_holder;
    }

    @Override
    public void onClick(View v) {
        // The container follows the info's router type and value through JumpHelper. The buttons
        // post the decision to the info's url with its params, 0 for reject and 1 for agree.
        switch (v.getId()) {
            case R.id.ll_container:
                JumpHelper.jumpByType(context, erbanSysMsgInfo.getRouterType(), String.valueOf(erbanSysMsgInfo.getRouterValue()));
                break;
            case R.id.btn_reject:
                approveMsgRepository.requestApproveMsg(erbanSysMsgInfo.getUrl(), 0, erbanSysMsgInfo.getParams())
                        .subscribe((info, throwable) -> {
                            // On failure the error is printed and its message shown as a short
                            // toast posted to the UI thread.
                            if (throwable != null) {
                                throwable.printStackTrace();
                                ToastUtils.showToastOnUiThread(context, throwable.getMessage(), Toast.LENGTH_SHORT);
                            } else {
                                // Only status 4 or the status matching this button changes the
                                // view. Any returned status is still recorded by
                                // updateMessageToLocal.
                                if (info.getStatus() == 4) {
                                    displayOutDateResult();
                                } else if (info.getStatus() == 3) {
                                    displayRejectedResult();
                                }
                                updateMessageToLocal(info);
                            }
                        });
                break;
            case R.id.btn_agree:
                approveMsgRepository.requestApproveMsg(erbanSysMsgInfo.getUrl(), 1, erbanSysMsgInfo.getParams())
                        .subscribe((info, throwable) -> {
                            if (throwable != null) {
                                throwable.printStackTrace();
                                ToastUtils.showToastOnUiThread(context, throwable.getMessage(), Toast.LENGTH_SHORT);
                            } else {
                                if (info.getStatus() == 4) {
                                    displayOutDateResult();
                                } else if (info.getStatus() == 2) {
                                    displayAgreedResult();
                                }
                                updateMessageToLocal(info);
                            }
                        });
                break;
        }
    }

    private void updateMessageToLocal(ApproveMsgInfo info) {
        // Uses the uuid of the bound message field so the stored copy keeps the returned status
        // for the next bind.
        erbanSysMsgInfo.setState(info.getStatus());
        IMNetEaseManager.get().updateErbanSysMsgInfoMessage(message.getUuid(), erbanSysMsgInfo);
    }

    /**
     * TextView.setTextSize(float) takes sp. A click jump is attached only when routerType is above
     * zero, and routerId is passed on as a string.
     */
    public void setupComponent(TextView textView, String content, String color, float fontSize, int routerType, int routerId) {
        textView.setText(content);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(fontSize);
        if (routerType > 0) {
            textView.setOnClickListener(v -> JumpHelper.jumpByType(context, routerType, String.valueOf(routerId)));
        }
    }

    /**
     * A null component leaves the view as it was, since title or time may be absent from the
     * layout.
     */
    public void setupView(TextView textView, ErbanSysMsgComponent e) {
        if (e != null) {
            setupComponent(textView, e.getContent(), e.getFontColor(), e.getFontSize(), e.getRouterType(), e.getRouterValue());
        }
    }
}
