/*
 * Wraps a plain Dialog around an inflated layout and keeps its views in fields. The button setters
 * only set text and click handlers and raise flags; show reads those flags to choose which buttons
 * and divider line are visible, so the last setup before show decides the layout. The negative and
 * positive handlers always dismiss before calling back, the single button only when asked.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.dialog.callbacks.CallBackOld;

/**
 * Message dialog with an optional title and image and either two buttons (negative, positive) or
 * a single button. Call builder() first, then the setters, then show(). A button reports
 * sure(true, its text) for the positive or single button and sure(false, its text) for the
 * negative one.
 */
public class AlertDialog {
    private final Context context;
    private final CallBackOld.CallBack callBack;
    private Dialog dialog;
    private TextView tvTitle;
    private ImageView ivImg;
    private TextView tvMsg;
    private TextView tvNegative;
    private TextView tvPositive;
    private View vLine;
    private boolean showNegative;
    private boolean showPositive;
    private boolean singleButton;
    private boolean singleAutoDismiss = true;

    public AlertDialog(Context context, CallBackOld.CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Must run before any setter, which would otherwise meet null view fields; the view is
     * inflated without a parent because setContentView supplies its layout params.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        tvTitle = view.findViewById(R.id.tv_alert_title);
        ivImg = view.findViewById(R.id.iv_alert_img);
        tvMsg = view.findViewById(R.id.tv_alert_msg);
        tvNegative = view.findViewById(R.id.tv_alert_negative);
        tvPositive = view.findViewById(R.id.tv_alert_positive);
        vLine = view.findViewById(R.id.v_alert_line);

        dialog = new Dialog(context);
        // Must come before setContentView, because the platform rejects window features once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 85% of the screen width.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent, so only the layout's own background shows and not the default dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        tvTitle.setText(title);
        // A null or empty title hides the title row.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public AlertDialog setImgSrc(int imgRes) {
        ivImg.setImageResource(imgRes);
        // The image stays shown for the life of this dialog, as nothing hides it again.
        ivImg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertDialog setNegativeButton(final String text) {
        showNegative = true;
        tvNegative.setText(text);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.sure(false, text);
                }
            }
        });
        return this;
    }

    public AlertDialog setPositiveButton(final String text) {
        showPositive = true;
        tvPositive.setText(text);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.sure(true, text);
                }
            }
        });
        return this;
    }

    public AlertDialog setSingleButtonStr(String text) {
        return setSingleButtonStr(text, true);
    }

    /**
     * With autoDismiss false the dialog stays open after the tap; the callback still runs.
     */
    public AlertDialog setSingleButtonStr(final String text, boolean autoDismiss) {
        // Reuses the positive view: a later setPositiveButton replaces this handler (the tap then
        // always dismisses), and this call replaces an earlier positive handler.
        singleButton = true;
        singleAutoDismiss = autoDismiss;
        tvPositive.setText(text);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped, so the latest setSingleButtonStr call decides.
                if (singleAutoDismiss) {
                    dialog.dismiss();
                }
                if (callBack != null) {
                    callBack.sure(true, text);
                }
            }
        });
        return this;
    }

    public void show() {
        // Single mode wins even if setNegativeButton was called, hiding that button and the line.
        if (singleButton) {
            tvNegative.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvPositive.setVisibility(View.VISIBLE);
        } else {
            // Otherwise each button shows only if its setter ran, and the line between them only
            // when both did; with neither, the dialog has no button.
            tvNegative.setVisibility(showNegative ? View.VISIBLE : View.GONE);
            tvPositive.setVisibility(showPositive ? View.VISIBLE : View.GONE);
            vLine.setVisibility(showNegative && showPositive ? View.VISIBLE : View.GONE);
        }
        dialog.show();
    }
}
