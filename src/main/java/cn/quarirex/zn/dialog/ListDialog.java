/*
 * Builds centred dialogs in one of two ways. The default list_dialog layout is filled with an
 * optional title, message and up to two buttons, or a layout chosen by the caller is used instead.
 * Callers chain Builder setters and then call create, which makes a new ListDialog on every call,
 * binds views, adds the content and applies cancel-on-outside. It then sizes the window: a
 * non-zero builder height is set as the exact height; otherwise the width becomes 80% of the
 * screen with wrap-content height. Button callbacks receive the built dialog and BUTTON_POSITIVE
 * or BUTTON_NEGATIVE. Separately, the dialog routes tv_cancel and tv_confirm clicks to its own
 * two-method OnClickListener.
 */
package cn.quarirex.zn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.quarirex.zn.R;

public class ListDialog extends Dialog implements View.OnClickListener {

    public ListDialog(Context context) {
        // Without a theme argument the dialog uses BaseHintDialogStyle.
        this(context, R.style.BaseHintDialogStyle);
    }

    public ListDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns null when the dialog has no window. The width is 80% of the screen width, truncated
     * by the cast: 1080 pixels gives 864, and 1081 gives 864 too (864.8 truncated).
     */
    private static WindowManager.LayoutParams initParams(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.width = width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        return lp;
    }

    /**
     * Holds all settings until create runs. The only setter that touches views earlier is
     * setContainerView, which inflates its layout at once.
     */
    public static class Builder {
        private View containerView;
        private LayoutInflater inflater;
        private String title;
        private String message;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to false, so touches outside do not close the dialog unless a caller sets it.
         */
        private boolean cancel = false;
        private Context context;
        private int width;
        private int height;
        /**
         * Zero keeps the layout's own message size; any other value is applied in sp units.
         */
        private int textSize = 0;
        private String positiveName;
        private String negativeName;
        /**
         * Null until create runs, then points at the most recently created dialog. getDialog
         * returns it.
         */
        private ListDialog dialog;


        public Builder(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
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

        /**
         * 通过sp设置字体大小
         */
        public Builder setTextSize(int sp) {
            this.textSize = sp;
            return this;
        }

        public Builder setPositiveButton(String positiveName, DialogInterface.OnClickListener listener) {
            this.positiveName = positiveName;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeName, DialogInterface.OnClickListener listener) {
            this.negativeName = negativeName;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Called by create only when a custom container view was set, just before the confirm and
         * cancel listeners are attached. The body is empty here, so a Builder subclass can
         * override it to fill the custom view.
         */
        public void convert(View containerView, Dialog dialog) {

        }

        /**
         * Inflates at once with no parent. Its presence makes create take the custom-view branch
         * and skip the title, message and button text.
         */
        public Builder setContainerView(int id) {
            this.containerView = inflater.inflate(id, null);
            return this;
        }

        public Builder setContentView(View view) {
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * A non-zero value makes create set exactly this window height and skip the 80%-width
         * default sizing.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ListDialog create() {
            // Every call replaces the builder's dialog field with a fresh dialog.
            dialog = new ListDialog(context);
            // The default layout is inflated, on each call, only when setContainerView was not
            // called; it is kept in this local so a second call inflates it again. A custom view
            // skips all title, message and button binding.
            View containerView = this.containerView;
            if (containerView == null) {
                int layoutResID = R.layout.list_dialog;
                containerView = inflater.inflate(layoutResID, null);
                if (title != null) {
                    ((TextView) containerView.findViewById(R.id.tv_title)).setText(title);
                } else {
                    // A missing title hides the divider under it as well.
                    containerView.findViewById(R.id.tv_title).setVisibility(View.GONE);
                    containerView.findViewById(R.id.divider).setVisibility(View.GONE);
                }

                if (message != null) {
                    ((TextView) containerView.findViewById(R.id.tv_message_content)).setText(message);
                }
                // The text size is applied only when there is a message to hold it.
                if (message != null && textSize != 0) {
                    ((TextView) containerView.findViewById(R.id.tv_message_content)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                if (positiveName != null) {
                    ((TextView) containerView.findViewById(R.id.tv_confirm)).setText(positiveName);
                    // With a name but no listener, the confirm text is shown but no click handler
                    // is attached here.
                    if (positiveListener != null) {
                        containerView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The builder's dialog field is read when the tap happens, not
                                // when the listener is created.
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                    }
                } else {
                    containerView.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
                }
                if (negativeName != null) {
                    ((TextView) containerView.findViewById(R.id.tv_cancel)).setText(negativeName);
                    if (negativeListener != null) {
                        containerView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
                    }
                } else {
                    // Hiding cancel also hides view_divider.
                    containerView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                    containerView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                }

            } else {
                // On a custom-view dialog the listeners run on a tap of its tv_confirm and
                // tv_cancel views, where it has them.
                convert(containerView, dialog);
                // A custom layout may lack tv_confirm or tv_cancel. In that case findViewById
                // returns null and the matching listener is simply not attached.
                View confirm = containerView.findViewById(R.id.tv_confirm);
                if (positiveListener != null && confirm != null) {
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                View cancel = containerView.findViewById(R.id.tv_cancel);
                if (negativeListener != null && cancel != null) {
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }


            // The content is added at wrap-content size. The window's own size is set afterwards,
            // from the builder's height or from initParams.
            dialog.addContentView(containerView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

            dialog.setCanceledOnTouchOutside(cancel);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // This branch changes only the height, so width and gravity stay as the theme sets
                // them.
                if (height != 0) {
                    dialogWindow.setAttributes(setDialogHeight(dialog, height));
                } else {
                    dialogWindow.setAttributes(initParams(dialog));
                }
            }
            return dialog;
        }

        public Dialog getDialog() {
            return dialog;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Returns the window's attributes with the height replaced, or null without a window. For
         * example, setHeight(600) makes the window 600 pixels tall.
         */
        private WindowManager.LayoutParams setDialogHeight(Dialog dialog, int height) {
            Window mWindow = dialog.getWindow();
            if (mWindow != null) {
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.height = height;
                return params;
            }
            return null;
        }


    }


    /**
     * Stores the callback that onClick dispatches to.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    private OnClickListener listener;


    /**
     * Dispatches by view id: tv_cancel goes to onNegative, tv_confirm goes to onPositive, and any
     * other id is ignored. A listener must already be set through setOnClickListener before either
     * of these views reaches here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            listener.onNegative();
        } else if (id == R.id.tv_confirm) {
            listener.onPositive();
        }
    }

    public interface OnClickListener {
        void onNegative();

        void onPositive();

    }


}
