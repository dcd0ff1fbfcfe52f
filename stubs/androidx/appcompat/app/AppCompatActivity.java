// Stand-in for androidx.appcompat.app.AppCompatActivity (androidx.appcompat library).
// A FragmentActivity; the framework Activity supplies the window, content view and resources.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatActivity() {
        super();
    }

    /**
     * The layout is set as content view in onCreate.
     */
    public AppCompatActivity(int contentLayoutId) {
        super(contentLayoutId);
    }
}
