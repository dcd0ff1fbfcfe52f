/*
 * Callbacks through which an X5 WebView page reports its title, load start and finish, load
 * errors, finishing with a result code, and a receipt step.
 */
package cn.quarirex.zn.fragment;

import com.tencent.smtt.sdk.WebView;

public interface IX5WebAttach {

    void onActivityFinish(int resultCode);

    void onReceivedTitle(String title);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageFinished(String url, String title);

    void onPageStarted(String url);

    void goToReceipt(boolean isLogin);

}
