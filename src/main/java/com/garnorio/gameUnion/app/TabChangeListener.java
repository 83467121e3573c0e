/*
 * Switches the visible tab fragment inside MainActivity's content frame and then starts that
 * fragment's lazy load after a short delay. Fragments are looked up and created by the tag "tag"
 * plus the tab index. A missing fragment is created through the activity and added, while an
 * existing one is shown again. The old fragment is hidden rather than removed, so each visited tab
 * keeps its state. The activity is told about the new index last, after the transaction is
 * committed.
 */
package com.garnorio.gameUnion.app;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.fragment.BaseFragment;
import com.garnorio.gameUnion.user.profile.UserCenterFragment;
import com.garnorio.gameUnion.view.OnTabSelectedListener;

class TabChangeListener implements OnTabSelectedListener {

    final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int oldIndex, int newIndex) {
        // Tags must stay in step with the add below: index 2 is always stored and found as "tag2".
        Fragment current = activity.fragmentManager.findFragmentByTag("tag" + oldIndex);
        Fragment newFragment = activity.fragmentManager.findFragmentByTag("tag" + newIndex);
        FragmentTransaction ft = activity.fragmentManager.beginTransaction();
        // Hiding rather than removing keeps the old fragment alive so it can be shown again
        // without being recreated.
        if (current != null) {
            ft.hide(current);
        }
        //没有就创建
        if (newFragment == null) {
            newFragment = activity.createFragment(newIndex);
            ft.add(R.id.content_frame, newFragment, "tag" + newIndex);
        }
        //有就直接显示
        else {
            ft.show(newFragment);
            //刷新个人中心
            if (newIndex == 4) {
                UserCenterFragment userCenterFragment = (UserCenterFragment) newFragment;
                userCenterFragment.loadGuildIndex();
            }
        }
        // Allowing state loss lets a switch made after state is saved still go through, at the
        // cost of the change possibly not being restored.
        ft.commitAllowingStateLoss();

        if (newFragment instanceof BaseFragment) {
            // new Handler() binds to the calling thread's looper. The 200 ms delay runs lazyLoad
            // after the transaction has had time to be applied.
            Handler handler = new Handler();
            handler.postDelayed(new DelayedFragmentRunner(this, newFragment), 200);
        }

        activity.onTabSelected(newIndex);
        // currentTab is updated only after the activity callback, so during that callback it still
        // holds the old index.
        activity.currentTab = newIndex;
    }
}
