/*
 * Extends BaseRequest with a single long id, which defaults to 0.
 */
package cn.quarirex.zn.bean;

public class TestReBean extends  BaseRequest {

    long id ;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
