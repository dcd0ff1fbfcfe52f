/*
 * Shows a ten-item consignment preview and a button that opens ConsignmentActivity for the full
 * list. afterView reads the host intent's extras, sets up ConsignmentAdapter and calls Data.
 * Data's callback fills the adapter and marks load-more complete. The more button sends the same
 * fixed project and rule codes that Data queries with, so both screens list the same set.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ConsignmentActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.adapter.ConsignmentAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.ProDuctData;
import cn.quarirex.zn.bean.ProductBean;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Consignment preview: reads the intent extras, but its queries use fixed project and rule codes;
 * only marketCode is used as given, in the query and passed on.
 */
public class ConsignmentFragment extends BaseFragment {
    private String titelName;
    private String searchProjectCode;
    private String showRuleCode;
    private String marketCode;
    private RecyclerView rvData;
    private ConsignmentAdapter productAdapter;
    private TextView btn_more;

    @Override
    protected int loadLayoutRes() {
        return R.layout.consignment_frafment;
    }
    @Override
    protected void afterView() {
        // Read the extras before Data runs, because Data sends the marketCode taken here.
        Intent keywordIntent=getActivity().getIntent();
        searchProjectCode = keywordIntent.getStringExtra("searchProjectCode");
        showRuleCode = keywordIntent.getStringExtra("showRuleCode");
        titelName = keywordIntent.getStringExtra("titelName");
        marketCode = keywordIntent.getStringExtra("marketCode");



        rvData=findViewById(R.id.rvData);
        btn_more=findViewById(R.id.btn_more);
        // The adapter is attached before Data is called, so the callback always has an adapter to
        // fill.
        productAdapter = new ConsignmentAdapter(R.layout.consignment_item_view);
        rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(productAdapter);
        // The request sends the marketCode, so the preview lists the same market as the "more"
        // screen.
        Data();
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductBean productBean = productAdapter.getData().get(position);
                // The detail route is id, slash, variety and a trailing slash, followed by the
                // appName query.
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
                // The button shows once the first visible position plus the child count passes
                // itemCount - 2. For example, with 10 items, first visible 5 and 4 children, 9 > 8
                // shows it.
                if (((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition()+((LinearLayoutManager)recyclerView.getLayoutManager()).getChildCount()>((LinearLayoutManager)recyclerView.getLayoutManager()).getItemCount()-2){
                    btn_more.setVisibility(View.VISIBLE);
                }else{
                    btn_more.setVisibility(View.GONE);
                }
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These codes must stay equal to Data's, or the full list would differ from the
                // preview. Only marketCode comes from the incoming intent.
                Intent keywordIntent=new Intent(MyApplication.context, ConsignmentActivity.class);
                keywordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                keywordIntent.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE.STORE.OTHER");
                keywordIntent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                keywordIntent.putExtra("titelName", "寄售专区");
                keywordIntent.putExtra("marketCode", marketCode);
                startActivity(keywordIntent);
            }
        });
    }

    /**
     * Requests page 1 with 10 rows and no keyword, using fixed consignment codes and the incoming
     * market.
     */
    public void Data(){
        Map<String, Object> bundle = new HashMap<>();
        bundle.put("currentNo", "1");
        bundle.put("pageSize", "10");
        bundle.put("searchProjectCode","MT.PURCHASE_FIXED_PRICE.STORE.OTHER");
        bundle.put("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
        bundle.put("keyWordBox", "");
        bundle.put("marketCode", marketCode);
        NetCallBack<ProDuctData> callBack = new NetCallBack<ProDuctData>(this) {
            @Override
            public void onSuccess(ProDuctData data) throws Exception {
                // Unlike the other previews this has no empty-view toggle, so an empty row list
                // just leaves the adapter with no items.
                List<ProductBean> productBeans=data.getRows();
                    productAdapter.replaceData(productBeans);
                    // This ends BaseQuickAdapter's load-more state after each page is set.
                    productAdapter.loadMoreComplete();
            }

        };
        NetWorks.getConsignments(bundle, callBack);
    }
}
