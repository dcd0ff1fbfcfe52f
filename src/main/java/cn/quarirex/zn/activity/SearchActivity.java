/*
 * Lets the user search fixed-price goods by keyword and shows the results in a list, next to a
 * tappable history of past terms stored through SPUtils under "searchList". Every search path ends
 * in requestData: the search button, the keyboard action, a history tag and the variety popup.
 * requestData sends the current marketCode and searchProjectCode with the keyword. On a non-null
 * reply it swaps the history view for the results and, if the edit box held text, appends that
 * text to the stored history. Touching the edit box reverses the switch, bringing back the history
 * and the last shown term.
 */
package cn.quarirex.zn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.PackageUtils;
import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.SearchAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.SearchBean;
import cn.quarirex.zn.bean.SouSuoBean;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.view.FlowLayout;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Search screen for fixed-price goods. The current market code and search project code are held in
 * fields, so every later search reuses the last variety picked, until the popup or the
 * "com.app.jiansi" package branch changes them.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnTouchListener {
    private LinearLayout searchBack;
    private LinearLayout searchDefaultTextLayout;
    private TextView searchDefaultText;
    private EditText searchEditText;
    private LinearLayout searchTextLayout;
    /**
     * Holds the last searched term; onTouch copies it back into the edit box.
     */
    private TextView showSearchText;
    private RelativeLayout searchDeleteHistoryLayout;
    private TextView search;
    private ImageView searchCleanImage;
    private FlowLayout flowLayout;
    private List<String> searchList;//缓存在本地得数据
    private LinearLayout searchLayout;
    private LinearLayout searchIsEmptyContentLayout;
    private RecyclerView rvData;
    private RelativeLayout searchDataLayout;

    /**
     * Set in initEvent and compared with one package name to force the silk codes and to skip the
     * variety popup, so no click handler may run before initEvent.
     */
    private String packageName;
    //   常用成员变量
    private String marketCode = "000";//市场code码
    private String searchProjectCode = "MT.PURCHASE_FIXED_PRICE";//查询字段
    /**
     * Holds the SearchBean rows of the latest reply; item clicks read from its data by position.
     */
    private SearchAdapter productAdapter;

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void afterViews() {
        // Order matters: initEvent attaches a click listener to productAdapter, which initView
        // creates.
        initView();
        initEvent();
    }

    private void initView() {
        searchBack = findViewById(R.id.search_back);
        searchDefaultTextLayout = findViewById(R.id.search_default_text_layout);
        searchDefaultText = findViewById(R.id.search_default_text);
        searchEditText = findViewById(R.id.search_edit_text);
        searchTextLayout = findViewById(R.id.search_text_layout);
        showSearchText = findViewById(R.id.show_search_text);
        searchDeleteHistoryLayout = findViewById(R.id.search_delete_history_layout);
        search = findViewById(R.id.search);
        searchCleanImage = findViewById(R.id.search_clean_image);
        flowLayout = findViewById(R.id.flow_layout);
        searchLayout = findViewById(R.id.search_layout);
        searchIsEmptyContentLayout = findViewById(R.id.search_is_empty_content_layout);
        rvData = findViewById(R.id.rvData);
        searchDataLayout = findViewById(R.id.search_data_layout);
        // Focus lands on the edit box at start so typing can begin without a tap.
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        getListData();
        productAdapter = new SearchAdapter(R.layout.list_item_view);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rvData.setAdapter(productAdapter);
    }

    private void initEvent() {
        packageName = PackageUtils.getPackageName(MyApplication.context);//获取包名
        searchBack.setOnClickListener(this);
        searchDefaultTextLayout.setOnClickListener(this);
        searchTextLayout.setOnClickListener(this);
        searchDeleteHistoryLayout.setOnClickListener(this);
        search.setOnClickListener(this);
        searchCleanImage.setOnClickListener(this);
        // A history tag click searches for the tag's text. The casts expect the tag view added in
        // getListData to be a FrameLayout whose first child is the TextView.
        flowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                FrameLayout frameLayout = (FrameLayout) view;
                TextView childAt = (TextView) frameLayout.getChildAt(0);
                String key = childAt.getText().toString();
                showSearchText.setText(key);
                searchTextLayout.setVisibility(View.VISIBLE);
                // The box is emptied before the request, so the history step in onSuccess finds no
                // text and the tag is not added to the history again.
                searchEditText.setText("");
                searchEditText.setHint("");
                searchDataLayout.setVisibility(View.VISIBLE);
                // For the special package both codes are switched to the silk values before the
                // search, and they stay set for later searches.
                if (packageName.equals("com.app.jiansi")){
                    marketCode="10303";
                    searchProjectCode="ZNH.FIXED_PRICE";
                    requestData(marketCode, childAt.getText().toString(), searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");
                }else {
                    requestData(marketCode, childAt.getText().toString(), searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");

                }
            }
        });
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean searchBean = productAdapter.getData().get(position);
                // The detail address is built from the row's id and variety and opened in
                // ZnhWebActivity under the "url" extra.
                String url = "https://mobile.example:/#/ZNHGoodsDetail/" + searchBean.getId() + "/" + searchBean.getVariety() + "?appName=znh";//获取跳转固定式商品详情的地址
                if (searchBean != null) {
                    Intent intent = new Intent(SearchActivity.this, ZnhWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        searchEditText.setOnTouchListener(this);
        searchEditText.addTextChangedListener(this);
        // Any keyboard editor action searches with the trimmed text and the current codes;
        // returning true consumes the action.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchDataLayout.setVisibility(View.VISIBLE);
                String keyword = searchEditText.getText().toString().trim();
                requestData(marketCode, keyword, searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");
                return true;
            }
        });

    }

    /***
     * 读取本地缓存的搜索历史，
     * 去重后显示到流式布局中
     ***/
    private void getListData() {
        // Only the shown tags are deduplicated; searchList itself keeps repeats and is what
        // requestData later saves back. The LinkedHashSet keeps each value at its first position,
        // e.g. [b, a, b] shows as b, a.
        searchList = SPUtils.getDataList(getContext(), "searchList");
        //去掉重复的值
        LinkedHashSet<String> set = new LinkedHashSet<String>(searchList);
        ArrayList<String> arrayList = new ArrayList<>(set);
        // Clearing first lets onTouch call this again without doubling the tags.
        flowLayout.clearViews();
        for (int i = 0; i < arrayList.size(); i++) {
            Log.e("searchList.size()", "" + arrayList.size());
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.search_history_item, null);
            TextView item = inflate.findViewById(R.id.tv_attr_tag);
            item.setText(arrayList.get(i));
            flowLayout.addView(inflate);
        }
    }

    public void showInput(EditText et) {
        // Focus must come first, because showSoftInput acts on the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideInput() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet; then nothing is
        // hidden.
        View localView = getWindow().peekDecorView();
        if (null != localView)
            inputMgr.hideSoftInputFromWindow(
                    localView.getWindowToken(), 0);
    }

    /**
     * Sends one search; only the callback changes the screen. Every caller in this class passes
     * the same showRuleCode.
     */
    private void requestData(String marketCode, String keyword, String searchProjectCode, String showRuleCode) {
        NetWorks.getSouSuos(marketCode, keyword, searchProjectCode, showRuleCode, new NetCallBack<SouSuoBean>(this) {
            @Override
            public void onSuccess(SouSuoBean souSuoBean) throws Exception {
                if (souSuoBean != null) {
                    List<SearchBean> rows = souSuoBean.getRows();
                    // History, history header and empty message are hidden first; then exactly one
                    // of the empty message or the results layout is shown, depending on whether
                    // rows is empty.
                    searchIsEmptyContentLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.GONE);
                    if (rows.size() == 0) {
                        searchIsEmptyContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        searchDataLayout.setVisibility(View.VISIBLE);
                    }
                    rvData.removeAllViews();
                    // replaceData swaps the whole list, so results from earlier searches never
                    // pile up.
                    productAdapter.replaceData(rows);
                    productAdapter.notifyDataSetChanged();
                    if (searchList == null) {
                        searchList = new ArrayList<>();
                    }
                    // Only a term typed into the box is recorded; tag searches arrive with an
                    // empty box. E.g. stored [a, b] plus typed c gives [a, b, c], and the reversal
                    // saves [c, b, a], newest first.
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        searchList.add(searchEditText.getText().toString());
                        Collections.reverse(searchList);
                        //               保存  sharedPreference
                        SPUtils.putList(getContext(), "searchList", searchList);
                        showSearchText.setText(searchEditText.getText().toString());
                        searchTextLayout.setVisibility(View.VISIBLE);
                    }

                    // After the search the box is cleared, focus dropped and the keyboard hidden;
                    // the term stays visible only in showSearchText.
                    searchEditText.setText("");
                    searchEditText.setHint("");
                    searchEditText.clearFocus();
                    hideInput();
                } else {
                    // A null reply shows the empty-content message and leaves the list unchanged.
                    searchIsEmptyContentLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(String msg, int type) {
                super.onError(msg, type);
                // A failed request also shows the empty-content message after the base class
                // handling.
                searchIsEmptyContentLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /***
     * 选择品种
     ***/
    private void initPopupWindow() {

        // A new popup is built on each call. Each of its two entries dismisses it, sets both
        // codes, relabels the default text and searches with the current edit-box text.
        PopupWindow popupWindow = new PopupWindow(getContext());
        //        获取我们弹出来的view布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_popup_window, null, false);
        //        显然这个view现在也显示不出来
        TextView sugar = view.findViewById(R.id.sugar);
        TextView silk = view.findViewById(R.id.silk);
        // The first entry's label depends on the package name, but its click still sets the
        // starting codes.
        if (packageName.equals("com.app.jiansi")){
            sugar.setText("茧丝");
        }else {
            sugar.setText("白糖");
        }
        sugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                marketCode = "000";
                // These are the same values the fields start with, so this entry restores the
                // defaults.
                searchProjectCode = "MT.PURCHASE_FIXED_PRICE";
                searchDataLayout.setVisibility(View.VISIBLE);
                searchDefaultText.setText(sugar.getText().toString());
                String keyword = searchEditText.getText().toString().trim();
                requestData(marketCode, keyword, searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");
            }
        });
        silk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                marketCode = "10303";
                searchProjectCode = "ZNH.FIXED_PRICE";
                searchDataLayout.setVisibility(View.VISIBLE);
                searchDefaultText.setText(silk.getText().toString());
                String keyword = searchEditText.getText().toString().trim();
                requestData(marketCode, keyword, searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");
            }
        });
        //        设置外部可点击
        popupWindow.setContentView(view);
        // A transparent background with outside touch enabled lets a tap outside dismiss the
        // popup, and onDismiss then restores full brightness.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //设置背景颜色变化
                bgAlpha(1);

            }
        });
        //         显示弹窗并调暗背景
        popupWindow.showAsDropDown(searchDefaultTextLayout);
        // Dims the window to 0.9 while the popup is open; onDismiss sets it back to 1.
        bgAlpha(0.9f);
    }

    private void bgAlpha(float v) {
        // Sets the alpha of the whole window; getContext() must be an Activity for the cast.
        WindowManager.LayoutParams lp = ((Activity) (getContext())).getWindow().getAttributes();
        lp.alpha = v;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear-text button shows only while the box holds text.
        if (TextUtils.isEmpty(s.toString())) {
            searchDeleteHistoryLayout.setVisibility(View.GONE);
        } else {
            searchDeleteHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_default_text_layout:
                // The special package has only one variety, so the popup never opens there and the
                // tap only logs.
                if (packageName.equals("com.app.jiansi")){
                    Log.e("xxxx","只有茧丝");
                }else {
                    initPopupWindow();
                }
                break;
            case R.id.search_text_layout:
                // Clearing the shown term means a later tap on the edit box restores nothing into
                // it.
                showSearchText.setText("");
                searchTextLayout.setVisibility(View.GONE);
                break;
            case R.id.search_delete_history_layout:
                searchEditText.setText("");
                break;
            case R.id.search:
                // In both branches the request is sent even for an empty keyword; an empty keyword
                // only hides the shown-term bar.
                String keyword = searchEditText.getText().toString().trim();

                            if (packageName.equals("com.app.jiansi")) {
                                marketCode = "10303";
                                searchProjectCode = "ZNH.FIXED_PRICE";
                                if (TextUtils.isEmpty(keyword)) {
                                    searchTextLayout.setVisibility(View.GONE);
                                    requestData(marketCode, keyword, searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");
                                } else {
                                    searchTextLayout.setVisibility(View.VISIBLE);
                                    requestData(marketCode, keyword, searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");
                                }

                            } else {
                                if (TextUtils.isEmpty(keyword)) {
                                    searchTextLayout.setVisibility(View.GONE);
                                    requestData(marketCode, keyword, searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");
                                } else {
                                    searchTextLayout.setVisibility(View.VISIBLE);
                                    requestData(marketCode, keyword, searchProjectCode, "SHOWLIST.ZNH.FIXED_PRICE_APP");
                                }
                            }


                break;
            case R.id.search_clean_image:
                // Clears both the tags on screen and the saved list; the list is saved empty
                // rather than removed.
                flowLayout.removeAllViews();
                if (searchList != null) {
                    searchList.clear();
                    SPUtils.putList(getContext(), "searchList", searchList);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On finger lift the results give way to the history and the keyboard opens. The last
        // shown term goes back into the box with the cursor at its end, and the tags are reloaded
        // from storage.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            searchTextLayout.setVisibility(View.GONE);
            searchDataLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            showInput(searchEditText);
            searchEditText.setText(showSearchText.getText().toString());
            searchEditText.setSelection(searchEditText.getText().toString().length());
            getListData();
        }
        // Returning true consumes the touch, so the edit box skips its own touch handling; focus
        // comes from showInput instead.
        return true;
    }
}
