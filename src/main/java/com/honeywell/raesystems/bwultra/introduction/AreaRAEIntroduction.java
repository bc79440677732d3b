/*
 * Builds the introduction screen: a ViewPager of FragmentPagerAdapter pages with a TabLayout of
 * dots. It opens on the page saved under INTRODUCTION_CHILD_POSITION and updates the toolbar title
 * through MainActivity on each page change. While the HELP_SCREEN preference is false, reaching
 * page 4 or 5 opens IntroductionHelpView through showHelpScreen, with page key "0" or "1".
 */
package com.honeywell.raesystems.bwultra.introduction;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;

public class AreaRAEIntroduction extends Fragment {
    View rootView;
    FragmentPagerAdapter adapter;
    ViewPager myPager;
    FragmentManager fm;

    public AreaRAEIntroduction() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_indroduction, container, false);

        fm = getActivity().getSupportFragmentManager();
        adapter = new FragmentPagerAdapter(getChildFragmentManager());

        myPager = (ViewPager) rootView.findViewById(R.id.customviewpager);
        // ViewPager raises any limit below 1 to 1, so the pages on either side of the current one
        // stay built.
        myPager.setOffscreenPageLimit(0);
        //Tab Layout
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabDots);
        // With true, the dots follow the adapter, so they fill in when the adapter is set below.
        tabLayout.setupWithViewPager(myPager, true);

        if (!AppConst.getPrefBoolean(getContext(), "BACKGROUND_COLOR"))
            tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));

        myPager.setAdapter(adapter);
        // This must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter; with no saved value the pager starts at page 0.
        myPager.setCurrentItem(AppConst.getPrefInt(getContext(), "INTRODUCTION_CHILD_POSITION", 0));
        // onPageSelected does not fire for the first page, and MainActivity leaves the title as it was.
        new MainActivity().setToolbarTitle(myPager.getCurrentItem());

        myPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                new MainActivity().setToolbarTitle(position);

                // This code never writes the preference, so while it stays false the dialog
                // reopens on every visit to these pages.
                if (!AppConst.getPrefBoolean(getContext(), "HELP_SCREEN")) {
                    if (position == 4) {
                        showHelpScreen("0");
                    }
                    if (position == 5) {
                        showHelpScreen("1");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The page must be "0" or "1", which IntroductionHelpView reads to choose its text and arrows.
     */
    public void showHelpScreen(String page) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        IntroductionHelpView helpDialog = IntroductionHelpView.newInstance("Help View");
        Bundle args = new Bundle();
        args.putString("page", page);
        helpDialog.setArguments(args);
        helpDialog.show(fm, "fragment_help_view");
    }
}
