/*
 * Tests the introduction pager AreaRAEIntroduction, hosted by MainActivity through displayView(1).
 * setUp pauses the choreographer, builds the activity, and keeps the fragment, the pager and the
 * toolbar title for each test. page() jumps the pager without animation and returns the shown
 * page's view. dialog() finds a DialogFragment by tag after a frame, returning null once it is
 * dismissed. Tests drive taps and clock steps and then read titles, drawables, visibilities and
 * layout sizes. Because frames come only as idle() moves the clock, every check is made after a
 * known time.
 */
package com.honeywell.raesystems.bwultra.introduction;

import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drawer entry 1: the introduction pager and its pages, dialogs and help overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    /**
     * All four fields are set again by setUp before each test.
     */
    private MainActivity activity;
    private AreaRAEIntroduction intro;
    private ViewPager pager;
    private TextView title;

    @Before
    public void setUp() {
        // The hotspot dots pulse without end; frames then come only as the clock moves, as on a device.
        ShadowChoreographer.setPaused(true);
        // Gives every data source a 200 ms media info with no delay, so the shadow player can
        // prepare any sound the screens play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.displayView(1);
        // Lets the fragment transaction commit and the first frame run before the fragment is
        // looked up.
        idle(0);
        intro = (AreaRAEIntroduction) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        title = (TextView) activity.findViewById(R.id.title);
        pager = (ViewPager) activity.findViewById(R.id.customviewpager);
    }

    // A frame (layout, and the sync barrier it holds over posted work) needs the clock to move.
    private void idle(long ms) {
        // The 50 ms added means even idle(0) moves the clock 50 ms, and idle(400) runs 450 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 50));
    }

    private View page(int position) {
        // false jumps straight to the page without a smooth scroll. The 100 ms idle then lets the
        // page lay out and the title change run.
        pager.setCurrentItem(position, false);
        idle(100);
        // adapter is a field of the fragment. The returned view is the page fragment's root.
        return intro.adapter.getItem(position).getView();
    }

    private DialogFragment dialog(Fragment owner, String tag) {
        // Lets a pending show or dismiss commit first, so the lookup reflects the last tap.
        idle(0);
        // A null owner searches the activity's fragment manager. Otherwise the search uses the
        // owner's child manager, where the zoom dialog lives.
        return (DialogFragment) (owner == null ? activity.getSupportFragmentManager()
                : owner.getChildFragmentManager()).findFragmentByTag(tag);
    }

    @Test
    public void pagingSetsToolbarTitle() {
        // Seven tab dots for seven pages. Page 0 is "Overview", page 2 "Industries" and page 6
        // "Specifications".
        assertEquals(7, ((TabLayout) activity.findViewById(R.id.tabDots)).getTabCount());
        assertEquals("Overview", title.getText().toString());
        page(2);
        assertEquals("Industries", title.getText().toString());
        page(6);
        assertEquals("Specifications", title.getText().toString());
    }

    @Test
    public void keyFeaturesComeFromTheAssetWithHeadersApart() {
        // The first two laid-out rows are a header and an item.
        RecyclerView list = (RecyclerView) page(1).findViewById(R.id.rv_key_features);
        TextView header = (TextView) list.getChildAt(0).findViewById(R.id.txt_features);
        TextView item = (TextView) list.getChildAt(1).findViewById(R.id.txt_features);
        // 13 rows in all. Headers are bold with a left margin of 0, and items use the default
        // typeface with a left margin of 50.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Detection", header.getText().toString());
        assertEquals(Typeface.DEFAULT_BOLD, header.getTypeface());
        assertEquals(0, ((RelativeLayout.LayoutParams) header.getLayoutParams()).leftMargin);
        assertEquals(Typeface.DEFAULT, item.getTypeface());
        assertEquals(50, ((RelativeLayout.LayoutParams) item.getLayoutParams()).leftMargin);
    }

    @Test
    public void hotSpotOpensItsZoomCaptionAndClosingRestartsThePulse() {
        View know = page(4);
        ImageView dot = (ImageView) know.findViewById(R.id.ic_gas_inlet);
        // The gas inlet dot pulses from the start, so it has an animation.
        assertNotNull(dot.getAnimation());
        know.findViewById(R.id.rl_gas_inlet).performClick();
        // Runs the work the click posted before dialog() adds its frame.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment zoom = dialog(intro, "fragment_zoom_view");
        assertEquals(activity.getString(R.string.gas_inlet),
                ((TextView) zoom.getView().findViewById(R.id.txt_description)).getText().toString());
        float density = activity.getResources().getDisplayMetrics().density;
        // The height is the integer resource gas_inlet_ht in dp, times density and truncated. For
        // example, 200 at density 1.5 gives 300.
        assertEquals((int) (activity.getResources().getInteger(R.integer.gas_inlet_ht) * density),
                zoom.getView().findViewById(R.id.ic_imageZoom).getLayoutParams().height);
        // The pulse is cleared while the zoom is open. Tapping the zoom's background dismisses it
        // and restarts the pulse.
        assertNull(dot.getAnimation());
        zoom.getView().findViewById(R.id.rl_main_zoom_view).performClick();
        assertNull(dialog(intro, "fragment_zoom_view"));
        assertNotNull(dot.getAnimation());
    }

    @Test
    public void flipShowsTheOtherFaceAndBack() {
        View know = page(4);
        ImageView device = (ImageView) know.findViewById(R.id.img_know_arearae);
        know.findViewById(R.id.ic_flip_img).performClick();
        // After 450 ms the back face is shown: the alligator clip is visible, and the gas inlet
        // dot and the bottom-right LED are gone.
        idle(400);
        assertEquals(R.drawable.ic_bwultra_backnew, shadowOf(device.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, know.findViewById(R.id.ic_alligator_clip).getVisibility());
        assertEquals(View.GONE, know.findViewById(R.id.ic_gas_inlet).getVisibility());
        assertEquals(View.GONE, know.findViewById(R.id.ic_bottom_right_led).getVisibility());
        know.findViewById(R.id.ic_flip_img).performClick();
        // A second flip plus 850 ms brings back the front face, with the LED visible and the clip
        // gone.
        idle(800);
        assertEquals(R.drawable.bwultra_front_new, shadowOf(device.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, know.findViewById(R.id.ic_alligator_clip).getVisibility());
        assertEquals(View.VISIBLE, know.findViewById(R.id.ic_bottom_right_led).getVisibility());
    }

    @Test
    public void tappingAnIconOpensItsMeaning() {
        RecyclerView grid = (RecyclerView) page(5).findViewById(R.id.rv_iconography);
        View cell = grid.getChildAt(6);
        // The centre of the seventh laid-out cell, in the grid's coordinates, since the cell's
        // left and top are relative to the grid.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The tap is sent as a down and up touch pair 50 ms apart to the grid, not as a click on
        // the cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The meaning dialog is in the activity's manager with the tag "fragment_edit_name". Its
        // radio closes it.
        DialogFragment meaning = dialog(null, "fragment_edit_name");
        assertEquals("Battery low",
                ((TextView) meaning.getView().findViewById(R.id.siTextViewRadioOn)).getText().toString());
        meaning.getView().findViewById(R.id.siRadioOn).performClick();
        assertNull(dialog(null, "fragment_edit_name"));
    }

    @Test
    public void helpOverlayFollowsTheHelpSetting() {
        page(4);
        // While the help setting is unset, page 4 shows no overlay.
        assertNull(dialog(null, "fragment_help_view"));
        // The pager is moved off page 4 first, so that page 4 is selected again after the setting
        // changes.
        page(3);
        AppConst.savePrefBoolean(activity, AppConst.HELP_SCREEN, false);
        page(4);
        View help = dialog(null, "fragment_help_view").getView();
        assertEquals(activity.getString(R.string.str_know_ur_device_first_point),
                ((TextView) help.findViewById(R.id.tap_on_icons)).getText().toString());
        // Page 4's overlay shows the first-point text and the flip hint, and the indicator icon
        // closes it.
        assertEquals(View.VISIBLE, help.findViewById(R.id.tap_on_flip).getVisibility());
        help.findViewById(R.id.helpScreenStatusIndicatorIcon).performClick();
        assertNull(dialog(null, "fragment_help_view"));
        page(5);
        help = dialog(null, "fragment_help_view").getView();
        // Page 5's overlay hides the flip hint and shows the left arrow.
        assertEquals(View.GONE, help.findViewById(R.id.tap_on_flip).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.arrowleft).getVisibility());
    }
}
