/*
 * Binds one page of FaceInfo items to a GridView, showing each face's icon from a local file and
 * its getCNName text. The adapter is itself the click listener for every cell. It reads the
 * FaceInfo stored in the clicked view's tag and forwards it to the single OnFaceClickListener,
 * which FaceDialog sets.
 */
package com.minevo.doudou.ui.widget.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.room.face.FaceInfo;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.util.List;

public class FaceGridAdapter extends BaseAdapter implements View.OnClickListener {

    private List<FaceInfo> faces;
    private OnFaceClickListener listener;
    private Context context;

    public FaceGridAdapter(Context context, List<FaceInfo> faces) {
        this.faces = faces;
        this.context = context;
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        if (faces == null) {
            return 0;
        }

        return faces.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        FaceViewHolder holder;
        // A recycled cell reuses the holder stored in its tag, which skips inflation and view
        // lookups.
        if (convertView == null) {
            holder = new FaceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_face, null);
            holder.faceImage = convertView.findViewById(R.id.face_image);
            holder.faceName = convertView.findViewById(R.id.face_name);
            holder.faceLayout = convertView.findViewById(R.id.face_layout);
            convertView.setTag(holder);
        } else {
            holder = (FaceViewHolder) convertView.getTag();
        }

        FaceInfo faceInfo = faces.get(i);
        // The tag and listener are reset on every bind because a recycled cell may have shown a
        // different face.
        holder.faceLayout.setTag(faceInfo);
        holder.faceLayout.setOnClickListener(this);

        // The icon file is chosen by the face's icon image index and loaded from disk with the
        // application context.
        File facePath = new File(faceInfo.getFacePath(faceInfo.getIconImageIndex()));
        ImageLoader.loadFile(BasicConfig.INSTANCE.getAppContext(), facePath, holder.faceImage);
        holder.faceName.setText(faceInfo.getCNName());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing.
        if (listener != null) {
            FaceInfo faceInfo = (FaceInfo) v.getTag();
            listener.onFaceClick(faceInfo);
        }
    }

    private class FaceViewHolder {
        private ImageView faceImage;
        private TextView faceName;
        private View faceLayout;
    }

    public interface OnFaceClickListener {
        void onFaceClick(FaceInfo faceInfo);
    }

}
