/*
 * Draws a hall chat message as a card with a title, styled content and, for some message kinds,
 * agree/reject buttons or a result label. bindContentView reloads the message by uuid and takes
 * the HallImMsgInfo from its HallAttachment. If the message has a local extension, that saved copy
 * replaces the attachment's info. The attachment's second id then decides whether buttons or a
 * result appear. A successful agree or reject writes the new state into info.type, redraws through
 * setMsgTypeView, and saves it as the local extension, so later binds show the result instead of
 * the buttons.
 */
package com.minevo.doudou.module_hall.im.msgholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.im.message.MessageExtensionUpdater;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.im.JumpHelper;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.event.HallInfoChangeEvent;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ApplyResult;
import com.minevo.xchat_android_core.module_hall.im.HallAttachment;
import com.minevo.xchat_android_core.module_hall.im.HallImMsgInfo;
import com.minevo.xchat_android_core.module_hall.im.bean.HallMsgComponent;
import com.minevo.xchat_android_core.module_hall.im.bean.HallMsgLayout;
import com.minevo.xchat_android_core.utils.net.BeanObserver;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class HallMsgViewHolder extends MsgViewHolderBase {

    /**
     * Root of the card; bindContentView hides it and only shows it again once a usable
     * HallImMsgInfo is found.
     */
    private ConstraintLayout clContainer;
    private TextView tvTitle;
    private TextView tvContent;

    private SuperTextView stvAgree;
    private SuperTextView stvReject;
    /**
     * llOpLayout holds the agree/reject buttons and llResultLayout holds tvResult; setMsgTypeView
     * makes exactly one of the two visible.
     */
    private View llOpLayout;
    private View llResultLayout;
    private TextView tvResult;

    public HallMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * type is 1 for agree and 0 for reject, as passed by handleClick. On error only a toast is
     * shown and info is untouched, so the buttons stay usable. On success the server code picks
     * the new state: 90121 gives 1, 90122 gives 2, and any other code gives 3 after agree or 4
     * after reject. For example, a reject whose result code is 0 sets type 4 and shows the red
     * "已拒绝".
     */
    private void handleApply(HallImMsgInfo info, int hallMsgId, int type) {
        HallModel.get().dealApply(info.getUrl(), type).subscribe(new BeanObserver<ApplyResult>() {
            @Override
            public void onErrorMsg(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ApplyResult applyResult) {
                if(applyResult.getCode() == 90121) {
                    info.setType(1); //过期
                }else if(applyResult.getCode() == 90122){
                    info.setType(2); //已处理
                }else {
                    info.setType(type == 1 ? 3 : 4); //同意和拒绝
                }
                // The view is redrawn first; info is then saved to the message so that a rebind
                // reads back the same state through the local extension check in bindContentView.
                setMsgTypeView(info, hallMsgId);

                Map<String, Object> map = HallImMsgInfo.convertToMap(info);
                message.setLocalExtension(map);
                updateMessageToLocal(info);

                // Only id 322 broadcasts a HallInfoChangeEvent after a result, so EventBus
                // subscribers can refresh.
                if(hallMsgId == 322) {
                    EventBus.getDefault().post(new HallInfoChangeEvent());
                }
            }
        });
    }

    /**
     * Called on every bind that shows buttons; setOnClickListener replaces the previous listener,
     * so a recycled holder's clicks always act on the info of the message now bound.
     */
    private void handleClick(HallImMsgInfo info, int hallMsgId){
        stvAgree.setOnClickListener(v -> {
            handleApply(info, hallMsgId,1);
        });

        stvReject.setOnClickListener(v -> {
            handleApply(info, hallMsgId,0);
        });
    }

    /**
     * Types 1 to 4 are final states shown as a coloured label. Any other type, such as 0, shows
     * the buttons and wires their clicks instead. For example, type 3 gives "已同意" in green, and
     * type 2 gives "已处理" in dark grey.
     */
    private void setMsgTypeView(HallImMsgInfo info, int hallMsgId){
        llResultLayout.setVisibility(View.VISIBLE);
        llOpLayout.setVisibility(View.GONE);
            if(info.getType() == 3) {
                tvResult.setText("已同意");
                tvResult.setTextColor(Color.parseColor("#09BB07"));
            } else if(info.getType() == 4) {
                tvResult.setText("已拒绝");
                tvResult.setTextColor(Color.parseColor("#FF3852"));
            } else if (info.getType() == 1) {
                tvResult.setText("已过期");
                tvResult.setTextColor(Color.parseColor("#333333"));
            } else if (info.getType() == 2) {
                tvResult.setText("已处理");
                tvResult.setTextColor(Color.parseColor("#333333"));
            } else {
                llResultLayout.setVisibility(View.GONE);
                llOpLayout.setVisibility(View.VISIBLE);
                handleClick(info, hallMsgId);
            }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_hall_msg_view_holder;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = findViewById(R.id.tv_title);
        stvAgree = findViewById(R.id.stv_agree);
        stvReject = findViewById(R.id.stv_reject);
        llOpLayout = findViewById(R.id.ll_op_layout);
        tvContent = findViewById(com.mango.yinbaoplay.R.id.tv_content);
        clContainer = findViewById(R.id.cl_container);
        llResultLayout = findViewById(R.id.ll_result_layout);
        tvResult = findViewById(R.id.tv_result);
    }

    /**
     * Saves the updated info under this message's uuid so it outlives the holder.
     */
    private void updateMessageToLocal(HallImMsgInfo imMsgInfo) {
        MessageExtensionUpdater.updateLocalExtension(message.getUuid(), imMsgInfo);
    }

    /**
     * A missing or malformed fontColor keeps the view's colour, and a fontSize of 0 or less keeps
     * its size, as for the content components.
     */
    private void setupComponent(TextView textView, String text, String fontColor, float fontSize, int routerType, int routerValue) {
        textView.setText(text);
        if (fontColor != null) {
            try {
                textView.setTextColor(Color.parseColor(fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fontSize > 0f) {
            // setTextSize(float) takes scaled pixels (sp), the same unit the content size spans
            // convert from.
            textView.setTextSize(fontSize);
        }
    }

    /**
     * A null component leaves the view's current text and style unchanged.
     */
    private void setupView(TextView textView, HallMsgComponent component) {
        if (component != null) {
            setupComponent(textView, component.getContent(), component.getFontColor(), component.getFontSize(), component.getRouterType(), component.getRouterValue());
        }
    }

    @Override
    protected void bindContentView() {
        // The width is multiplied before dividing so integer division loses at most one pixel; for
        // example, a 1080 px wide screen gives 1080*240/375 = 691 px.
        clContainer.getLayoutParams().width = ScreenUtil.screenWidth * 240 / 375;
        // 初始化大厅消息
        clContainer.setVisibility(View.GONE);
        clContainer.setClickable(false);
        if (message == null) {
            return;
        }
        // Bails out unless the message is found and carries a HallAttachment with info.
        IMMessage imMessage = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        if (imMessage == null || imMessage.getAttachment() == null) {
            return;
        }
        if (!(imMessage.getAttachment() instanceof HallAttachment)) {
            return;
        }
        HallAttachment hallAttachment = (HallAttachment) imMessage.getAttachment();
        HallImMsgInfo imMsgInfo = hallAttachment.getHallImMsgInfo();
        if (imMsgInfo == null) {
            return;
        }

        // A local extension holds the state saved by handleApply and takes precedence over the
        // attachment's original info.
        if(message.getLocalExtension() != null) {
            imMsgInfo = HallImMsgInfo.convertMapToObject(message.getLocalExtension());
        }

        Logger.i("infoType:" + imMsgInfo.getType());

        clContainer.setVisibility(View.VISIBLE);
        // 跳转点击处理
        if (imMsgInfo.getRouterType() > 0) {
            int routerType = imMsgInfo.getRouterType();
            String routerValue = imMsgInfo.getRouterValue();
            clContainer.setClickable(true);
            clContainer.setOnClickListener(v -> JumpHelper.jumpByType(context, routerType, routerValue));
        }

        // Re-shown on every bind because id 323 hides it.
        stvReject.setVisibility(View.VISIBLE);
        // 321 and 322 show a result or both buttons, and 323 does the same but hides reject. 324
        // and any other id hide both the buttons and the result.
        int hallMsgId = hallAttachment.getSecond();
        if (hallMsgId == 321) {
            setMsgTypeView(imMsgInfo, hallMsgId);
        } else if(hallMsgId == 322) {
            setMsgTypeView(imMsgInfo, hallMsgId);
        } else if(hallMsgId == 323) {
            setMsgTypeView(imMsgInfo, hallMsgId);
            stvReject.setVisibility(View.GONE);
        } else if(hallMsgId == 324) {  //隐藏按钮
            llResultLayout.setVisibility(View.GONE);
            llOpLayout.setVisibility(View.GONE);
        } else {
            llResultLayout.setVisibility(View.GONE);
            llOpLayout.setVisibility(View.GONE);
        }


        // 解析大厅消息
        HallMsgLayout hallMsgLayout = null;
        // Layout is a JSON string parsed with fastjson; an empty string leaves hallMsgLayout null,
        // and a parse failure is logged and treated the same way.
        try {
            String layout = imMsgInfo.getLayout();
            if (!TextUtils.isEmpty(layout)) {
                hallMsgLayout = JSON.parseObject(layout, HallMsgLayout.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a layout, the title and content are blanked so a recycled holder shows nothing
        // stale, while the card stays visible.
        if (hallMsgLayout == null) {
            tvTitle.setText("");
            tvContent.setText("");
            return;
        }

        // text
        setupView(tvTitle, hallMsgLayout.getTitle());

        //解析动态内容
        List<HallMsgComponent> contents = hallMsgLayout.getContents();
        // When contents is null, tvContent keeps whatever text it had before.
        if (contents != null) {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            for (HallMsgComponent component : contents) {
                // Start offset of this component's text, so each span covers only the text
                // appended in this pass.
                int length = builder.length();

                String s = component.getContent();
                // A component whose content is exactly the characters "/r/n" becomes a CRLF line
                // break with no styling; for example, "A", "/r/n", "B" produce "A\r\nB".
                if (Objects.equals(s, "/r/n")){ //如果这个配置规定Text以换行，那么这一行不追加，直接换行追加
                    builder.append("\r\n");
                }else{//正常就直接追加文字
                    builder.append(s);
                    // fontColor
                    if (component.getFontColor() != null) {
                        try {
                            // A malformed colour string is logged and that component keeps the
                            // TextView's colour.
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(component.getFontColor())), length, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // fontSize
                    if (component.getFontSize() > 0f) {
                        // The size is converted from sp to pixels at draw time using the display
                        // metrics; for example, 14 sp with a scale of 3 draws at 42 px. Only the
                        // draw state is changed, and the measure hook is left empty.
                        MetricAffectingSpan metricAffectingSpan = new MetricAffectingSpan() {
                            @Override
                            public void updateMeasureState(TextPaint textPaint) {
                            }

                            @Override
                            public void updateDrawState(TextPaint textPaint) {
                                textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                                component.getFontSize(),
                                                tvContent.getContext().getResources().getDisplayMetrics()
                                        )
                                );
                            }
                        };
                        builder.setSpan(metricAffectingSpan, length, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Every non-break component gets this span, which sets fake bold from
                    // isFontBold, so false turns bold off over that range.
                    MetricAffectingSpan metricAffectingSpan = new MetricAffectingSpan() {
                        @Override
                        public void updateMeasureState(TextPaint textPaint) {
                        }

                        @Override
                        public void updateDrawState(TextPaint textPaint) {
                            textPaint.setFakeBoldText(component.isFontBold()); //字体加粗
                        }
                    };
                    builder.setSpan(metricAffectingSpan, length, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tvContent.setText(builder);
        }
    }
}
