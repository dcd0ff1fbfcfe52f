// Stand-in for androidx.fragment.app.FragmentTransaction (androidx.fragment library).
// Records operations and runs them in order on commit.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int OP_ADD = 1;
    private static final int OP_REMOVE = 2;
    private static final int OP_HIDE = 3;
    private static final int OP_SHOW = 4;
    private static final int OP_DETACH = 5;
    private static final int OP_ATTACH = 6;
    private static final int OP_REPLACE = 7;

    private static class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final ViewGroup containerView;
        final String tag;

        Op(int cmd, Fragment fragment, int containerId, ViewGroup containerView, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.containerView = containerView;
            this.tag = tag;
        }
    }

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(new Op(OP_ADD, fragment, containerViewId, null, tag));
        return this;
    }

    /**
     * Adds into the given container view (used by the pager adapters for their ViewPager).
     */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        mOps.add(new Op(OP_ADD, fragment, container.getId(), container, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mOps.add(new Op(OP_REPLACE, fragment, containerViewId, null, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment, 0, null, null));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(OP_HIDE, fragment, 0, null, null));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(OP_SHOW, fragment, 0, null, null));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(new Op(OP_DETACH, fragment, 0, null, null));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(new Op(OP_ATTACH, fragment, 0, null, null));
        return this;
    }

    public int commit() {
        // Runs every operation before returning and never checks whether the activity state was
        // saved; the library only schedules the transaction on the main thread and throws if the
        // state was already saved.
        run();
        return -1;
    }

    public int commitAllowingStateLoss() {
        run();
        return -1;
    }

    public void commitNowAllowingStateLoss() {
        run();
    }

    private void run() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        for (Op op : mOps) {
            Fragment fragment = op.fragment;
            if (fragment == null) {
                continue;
            }
            switch (op.cmd) {
                case OP_ADD:
                    mManager.add(fragment, op.containerId, op.containerView, op.tag);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mManager.mFragments)) {
                        if (old != fragment && old.mAdded && old.mContainerId == op.containerId) {
                            mManager.remove(old);
                        }
                    }
                    mManager.add(fragment, op.containerId, null, null);
                    break;
                case OP_REMOVE:
                    mManager.remove(fragment);
                    break;
                case OP_HIDE:
                    mManager.setHidden(fragment, true);
                    break;
                case OP_SHOW:
                    mManager.setHidden(fragment, false);
                    break;
                case OP_DETACH:
                    mManager.setDetached(fragment, true);
                    break;
                default:
                    mManager.setDetached(fragment, false);
                    break;
            }
        }
    }
}
