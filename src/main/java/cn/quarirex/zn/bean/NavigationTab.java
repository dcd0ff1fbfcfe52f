package cn.quarirex.zn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 导航栏配置
 */
public class NavigationTab implements Parcelable {
    /**
     * Describes a navigation bar: a background colour, a list of CmsNavigation entries, the last
     * selected page index and a type. It is Parcelable and nests each entry through
     * CmsNavigation's own parcel code, so every entry loses the same fields that class leaves out
     * of its parcel.
     */
    public static final Creator<NavigationTab> CREATOR = new Creator<NavigationTab>() {
        @Override
        public NavigationTab createFromParcel(Parcel source) {
            return new NavigationTab(source);
        }

        @Override
        public NavigationTab[] newArray(int size) {
            return new NavigationTab[size];
        }
    };
    private String bgColor = "";
    private ArrayList<CmsNavigation> navigationList;
    private int position;//记录上次页面的index
    /**
     * A plain int with no constants defined here; it is 0 when not set.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public NavigationTab() {
    }

    /**
     * Reads in the order writeToParcel writes: bgColor, the typed list, position, then type. Any
     * mismatch between the two sides shifts every later value.
     */
    protected NavigationTab(Parcel in) {
        this.bgColor = in.readString();
        // Uses CmsNavigation.CREATOR for each element; a list written as null comes back as null.
        this.navigationList = in.createTypedArrayList(CmsNavigation.CREATOR);
        this.position = in.readInt();
        this.type = in.readInt();
    }

    public ArrayList<CmsNavigation> getNavigationList() {
        return navigationList;
    }

    public void setNavigationList(ArrayList<CmsNavigation> navigationList) {
        this.navigationList = navigationList;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Leaves type out of the output.
     */
    @Override
    public String toString() {
        return "NavigationTab{" +
                "bgColor='" + bgColor + '\'' +
                ", navigationList=" + navigationList +
                ", position=" + position +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bgColor);
        dest.writeTypedList(this.navigationList);
        dest.writeInt(this.position);
        dest.writeInt(this.type);
    }
}
