/*
 * Shows one product's quote detail: current price, price change, update time, contacts, remark and
 * a three-column grid of attributes, above a filled price line chart. afterViews builds the views
 * and configures the chart, then reads the product id from the "ID" intent extra and sends two
 * requests with it, one for the detail and one for chart points over a month. Picking another
 * period in rgChart sends the chart request again for that period. Each success callback fills the
 * views; chart results pass through handelChartResult, which pads the y-axis bounds, and then
 * setData, which builds the chart's data set on the first call and afterwards only swaps its
 * values.
 */
package cn.quarirex.zn.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.OfferDetailAttributeAdapter;
import cn.quarirex.zn.bean.ProductOfferChartLine;
import cn.quarirex.zn.bean.ProductOfferChartResp;
import cn.quarirex.zn.bean.ProductOfferData;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.widget.ZallGoTitle;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日报价
 */

public class ProductOfferDetailActivity extends BaseActivity {

    private RecyclerView rvSpec;

    private LineChart lineChart;

    private TextView tvPrice;

    private TextView tvPriceChange;

    private TextView tvChangePercent;

    private RadioGroup rgChart;

    private TextView tvTime;

    private TextView tvContacts;

    /**
     * These two labels show the first and last quote dates below the chart's ends, because the x
     * axis itself is disabled in initChart.
     */
    private TextView tvChartXLeft;

    private TextView tvChartXRight;

    private TextView tvRemark;

    /**
     * Backs the three-column rvSpec grid; its contents are replaced on each detail response.
     */
    private OfferDetailAttributeAdapter attributeAdapter;

