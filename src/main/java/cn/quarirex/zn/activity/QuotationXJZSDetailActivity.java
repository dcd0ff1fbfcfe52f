/*
 * Shows a price index's detail: a header holding a line chart and summary prices, above a list of
 * per-town average prices. Place, today's price and price change come straight from intent extras,
 * while the "CODE" extra is sent in one request whose result fills the list, the seven-day
 * average, maximum and minimum texts, and the chart. The chart and the summary views exist only
 * once initView inflates the header, so initChart and initData must run after it. The chart has a
 * fixed 0 to 80 y range, and its x labels are the date strings of the points.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.QuotationXJZSAdapter;
import cn.quarirex.zn.bean.PriceWeekData;
import cn.quarirex.zn.bean.QuotationXJZSDetailResp;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.view.RecyclerViewDivider;
import cn.quarirex.zn.widget.ZallGoTitle;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 指数详情
 */

public class QuotationXJZSDetailActivity extends BaseActivity {

    /**
     * Lives in the list header rather than the activity layout, so it is found through the
     * inflated header view.
     */
    private LineChart lineChart;

    private TextView tvPriceWeek;

    private TextView tvPriceToday;

    private TextView tvPriceChange;

    private TextView tvPriceMax;

    private TextView tvPriceMin;
    
    private TextView tvPlace;
    
    /**
     * Holds the town price rows and carries the header as its header view, so the chart scrolls
     * with the list.
     */
    private QuotationXJZSAdapter dataAdapter;

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    protected void afterViews() {
        initView();
        initChart();
        initData();
    }

    private void initView() {
        ZallGoTitle zallGoTitle = findViewById(R.id.zallgo_title);
        zallGoTitle.init("指数详情", true);

        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setBackgroundResource(R.color.commonWhite);
        rvList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        dataAdapter = new QuotationXJZSAdapter(R.layout.item_quotation_xjzs);
        rvList.setAdapter(dataAdapter);

        // Inflated with no parent; the adapter adds it as the list's header on the last line of
        // this method.
        View header = LayoutInflater.from(this).inflate(R.layout.header_xjzs_detail, null);
        lineChart = header.findViewById(R.id.lineChart);
        tvPriceWeek = header.findViewById(R.id.tvPriceWeek);
        tvPriceMax = header.findViewById(R.id.tvPriceMax);
        tvPriceMin = header.findViewById(R.id.tvPriceMin);
        tvPlace = header.findViewById(R.id.tvPlace);
        tvPriceToday = header.findViewById(R.id.tvPriceToday);
        tvPriceChange = header.findViewById(R.id.tvPriceChange);
        dataAdapter.addHeaderView(header);
    }

    private void initChart() {
        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);

        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);

        XAxis x = lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setAxisLineColor(Color.argb(255, 235, 235, 235));

        YAxis y = lineChart.getAxisLeft();
        y.setLabelCount(5, true);
        y.setTextColor(Color.BLACK);
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);
        y.setAxisLineColor(Color.argb(255, 235, 235, 235));
        // The range is fixed here and not adjusted to the data anywhere in this class.
        y.setAxisMaximum(80f);
        y.setAxisMinimum(0f);

        lineChart.getAxisRight().setEnabled(false);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        // dont forget to refresh the drawing
        lineChart.invalidate();
    }

    private void initData() {
        Intent data = this.getIntent();
        String code = data.getStringExtra("CODE");
        String place = data.getStringExtra("PARAM_PLACE");
        // Both doubles default to 0 when the extra is missing.
        double price = data.getDoubleExtra("PARAM_PRICE", 0D);
        double priceChange = data.getDoubleExtra("PARAM_PRICE_CHANGE", 0D);

        tvPlace.setText(place);
        // String concatenation turns the double into text, for example 12.5 becomes "12.5".
        tvPriceToday.setText("" + price + "");
        // Only a negative change gets the green text and background; zero and positive changes
        // keep the styling from the layout.
        if (priceChange < 0) {
            tvPriceChange.setTextColor(getResources().getColor(R.color.green00aa3b));
            tvPriceChange.setBackgroundResource(R.drawable.round_green_alpha);
            tvPriceChange.setText("" + priceChange);
        } else {
            tvPriceChange.setText("" + priceChange);
        }
        getDetailData(code);
    }

    private void getDetailData(String code) {
        NetCallBack<QuotationXJZSDetailResp> detailCallBack = new NetCallBack<QuotationXJZSDetailResp>(this) {
            @Override
            public void onSuccess(QuotationXJZSDetailResp quotationXJZSDetailResp) throws Exception {
                handelDetailData(quotationXJZSDetailResp);
            }
        };
        detailCallBack.setNeedDialog(true);
        NetWorks.getQuotationXJZSDetailData(code, detailCallBack);
    }

    private void handelDetailData(QuotationXJZSDetailResp data) {
        if (data != null) {
            // Replaces all list rows with the per-town averages in the response.
            dataAdapter.replaceData(data.getTownsAvgUnitPriceVOList());
            tvPriceWeek.setText(data.getSevenDaysAvgUnitPrice());
            tvPriceMax.setText(data.getMaxSevenDaysUnitPrice());
            tvPriceMin.setText(data.getMinSevenDaysUnitPrice());

            List<PriceWeekData> priceWeekList = data.getDateAndUnitPriceList();
            if (priceWeekList != null) {
                // Reverses the response's own list in place, so the chart plots its points in the
                // opposite order to the one received.
                Collections.reverse(priceWeekList);
            }
            chartDataChange(priceWeekList);
        }
    }

    private void chartDataChange(List<PriceWeekData> chartDatas) {
        // For a null or empty list nothing changes, and any chart and labels already drawn stay as
        // they were.
        if (chartDatas != null && chartDatas.size() > 0) {
            List<Entry> lineData = new ArrayList<>();
            List<String> xValues = new ArrayList<>();
            // A single point is drawn twice, at x 0 and x 1, each with the same date label, so a
            // flat line appears instead of one dot.
            if (chartDatas.size() == 1) {
                lineData.add(new Entry(0, (float) chartDatas.get(0).getAvgUnitPrice()));
                lineData.add(new Entry(1, (float) chartDatas.get(0).getAvgUnitPrice()));
                xValues.add(chartDatas.get(0).getDateStr());
                xValues.add(chartDatas.get(0).getDateStr());
            } else {
                for (int i = 0; i < chartDatas.size(); i++) {
                    PriceWeekData lineInfoBean = chartDatas.get(i);
                    lineData.add(new Entry(i, (float) lineInfoBean.getAvgUnitPrice()));
                    xValues.add(lineInfoBean.getDateStr());
                }
            }

            XAxis xAxis = lineChart.getXAxis();
            // IndexAxisValueFormatter labels each x position with the entry of xValues at that
            // index, matching the index used as each point's x above.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
            setLineChartData(lineData);
        }
    }

    private void setLineChartData(List<Entry> lineData) {
        if (lineData != null && lineData.size() > 0) {
            // On later calls the existing data set keeps its styling and only its values are
            // swapped, followed by both change notifications.
            if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                set1.setValues(lineData);
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {
                LineDataSet set1;
                set1 = new LineDataSet(lineData, "DataSet 1");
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
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        // The fill reaches down to the left axis minimum, which initChart fixes at
                        // 0.
                        return lineChart.getAxisLeft().getAxisMinimum();
                    }
                });
                LineData chartData = new LineData(set1);
                chartData.setValueTextSize(9f);
                chartData.setDrawValues(false);
                lineChart.setData(chartData);
            }
        }
    }


}
