/*
 * Shows the user's cars in a RecyclerView. Position 0 uses a separate undrive layout and every
 * later position uses a normal layout with name, cover, price or remaining days, and state.
 * Tapping a row can send a drive request through CarModel. On success, markUsingCar sets the using
 * flag on the chosen car and clears it on all others, and the attached holders repaint themselves
 * through refreshState rather than a notify call. Buy, detail and use events go to the CarCallback
 * listener, and renewCar updates one entry after a renewal.
 */
package com.minevo.doudou.decoration.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.decoration.view.CarCallback;
import com.minevo.doudou.ui.widget.LoadingDialog;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.decoration.car.CarModel;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

/**
 * Description: 车库
 */
public class CarGarageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 gets VIEW_TYPE_UNDRIVE and every later position gets VIEW_TYPE_NORMAL; see
     * getItemViewType.
     */
    private static final int VIEW_TYPE_UNDRIVE = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Captured in onAttachedToRecyclerView so markUsingCar can reach the holders that are
     * currently attached; null until then.
     */
    private RecyclerView recyclerView;
    private List<CarInfo> cars;
    private CarCallback listener;

    /**
     * Stores the caller's list itself, so renewCar and markUsingCar change entries the caller also
     * holds, and getData returns the same list.
     */
    public CarGarageAdapter(List<CarInfo> carInfos, CarCallback listener) {
        this.cars = carInfos;
        this.listener = listener;
    }


    /**
     * Entries whose carId equals newBie's get using 1 and all others get 0. Only the holders
     * attached as children are repainted; rows off screen pick up the new flag the next time bind
     * runs.
     */
    void markUsingCar(CarInfo newBie) {
        if (ListUtils.isEmpty(cars)) {
            return;
        }

        for (int i = 0; i < cars.size(); i++) {
            CarInfo info = cars.get(i);
            if (newBie.getCarId() == info.getCarId()) {
                info.setUsing(1);
            } else {
                info.setUsing(0);
            }
        }

        // With no attached RecyclerView there are no holders to repaint, so only the data changes.
        if (recyclerView == null) {
            return;
        }
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder instanceof CarViewHolder) {
                ((CarViewHolder) holder).refreshState();
            }
        }
    }

    /**
     * Finds the entry through indexOf, which relies on CarInfo's equals, and ignores a carId of 0
     * or less or a missing entry. At status 3 the bought days are added, e.g. 5 remaining plus 30
     * gives 35. Any other status replaces the count, so an expired car gets 30. The entry is then
     * set to status 3 and its row is rebound.
     */
    public void renewCar(CarInfo info) {
        if (info.getCarId() > 0 && !ListUtils.isEmpty(cars)) {
            int index = cars.indexOf(info);
            if (index == -1) {
                return;
            }
            if(cars.get(index).getStatus() != 3){
                cars.get(index).setRemainingDay(info.getDays());
            }else{
                cars.get(index).setRemainingDay(cars.get(index).getRemainingDay() + info.getDays());
            }
            cars.get(index).setStatus(3);
            notifyItemChanged(index);
        }
    }


    public List<CarInfo> getData() {
        return cars;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItemCount() > 0 && position != 0) {
            return VIEW_TYPE_NORMAL;
        }

        return VIEW_TYPE_UNDRIVE;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(cars) ? 0 : cars.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type decides which bind runs, and each bind also checks the carId, so a
        // mismatched entry is skipped.
        if (holder instanceof NormalCarViewHolder) {
            ((NormalCarViewHolder) holder).bind(cars.get(position));
        } else if (holder instanceof UndriveCarViewHolder) {
            ((UndriveCarViewHolder) holder).bind(cars.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == VIEW_TYPE_UNDRIVE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_garage_undrive, parent, false);
            return new UndriveCarViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_garage_normal, parent, false);
        return new NormalCarViewHolder(view);
    }

    /**
     * Shared base for both row types: refreshState repaints the using state after markUsingCar,
     * and driveCar sends the drive request.
     */
    abstract class CarViewHolder extends RecyclerView.ViewHolder {
        CarViewHolder(View itemView) {
            super(itemView);
        }

        abstract void refreshState();

        /**
         * Does nothing if the car is already in use. Otherwise it shows a loading dialog, asks
         * CarModel to drive this carId, and dismisses the dialog first whatever the outcome. On
         * success the list is re-marked, the current user's info is requested again and the
         * listener's useCar is called. A failed response, an error, or neither all show the same
         * failure toast.
         */
        void driveCar(CarInfo car) {
            if (car.isUsing()) {
                return;
            }
            final LoadingDialog dialog = new LoadingDialog(itemView.getContext());
            dialog.show();
            CarModel.get().driveThisCar(car.getCarId())
                    .subscribe((response, throwable) -> {
                        dialog.dismiss();
                        if (response != null && response.isSuccess()) {
                            markUsingCar(car);
                            UserModel.get().requestUserInfo(AuthModel.get().getCurrentUid());
                            listener.useCar(car);
                        } else if (response != null && !response.isSuccess()) {
                            Toast.makeText(itemView.getContext(),
                                    "驾驶失败: " + "网络异常！",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else if (throwable != null) {
                            Toast.makeText(itemView.getContext(),
                                    "驾驶失败: " + "网络异常！",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(itemView.getContext(),
                                    "驾驶失败: " + "网络异常！",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
        }

    }


    /**
     * Row for positions after the first. The buy button, the detail button and the whole row are
     * click targets.
     */
    class NormalCarViewHolder extends CarViewHolder implements View.OnClickListener {

        TextView counters;
        ImageView tryDriveButton;
        TextView carName;
        TextView carPrice;
        TextView buyButton;
        TextView driveButton;
        ImageView carCover;
        ImageView selectIcon;
        View overlayView;
        TextView stateText;
        TextView dayText;
        ImageView giveIcon;
        /**
         * The entry bound last, read by onClick and refreshState.
         */
        CarInfo carInfo;

        NormalCarViewHolder(View itemView) {
            super(itemView);
            counters = itemView.findViewById(R.id.tv_counters);
            tryDriveButton = itemView.findViewById(R.id.tv_try_drive);
            carName = itemView.findViewById(R.id.tv_car_name);
            carPrice = itemView.findViewById(R.id.tv_car_price);
            buyButton = itemView.findViewById(R.id.tv_buy);
            driveButton = itemView.findViewById(R.id.tv_drive);
            carCover = itemView.findViewById(R.id.iv_car_cover);
            selectIcon = itemView.findViewById(R.id.iv_select);
            overlayView = itemView.findViewById(R.id.view);
            stateText = itemView.findViewById(R.id.tv_state);
            dayText = itemView.findViewById(R.id.tv_day);
            giveIcon = itemView.findViewById(R.id.iv_send);
            tryDriveButton.setOnClickListener(this);
            buyButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        void bind(CarInfo car) {
            // Entries with carId 0 belong to UndriveCarViewHolder and are skipped here.
            if (car == null || car.getCarId() == 0) {
                return;
            }

            carInfo = car;
            if (carInfo.isUsing()) {
                dayText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.pink_ff4362));
                stateText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.pink_ff4362));
                driveButton.setText("已驾驶");
                driveButton.setBackgroundResource(R.drawable.shape_ccc_20dp);
            } else {
                dayText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.color_999999));
                stateText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.color_999999));
                driveButton.setText("驾驶");
                driveButton.setBackgroundResource(R.drawable.shape_pink_ff4362_20dp);
            }
            selectIcon.setVisibility(car.isUsing() ? View.VISIBLE : View.GONE);
            overlayView.setVisibility(car.isUsing() ? View.VISIBLE : View.GONE);
            carName.setText(car.getName());

            if(car.isGive()){
                giveIcon.setVisibility(View.VISIBLE);
            }else{
                giveIcon.setVisibility(View.GONE);
            }

            GlideApp.with(carCover).load(car.getPic()).dontAnimate().dontTransform().fitCenter().into(carCover);
            int remainingDay = car.getRemainingDay();
            int status = car.getStatus();
            // These defaults are reset on every bind because holders are recycled and the status
            // branches below change them.
            buyButton.setTextColor(Color.WHITE);
            buyButton.setClickable(true);
            driveButton.setVisibility(View.VISIBLE);
            counters.setText("");
            // Status 3 with non-negative days shows renew and the count, e.g. 12 followed by the
            // day unit. Status 1 hides drive and disables buy, and status 2 hides drive and offers
            // purchase. Any other status keeps the defaults.
            if (remainingDay >= 0 && status == 3) {
                buyButton.setText("续费");
                buyButton.setTextColor(Color.WHITE);
                buyButton.setBackgroundResource(R.drawable.bg_car_item_renew);
                stateText.setText("剩余");
                carPrice.setText(String.valueOf(remainingDay));
                dayText.setText("天");
                //已下架
            } else if (status == 1) {
                counters.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                counters.setText("已下架");
                driveButton.setVisibility(View.GONE);
                buyButton.setBackgroundResource(R.drawable.shape_ccc_20dp);
                buyButton.setClickable(false);
                stateText.setText("已下架");
                dayText.setText("");
                carPrice.setText("");
                //已过期
            } else if (status == 2) {
                counters.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                counters.setText("已过期");
                buyButton.setText("购买");
                driveButton.setVisibility(View.GONE);
                buyButton.setBackgroundResource(R.drawable.shape_pink_ff4362_20dp);
                stateText.setText("已过期");
                dayText.setText("");
                carPrice.setText("");
            }

            checkStatus();

        }

        @Override
        void refreshState() {
            // Repaints only the views that depend on the using flag, the same ones bind sets, and
            // leaves the price and status views untouched.
            checkStatus();
            selectIcon.setVisibility(carInfo.isUsing() ? View.VISIBLE : View.GONE);
            overlayView.setVisibility(carInfo.isUsing() ? View.VISIBLE : View.GONE);
            if (carInfo.isUsing()) {
                dayText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.pink_ff4362));
                stateText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.pink_ff4362));
                driveButton.setText("已驾驶");
                driveButton.setBackgroundResource(R.drawable.shape_ccc_20dp);
            } else {
                dayText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.color_999999));
                stateText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.color_999999));
                driveButton.setText("驾驶");
                driveButton.setBackgroundResource(R.drawable.shape_pink_ff4362_20dp);
            }
        }

        private void checkStatus() {
            carInfo.getStatus();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_buy) {
                listener.removeCar(carInfo);
                return;
            } else if (v == tryDriveButton) {
                listener.showCarDetail(carInfo);
                return;
            } else if (v == itemView) {
                if (carInfo.getStatus() == 3 || carInfo.getCarId() == 0) {
                    driveCar(carInfo);
                } else if (carInfo.getStatus() == 2) {
                    listener.removeCar(carInfo);
                }
                return;
            }
        }
    }

    /**
     * Row for position 0, meant for the carId 0 entry; it only shows whether that entry is in use
     * and drives it when tapped.
     */
    class UndriveCarViewHolder extends CarViewHolder implements View.OnClickListener {

        ImageView selectIcon;
        View overlayView;
        CarInfo car;

        UndriveCarViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            overlayView = itemView.findViewById(R.id.view);
            itemView.setOnClickListener(this);
        }

        void bind(CarInfo car) {
            // An entry with a nonzero carId is ignored, and car stays as it was.
            if (car == null || car.getCarId() != 0) {
                return;
            }
            this.car = car;
            selectIcon.setVisibility(car.isUsing() ? View.VISIBLE : View.GONE);
            overlayView.setVisibility(car.isUsing() ? View.VISIBLE : View.GONE);
        }

        @Override
        void refreshState() {
            selectIcon.setVisibility(car.isUsing() ? View.VISIBLE : View.GONE);
            overlayView.setVisibility(car.isUsing() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // car stays null until a carId 0 entry is bound, so taps before then do nothing.
            if (car != null && car.getCarId() == 0 && v == itemView) {
                driveCar(car);
            }
        }
    }

}
