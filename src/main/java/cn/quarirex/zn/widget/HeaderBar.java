/*
 * Title bar that inflates layout_header_bar into itself and offers setters for the back button,
 * title, right-hand text, share icon and header background. Setup runs in the constructor through
 * init and initView, so every view field is bound before any public method can run, and the
 * setters then act on those views directly. setShareData only stores the share values on the
 * object.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.quarirex.zn.R;

/**
 * Desc : 标题栏
 */
public class HeaderBar extends FrameLayout {
    /**
     * Read only in initView, where the back and share icons get their first visibility; the public
     * visibility setters change the views directly instead.
     */
    private boolean isShowBack = true;
    private boolean isShowShare = false;
    String titleText = "";
    int imgRight = 0;
    private String shareTitle = "", shareContent, shareImgUrl, shareUrl, shareImgData;
    private String rightText;


    private Context context;
    private ImageView imgBack, imgHeaderShare;
    private ConstraintLayout rlHeader;
    private View lineHeader;
    private TextView tvRight, tvTitle;

    /**
     * Used when the header bar is inflated from XML.
     */
    public HeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        initView(context);

    }


    private int colorBackground;
    private int colorTitle;

    private void initView(Context context) {
        // With a non-null root, inflate adds the layout as children of this FrameLayout and
        // returns this view, so the lookups below search those children.
        View view = inflate(context, R.layout.layout_header_bar, this);

        imgBack = view.findViewById(R.id.imgBack);
        rlHeader = view.findViewById(R.id.rlHeader);
        lineHeader = view.findViewById(R.id.lineHeader);
        imgBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        imgHeaderShare = view.findViewById(R.id.imgHeaderShare);
        imgHeaderShare.setVisibility(isShowShare ? View.VISIBLE : View.GONE);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvRight = view.findViewById(R.id.tvRight);

        // titleText starts empty, so the title stays blank until setTitleText is called.
        tvTitle.setText(titleText);
    }

    public TextView getRightText() {
        return tvRight;
    }
    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public HeaderBar setRightText(String text) {
        // Shows the right text if it was hidden, and returns this so a color can be chained, as in
        // setRightText(text).setRightTextColor(id).
        if (tvRight.getVisibility() != View.VISIBLE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        tvRight.setText(text);
        return this;
    }

    public HeaderBar setRightTextColor(int colorId) {
        // colorId is a color resource id resolved through ContextCompat, not a packed ARGB value.
        tvRight.setTextColor(ContextCompat.getColor(context, colorId));
        return this;
    }

    public void setRightTextHide(Boolean isHide) {
        tvRight.setVisibility(isHide? View.GONE : View.VISIBLE);
    }

    public void setShareVisibility(int visibility) {
        imgHeaderShare.setVisibility(visibility);
    }

    /**
     * 设置分享数据
     *
     * @param title    分享的标题
     * @param content  分享的内容
     * @param imgUrl   图片的URL
     * @param shareUrl 分享的URL
     */
    public void setShareData(String title, String content, String imgUrl, String shareUrl, String shareImgData) {
        this.shareTitle = title;
        this.shareContent = content;
        this.shareImgUrl = imgUrl;
        this.shareUrl = shareUrl;
        this.shareImgData = shareImgData;
    }

    public void setBackVisibility(int visibility) {
        imgBack.setVisibility(visibility);
    }

    public void overrideBackListener(final BackListener listener) {
        // Each tap on imgBack calls the given listener, and this replaces any click listener set
        // on imgBack before.
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.back();
            }
        });
    }

    public interface BackListener {
        void back();
    }

    /**
     * @param statusBarHeight 状态栏高度
     * @param titleHeight     标题栏的高度
     */
    public void resetHeadHeightAndTop(int statusBarHeight, int titleHeight) {
        // The status bar height becomes top padding inside the header and titleHeight sets the
        // header's full height, so the content gets the rest: 24 px of padding in an 80 px header
        // leaves 56 px.
        rlHeader.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = rlHeader.getLayoutParams();
        layoutParams.height = titleHeight;
        rlHeader.setLayoutParams(layoutParams);
    }


    public void setHeadBackgroundColor(int color) {
        // Hides the bottom line whenever a color is applied; color is a resource id looked up
        // through the Resources of the stored context.
        lineHeader.setVisibility(GONE);
        rlHeader.setBackgroundColor(context.getResources().getColor(color));
    }

    interface ShareClickListener {
        void onShareClickListener();
    }


}
