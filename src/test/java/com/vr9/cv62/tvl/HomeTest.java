/*
 * Robolectric tests of the home tab on a fixed 360×640 dp xxhdpi screen. They cover banner
 * actions, category tabs and their template lists, card preview, the VIP claim dialogs and
 * countdown, the red dot and update badge, the double-tap guard, and TemplateLoader's sizing and
 * icon helpers. start() records each controller so close() can destroy every activity. reset()
 * clears static app state first, so nothing carries from one test to the next.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.TemplateAllDataBean;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.TemplateItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdManager;
import app.ads.TemplateLoader;
import app.ads.VipTaskDialogs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (banner, category tabs and lists, preview, VIP claim, red dot, top buttons). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest {
    /**
     * Every activity built by start, in order. close destroys each of them after the test.
     */
    List<ActivityController<?>> started = new ArrayList<>();
    MainActivity main;

    @Before
    public void reset() {
        // Points crash reporting at the local machine, so tests send nothing outward.
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        App.launchType = 0;
        App.hasNewUpdate = false;
        AdManager.retryState = 0;
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        // Static fields outlive a single test in the shared JVM. The cached template data, click
        // times, ad retry state and VIP dialog timers are therefore cleared each time.
        TemplateAllDataBean.instance = null;
        VipTaskDialogs.autoClaimTimer = null;
        VipTaskDialogs.taskLayer = null;
    }

    @After
    public void close() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        // Runs the main-looper tasks that are due now, so work posted during setup is done before
        // the test inspects views.
        idle(0);
        return c.get();
    }

    HomeFragment home() {
        main = start(MainActivity.class, null);
        return main.homeFragment;
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Dialog top() {
        return ShadowDialog.getLatestDialog();
    }

    static View card(RecyclerView rv, int i) {
        // Throws NullPointerException if the item at i has no laid-out holder.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static int res(ImageView v) {
        // Reads back the resource id the drawable was created from, so icons are compared by id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView list(HomeFragment h, int page) {
        // The page index equals the tab index, and the cast expects each page to be a
        // TemplateItemFragment.
        return ((TemplateItemFragment) h.fragments.get(page)).image_recyclerview;
    }

    @Test
    public void bannerOpensAllTemplatesAndVipClaimDropsBadges() {
        HomeFragment h = home();
        assertEquals(2, h.banner_home.views.size());
        h.banner_home.views.get(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), next.getComponent().getClassName());
        TemplateActivity t = start(TemplateActivity.class, next);
        assertNotNull(t.shareFriendView);
        // The first banner page opens TemplateActivity, which lists all 64 templates. Before the
        // claim, card 1 of the first home list carries the VIP badge.
        assertEquals(64, ((RecyclerView) t.findViewById(R.id.image_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card(list(h, 0), 1).findViewById(R.id.cl_vip).getVisibility());

        h.banner_home.views.get(1).performClick();
        // The second banner page opens the claim dialog. 300 ms after confirming, the user is Pro,
        // a 确定 dialog is showing, the banner drops to one page and no visible card keeps its VIP
        // badge.
        top().findViewById(R.id.tv_sure).performClick();
        idle(300);
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertTrue(top().isShowing());
        assertEquals("确定", text(top().getWindow().getDecorView(), R.id.tv_sure));
        assertEquals(1, h.banner_home.viewPager.getAdapter().getCount());
        RecyclerView all = list(h, 0);
        // Only laid-out children are checked, because off-screen items have no view.
        for (int i = 0; i < all.getChildCount(); i++)
            assertEquals(View.INVISIBLE, all.getChildAt(i).findViewById(R.id.cl_vip).getVisibility());
    }

    @Test
    public void tabsMovePagerAndPagesListTheirCategory() {
        HomeFragment h = home();
        assertEquals(Arrays.asList(TemplateLoader.categoryNames), h.list);
        // tab, title, count, title icon, first template's caption and avatars
        Object[][] cases = {
            {2, "生活百科", 8, R.mipmap.icon_title_2, R.string.template_text_life_1, new int[]{R.mipmap.ic_7, R.mipmap.ic_8, R.mipmap.ic_9}},
            {3, "励志正能量", 11, R.mipmap.icon_title_5, R.string.template_text_positive_1, new int[]{R.mipmap.ic_39, R.mipmap.ic_40, R.mipmap.ic_41}}};
        // The added forward count is read once, because each card's caption adds it to the
        // template's own count.
        int add = PreferenceUtil.getInt("addPeopleNum", 0);
        for (Object[] c : cases) {
            int tab = (int) c[0];
            card(h.recyclerview_tab, tab).performClick();
            // One second lets the pager and the tab list finish their smooth scrolls.
            idle(1000);
            assertEquals(tab, h.viewPager.getCurrentItem());
            TextView tv = (TextView) card(h.recyclerview_tab, tab);
            // The selected tab turns red and bold while tab 0 goes back to grey.
            assertEquals(Color.parseColor("#FF5A5F"), tv.getCurrentTextColor());
            assertEquals(Typeface.DEFAULT_BOLD, tv.getTypeface());
            assertEquals(Color.parseColor("#666666"), ((TextView) card(h.recyclerview_tab, 0)).getCurrentTextColor());
            RecyclerView rv = list(h, tab);
            assertEquals(c[2], rv.getAdapter().getItemCount());
            View first = card(rv, 0);
            assertEquals(c[1], text(first, R.id.tv_title));
            assertEquals(c[3], res(first.findViewById(R.id.iv_title)));
            assertEquals(main.getString((int) c[4]), text(first, R.id.tv_content));
            ImageView[] people = {first.findViewById(R.id.iv_people_one), first.findViewById(R.id.iv_people_two), first.findViewById(R.id.iv_people_three)};
            for (int i = 0; i < 3; i++) assertEquals(((int[]) c[5])[i], res(people[i]));
            List<com.vr9.cv62.tvl.bean.TemplateBean> beans = ((TemplateItemFragment) h.fragments.get(tab)).templateBeans;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i);
                com.vr9.cv62.tvl.bean.TemplateBean b = beans.get(rv.getChildAdapterPosition(v));
                // Each card image must be exactly the size fitSize gives for that template's own
                // width and height.
                int[] size = TemplateLoader.fitSize(b.getWidth(), b.getHeight());
                View src = v.findViewById(R.id.iv_src);
                assertEquals(size[0], src.getWidth());
                assertEquals(size[1], src.getHeight());
                // getVip is a string compared with "true". Non-VIP cards are INVISIBLE, not GONE,
                // so the badge keeps its space.
                assertEquals(b.getVip().equals("true") ? View.VISIBLE : View.INVISIBLE, v.findViewById(R.id.cl_vip).getVisibility());
                assertEquals("··· " + (add + b.getPeopleNum()) + "人转发", text(v, R.id.tv_people_num));
            }
        }
    }

    @Test
    public void tappingCardImageOpensPreviewOfIt() {
        HomeFragment h = home();
        card(list(h, 0), 1).findViewById(R.id.iv_src).performClick();
        Dialog d = top();
        assertTrue(d.isShowing());
        // The preview shows the large image belonging to the tapped card, card 1 of the first
        // list.
        assertEquals(R.mipmap.icon_template_greet_2, res(d.findViewById(R.id.iv_preview)));
    }

    @Test
    public void taskTwoCountsDownAndClaimsByItself_closeOffersCancel() {
        home();
        int[] claimed = {0};
        // claimed counts calls of the success callback, which should run once, when the final
        // dialog is confirmed.
        VipTaskDialogs.showAdThenClaim(main, () -> claimed[0]++);
        idle(150); // ad, then 100 ms
        Dialog two = top();
        assertNotNull(two.findViewById(R.id.iv_data_error_close));
        String first = text(two.getWindow().getDecorView(), R.id.tv_sure);
        // The countdown starts at 3 or 4 depending on timing, so the expected next text is
        // computed from the first digit. For example, 4 becomes 3.
        assertTrue(first, first.matches("[34]秒后自动领取"));
        idle(1000);
        assertEquals((first.charAt(0) - '1') + "秒后自动领取", text(two.getWindow().getDecorView(), R.id.tv_sure));
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        // The user is not Pro yet mid-countdown. After the 4 s countdown and the following ad, the
        // claim completes, dialog two closes and the 确定 dialog appears.
        idle(3300); // 4 s, then the ad
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertFalse(two.isShowing());
        Dialog over = top();
        assertEquals("确定", text(over.getWindow().getDecorView(), R.id.tv_sure));
        over.findViewById(R.id.tv_sure).performClick();
        assertEquals(1, claimed[0]);
        assertFalse(over.isShowing());

        PreferenceUtil.put("isPro", false);
        VipTaskDialogs.showAdThenClaim(main, () -> claimed[0]++);
        idle(300);
        two = top();
        // Second round: closing dialog two early opens a retention dialog. Cancelling it leaves
        // the user non-Pro even after 6 s, and no newer dialog appears.
        two.findViewById(R.id.iv_data_error_close).performClick();
        assertFalse(two.isShowing());
        Dialog wl = top();
        assertNotNull(wl.findViewById(R.id.tv_cancel));
        wl.findViewById(R.id.tv_cancel).performClick();
        assertFalse(wl.isShowing());
        idle(6000);
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertSame(wl, top());
    }

    @Test
    public void redDotFollowsPrivacyPolicyAndNewUpdateBadge() {
        // BFYConfig holds privacy version v2 while PreferenceUtil does not, so the settings red
        // dot shows. It hides once PreferenceUtil holds v2 and the activity resumes.
        RuntimeEnvironment.getApplication().getSharedPreferences("BFYConfig", 0).edit().putString("PrivacyPolicy", "v2").commit();
        HomeFragment h = home();
        assertEquals(View.VISIBLE, h.viewTag.getVisibility());
        assertEquals(View.GONE, h.iv_new_update.getVisibility());
        PreferenceUtil.put("PrivacyPolicy", "v2");
        started.get(0).pause().resume();
        assertEquals(View.GONE, h.viewTag.getVisibility());

        RuntimeEnvironment.getApplication().getSharedPreferences("BFYConfig", 0).edit().putString("updateVersion", "99999").commit();
        // Once BFYConfig holds an updateVersion, a freshly started home shows the new-update
        // badge.
        assertEquals(View.VISIBLE, home().iv_new_update.getVisibility());
    }

    @Test
    public void topButtonsOpenScreensAndFastSecondTapIsIgnored() {
        HomeFragment h = home();
        h.tv_input_method.performClick();
        assertEquals(InputActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(getMainLooper()).idle(); // ButterKnife's debounce lifts; well within 500 ms
        h.iv_setting.performClick();
        // This tap falls inside the 500 ms window, so it is ignored even though it is on a
        // different button: BaseFragment keeps one shared last-click time.
        assertNull(shadowOf(main).getNextStartedActivity());
        BaseFragment.lastClickTime -= 600; // isFastClick reads the real clock: move the last tap back
        shadowOf(getMainLooper()).idle();
        h.iv_setting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fitSizeBoundsWidthFirstThenHeightAndNeverEnlarges() {
        // xxhdpi: bounds 450 x 600 px
        int[][] cases = {{900, 600, 450, 300}, {300, 1200, 150, 600}, {1125, 1740, 387, 600},
                {451, 601, 450, 599}, {100, 50, 100, 50}, {450, 600, 450, 600}};
        // Each case is {w, h, expected w, expected h}. 900×600 halves to fit width 450. 1125×1740
        // first becomes 450×696, then scales by height to 387×600. 451×601 becomes 450×599. 100×50
        // already fits and is never enlarged.
        for (int[] c : cases)
            assertArrayEquals(Arrays.toString(c), new int[]{c[2], c[3]}, TemplateLoader.fitSize(c[0], c[1]));
    }

    @Test
    public void resolveIconIdsDefaultsWrapsAndAscends() {
        int[] def = {R.mipmap.ic_1, R.mipmap.ic_2, R.mipmap.ic_3};
        for (String bad : new String[]{"abc", null, "", "0", "-4"})
            assertArrayEquals(bad, def, TemplateLoader.resolveIconIds(ctx(), bad));
        assertArrayEquals(new int[]{R.mipmap.ic_2, R.mipmap.ic_3, R.mipmap.ic_4}, TemplateLoader.resolveIconIds(ctx(), "1"));
        // Value n picks three consecutive icons starting at 3n − 1: 1 gives 2–4 and 15 gives
        // 44–46. Past ic_46 the run wraps to the start, so 16 gives 1–3 and 17 gives 4–6.
        assertArrayEquals(new int[]{R.mipmap.ic_44, R.mipmap.ic_45, R.mipmap.ic_46}, TemplateLoader.resolveIconIds(ctx(), "15"));
        assertArrayEquals(def, TemplateLoader.resolveIconIds(ctx(), "16"));
        assertArrayEquals(new int[]{R.mipmap.ic_4, R.mipmap.ic_5, R.mipmap.ic_6}, TemplateLoader.resolveIconIds(ctx(), "17"));
    }

    static android.content.Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void isFastClickWindowIs500msFromLastAcceptedClick() {
        // isFastClick reads the real clock (Robolectric does not fake System.currentTimeMillis in app code)
        assertFalse(BaseFragment.isFastClick());
        long accepted = BaseFragment.lastClickTime;
        assertTrue(BaseFragment.isFastClick());
        assertEquals(accepted, BaseFragment.lastClickTime); // a rejected tap does not extend the window
        assertFalse(BaseActivity.isFastClick()); // separate windows
        // A last tap 400 ms ago is inside the window for both classes. At 500 ms or more, a tap is
        // accepted again.
        BaseFragment.lastClickTime = System.currentTimeMillis() - 400;
        BaseActivity.lastClickTime = System.currentTimeMillis() - 400;
        assertTrue(BaseFragment.isFastClick());
        assertTrue(BaseActivity.isFastClick());
        BaseFragment.lastClickTime = System.currentTimeMillis() - 500;
        BaseActivity.lastClickTime = System.currentTimeMillis() - 500;
        assertFalse(BaseFragment.isFastClick());
        assertFalse(BaseActivity.isFastClick());
    }
}
