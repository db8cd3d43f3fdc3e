/*
 * Robolectric tests, run with native graphics so bitmaps hold real pixels. The first test drives
 * the home cut-picture button through permission refusals and an image pick. The second feeds
 * CutPicActivity a wide and a tall image painted with nine coloured cells and checks the nine cut
 * files. The third checks ActivityRecordBean's grey filter.
 */
package com.vr9.cv62.tvl;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import com.vr9.cv62.tvl.bean.ActivityRecordBean;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import java.io.*;
import java.nio.file.Files;
import app.ads.AppUtils;

import static android.Manifest.permission.CAMERA;
import static com.vr9.cv62.tvl.ShareTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Cut a picture into a 3x3 grid; ActivityRecordBean's filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutPicTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** Taps tv_cut_pic, refuses: the explanation and refusal toasts. */
    static String[] tapAndRefuse(MainActivity a) throws Exception {
        later();
        a.homeFragment.tv_cut_pic.performClick();
        // The read order matters: right after the tap the latest toast is the explanation, and
        // after refuse it is the refusal message.
        String why = ShadowToast.getTextOfLatestToast();
        refuse(a);
        return new String[]{why, ShadowToast.getTextOfLatestToast()};
    }

    /** Taps tv_cut_pic (all held), picks png by a content Uri: the next screen. */
    Intent pick(MainActivity a, byte[] png) throws Exception {
        later();
        a.homeFragment.tv_cut_pic.performClick();
        Intent r = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, r.getAction());
        assertEquals("image/*", r.getType());
        Uri uri = Uri.parse("content://media/images/7");
        // Registers the PNG bytes behind the fake content Uri, so the app's ContentResolver copy
        // reads exactly these bytes.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        // The result goes back through the activity, which forwards it to the fragment that
        // started the pick.
        shadowOf(a).receiveResult(r, Activity.RESULT_OK, new Intent().setData(uri));
        idle(0);
        return shadowOf(a).getNextStartedActivity();
    }

    static Bitmap bmp(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static byte[] bytes(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so decoding these bytes gives back the exact pixels.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void cutPicAsksThenPicks() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        String storage = "存储权限:用于您从相册选取照片以及将图片保存至系统相册", camera = "相机权限：用于拍摄照片！", toast = "请到设置-应用-权限管理中开启";
        // With neither permission held, the explanation lists storage then camera and the refusal
        // names both. In the next two cases one permission is held, so only the missing one is
        // named.
        assertArrayEquals(new String[]{storage + "\n\n" + camera, toast + "存储相机权限"}, tapAndRefuse(a));
        shadowOf(app).grantPermissions(STORAGE);
        assertArrayEquals(new String[]{camera, toast + "相机权限"}, tapAndRefuse(a));
        shadowOf(app).denyPermissions(STORAGE);
        shadowOf(app).grantPermissions(CAMERA);
        assertArrayEquals(new String[]{storage, toast + "存储权限"}, tapAndRefuse(a));

        shadowOf(app).grantPermissions(STORAGE);
        byte[] bytes = bytes(bmp(6, 3, Color.BLUE));
        Intent cut = pick(a, bytes);
        assertEquals(CutPicActivity.class.getName(), cut.getComponent().getClassName());
        // The next screen gets the path of a copy whose bytes equal the picked PNG.
        assertArrayEquals(bytes, Files.readAllBytes(new File(cut.getStringExtra("FILE_PATH")).toPath()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(pick(a, bytes)); // once per resume
        c.pause().resume();
        assertEquals(CutPicActivity.class.getName(), pick(a, bytes).getComponent().getClassName());
        c.pause().stop().destroy();
    }

    @Test
    public void cutsWideAndTallIntoNineSquares() throws Exception {
        for (int[] wh : new int[][]{{300, 120}, {90, 210}}) {
            // cell is a third of the short side, and x0 and y0 centre the 3×3 block. For 300×120:
            // cell 40, x0 = (300 − 120) / 2 = 90, y0 = 0. For 90×210: cell 30, x0 = 0, y0 = 60.
            int w = wh[0], h = wh[1], cell = Math.min(w, h) / 3, x0 = (w - 3 * cell) / 2, y0 = (h - 3 * cell) / 2;
            Bitmap pic = bmp(w, h, Color.GRAY);
            Paint paint = new Paint();
            // Each cell is painted in its own colour, row by row. Cut piece i+1 must carry that
            // colour in both corners, which shows the crop is square, centred and in row order.
            for (int i = 0; i < 9; i++) {
                paint.setColor(color(i));
                int x = x0 + i % 3 * cell, y = y0 + i / 3 * cell;
                new Canvas(pic).drawRect(x, y, x + cell, y + cell, paint);
            }
            File src = new File(app.getCacheDir(), "pic.png");
            Files.write(src.toPath(), bytes(pic));
            ActivityController<CutPicActivity> c = Robolectric.buildActivity(CutPicActivity.class,
                    new Intent(app, CutPicActivity.class).putExtra("FILE_PATH", src.getPath())).setup();
            assertNotNull(c.get().iv_pic.getDrawable());
            assertEquals(9, c.get().gl_cells.getChildCount());
            for (int i = 0; i < 9; i++) {
                Bitmap piece = png(file("cut" + (i + 1)));
                assertEquals(cell + "x" + cell, size(piece));
                assertEquals(color(i), piece.getPixel(0, 0));
                assertEquals(color(i), piece.getPixel(cell - 1, cell - 1));
            }
            c.pause().stop().destroy();
        }
    }

    static int color(int i) {
        // Gives each cell i from 0 to 8 a distinct colour. For example, i 0 is (0, 200, 40) and i
        // 8 is (200, 40, 240), so every channel stays within 0–255.
        return Color.rgb(25 * i, 200 - 20 * i, 40 + 25 * i);
    }

    @Test
    public void recordBitmapFilters() {
        Bitmap red = bmp(2, 2, Color.RED);
        ActivityRecordBean bean = new ActivityRecordBean();
        bean.setBitmap(red);
        bean.setIntensity(100);
        // Before any filter style is set, getBitmap returns the stored bitmap itself.
        assertSame(red, bean.getBitmap(app));
        bean.setFilter_style(1);
        Bitmap grey = bean.getBitmap(app);
        assertNotSame(red, grey);
        int px = grey.getPixel(1, 1);
        assertEquals(Color.red(px), Color.green(px));
        assertEquals(Color.red(px), Color.blue(px));
        // Equal channels mean grey. A value strictly between 0 and 255 shows pure red turned into
        // a mid grey, not black or white.
        assertTrue(Color.red(px) > 0 && Color.red(px) < 255);
    }
}
