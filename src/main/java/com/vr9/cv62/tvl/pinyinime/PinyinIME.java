package com.vr9.cv62.tvl.pinyinime;

import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SaveData;

import org.litepal.LitePal;

import app.adapter.HistoryAdapter;
import app.ads.AppUtils;

/**
 * The keyboard: a row with the clipboard's text and the saved history. Tapping either types the
 * text into the field in use.
 */
public class PinyinIME extends InputMethodService {
    public TextView tv_clipboard;
    public RecyclerView rv_history;
    public HistoryAdapter historyAdapter;
    public String clipboardText = "";

    @Override
    public View onCreateInputView() {
        View view = getLayoutInflater().inflate(R.layout.keyboard_history, null);
        tv_clipboard = view.findViewById(R.id.tv_clipboard);
        rv_history = view.findViewById(R.id.rv_history);

        rv_history.setLayoutManager(new LinearLayoutManager(this));
        // The adapter casts its context to PinyinIME, so pass this service.
        historyAdapter = new HistoryAdapter(this, LitePal.findAll(SaveData.class));
        rv_history.setAdapter(historyAdapter);

        tv_clipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 剪贴板为空时不输入
                if (!TextUtils.isEmpty(clipboardText)) {
                    commitText(clipboardText, true);
                }
            }
        });
        refreshClipboard();
        return view;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        if (tv_clipboard != null) {
            refreshClipboard();
        }
    }

    public void refreshClipboard() {
        clipboardText = AppUtils.readClipboardText(this);
        tv_clipboard.setText("剪贴板：" + clipboardText);
    }

    /**
     * Types text into the field in use; with save, also stores it as a history entry and reloads
     * the list.
     */
    public void commitText(String text, boolean save) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
        if (save) {
            SaveData saveData = new SaveData();
            saveData.setName(text);
            saveData.save();
            historyAdapter.updateItems(LitePal.findAll(SaveData.class));
        }
    }
}
