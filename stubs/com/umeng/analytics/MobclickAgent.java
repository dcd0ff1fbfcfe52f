// Stand-in for Umeng analytics' MobclickAgent. The statistics go to Umeng's own servers, which are not
// rebuilt here: the settings are only kept.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private static EScenarioType scenarioType;
    private static PageMode pageMode;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public enum PageMode {
        AUTO
    }
}
