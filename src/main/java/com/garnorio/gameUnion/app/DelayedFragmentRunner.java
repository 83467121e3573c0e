/*
 * Runs a tab fragment's lazy load later: the cast to BaseFragment assumes the caller posts only
 * BaseFragment instances.
 */
package com.garnorio.gameUnion.app;

import android.support.v4.app.Fragment;

import com.garnorio.gameUnion.fragment.BaseFragment;

class DelayedFragmentRunner implements Runnable {

    final TabChangeListener owner;
    final Fragment fragment;

    DelayedFragmentRunner(TabChangeListener owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((BaseFragment) fragment).lazyLoad();
    }
}
