/*
 * A full-screen image viewer that shows one picture from a list of paths and pages through them
 * with horizontal flings. onCreate sets the layout, fills the window with a light dim aligned to
 * the top, and finds the image and close views. It also creates the gesture detector. setImgData
 * loads into ivImg, so it must follow onCreate. Touches reaching the dialog go to the detector,
 * and only onFling does anything. A rightward fling of more than 120 pixels steps back, a leftward
 * one steps forward, and stepping stops at either end of the list.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarirex.zn.R;
import cn.quarirex.zn.utils.ImageLoaderUtil;

import java.util.List;

public class ReminderDialog extends Dialog implements GestureDetector.OnGestureListener {
    private ImageView ivImg;
    private List<String> filepath;
    /**
     * Position in filepath of the image on screen; setImgData resets it to 0.
     */
    private int index = 0;
    private Context context;
    GestureDetector gestureDetector;

    public ReminderDialog(Context context) {
        super(context, R.style.dialogTransparent);
        this.context = context;
    }

    public ReminderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReminderDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhengshu_zhijian_pic);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Dims what is behind the dialog at 0.3 strength.
        wl.dimAmount = 0.3f;
        window.setAttributes(wl);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        ivImg = findViewById(R.id.iv_img);
        ImageView ivClosed = findViewById(R.id.iv_closed);
        // The dialog itself is the listener.
        gestureDetector = new GestureDetector(this);

        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Keeps the caller's list reference and shows its first entry. An empty list throws from
     * get(0).
     */
    public void setImgData(List<String> filepath) {
        this.filepath = filepath;
        index = 0;
        ImageLoaderUtil.displayImage(filepath.get(index), ivImg);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: a fling from x=100 to x=300 gives 200, which is over 120, so the previous image
        // shows if index is above 0. A fling from 300 to 50 gives -250 and shows the next image.
        // Any fling within 120 pixels either way changes nothing, and every fling returns true.
        if (e2.getX() - e1.getX() > 120) {
            // 当滑动大于120的时候，执行操作
            if (index > 0) {
                index--;
                ImageLoaderUtil.displayImage(filepath.get(index), ivImg);
            }
        } else if (e2.getX() - e1.getX() < -120) {
            if (index < filepath.size() - 1) {
                index++;
                ImageLoaderUtil.displayImage(filepath.get(index), ivImg);
            }
        }
        return true;
    }
}
