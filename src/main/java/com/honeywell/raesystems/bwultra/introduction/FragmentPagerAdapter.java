/*
 * Supplies the seven introduction pages to the ViewPager in AreaRAEIntroduction. All seven
 * fragments are created once in the constructor. getItem hands back the same instance for a
 * position each time the state adapter asks for it, and getItemPosition marks every page as
 * changed.
 */
package com.honeywell.raesystems.bwultra.introduction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.honeywell.raesystems.bwultra.introduction.iconography.FragmentIconography;
import com.honeywell.raesystems.bwultra.introduction.industries.FragmentIndustries;
import com.honeywell.raesystems.bwultra.introduction.keyFeatures.FragmentKeyFeature;
import com.honeywell.raesystems.bwultra.introduction.knowUrBwUltra.FragmentKnowUAreaRAE;
import com.honeywell.raesystems.bwultra.introduction.optionalAccessories.FragmentOptionalAccessories;
import com.honeywell.raesystems.bwultra.introduction.overview.FragmentOverview;
import com.honeywell.raesystems.bwultra.introduction.specifications.FragmentSpecifications;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * This must equal the number of cases in getItem, which maps 0 to 6; the pager never asks for
     * a position at or above this count, so it never reaches the null default.
     */
    final int PAGE_COUNT = 7;

    FragmentOverview fragmentOverview;
    FragmentKeyFeature fragmentKeyFeature;
    FragmentIndustries fragmentIndustries;
    FragmentOptionalAccessories fragmentOptionalAccessories;
    FragmentKnowUAreaRAE fragmentKnowUMicroRAE;
    FragmentIconography fragmentIconography;
    FragmentSpecifications fragmentSpecifications;

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentOverview = new FragmentOverview();
        fragmentKeyFeature = new FragmentKeyFeature();
        fragmentIndustries = new FragmentIndustries();
        fragmentOptionalAccessories = new FragmentOptionalAccessories();
        fragmentKnowUMicroRAE = new FragmentKnowUAreaRAE();
        fragmentIconography = new FragmentIconography();
        fragmentSpecifications = new FragmentSpecifications();
    }

    /**
     * AreaRAEIntroduction opens the help dialog on pages 4 and 5, so reordering these cases moves
     * where help appears.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return fragmentOverview;
            case 1:
                return fragmentKeyFeature;
            case 2:
                return fragmentIndustries;
            case 3:
                return fragmentOptionalAccessories;
            case 4:
                return fragmentKnowUMicroRAE;
            case 5:
                return fragmentIconography;
            case 6:
                return fragmentSpecifications;
            default:
                return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * POSITION_NONE makes every page count as removed when notifyDataSetChanged is called, so the
     * pager destroys them all and requests them again from getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
