/*
 * Builds and configures a centered update-prompt dialog. The nested Builder stores text, button
 * labels, listeners and flags. create() then inflates either the default update_dialog layout or a
 * layout given to setView, and fills or hides the title, message and button views by id. It wires
 * each button to its DialogInterface listener, applies the touch-outside and back-key rules, and
 * sizes the window to 80% of the screen width. The dialog's own onClick forwards cancel and
 * confirm clicks to the OnClickListener set with setOnClickListener.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.quarirex.zn.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Target of onClick below; it is read without a null check, so it must be set before any view
     * routes cancel or confirm clicks to this dialog.
     */
    private OnClickListener listener;

    public UpdateDialog(Context context) {
        // Uses the BaseHintDialog style when no theme is passed.
        this(context, R.style.BaseHintDialog);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Centers the window, sets its width to 80% of the screen width and lets the height wrap its
     * content; for example, a screen 1080 pixels wide gives (int)(1080 * 0.8) = 864. The returned
     * object is the window's own attributes, so the caller still has to pass it to setAttributes
     * for the change to take effect.
     */
    private static WindowManager.LayoutParams initParams(Dialog dialog) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        lp.width = (int) (metrics.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return lp;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the tv_cancel and tv_confirm ids are handled, mapping to onNegative and onPositive;
        // clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                listener.onNegative();
                break;
            case R.id.tv_confirm:
                listener.onPositive();
                break;
        }
    }

    /**
     * Left empty so the back key does not cancel the dialog through Dialog's default handling.
     */
    @Override
    public void onBackPressed() {

    }

    public interface OnClickListener {
        void onPositive();

        void onNegative();
    }


    /**
     * Collects settings through chained setters; nothing touches a view until create(), so setters
     * may be called in any order.
     */
    public static class Builder {

        private Context context;
        private LayoutInflater inflater;
        private View view;

        private String title;
        private String message;
        private String positiveName;
        private String negativeName;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults let the back key close the dialog and stop a touch outside from closing it;
         * setBackKeyCanClean(false) and setCanceledOnTouchOutside(true) change these.
         */
        private boolean canCleanByBackkey = true;
        private boolean cancel = false;
        /**
         * When true, the negative button and its divider are hidden even if setNegativeBuilder was
         * called.
         */
        private boolean isShouldForceToUpdate;

        /**
         * 0 means keep the layout's text size; any other value is applied to the message in sp, so
         * setTextSize(16) gives 16sp.
         */
        private int textSize = 0;


        public Builder(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public Builder setTitle(int resourceId) {
            title = (String) context.getText(resourceId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int resourceId) {
            message = (String) context.getText(resourceId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public int getTextSize() {
            return textSize;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setPositiveButton(String positiveName, DialogInterface.OnClickListener listener) {
            this.positiveName = positiveName;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeBuilder(String negativeName, DialogInterface.OnClickListener listener) {
            this.negativeName = negativeName;
            negativeListener = listener;
            return this;
        }

        public Builder setBackKeyCanClean(Boolean val) {
            canCleanByBackkey = val;
            return this;
        }

        /**
         * Inflates a custom layout that replaces update_dialog in create(). It must contain every
         * id that create() looks up for the fields set or left null, such as tv_title and divider
         * when no title is given.
         */
        public Builder setView(int res) {
            view = inflater.inflate(res, null);
            return this;
        }

        public Builder setContentView(View v) {
            return this;
        }

        public UpdateDialog create() {
            final UpdateDialog dialog = new UpdateDialog(context);
            if (view == null)
                view = inflater.inflate(R.layout.update_dialog, null);
            // The inflated view is added as content filling the dialog window; every findViewById
            // below searches this view.
            dialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A null title hides both the title view and the divider under it instead of showing
            // an empty header.
            if (title != null) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            } else {
                view.findViewById(R.id.tv_title).setVisibility(View.GONE);
                view.findViewById(R.id.divider).setVisibility(View.GONE);
            }

            if (message != null) {
                ((TextView) view.findViewById(R.id.tv_message_content)).setText(message);
            }
            // The custom size is applied only together with a message; with no message, the
            // layout's text and size stay as they are.
            if (message != null && textSize != 0) {
                ((TextView) view.findViewById(R.id.tv_message_content)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            // A null positive label hides tv_confirm. A label without a listener shows a button
            // whose click does nothing here.
            if (positiveName != null) {
                final TextView positiveButton = view.findViewById(R.id.tv_confirm);
                positiveButton.setText(positiveName);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Passes the dialog and BUTTON_POSITIVE to the listener; nothing here
                            // dismisses the dialog, so the listener must call dismiss() if the
                            // dialog should close.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                view.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
            }
            // The negative button needs a label and no forced update; otherwise tv_cancel and
            // view_divider are both hidden.
            if (negativeName != null && !isShouldForceToUpdate) {
                final TextView negativeButton = view.findViewById(R.id.tv_cancel);
                negativeButton.setText(negativeName);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                view.findViewById(R.id.view_divider).setVisibility(View.GONE);
            }
            // Applied on every create(), so the default false turns off touch-outside dismissal
            // unless setCanceledOnTouchOutside(true) was called.
            dialog.setCanceledOnTouchOutside(cancel);
            if (!canCleanByBackkey) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // Returning true consumes back-key events with a repeat count of 0, so
                        // they never reach the dialog's own key handling; other keys return false
                        // and pass through.
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {

                            return true;
                        }
                        return false;
                    }
                });
            }
            // Runs after the content and listeners are set, and overrides the theme's window size
            // with the 80%-width, wrap-height layout.
            WindowManager.LayoutParams lp = initParams(dialog);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

        public Builder isShouldForceToUpdate(boolean isShouldForceToUpdate) {
            this.isShouldForceToUpdate = isShouldForceToUpdate;
            return this;
        }

    }
}
