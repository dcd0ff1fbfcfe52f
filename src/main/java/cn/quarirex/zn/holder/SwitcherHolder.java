/*
 * Cycles through a list of market entries in one ViewSwitcher child, showing price, name and an
 * up/down icon for the first two items of one entry every two seconds. setData stores the list and
 * resets the index. A delayed MSG_SWITCH_TEXT message on the holder's Handler then drives
 * handleSwitchMessage, and each tick posts the next. The attach listener drops pending ticks when
 * the row leaves the window and restarts them when it returns. mTopicNewsDatas and mCurSwitchCount
 * are shared by setData, the listener and the tick, all on the Looper the Handler captured.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.TestItemBean;
import cn.quarirex.zn.bean.TestSwitchBean;
import cn.quarirex.zn.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

//行情切换页
public class SwitcherHolder extends RecyclerView.ViewHolder {
    /**
     * The hasMessages checks on this one code keep setData and reattaching from starting a second
     * tick chain while one is pending.
     */
    private static final int MSG_SWITCH_TEXT = 100;
    /**
     * The no-argument constructor binds to the Looper of the thread that builds the holder. An
     * exception in a tick is logged, but it also ends the loop, because the next tick is only
     * posted at the end of a tick that completes.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                handleSwitchMessage(msg);
            } catch (Exception e) {
                Log.e(getClass().getName(), "ErrorMessage: ", e);
            }
        }
    };


    private Context mContext;

    private ViewSwitcher switcherOne;
    private View childViewOne;
    private TextView oneChildViewOneLinOneTestOne, oneChildViewOneLinOneTestTwo,
                    oneChildViewTwoLinOneTestOne,oneChildViewTwoLinOneTestTwo;
    private ImageView oneChildViewOneLinOneIvOne,oneChildViewTwoLinOneIvOne;
    /**
     * Index of the entry the next tick shows. setData sets it to 0 and the wrap-around in
     * handleSwitchMessage keeps it within 0..size-1.
     */
    private int mCurSwitchCount;
    private ArrayList<TestSwitchBean> mTopicNewsDatas;

    public SwitcherHolder(Context context, View itemView) {
        super(itemView);
        mContext=context;
        switcherOne=itemView.findViewById(R.id.tsc_one);
        //第一个row的第一个child
        childViewOne= LayoutInflater.from(context).inflate(R.layout.child_switcher_layout,null);
        oneChildViewOneLinOneTestOne = childViewOne.findViewById(R.id.tv_one_test_one);
        oneChildViewOneLinOneTestTwo = childViewOne.findViewById(R.id.tv_one_test_two);
        oneChildViewOneLinOneIvOne=childViewOne.findViewById(R.id.iv_one);
        oneChildViewTwoLinOneTestOne = childViewOne.findViewById(R.id.tv_two_test_one);
        oneChildViewTwoLinOneTestTwo = childViewOne.findViewById(R.id.tv_two_test_two);
        oneChildViewTwoLinOneIvOne=childViewOne.findViewById(R.id.iv_two);
        // This is the only child, so setDisplayedChild(0) on each tick always selects it and the
        // new values appear on this same view.
        switcherOne.addView(childViewOne);
        //上下切换
        Animation in= AnimationUtils.loadAnimation(mContext,R.anim.slide_in_from_bottom);
        Animation out=AnimationUtils.loadAnimation(mContext,R.anim.slide_out_to_top);
        switcherOne.setInAnimation(in);
        switcherOne.setOutAnimation(out);
        // The rotation stops when the row leaves the window (scrolled away, replaced by a refresh
        // or its screen closed) and starts again when it comes back with data.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The index is kept across detach, so the rotation resumes with the entry after
                // the last one shown rather than from 0.
                if (mTopicNewsDatas != null && !handler.hasMessages(MSG_SWITCH_TEXT)) {
                    handler.sendEmptyMessageDelayed(MSG_SWITCH_TEXT, 2000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeMessages(MSG_SWITCH_TEXT);
            }
        });

    }


    /**
     * A list that CommonUtils.ListNotNull rejects leaves the old list and rotation unchanged. If a
     * tick is already queued it is reused, and the new list appears on that tick.
     */
    public void setData(ArrayList<TestSwitchBean> topicNewsDatas) {

        if (CommonUtils.ListNotNull(topicNewsDatas)){

                        Log.e("itemsitemsitems",""+topicNewsDatas.size());
                        if (CommonUtils.ListNotNull(topicNewsDatas)) {
                            this.mTopicNewsDatas = topicNewsDatas;
                            mCurSwitchCount = 0;
                            if (!handler.hasMessages(MSG_SWITCH_TEXT)) {
                                handler.sendEmptyMessageDelayed(MSG_SWITCH_TEXT, 2000);//正式2s写法
                            }
                        }
        }

    }
    /**
     * One rotation tick: shows two items of the current entry, advances the index with wrap-around
     * and schedules the next tick two seconds later, so the loop continues while the list is
     * non-empty and the row is in the window.
     */
    public void handleSwitchMessage(android.os.Message msg) {
        if (msg.what == MSG_SWITCH_TEXT) {
            if (mTopicNewsDatas != null && mTopicNewsDatas.size() > 0) {
                TestSwitchBean testSwitchBean = mTopicNewsDatas.get(mCurSwitchCount);
                if (testSwitchBean != null) {
                    List<TestItemBean> items = testSwitchBean.getItems();
                    if (CommonUtils.ListNotNull(items)){
                        TestItemBean testItemBean1 = items.get(0);
                        if (testItemBean1!=null){
                            oneChildViewOneLinOneTestOne.setText(testItemBean1.getPrice()+"");
                            oneChildViewOneLinOneTestTwo.setText(testItemBean1.getName());
                            // A value of "DOWN" shows the down icon; every other value, including
                            // an empty or absent one, shows the other icon.
                            if ("DOWN".equals(testItemBean1.getDifferencePrice())){
                                oneChildViewOneLinOneIvOne.setImageResource(R.mipmap.znw_ic_down);
                            }else {
                                oneChildViewOneLinOneIvOne.setImageResource(R.mipmap.znw_ic_hangup);
                            }
                        }
                        // Reads a second item only when the entry has one; otherwise the second
                        // slot keeps what it showed.
                        TestItemBean testItemBean2 = items.size() > 1 ? items.get(1) : null;
                        if (testItemBean2!=null){
                            oneChildViewTwoLinOneTestOne.setText(testItemBean2.getPrice()+"");
                            oneChildViewTwoLinOneTestTwo.setText(testItemBean2.getName());
                            if ("DOWN".equals(testItemBean2.getDifferencePrice())){
                                oneChildViewTwoLinOneIvOne.setImageResource(R.mipmap.znw_ic_down);
                            }else {
                                oneChildViewTwoLinOneIvOne.setImageResource(R.mipmap.znw_ic_hangup);
                            }
                        }
                    }
                }
                // The index advances after drawing. With 3 entries the ticks show 0, 1, 2, 0 and
                // so on. With 1 entry it stays 0 and the same entry is redrawn.
                if (mCurSwitchCount < mTopicNewsDatas.size() - 1) {
                    ++mCurSwitchCount;
                } else {
                    mCurSwitchCount = 0;
                }
                TestSwitchBean nextTopicNewsData = mTopicNewsDatas.get(mCurSwitchCount);
                switcherOne.setDisplayedChild(0);
                // Rescheduling only inside the non-empty branch means a null or empty list stops
                // the loop until setData or a reattach posts again.
                handler.sendEmptyMessageDelayed(MSG_SWITCH_TEXT, 2000);//正式2s写法

            }
        }
    }
}
