/*
 * Shows a ten-item product preview and a button that opens a full list, taking its query codes,
 * title and market from the host activity's intent. afterView reads those extras first, then sets
 * up the list and calls getDatas. getDatas posts the codes to searchGoods, then either fills
 * CashaleAdapter or swaps the list container for an empty view. The more button forwards the same
 * codes and picks the target screen from a stored "price" flag. Both the query and the forwarded
 * extras set situationCode to PURCHASE_FIXED_PRICE only for market "000".
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.BaiTangListActivity;
import cn.quarirex.zn.activity.BavePriceActivity;
import cn.quarirex.zn.activity.PricedifferenceActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.adapter.CashaleAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.ProDuctData;
import cn.quarirex.zn.bean.ProductBean;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.ToastShow;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashaleFrafmeng extends BaseFragment {

    private TextView btn_more;
    private RecyclerView rvData;
    private CashaleAdapter productAdapter;
    private String searchProjectCode;
    private String showRuleCode;
    private String titelName;
    private String marketCode;
    private LinearLayout iv_null;
    private LinearLayout line_recycle;

    @Override
    protected int loadLayoutRes() {
        return R.layout.cashale_fragment;
    }
    @Override
    protected void afterView() {
        btn_more=findViewById(R.id.btn_more);
        // The adapter is created before the RecyclerView is bound and is attached before getDatas,
        // whose callback fills it.
        productAdapter = new CashaleAdapter(R.layout.list_item_view);
        rvData=findViewById(R.id.rvData);
        iv_null = findViewById(R.id.iv_null);
        line_recycle = findViewById(R.id.line_recycle);
        // Read the extras before getDatas runs, because the query is built from these fields.
        // marketCode and searchProjectCode are expected to be present, since equals is called on
        // them.
        Intent keywordIntent=getActivity().getIntent();
        searchProjectCode = keywordIntent.getStringExtra("searchProjectCode");
        showRuleCode = keywordIntent.getStringExtra("showRuleCode");
        titelName = keywordIntent.getStringExtra("titelName");
        marketCode = keywordIntent.getStringExtra("marketCode");
        rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(productAdapter);
        getDatas();
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductBean productBean = productAdapter.getData().get(position);
                // This route ends with id, slash, variety and a trailing slash before the appName
                // query.
                String strUrl="https://mobile.store.example:/#ZNHGoodsDetail/"+productBean.getId()+"/"+productBean.getVariety()+"/?appName=znh";
                if (productBean!=null){
                    Intent intent=new Intent(getContext(),ZnhWebActivity.class);
                    intent.putExtra("url",strUrl);
                    startActivity(intent);
                }
            }
        });

        // Show the "more" button once the list is scrolled near its end
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This uses the same near-end test as the other previews. With 10 items, first
                // visible 6 and 3 children, 9 > 8 shows the button.
                if (((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition()+((LinearLayoutManager)recyclerView.getLayoutManager()).getChildCount()>((LinearLayoutManager)recyclerView.getLayoutManager()).getItemCount()-2){
                    btn_more.setVisibility(View.VISIBLE);
                }else{
                    btn_more.setVisibility(View.GONE);
                }
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // A true flag sends the incoming codes and title on to BaiTangListActivity. A
                // false flag splits on searchProjectCode.
                boolean price=SPUtils.getBooleanweb(getContext(),"price");
                Log.e("price aaa",price+"");
                if (price==true){
                    Intent keywordIntent=new Intent(MyApplication.context, BaiTangListActivity.class);
                    keywordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // situationCode follows the same market "000" rule as getDatas, so the list
                    // screen receives the filter the preview queried with.
                    if (marketCode.equals("000")){
                        keywordIntent.putExtra("situationCode","PURCHASE_FIXED_PRICE");
                        keywordIntent.putExtra("searchProjectCode", searchProjectCode);
                        keywordIntent.putExtra("showRuleCode", showRuleCode);
                        // Only this branch and its sibling forward the incoming titelName
                        // unchanged.
                        keywordIntent.putExtra("titelName", titelName);
                        keywordIntent.putExtra("marketCode", marketCode);
                        startActivity(keywordIntent);
                    }else {
                        keywordIntent.putExtra("situationCode","");
                        keywordIntent.putExtra("searchProjectCode", searchProjectCode);
                        keywordIntent.putExtra("showRuleCode", showRuleCode);
                        keywordIntent.putExtra("titelName", titelName);
                        keywordIntent.putExtra("marketCode", marketCode);
                        startActivity(keywordIntent);
                    }
                }else if (price==false){
                    // Both false-branch targets get a fixed title, and only BavePriceActivity also
                    // receives showRuleCode.
                    if (searchProjectCode.equals("ZNH.FIXED_PRICE")) {
                        Intent keywordIntent=new Intent(MyApplication.context, BavePriceActivity.class);
                        keywordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        keywordIntent.putExtra("searchProjectCode", searchProjectCode);
                        keywordIntent.putExtra("showRuleCode", showRuleCode);
                        keywordIntent.putExtra("marketCode", marketCode);
                        keywordIntent.putExtra("titelName", "差价专区");
                        startActivity(keywordIntent);

                    }else {
                        Intent keywordIntent=new Intent(MyApplication.context, PricedifferenceActivity.class);
                        keywordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        keywordIntent.putExtra("searchProjectCode", searchProjectCode);
                        keywordIntent.putExtra("marketCode", marketCode);
                        keywordIntent.putExtra("titelName", "差价专区");
                        startActivity(keywordIntent);
                    }

                }else {
                    ToastShow.toastShow(getContext(),"为空");
                }

            }
        });

    }

    /**
     * Builds a first-page query of 10 from the intent-supplied codes and market and sends it to
     * searchGoods.
     */
    public void getDatas() {
        Map<String, Object> bundle = new HashMap<>();
        bundle.put("currentNo", "1");
        bundle.put("pageSize", "10");
        bundle.put("searchProjectCode", searchProjectCode);
        bundle.put("showRuleCode", showRuleCode);
        bundle.put("marketCode", marketCode);
        // Market "000" adds the PURCHASE_FIXED_PRICE situation. Any other market sends an empty
        // situationCode instead of omitting the key.
        if (marketCode.equals("000")){
        bundle.put("situationCode","PURCHASE_FIXED_PRICE");
        }else {
            bundle.put("situationCode", "");
        }
        NetCallBack<ProDuctData> callBack = new NetCallBack<ProDuctData>(this) {
            @Override
            public void onSuccess(ProDuctData data) throws Exception {
               // There is no null check on data here, so the body must carry a row list.
               List<ProductBean> productBeans=data.getRows();
               // Zero rows show the empty view in place of the list container. Otherwise the page
               // replaces the adapter's data.
               if (productBeans.size()==0){
                   line_recycle.setVisibility(View.GONE);
                   iv_null.setVisibility(View.VISIBLE);
               }else {
                   line_recycle.setVisibility(View.VISIBLE);
                   iv_null.setVisibility(View.GONE);
                   productAdapter.replaceData(productBeans);
               }

            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                super.onError(errorMsg, errorCode);
                // After the default handling, the error message is also shown through toastError.
                toastError(errorMsg);
                }
        };
        NetWorks.searchGoods(bundle, callBack);

    }
}
