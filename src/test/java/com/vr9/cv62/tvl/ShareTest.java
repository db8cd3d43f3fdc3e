/*
 * Robolectric tests, with native graphics on a fixed 360 by 640 dp xxhdpi screen, of sharing a
 * home-list template as a PNG. A card's button renders the share view to a file under the external
 * friendCircle folder and opens a share chooser whose content Uri must give back the same bytes; a
 * second share reuses the file. VIP templates first walk the claim dialogs and then ask for
 * storage. Statics are reset and a fresh main screen is built before each test, and the screen is
 * torn down after it.
 */
package com.vr9.cv62.tvl;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.view.View;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.base.*;
import com.vr9.cv62.tvl.bean.*;
import com.vr9.cv62.tvl.fragment.TemplateItemFragment;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import app.ads.*;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Share a template to a friend and to Moments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShareTest {
    /**
     * Kept in the order the app requests them, which assertArrayEquals compares.
     */
    static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> main;

    static void reset() throws Exception {
        // statics that outlive a test (FileProvider: the old external folder)
        set(FileProvider.class, "sCache", new HashMap<>());
        set(DebouncingOnClickListener.class, "enabled", true);
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        // The share files live on external storage, which is set to mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // -1000 puts the last click far in the past for both base classes.
        BaseFragment.lastClickTime = BaseActivity.lastClickTime = -1000;
    }

    static void set(Class<?> c, String name, Object v) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // A null target, so only static fields can be set.
        f.set(null, v);
    }

    @Before
    public void setUp() throws Exception {
        reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Pause and stop before destroy, in the platform's order.
        main.pause().stop().destroy();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Past the 500 ms fast-click window (isFastClick reads the real clock here). */
    static void later() throws InterruptedException {
        // Sleeping moves the real clock; idling moves looper time by the same amount for delayed
        // tasks.
        Thread.sleep(600);
        idle(600);
    }

    /** Refuses the pending request as the system does. */
    static void refuse(Activity a) {
        String[] names = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[names.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The request went out as a started intent for a result, so the refusal comes back as that
        // result, with a PERMISSION_DENIED code for each name, and idling then runs its handling.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        idle(0);
    }

    static Bitmap png(File f) throws Exception {
        byte[] b = Files.readAllBytes(f.toPath());
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    static File file(String name) {
        return new File(AppUtils.getExternalStoragePath() + "/friendCircle/" + name + ".png");
    }

    /** A button of the home list's card at pos. */
    View card(int pos, int id) {
        RecyclerView rv = ((TemplateItemFragment) main.get().homeFragment.fragments.get(0)).image_recyclerview;
        // Scrolling and idling lay out the holder; findViewHolderForAdapterPosition returns null
        // for a card not laid out.
        rv.scrollToPosition(pos);
        idle(0);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static TemplateBean bean(int pos) {
        // Card positions match indexes into the list of all templates.
        return TemplateAllDataBean.getInstance().getTemplateBeanAll().get(pos);
    }

    /** VIP dialog, task two (after a reward ad), task over; nothing asked or shared before. */
    static void claimVip(Activity a) {
        // Three dialogs come in turn, told apart by iv_close, iv_data_error_close and tv_sure;
        // tv_sure is tapped on each, and no permission request or started screen may come before
        // any of them.
        for (int mark : new int[]{R.id.iv_close, R.id.iv_data_error_close, R.id.tv_sure}) {
            assertNull(shadowOf(a).getLastRequestedPermission());
            assertNull(shadowOf(a).getNextStartedActivity());
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertNotNull(d.findViewById(mark));
            d.findViewById(R.id.tv_sure).performClick();
            idle(200);
        }
        assertTrue(AppUtils.isProUser());
    }

    /** The next screen is the share sheet of f (a content Uri) with caption text. */
    void assertShares(Activity a, File f, String text) throws Exception {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content Uri must resolve through the content resolver to the same bytes as the file.
        assertArrayEquals(Files.readAllBytes(f.toPath()), app.getContentResolver().openInputStream(uri).readAllBytes());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareToFriend() throws Exception {
        MainActivity a = main.get();
        shadowOf(app).grantPermissions(STORAGE);
        TemplateBean free = bean(0);
        card(0, R.id.cl_friend).performClick();
        idle(400);
        File f = file("friend" + free.getNameId());
        View root = a.shareFriendView.flRoot;
        // The PNG has the share view's root size, so it is a render of that view.
        assertEquals(root.getWidth() + "x" + root.getHeight(), size(png(f)));
        assertEquals(free.getContent(), a.shareFriendView.tv_content.getText().toString());
        assertShares(a, f, null);

        later();
        card(0, R.id.cl_friend).performClick();
        assertShares(a, f, null); // the file exists: shared at once

        // VIP template, user not pro: the claim, then the permission, refused
        shadowOf(app).denyPermissions(STORAGE);
        later();
        TemplateBean vip = bean(1);
        card(1, R.id.cl_friend).performClick();
        idle(200);
        claimVip(a);
        // After the claim the app asks for both storage permissions; refusing gives the settings
        // toast, opens no share and writes no file.
        assertArrayEquals(STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        refuse(a);
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(file("friend" + vip.getNameId()).exists());
    }

    @Test
    public void shareToMoments() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        ActivityController<FriendEditActivity> none = Robolectric.buildActivity(FriendEditActivity.class).setup();
        none.get().tv_done.performClick(); // opened without a template: nothing to save
        assertNull(shadowOf(none.get()).getNextStartedActivity());
        none.pause().stop().destroy();
        TemplateBean vip = bean(1);
        card(1, R.id.cl_friend_circle).performClick();
        Intent i = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FriendEditActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<FriendEditActivity> c = Robolectric.buildActivity(FriendEditActivity.class, i).setup();
        FriendEditActivity e = c.get();
        assertEquals(vip.getContent(), e.et_content.getText().toString());
        // The edit field starts with the template text and the cursor at its end.
        assertEquals(vip.getContent().length(), e.et_content.getSelectionStart());
        assertNotNull(e.iv_src.getDrawable());

        // The edited text becomes the share caption, and the Moments PNG takes the template's own
        // width and height rather than the view's.
        e.et_content.setText("今天也要加油");
        e.tv_done.performClick();
        idle(200);
        claimVip(e);
        File f = file("friendCircle" + vip.getNameId());
        assertEquals(vip.getWidth() + "x" + vip.getHeight(), size(png(f)));
        assertShares(e, f, "今天也要加油");

        e.iv_src.performClick();
        idle(0);
        // Tapping the image opens a preview dialog; tv_back then finishes the screen.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_preview));
        e.findViewById(R.id.tv_back).performClick();
        idle(0);
        assertTrue(e.isFinishing());
        c.pause().stop().destroy();
    }
}
