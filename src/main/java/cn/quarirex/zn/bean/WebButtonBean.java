package cn.quarirex.zn.bean;

/**
 * Native top-bar button asked for by a web page; type is "back" or "web".
 */
public class WebButtonBean {
    /**
     * Compared as text: "back" or "web".
     */
    private String type;
    private String text;
    private String image;
    /**
     * This colour arrives as text and must be parsed before use.
     */
    private String arrowColor;
    private String router;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getArrowColor() {
        return arrowColor;
    }

    public String getRouter() {
        return router;
    }
}
