/*
 * Supplies the intro pages to a view pager. The page count comes from IntroFragment.PAGE_COUNT,
 * and each position gets a new IntroPageFragment from newInstance.
 */
package com.cynetor.picsolve.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class IntroPagerAdapter extends FragmentStatePagerAdapter {

    final IntroFragment owner;

    private IntroPagerAdapter(IntroFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; this constructor only lets the package reach the private one.
     */
    IntroPagerAdapter(IntroFragment owner, FragmentManager fm, byte unused) {
        this(owner, fm);
    }

    @Override
    public final int getCount() {
        return IntroFragment.PAGE_COUNT;
    }

    @Override
    public final Fragment getItem(int position) {
        return IntroPageFragment.newInstance(position);
    }
}
