// Stand-in for androidx.fragment.app.FragmentManager (androidx.fragment library).
// Holds the fragments of an activity (or the children of a fragment) and keeps them at the state of
// their host. Transactions run at once when committed.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    /** Added and detached fragments, in the order they were added. */
    final ArrayList<Fragment> mFragments = new ArrayList<>();
    int mCurState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            if (tag.equals(mFragments.get(i).mTag)) {
                return mFragments.get(i);
            }
        }
        return null;
    }

    ViewGroup findContainer(int id) {
        View container = null;
        if (mParent != null && mParent.mView != null) {
            container = mParent.mView.findViewById(id);
        }
        if (container == null) {
            container = mActivity.findViewById(id);
        }
        return container instanceof ViewGroup ? (ViewGroup) container : null;
    }

    void dispatchState(int state) {
        mCurState = state;
        for (Fragment fragment : new ArrayList<>(mFragments)) {
            moveToExpectedState(fragment);
        }
    }

    void moveToExpectedState(Fragment fragment) {
        int state = mCurState;
        if (!fragment.mAdded) {
            state = Fragment.INITIALIZING;
        } else if (fragment.mDetached) {
            state = Math.min(state, Fragment.CREATED);
        }
        fragment.moveToState(state);
        if (fragment.mState == Fragment.INITIALIZING && !fragment.mAdded && !fragment.mDetached) {
            mFragments.remove(fragment);
            fragment.mFragmentManager = null;
        }
    }

    void add(Fragment fragment, int containerId, ViewGroup containerView, String tag) {
        // Adding a fragment again to this same manager passes here and resets its container; the
        // library throws IllegalStateException for a fragment already in its added list.
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != this) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.mFragmentManager = this;
        fragment.mContainerId = containerView != null ? containerView.getId() : containerId;
        fragment.mContainerView = containerView;
        if (tag != null) {
            fragment.mTag = tag;
        }
        fragment.mAdded = true;
        fragment.mDetached = false;
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
        moveToExpectedState(fragment);
    }

    void remove(Fragment fragment) {
        if (fragment.mFragmentManager != this) {
            return;
        }
        fragment.mAdded = false;
        fragment.mDetached = false;
        moveToExpectedState(fragment);
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.mHidden == hidden) {
            return;
        }
        fragment.mHidden = hidden;
        if (fragment.mView != null) {
            fragment.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        fragment.onHiddenChanged(hidden);
    }

    void setDetached(Fragment fragment, boolean detached) {
        if (fragment.mFragmentManager != this) {
            return;
        }
        fragment.mDetached = detached;
        moveToExpectedState(fragment);
    }
}
