/*
 * Serves a caller-supplied list of fragments to a pager, one page per fragment, with an empty
 * title for every page.
 */
package com.mg.aidhzj.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

	ArrayList<Fragment> fragments = new ArrayList<>();

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	/**
	 * Replaces the list reference without notifying, so the pager sees the new pages only once it
	 * is set up or refreshed after this call.
	 */
	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";

	}
}
