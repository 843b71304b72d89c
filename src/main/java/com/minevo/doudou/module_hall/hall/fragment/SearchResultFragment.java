/*
 * Shows search results in a list and turns taps into navigation or a hall invite. `initiate` reads
 * `type` and `fromType` from the arguments written by `newInstance`, then builds the adapter with
 * them. `search` asks the presenter for results, and the presenter hands them back through
 * `update`, which fills or empties the list. A row tap opens a user profile when `type` is 2 and
 * enters a room otherwise. A child-view tap shows an invite dialog only when `fromType` is 5.
 */
package com.minevo.doudou.module_hall.hall.fragment;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.widget.MessageView;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.module_hall.hall.activity.HallSearchActivity;
import com.minevo.doudou.ui.search.SearchAdapter;
import com.minevo.doudou.user.UserInfoActivity;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.room.bean.RoomHistoryInfo;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;
import com.minevo.xchat_android_core.search.ISearchView;
import com.minevo.xchat_android_core.search.SearchPresenter;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.minevo.xchat_android_core.utils.net.BeanObserver;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.AccountConverter;

import java.util.List;

@CreatePresenter(SearchPresenter.class)
public class SearchResultFragment extends BaseMvpFragment<ISearchView, SearchPresenter> implements ISearchView {

    /**
     * Argument keys shared by newInstance, which writes them, and initiate, which reads them back.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_FROM_TYPE = "fromType";

    /**
     * Both values default to 0 until initiate copies them from the arguments.
     */
    private int type;
    private int fromType;
    private RecyclerView recyclerView;
    private SearchAdapter adapter;

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter takes type and fromType at construction, so initiate must read the arguments
        // before calling this method.
        adapter = new SearchAdapter(type, fromType);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row through getItem and casts it, so every item in the adapter must be
        // a SearchRoomInfo.
        SearchRoomInfo info = (SearchRoomInfo) adapter.getItem(position);
        // Type 2 opens the profile of the row's uid. Any other type logs a statistics event first
        // and then enters the room for that uid.
        if(type == 2){
            UserInfoActivity.Launcher.start(mContext, info.getUid());
        }else{
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SEARCH_INTO_RESULT_ROOM_CLICK, "搜索_进入结果房间");
            AVRoomActivity.startRoomDefault(mContext, info.getUid());
        }
    }

    public static SearchResultFragment newInstance(int type, int fromType){
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, type);
        arguments.putInt(KEY_FROM_TYPE, fromType);

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only uid, avatar and nick are passed on. The uid is turned into a string here and parsed
        // back to a long inside showInviteDialog.
        SearchRoomInfo data = (SearchRoomInfo)adapter.getData().get(position);
        showInviteDialog(data.getUid()+"", data.getAvatar(),data.getNick());
    }

    public void clearResults(){
        // Before initiate has built the adapter there is nothing to clear, so the call does
        // nothing.
        if(adapter == null) return;
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_search_detail;
    }

    @Override
    public void initiate() {
        // With no arguments, type and fromType stay 0. Row taps then take the room branch, and the
        // invite dialog never appears.
        if(getArguments() != null){
            type = getArguments().getInt(KEY_TYPE);
            fromType = getArguments().getInt(KEY_FROM_TYPE);
        }
        initRecyclerView();
    }

    public void showInviteDialog(String uid, String avatar, String nick) {
        // The dialog is built only when fromType is 5. For any other value the call returns
        // without doing anything.
        if(fromType == 5){
            // A null nick becomes an empty string so the span builder always gets text to append.
            if(nick == null) nick = "";
            long uidTemp = AccountConverter.parseLong(uid);
            MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(null);
            // The nick and the current hall name from HallManager are both coloured with appColor
            // inside the confirmation sentence.
            spanBuilder.append("确认邀请")
                    .appendSpan(nick, new ForegroundColorSpan(getResources().getColor(R.color.appColor)))
                    .append("加入").appendSpan(HallManager.getInstance().getHallName(), new ForegroundColorSpan(getResources().getColor(R.color.appColor))).append("吗？");
            getDialogManager().showOkCancelDialog(spanBuilder.build(), "确定", "取消", true, new CommonDialog.ActionListener(){
                @Override
                public void onConfirm() {
                    // The invite request is bound to the host activity's lifecycle through a cast
                    // to HallSearchActivity, so this path needs that activity as host.
                    HallModel.get().inviteMember(uidTemp).compose(RxHelper.bindActivity((HallSearchActivity) getActivity())).subscribe(new BeanObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The server's reply string is toasted on success, and the error
                            // message is toasted on failure.
                            SearchResultFragment.this.toast(data);
                        }

                        @Override
                        public void onErrorMsg(String message) {
                            SearchResultFragment.this.toast(message);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public void search(String content, int offset) {
        // The offset is passed straight to the presenter. Results come back asynchronously through
        // update, not as a return value.
        getMvpPresenter().searchRooms(content, offset);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(com.mango.yinbaoplay.R.id.recycler_view);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void update(List<SearchRoomInfo> searchRoomList) {
        // A non-empty list replaces the adapter data and hides the status view. A null or empty
        // list clears the rows and shows the no-data state. For example, an empty result after a
        // search that had three rows leaves no rows and the no-data view visible.
        if(searchRoomList  != null && searchRoomList .size()>0){
            hideStatus();
            adapter.setNewData(searchRoomList);
            adapter.notifyDataSetChanged();
        }else {
            adapter.setNewData(null);
            showNoData();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The room-history callbacks of ISearchView have no effect in this fragment.
     */
    @Override
    public void getInRoomRecordSuccess(List<RoomHistoryInfo> data) {

    }

    @Override
    public void getInRoomRecordFail(String msg) {

    }

    @Override
    public void deleteInRoomRecordSuccess() {

    }

    @Override
    public void deleteInRoomRecordFail(String msg) {

    }
}
