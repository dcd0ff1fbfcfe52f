package cn.quarirex.zn.upphoto.interfaze;

import cn.quarirex.zn.upphoto.widget.PromptButton;

/**
 * Click of a {@link PromptButton} in a {@link cn.quarirex.zn.upphoto.widget.PromptDialog}.
 */
public interface PromptButtonListener {
    /**
     * button is the one clicked, or the first button when the sheet is cancelled.
     */
    void onClick(PromptButton button);
}
