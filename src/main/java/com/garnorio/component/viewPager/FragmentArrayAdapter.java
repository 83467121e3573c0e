/*
 * Pager adapter that builds each page's fragment by reflection from a class array, with optional
 * argument bundles per page.
 */
package com.garnorio.component.viewPager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 继承自FragmentPagerAdapter，用Fragment的class和Fragment的赋值构造一个adapter。
 */
public class FragmentArrayAdapter extends FragmentPagerAdapter {
	// 每一页对应fragment的class
	private Class<?>[] fragmentClasses;
	// 每一页对应fragment的赋值
	private Bundle[] fragmentArgs;

	public FragmentArrayAdapter(FragmentManager fm, Class<?>[] fragmentClasses, Bundle[] fragmentArgs) {
		super(fm);
		this.fragmentClasses = fragmentClasses;
		this.fragmentArgs = fragmentArgs;
	}

	@Override
	public int getCount() {
		// The page count comes only from the class array; a null array means no pages.
		return fragmentClasses == null ? 0 : fragmentClasses.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		try {
			// Requires a public no-argument constructor; any failure is printed and the fragment
			// for that page is null.
			fragment = (Fragment) fragmentClasses[position].newInstance();
			// Example: 3 classes and 2 bundles give pages 0 and 1 their arguments and page 2 none.
			if (fragmentArgs != null && position < fragmentArgs.length) {
				fragment.setArguments(fragmentArgs[position]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}
}
