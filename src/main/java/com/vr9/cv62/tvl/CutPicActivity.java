/*
 * Decodes the image whose path arrives in the intent, shows it, and cuts the largest centred
 * square into nine equal cells. The loop walks the cells row by row. Each piece is written as a
 * PNG and also added to the grid as a 100 dp image with 2 dp margins. A failed write does not stop
 * the loop: the piece is still shown, and one toast is given at the end.
 */
package com.vr9.cv62.tvl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.vr9.cv62.tvl.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.AppUtils;
import app.util.DpConverter;

/**
 * Shows the picked picture (extra FILE_PATH) and cuts its centred square into a 3x3 grid. The
 * nine pieces are saved as cut1.png..cut9.png, row by row, under friendCircle and shown below.
 */
public class CutPicActivity extends BaseActivity {
    public ImageView iv_back;
    public ImageView iv_pic;
    public GridLayout gl_cells;

    @Override
    public int getLayout() {
        return R.layout.activity_cut_pic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_pic = findViewById(R.id.iv_pic);
        gl_cells = findViewById(R.id.gl_cells);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // decodeFile gives null for a missing or unreadable file, and cutPic then fails at
        // getWidth.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("FILE_PATH"));
        iv_pic.setImageBitmap(bitmap);
        cutPic(bitmap);
    }

    /**
     * 九宫格切图：取居中的正方形，切成九块，保存并显示
     */
    public final void cutPic(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int side = Math.min(w, h);
        int x0 = (w - side) / 2;
        int y0 = (h - side) / 2;
        // Example: 1200 by 900 gives side 900, x0 150, y0 0, cell 300; a side not divisible by
        // three drops its last one or two rows and columns of pixels.
        int cell = side / 3;

        File dir = new File(AppUtils.getExternalStoragePath() + "/friendCircle/");
        dir.mkdirs();

        int size = DpConverter.dpToPx(100);
        int margin = DpConverter.dpToPx(2);
        boolean saveFailed = false;
        for (int i = 0; i < 9; i++) {
            int row = i / 3;
            int col = i % 3;
            // For i = 5 this is row 1, col 2, so with the numbers above the piece starts at x 750,
            // y 300.
            Bitmap piece = Bitmap.createBitmap(bitmap, x0 + col * cell, y0 + row * cell, cell, cell);

            try (FileOutputStream out = new FileOutputStream(new File(dir, "cut" + (i + 1) + ".png"))) {
                piece.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                saveFailed = true;
            }

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(piece);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            gl_cells.addView(imageView, params);
        }
        if (saveFailed) {
            AppUtils.showToast(this, "图片保存失败");
        }
    }
}
