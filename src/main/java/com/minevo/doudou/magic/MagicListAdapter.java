/*
 * Binds a list of magic items into a RecyclerView grid with one selected item at a time. Each row
 * shows an icon, a name and a price, and its background reflects both the selection and the dark
 * or light theme. A tap first notifies the optional listener, then moves selectedPosition and
 * rebinds every row. getSelectedMagic lets the caller read the current choice.
 */
package com.minevo.doudou.magic;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.magic.bean.MagicInfo;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;
import java.util.Locale;

public class MagicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MagicInfo> magicList;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Defaults to 0, so the first item shows as selected before any tap; only onClick changes it.
     */
    private int selectedPosition;
    public int theme;

    public MagicListAdapter(Context context, List<MagicInfo> list, int theme) {
        this.magicList = list;
        this.context = context;
        this.theme = theme;
    }
    /**
     * Returns null for a null or empty list, or when the selection points past the end, for
     * example after the list was replaced with a shorter one.
     */
    public MagicInfo getSelectedMagic(){
        if(ListUtils.isEmpty(magicList)||selectedPosition>=magicList.size())
            return null;
        return magicList.get(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return magicList == null ? 0 : magicList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The magic type serves as the view type, yet every type inflates the same layout in
        // onCreateViewHolder.
        return magicList.get(position).getMagicType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MagicViewHolder) {
            ((MagicViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_magic, parent, false);
        return new MagicViewHolder(view, viewType);
    }

    class MagicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView nameView;
        private TextView goldView;
        /**
         * Set by bind and read by onClick, so the click reports the position of the item the row
         * currently shows.
         */
        int position;
        private MagicInfo magicInfo;
        private View itemLayout;

        MagicViewHolder(View view, int viewType) {
            super(view);
            itemLayout = view.findViewById( R.id.layout_gift_item);
            icon =  (ImageView) view.findViewById(R.id.iv_magic_icon);
            nameView =  (TextView) view.findViewById(R.id.tv_magic_name);
            goldView =  (TextView) view.findViewById(R.id.tv_magic_gold);

            view.setOnClickListener( this);

        }

        public void bind(int i) {
            this.position = i;
            magicInfo = magicList.get(position);
            GlideApp.with(icon.getContext().getApplicationContext()).load(magicInfo.getIcon()).into(icon);
            nameView.setText(magicInfo.getName());
            String singlePrice=magicInfo.getPrice()+"金币";
            // Type 1 prices use a localized format resource with the price; all other types show
            // the price followed by "金币".
            if (magicInfo.getMagicType() == 1) {

                singlePrice = String.format(Locale.getDefault(),context.getString(R.string.format_monster_hunting_magic_value),magicInfo.getPrice());

            }
            // Only the text before the first "种" is coloured blue; for example, "30种X" would
            // colour "30". Text without that character, such as the default price text, gets no
            // span.
            int magicunit=singlePrice.indexOf("种");
            SpannableString spannableString = new SpannableString(singlePrice);
            if (magicunit >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26A3FA")),0,magicunit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            goldView.setText(spannableString);

            nameView.setSelected(selectedPosition==i);
            boolean selected=(i==selectedPosition);
            itemView.setSelected(selected);
            // Theme 1 selects the black background drawables and any other value selects the white
            // ones, each with a selected and a normal variant.
            if(selected){
                if(MagicListAdapter.this.theme==1){
                    itemLayout.setBackgroundResource(R.drawable.shape_gift_dialog_item_bg_black_selected);
                }else{
                    itemLayout.setBackgroundResource(R.drawable.shape_gift_dialog_item_bg_white_selected);

                }
            }else{
                if(MagicListAdapter.this.theme==1){
                    itemLayout.setBackgroundResource(R.drawable.shape_gift_dialog_item_bg_black_normal);
                }else{
                    itemLayout.setBackgroundResource(R.drawable.shape_gift_dialog_item_bg_white_normal);
                }
            }

        }

        @Override
        public void onClick(View v) {
            // The listener sees the new position before the selection moves; notifyDataSetChanged
            // then rebinds every row so the old highlight is cleared and the new one is drawn.
            if (listener != null) {
                listener.onItemClick(v, position);
            }
            selectedPosition=position;
            notifyDataSetChanged();



        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
