/*
 * Shows a list of price-difference rows for one market and reloads it when one of three header
 * tabs is tapped. afterViews reads titelName, searchProjectCode and marketCode from the launching
 * intent and styles the title. It then connects the RecyclerView to a PriceDifferenceZoneAdapter
 * and loads type "10" right away. The tabs call getDatas with "10", "20" or "30" in turn, or "40",
 * and each successful response hands its row list to the adapter. The NUMTEXT flag is the only
 * state kept between taps.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.PriceDifferenceZoneAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.pricediffers.PricedDataBean;
import cn.quarirex.zn.bean.pricediffers.RowsBean;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;
import cn.quarirex.zn.widget.ZnwTitel;

import java.util.List;

public class PricedifferenceActivity extends BaseActivity {
    private RecyclerView rvData;
    private PriceDifferenceZoneAdapter productAdapter;
    /**
     * Filled once from the launching intent; marketCode goes with every request made by getDatas.
     */
    private String titelName,marketCode,searchProjectCode;
    private LinearLayout llOne,llTwo,llThree;
    private TextView ll_one_text,ll_two_text,ll_three_text;
    private ImageView ll_top_ll_two1,ll_top_ll_two2;
    /**
     * True means the next tap on the second tab requests "20" and shows ll_top_ll_two1; false
     * means it requests "30" and shows ll_top_ll_two2. Other tabs never reset it: tapping two
     * ("20"), then one ("10"), then two again requests "30".
     */
    private boolean NUMTEXT = true;
    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_pricedifference;
    }
    @Override
    protected void afterViews() {
        Intent intent = getIntent();
        titelName = intent.getStringExtra("titelName");
        searchProjectCode = intent.getStringExtra("searchProjectCode");
        marketCode = intent.getStringExtra("marketCode");
        ZnwTitel title = findViewById(R.id.znw_title);
        title.setTitelColor(getResources().getColor(R.color.white));
        title.setBackgroundResource(0);
        title.setBackImg(R.mipmap.back);
        rvData = findViewById(R.id.recy_data);
        LinearLayout rootview = findViewById(R.id.rootview);
        llOne = rootview.findViewById(R.id.ll_one);
        llTwo=rootview.findViewById(R.id.ll_two);
        llThree=rootview.findViewById(R.id.ll_three);
        ll_one_text=rootview.findViewById(R.id.ll_one_text);
        ll_top_ll_two1=rootview.findViewById(R.id.ll_top_ll_two1);
        ll_top_ll_two2=rootview.findViewById(R.id.ll_top_ll_two2);
        ll_two_text=rootview.findViewById(R.id.ll_two_text);
        ll_three_text=rootview.findViewById(R.id.ll_three_text);
        // The first tab starts highlighted because the first load below requests its type "10".
        ll_one_text.setTextColor(Color.BLACK);
        productAdapter = new PriceDifferenceZoneAdapter(R.layout.difference_item);
        // Adds a RecyclerViewDivider between the rows.
        rvData.addItemDecoration(new RecyclerViewDivider(MyApplication.context, LinearLayoutManager.HORIZONTAL));
        rvData.setLayoutManager(new LinearLayoutManager(MyApplication.context));
        rvData.setAdapter(productAdapter);
        // Loads the first tab's data as soon as the views are found.
        getDatas("10");
        title.init(titelName,true);
        llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_one_text.setTextColor(Color.BLACK);
                ll_two_text.setTextColor(Color.WHITE);
                ll_three_text.setTextColor(Color.WHITE);
                getDatas("10");
            }
        });
        llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap on the second tab alternates between request types "20" and "30"
                if (NUMTEXT){
                    NUMTEXT = false;
                    // The two images show which type the second tab last loaded: ll_top_ll_two1
                    // after "20", ll_top_ll_two2 after "30".
                    ll_top_ll_two1.setVisibility(View.VISIBLE);
                    ll_top_ll_two2.setVisibility(View.GONE);
                    ll_two_text.setTextColor(Color.BLACK);
                    ll_one_text.setTextColor(Color.WHITE);
                    ll_three_text.setTextColor(Color.WHITE);
                    getDatas("20");
                }else if (!NUMTEXT){
                    NUMTEXT = true;
                    ll_top_ll_two1.setVisibility(View.GONE);
                    ll_top_ll_two2.setVisibility(View.VISIBLE);
                    // The second tab is highlighted again, as the first or third tab may have been
                    // picked since its last tap.
                    ll_two_text.setTextColor(Color.BLACK);
                    ll_one_text.setTextColor(Color.WHITE);
                    ll_three_text.setTextColor(Color.WHITE);
                    getDatas("30");
                }
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third tab leaves NUMTEXT and the two images untouched, so they keep the
                // second tab's last state.
                ll_three_text.setTextColor(Color.BLACK);
                ll_one_text.setTextColor(Color.WHITE);
                ll_two_text.setTextColor(Color.WHITE);
                getDatas("40");
            }
        });

    }




    /**
     * num is the request type ("10", "20", "30" or "40") sent with marketCode. A new callback is
     * built for each call. When taps come quickly, whichever onSuccess runs last decides what the
     * list shows.
     */
    public void getDatas(String num) {
        NetCallBack<PricedDataBean> callBacks = new NetCallBack<PricedDataBean>(this) {
            @Override
            public void onSuccess(PricedDataBean bean) throws Exception {
                List<RowsBean> list = bean.getRows();
                // The whole row list from the response is passed in one call.
                productAdapter.replaceData(list);
            }
        };
        NetWorks.getPricedifferences(marketCode,num,callBacks);
    }

    /**
     * Left empty, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
