/*
 * Search screen where the user types into an edit box and submits with the keyboard's search
 * action, the Enter key or the search label. The text is passed to one result fragment, which sits
 * in a view pager under a tab indicator. onCreate inflates the layout, wires the views in
 * initViews and then builds the pager, so the result fragment exists before any search. An empty
 * submission shows a toast and hides the results; clearing the box with the clear icon or by
 * deleting every character also hides them. Back, from the icon or the hardware key, finishes the
 * activity, and the toast and error callbacks show a toast.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.fragment.FragmentTabAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.module_hall.hall.fragment.SearchResultFragment;
import com.minevo.doudou.room.adapter.PlainTitleAdapter;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.xchat_android_core.room.bean.RoomHistoryInfo;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;
import com.minevo.xchat_android_core.search.ISearchView;
import com.minevo.xchat_android_core.search.SearchPresenter;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.KeyboardUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索公会activity
 */
@CreatePresenter(SearchPresenter.class)
public class SearchHallActivity extends BaseMvpActivity<ISearchView, SearchPresenter>
        implements ISearchView, View.OnClickListener, PlainTitleAdapter.OnItemSelectedListener {

    protected EditText searchEdit;
    // 搜索类型
    protected int searchType = 0;

    private ImageView ivBack;
    private TextView tvSearch;
    private ImageView ivClearText;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private LinearLayout llSearchDetail;
    /**
     * Created by initViewPager and kept so that every later query reaches this same instance; it
     * is null until the pager is built.
     */
    private SearchResultFragment searchResultFragment;
    /**
     * Read from the KEY_SECOND_OPERATOR extra, and -1 when the intent has no such extra.
     */
    private int secondOperator = -1;

    /**
     * Hides the results container and asks the fragment to drop its list; the null check covers
     * calls made before the pager exists.
     */
    private void hideSearchDetail() {
        llSearchDetail.setVisibility(View.GONE);
        if (searchResultFragment == null) {
            return;
        }
        searchResultFragment.clearResults();
    }

    private void initViews() {
        // key_type falls back to 0 when the starting intent does not carry it.
        searchType = getIntent().getIntExtra("key_type", 0);
        secondOperator = getIntent().getIntExtra("KEY_SECOND_OPERATOR", -1);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(textWatcher);
        // Makes the keyboard's action key a Search key, so pressing it reaches the listener below
        // as IME_ACTION_SEARCH.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // An Enter key that arrives as a KeyEvent instead of an action id is accepted too;
                // keyEvent can be null for plain IME actions, hence the check. Returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        ivClearText = (ImageView) findViewById(R.id.iv_clear_text);
        ivClearText.setOnClickListener(this);
        // The clear icon starts hidden; the text watcher shows it once the box holds text.
        ivClearText.setVisibility(View.GONE);

        llSearchDetail = (LinearLayout) findViewById(R.id.ll_search_detail);

        indicator = (MagicIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void initViewPager() {
        List<String> titleList = new ArrayList<String>();
        titleList.add("房间");
        titleList.add("用户");
        List<Fragment> fragmentList = new ArrayList<>();

        searchResultFragment = SearchResultFragment.newInstance(2, 5);
        fragmentList.add(searchResultFragment);

        PlainTitleAdapter adapter = new PlainTitleAdapter(titleList);
        adapter.setOnItemClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragmentList, null));
        // Links indicator and pager so that paging moves the indicator; tab taps come back through
        // onItemSelected.
        MagicIndicatorHelper.bind(indicator, viewPager);
    }

    @Override
    public void onItemSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    private void resetSearch() {
        hideSearchDetail();
    }

    /**
     * Builds the pager first if it is missing, then runs the query in the fragment and only
     * afterwards reveals the results container.
     */
    private void showSearchResult(String text) {
        if (searchResultFragment == null) {
            initViewPager();
        }
        searchResultFragment.search(text, 2);
        llSearchDetail.setVisibility(View.VISIBLE);
    }

    private void startSearch() {
        String searchTxt = searchEdit.getText().toString();
        // Only a zero-length string is rejected; text made only of spaces is searched as typed.
        if (TextUtils.isEmpty(searchTxt)) {
            ToastUtils.showToast("请输入搜索内容!");
            resetSearch();
            return;
        }
        // Hides the soft keyboard, using tvSearch's window, before the results appear.
        KeyboardUtils.hideSoftInput(this, tvSearch);
        showSearchResult(searchTxt);
    }

    private void exit() {
        finish();
    }

    // View.OnClickListener

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.tv_search:
                startSearch();
                break;
            case R.id.iv_clear_text:
                // Emptying the text also fires afterTextChanged, which hides the icon and resets;
                // the explicit resetSearch repeats that reset.
                searchEdit.setText("");
                resetSearch();
                break;

            default:
                break;
        }
    }

    // Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hall);
        initViews();
        // Built eagerly here, so the lazy branch in showSearchResult is only reached if this step
        // is skipped.
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Key events

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here directly and is consumed. Other keys reach the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void deleteInRoomRecordFail(String error) {
        toast(error);
    }

    // 输入监听

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text hides the clear icon and the results. Any text shows the icon without
            // searching, so results change only on an explicit submit.
            if (s.length() <= 0) {
                ivClearText.setVisibility(View.GONE);
                resetSearch();
            } else {
                ivClearText.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void getInRoomRecordSuccess(List<RoomHistoryInfo> list) {

    }

    @Override
    public void getInRoomRecordFail(String error) {

    }

    @Override
    public void deleteInRoomRecordSuccess() {
    }

    @Override
    public void update(List<SearchRoomInfo> searchRoomInfoList) {

    }

    @Override
    public void showNetworkErr() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showToast(String error) {
        toast(error);
    }
}
