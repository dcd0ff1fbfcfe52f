// Stand-in for Umeng analytics' MobclickAgent. The statistics go to Umeng's own servers, which are not
// rebuilt here: the settings change nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public enum PageMode {
        AUTO
    }
}