    /**
     * Product id read from the "ID" intent extra; the detail request and every chart request send
     * it.
     */
    private String id;

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_product_offer_detail;
    }

    @Override
    protected void afterViews() {
        // initView must run first, since initData's callbacks and initEvent's listener write to
        // the views and chart it looks up.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        ZallGoTitle zallGoTitle = findViewById(R.id.zallgo_title);
        zallGoTitle.init("今日报价", true);
        zallGoTitle.setBackgroundResource(R.color.colorMain);

        rvSpec = findViewById(R.id.rvSpec);
        lineChart = findViewById(R.id.lineChart);
        tvPrice = findViewById(R.id.tvPrice);
        tvPriceChange = findViewById(R.id.tvPriceChange);
        tvChangePercent = findViewById(R.id.tvChangePercent);
        tvTime = findViewById(R.id.tvTime);
        tvContacts = findViewById(R.id.tvContacts);
        tvRemark = findViewById(R.id.tvRemark);
        tvChartXLeft = findViewById(R.id.tvChartXLeft);
        tvChartXRight = findViewById(R.id.tvChartXRight);
        rgChart = findViewById(R.id.rgChart);

        rvSpec.setLayoutManager(new GridLayoutManager(this, 3));
        attributeAdapter = new OfferDetailAttributeAdapter(R.layout.item_offer_detail_attribute);
        rvSpec.setAdapter(attributeAdapter);
        initChart();
    }

    private void initEvent() {
        rgChart.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays "MONTH" if the checked id matches none of the four buttons.
                String period = "MONTH";
                switch (checkedId) {
                    case R.id.rbMonth:
                        period = "MONTH";
                        break;
                    case R.id.rbSeason:
                        period = "QUARTER";
                        break;
                    case R.id.rbHalfYear:
                        period = "HALF_YEAR";
                        break;
                    case R.id.rbYear:
                        period = "YEAR";
                        break;
                }
                // Each change sends a new request; the chart is redrawn only when that response
                // arrives.
                getProductDecChartData(period);
            }
        });
    }

    private void initChart() {
        lineChart.getDescription().setEnabled(true);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);


        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);

        XAxis x = lineChart.getXAxis();
        // The x axis is hidden, so the point dates appear only in tvChartXLeft and tvChartXRight.
        x.setEnabled(false);

        YAxis y = lineChart.getAxisLeft();
        // Forces six evenly spaced labels between the axis minimum and maximum that
        // handelChartResult sets from each response.
        y.setLabelCount(6, true);
        y.setTypeface(Typeface.DEFAULT_BOLD);
        y.setTextColor(Color.BLACK);
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);
        y.setAxisLineColor(Color.WHITE);

        lineChart.getAxisRight().setEnabled(false);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        lineChart.animateXY(2000, 2000);

        // dont forget to refresh the drawing
        lineChart.invalidate();
    }

    private void initData() {
        id = getIntent().getStringExtra("ID");
        getProductDecData();
        // The first chart request is made here with "MONTH", because the rgChart listener fires
        // only when the checked button changes.
        getProductDecChartData("MONTH");
    }

    public void getProductDecData() {
        NetCallBack<ProductOfferData> netCallBack = new NetCallBack<ProductOfferData>(this) {
            @Override
            public void onSuccess(ProductOfferData productOfferData) throws Exception {
                handelProductData(productOfferData);
            }
        };
        netCallBack.setNeedDialog(true);
        NetWorks.getProductDecData(id, netCallBack);
    }

    private void handelProductData(ProductOfferData data) {
        if (data != null) {
            tvPrice.setText(data.getQuotePriceStr());
            tvPriceChange.setText(data.getPriceDifference());
            tvChangePercent.setText(data.getPriceDifferencePercentage());
            tvTime.setText("更新时间：+" + data.getQuoteDate() + "第+" + data.getCountNum() + "次报价");
            tvContacts.setText("联系人：" + data.getQuotationContacts() + data.getQuotationContactsPhone());
            tvRemark.setText("备注：" + data.getRemark());
            // Replaces all grid items with the response's attribute list.
            attributeAdapter.replaceData(data.getAttributeVOS());
        }
    }

    private void getProductDecChartData(String period) {
        NetCallBack<ProductOfferChartResp> chartRespNetCallBack = new NetCallBack<ProductOfferChartResp>(this) {
            @Override
            public void onSuccess(ProductOfferChartResp productOfferChartResp) throws Exception {
                handelChartResult(productOfferChartResp);
            }
        };
        chartRespNetCallBack.setNeedDialog(true);
        NetWorks.getProductDecChartData(id, period, chartRespNetCallBack);
    }

    private void handelChartResult(ProductOfferChartResp data) {
        if (data != null) {
            List<Entry> chartDatas = new ArrayList<>();
            List<ProductOfferChartLine> lineList = data.getLine();
            if (lineList != null) {
                // A single point is drawn at x 0 and again at x 1 with the same price, so the
                // chart still shows a flat line rather than one dot.
                if (lineList.size() == 1) {
                    chartDatas.add(new Entry(0, Float.valueOf(lineList.get(0).getLatestPrice())));
                    chartDatas.add(new Entry(1, Float.valueOf(lineList.get(0).getLatestPrice())));
                } else {
                    for (int i = 0; i < lineList.size(); i++) {
                        ProductOfferChartLine line = lineList.get(i);
                        // Each point's x is its list index, so points are evenly spaced whatever
                        // their dates; Float.valueOf throws NumberFormatException if latestPrice
                        // is not numeric.
                        chartDatas.add(new Entry(i, Float.valueOf(line.getLatestPrice())));
                    }
                }
            }
            // Padding added above the highest and below the lowest price: 5 when they differ by at
            // most 5, 10 when by at most 10, otherwise 100.
            int yMaxPlus = 100;
            if (chartDatas.size() > 0) {
                // Reached only when the line list is non-empty. The first ten characters of the
                // first and last quote dates are shown, so a non-null date must hold at least ten
                // characters.
                String quoteDate = data.getLine().get(0).getQuoteDate();
                tvChartXLeft.setText(quoteDate == null ? "" : quoteDate.substring(0, 10));
                String quoteDateRight = data.getLine().get(data.getLine().size() - 1).getQuoteDate();
                tvChartXRight.setText(quoteDateRight == null ? "" : quoteDateRight.substring(0, 10));
            }
            // Example: highest 120 and lowest 112 differ by 8, so yMaxPlus is 10 and the axis runs
            // from 102 to 130.
            float differ = Float.valueOf(data.getHighestPrice()) - Float.valueOf(data.getLowestPrice());
            if (differ <= 5) {
                yMaxPlus = 5;
            } else if (differ <= 10) {
                yMaxPlus = 10;
            }
            lineChart.getAxisLeft().setAxisMaximum(Float.valueOf(data.getHighestPrice()) + yMaxPlus);
            lineChart.getAxisLeft().setAxisMinimum(Float.valueOf(data.getLowestPrice()) - yMaxPlus);
            setData(chartDatas);
        }
    }

    private void setData(List<Entry> chartDatas) {
        // On later responses, such as after a period change, the existing data set is kept and
        // only its values are replaced, keeping the styling set below.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(chartDatas);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(chartDatas, "DataSet 1");

            set1.setDrawFilled(true);

            set1.setDrawCircles(false);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setHighLightColor(Color.TRANSPARENT);
            set1.setColor(Color.rgb(26, 131, 212));
            set1.setFillColor(Color.rgb(26, 131, 212));
            set1.setFillAlpha(50);
            set1.setDrawHorizontalHighlightIndicator(false);
            // The fill area reaches down to the left axis minimum, which is read at draw time, so
            // it follows the bounds set for each new response.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            // set data
            lineChart.setData(data);
        }
        // Replays the two-second animation on every update, not only the first.
        lineChart.animateXY(2000, 2000);
    }
}
