/*
 * Robolectric tests of the keyboard feature against the real activities, the PinyinIME service and
 * the LitePal database. The input page's state label must follow the system default input method,
 * refreshed on resume and on regaining window focus. Each clipboard tap on the keyboard commits
 * the clip into an EditText and stores a SaveData row. History shows rows newest first, at most
 * five, and deleting a row removes every row with its name.
 */
package com.vr9.cv62.tvl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.fragment.InputFragment;
import com.vr9.cv62.tvl.pinyinime.PinyinIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.HistoryAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    Context app = RuntimeEnvironment.getApplication();
    ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

    @Before
    public void reset() {
        // Cleared before each test so a click time left by an earlier test cannot make the first
        // tap count as too fast.
        BaseFragment.lastClickTime = 0;
    }

    /**
     * Writes the default input method id, in package/class form, into secure settings; the input
     * page's state label is expected to follow this value.
     */
    void setIme(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    static List<String> names(List<SaveData> rows) {
        List<String> l = new ArrayList<>();
        for (SaveData d : rows) l.add(d.getName());
        return l;
    }

    @Test
    public void homeButtonOpensKeyboardPageWithDefaultStateAndSettings() {
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        setIme(app.getPackageName() + "/.pinyinime.PinyinIME");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_input_method).performClick();
        // The shadow records started intents instead of launching them; building InputActivity
        // from that same intent keeps whatever extras the button set.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<InputActivity> c = Robolectric.buildActivity(InputActivity.class, open).setup();
        InputFragment f = c.get().inputFragment;
        assertEquals("已设为默认输入法", f.tv_state.getText().toString());
        setIme("com.other.ime/.Ime");
        // A pause and resume after switching to another keyboard must refresh the label to the
        // not-default text.
        c.pause().resume();
        assertEquals("未设为默认输入法", f.tv_state.getText().toString());
        pickKeyboard(c, f, app.getPackageName() + "/.pinyinime.PinyinIME");
        assertEquals("已设为默认输入法", f.tv_state.getText().toString());
        pickKeyboard(c, f, "com.other.ime/.Ime");
        assertEquals("未设为默认输入法", f.tv_state.getText().toString());
        f.tv_enable.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(c.get()).getNextStartedActivity().getAction());
    }

    /** Taps 切换输入法 and chooses a keyboard in the picker over the resumed page, which then gets the focus back. */
    void pickKeyboard(ActivityController<InputActivity> c, InputFragment f, String id) {
        f.tv_switch.performClick();
        // The setting changes while the picker has the focus; regaining focus, not a resume, is
        // what must update the label.
        c.windowFocusChanged(false);
        setIme(id);
        c.windowFocusChanged(true);
    }

    /** Lays the keyboard out tall enough for five rows and returns the shown row texts. */
    static List<String> rows(View keyboard, RecyclerView rv) {
        // RecyclerView only creates child views during layout, so without this exact measure and
        // layout getChildCount would stay at zero.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        keyboard.layout(0, 0, 720, 2000);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            l.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_context_history)).getText().toString());
        return l;
    }

    void copyAndTap(PinyinIME ime, String text) {
        if (text == null) clip.clearPrimaryClip();
        else clip.setPrimaryClip(ClipData.newPlainText("t", text));
        // Runs the keyboard's start-of-view hook before each tap, as when it is shown again, so it
        // picks up the clip just set.
        ime.onStartInputView(new EditorInfo(), false);
        ime.tv_clipboard.performClick();
    }

    @Test
    public void keyboardCommitsClipboardAndHistoryRows() {
        PinyinIME ime = Robolectric.setupService(PinyinIME.class);
        View keyboard = ime.onCreateInputView();
        EditText field = new EditText(app);
        // Attaches the EditText's own InputConnection through the service's hidden doStartInput,
        // so text the keyboard commits lands in field.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(android.view.inputmethod.InputConnection.class, field.onCreateInputConnection(new EditorInfo())),
                ClassParameter.from(EditorInfo.class, new EditorInfo()),
                ClassParameter.from(boolean.class, false));
        copyAndTap(ime, "早上好");
        copyAndTap(ime, "晚安");
        copyAndTap(ime, "早上好");
        copyAndTap(ime, "谢谢");
        assertEquals("剪贴板：谢谢", ime.tv_clipboard.getText().toString());
        assertEquals("早上好晚安早上好谢谢", field.getText().toString());
        // Rows run newest first, the reverse of the four taps, and the repeated 早上好 is kept as two
        // rows.
        assertEquals(Arrays.asList("谢谢", "早上好", "晚安", "早上好"), rows(keyboard, ime.rv_history));
        // Child 2 is 晚安: tapping a row commits its text again but adds no row, so the count stays
        // 4.
        ime.rv_history.getChildAt(2).performClick();
        assertEquals("早上好晚安早上好谢谢晚安", field.getText().toString());
        assertEquals(4, LitePal.findAll(SaveData.class).size());
        // Closing child 1 (早上好) deletes by name, so both 早上好 rows go, leaving 谢谢 and 晚安 on screen
        // and stored oldest first.
        ime.rv_history.getChildAt(1).findViewById(R.id.iv_history_close).performClick();
        assertEquals(Arrays.asList("谢谢", "晚安"), rows(keyboard, ime.rv_history));
        assertEquals(Arrays.asList("晚安", "谢谢"), names(LitePal.findAll(SaveData.class)));
        // With an empty clipboard the label keeps only its prefix, nothing is committed and no row
        // is added.
        copyAndTap(ime, null);
        assertEquals("剪贴板：", ime.tv_clipboard.getText().toString());
        assertEquals("早上好晚安早上好谢谢晚安", field.getText().toString());
        assertEquals(2, LitePal.findAll(SaveData.class).size());
    }

    @Test
    public void storedRowsKeepOrderDeleteByNameAndHistoryShowsNewestFive() {
        List<String> saved = Arrays.asList("p1", "it's", "p2", "it's", "p3", "p4", "p5");
        for (String n : saved) {
            SaveData d = new SaveData();
            d.setName(n);
            d.save();
        }
        assertEquals(saved, names(LitePal.findAll(SaveData.class)));
        HistoryAdapter adapter = new HistoryAdapter(app, LitePal.findAll(SaveData.class));
        FrameLayout parent = new FrameLayout(app);
        // Seven stored rows, but the adapter shows only the newest five.
        assertEquals(5, adapter.getItemCount());
        assertEquals(Arrays.asList("p5", "p4", "p3", "it's", "p2"), shown(adapter, parent));
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(parent, 0);
        // Position 3 is it's; its close button removes both it's rows from the database and from
        // the adapter's own list, so p1 moves into the five shown.
        adapter.onBindViewHolder(h, 3);
        h.itemView.findViewById(R.id.iv_history_close).performClick();
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5"), names(LitePal.findAll(SaveData.class)));
        assertEquals(Arrays.asList("p5", "p4", "p3", "p2", "p1"), shown(adapter, parent));
    }

    /**
     * Binds a new holder for each position instead of laying out a RecyclerView.
     */
    static List<String> shown(HistoryAdapter adapter, FrameLayout parent) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(h, i);
            l.add(((TextView) h.itemView.findViewById(R.id.tv_context_history)).getText().toString());
        }
        return l;
    }
}
