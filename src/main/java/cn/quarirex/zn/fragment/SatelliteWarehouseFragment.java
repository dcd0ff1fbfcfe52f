/*
 * Shows a list of satellite warehouse products fetched by Data; tapping a row opens an in-app web
 * page for that product. It reads four extras from the host activity's intent, and marketCode is
 * passed on when the "more" button opens ConsignmentActivity with otherwise fixed codes. A scroll
 * listener shows that button only when the list is near its end.
 */
package cn.quarirex.zn.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ConsignmentActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.adapter.SatelliteAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.ProDuctData;
import cn.quarirex.zn.bean.ProductBean;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SatelliteWarehouseFragment  extends BaseFragment {
    private RecyclerView rvData;
    private SatelliteAdapter productAdapter;
    private String searchProjectCode;
    private String showRuleCode;
    private String titelName;
    private String marketCode;
    private TextView  btn_more;

    @Override
    protected int loadLayoutRes() {
        return R.layout.satellitewarehouse_layout;
    }

    @Override
    protected void afterView() {
     // Parameters come from the hosting activity's intent, and any extra that is absent reads as
     // null.
     Intent intent=getActivity().getIntent();
        searchProjectCode =  intent.getStringExtra("searchProjectCode");
        showRuleCode =  intent.getStringExtra("showRuleCode");
        titelName =  intent.getStringExtra("titelName");
        marketCode =  intent.getStringExtra("marketCode");
        rvData = findViewById(R.id.rvData);
        btn_more=findViewById(R.id.btn_more);
        productAdapter = new SatelliteAdapter(R.layout.list_item_view);
        rvData.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvData.setAdapter(productAdapter);
        Data();
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductBean bean = productAdapter.getData().get(position);
                if (bean != null) {
                    // The page address is built from the product's id and variety, with the app
                    // name added as a query parameter.
                    String urls="https://mobile.shop.example:/#ZNHGoodsDetail/"+bean.getId()+"/"+bean.getVariety()+"/?appName=znh";
                    Intent intent = new Intent(getContext(), ZnhWebActivity.class);
                    intent.putExtra("url", urls);
                    startActivity(intent);
                }


            }
        });
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //列表滚动到接近末尾时显示查看更多，否则隐藏

                if (((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition()+((LinearLayoutManager)recyclerView.getLayoutManager()).getChildCount()>((LinearLayoutManager)recyclerView.getLayoutManager()).getItemCount()-2) {
                    btn_more.setVisibility(View.VISIBLE);
                }else {
                    btn_more.setVisibility(View.GONE);
                }
            }
        });


        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built from the application context with the new-task flag; apart from
                // marketCode, which is copied from this screen's own intent, every extra is a
                // fixed value.
                Intent intent = new Intent(MyApplication.context, ConsignmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE");
                intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                intent.putExtra("titelName", "卫星仓");
                intent.putExtra("situationCode","PURCHASE_SATELLITE_WH");
                intent.putExtra("marketCode",marketCode);
                startActivity(intent);
            }
        });
        Data();
    }
    public void Data() {
        // No onError is overridden, so failures go to NetCallBack's own handling and the list
        // keeps its current rows.
        NetWorks.getSatelliteWarehouses(new NetCallBack<ProDuctData>(this) {
            @Override
            public void onSuccess(ProDuctData productData) throws Exception {


                List<ProductBean> rows = productData.getRows();
                // The rows replace the adapter contents in full, and the layout that follows
                // reruns the "more" button check through the scroll callback.
                productAdapter.replaceData(rows);
            }


        });
    }

}
