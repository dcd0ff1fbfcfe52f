/*
 * Declares one callback that hands an implementer a single int flag.
 */
package cn.quarirex.zn.interfaces;

public interface ChangeFragment {
    void changge(int  flag);
}
