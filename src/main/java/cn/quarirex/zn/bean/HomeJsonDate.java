package cn.quarirex.zn.bean;

import java.util.ArrayList;

/**
 * 首页json数据类
 */
public class HomeJsonDate {

    /**
     * Top-level node of the home-page JSON: a componentType and an ArrayList of HomeChildBean
     * children.
     */
    private String componentType;
    private ArrayList<HomeChildBean> children;

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public ArrayList<HomeChildBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<HomeChildBean> children) {
        this.children = children;
    }

    /**
     * Embeds children through ArrayList.toString, which calls each child's toString, giving for
     * example children=[HomeChildBean{componentType='x', config=null}]. A null list prints as
     * children=null.
     */
    @Override
    public String toString() {
        return "HomeJsonDate{" +
                "componentType='" + componentType + '\'' +
                ", children=" + children +
                '}';
    }
}
