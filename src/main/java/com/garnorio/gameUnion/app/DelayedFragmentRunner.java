package com.garnorio.gameUnion.app;

import android.support.v4.app.Fragment;

import com.garnorio.gameUnion.fragment.BaseFragment;

class DelayedFragmentRunner implements Runnable {

    final TabChangeListener owner;
    final Fragment fragment;

    DelayedFragmentRunner(TabChangeListener activity, Fragment fragment) {
        this.owner = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((BaseFragment) fragment).lazyLoad();
    }
}
