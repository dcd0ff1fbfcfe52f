// Stand-in for androidx.fragment.app.Fragment (androidx.fragment library).
// The FragmentManager that holds a fragment moves it through its lifecycle (attach, create, create view,
// start, resume and back down); its view goes into the container the transaction named.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    int mContainerId;
    ViewGroup mContainerView;
    String mTag;
    boolean mAdded;
    boolean mDetached;
    boolean mHidden;
    boolean mCreated;
    Bundle mArguments;
    View mView;
    boolean mUserVisibleHint = true;
    private int mContentLayoutId;

    public Fragment() {
    }

    /**
     * The default onCreateView inflates this layout.
     */
    public Fragment(int contentLayoutId) {
        this();
        mContentLayoutId = contentLayoutId;
    }

    public final FragmentActivity getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.mActivity;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public View getView() {
        return mView;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final boolean isAdded() {
        return mFragmentManager != null && mAdded;
    }

    /**
     * The manager this fragment was added to (the activity's, or the parent fragment's child manager).
     */
    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            if (mFragmentManager == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            mChildFragmentManager = new FragmentManager(mFragmentManager.mActivity, this);
            mChildFragmentManager.dispatchState(childState());
        }
        return mChildFragmentManager;
    }

    /**
     * The pager adapters call it for the page shown and the pages left; subclasses that override it react.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only stores the flag in this stub; in the library a false hint given before the fragment
        // has started can also defer its start until the hint turns true.
        mUserVisibleHint = isVisibleToUser;
    }

    /**
     * The last hint given, true until one is.
     */
    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentLayoutId != 0) {
            return inflater.inflate(mContentLayoutId, container, false);
        }
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /**
     * Child fragments go as far as this fragment went.
     */
    int childState() {
        return mState;
    }

    void dispatchChildState(int state) {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(state);
        }
    }

    /**
     * Moves this fragment one step at a time from its state to newState, calling the lifecycle
     * methods on the way and taking the child fragments along.
     */
    void moveToState(int newState) {
        while (mState < newState) {
            switch (mState) {
                case INITIALIZING:
                    // Only onAttach(Activity) exists here and is called; the library calls
                    // onAttach(Context), whose default then calls this one with the host activity.
                    onAttach(mFragmentManager.mActivity);
                    if (!mCreated) {
                        // The saved state is always null in this stub, here and in createView, so
                        // a recreated fragment gets nothing back; the library passes the state
                        // saved before recreation.
                        onCreate(null);
                        mCreated = true;
                    }
                    mState = CREATED;
                    break;
                case CREATED:
                    createView();
                    mState = VIEW_CREATED;
                    break;
                case VIEW_CREATED:
                    onStart();
                    mState = STARTED;
                    break;
                default:
                    onResume();
                    mState = RESUMED;
                    break;
            }
            dispatchChildState(mState);
        }
        while (mState > newState) {
            dispatchChildState(mState - 1);
            switch (mState) {
                case RESUMED:
                    onPause();
                    mState = STARTED;
                    break;
                case STARTED:
                    onStop();
                    mState = VIEW_CREATED;
                    break;
                case VIEW_CREATED:
                    onDestroyView();
                    if (mView != null && mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                    mView = null;
                    mState = CREATED;
                    break;
                default:
                    onDestroy();
                    mCreated = false;
                    mChildFragmentManager = null;
                    onDetach();
                    mState = INITIALIZING;
                    break;
            }
        }
    }

    private void createView() {
        FragmentActivity activity = mFragmentManager.mActivity;
        ViewGroup container = mContainerView;
        if (container == null && mContainerId != 0) {
            container = mFragmentManager.findContainer(mContainerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(mContainerId)
                        + " for fragment " + this);
            }
        }
        View view = onCreateView(LayoutInflater.from(activity), container, null);
        mView = view;
        if (view != null) {
            if (container != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
            if (mHidden) {
                view.setVisibility(View.GONE);
            }
            onViewCreated(view, null);
        }
        onActivityCreated(null);
    }
}
