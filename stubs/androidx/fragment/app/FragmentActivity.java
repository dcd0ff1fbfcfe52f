// Stand-in for androidx.fragment.app.FragmentActivity (androidx.fragment library).
// An Activity whose FragmentManager follows its lifecycle: fragments are created with the activity,
// get their views and start when it starts, resume after it resumed, and are destroyed with it.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final SparseArray<Fragment> mPendingFragmentResults = new SparseArray<>();
    private int mNextFragmentRequestIndex;
    private int mContentLayoutId;

    public FragmentActivity() {
        super();
    }

    public FragmentActivity(int contentLayoutId) {
        this();
        mContentLayoutId = contentLayoutId;
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContentLayoutId != 0) {
            setContentView(mContentLayoutId);
        }
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(Fragment.VIEW_CREATED);
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }

    /**
     * Starts the activity with the fragment's index in the upper 16 bits of the request code, so
     * that onActivityResult hands the result back to that fragment.
     */
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int index = mNextFragmentRequestIndex;
        // Indices wrap at 0x7ffe and go to the fragment without checking whether one is still
        // waiting, unlike the library, which skips indices that still await a result.
        mNextFragmentRequestIndex = (mNextFragmentRequestIndex + 1) % 0x7ffe;
        mPendingFragmentResults.put(index, fragment);
        startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            Fragment fragment = mPendingFragmentResults.get(index);
            mPendingFragmentResults.remove(index);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
