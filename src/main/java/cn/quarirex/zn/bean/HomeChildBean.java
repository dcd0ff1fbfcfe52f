package cn.quarirex.zn.bean;

/**
 * 首页json中children部门内容类
 */
public class HomeChildBean {

    /**
     * One child node of the home-page JSON: a componentType string and its HomeChildConfig, with
     * accessors and a toString for logging.
     */
    private String componentType;
    private HomeChildConfig config;

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public HomeChildConfig getConfig() {
        return config;
    }

    public void setConfig(HomeChildConfig config) {
        this.config = config;
    }


    /**
     * Prints config through its own toString, so the nested output depends on HomeChildConfig.
     */
    @Override
    public String toString() {
        return "HomeChildBean{" +
                "componentType='" + componentType + '\'' +
                ", config=" + config +
                '}';
    }
}
