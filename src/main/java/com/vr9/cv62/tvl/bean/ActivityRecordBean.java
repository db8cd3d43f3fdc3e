/*
 * Holds one edit record for an image: the source bitmap, a filter style and intensity, flip,
 * mirror, rotation in degrees and added text.
 */
package com.vr9.cv62.tvl.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.vr9.cv62.tvl.image.filter.FilterUtil;

public class ActivityRecordBean {
    public int getFilter_style() {
        return filter_style;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setFilter_style(int filter_style) {
        this.filter_style = filter_style;
    }

    /**
     * 0 is both the default and the no-filter style that getBitmap checks.
     */
    public int filter_style = 0;
    public int intensity;//滤镜浓度

    public boolean isFlip() {
        return flip;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean flip;//翻转
    public boolean mirror;//镜像
    public int rotation;//旋转，角度
    public String text;//添加的文字

    /**
     * Style 0 returns the stored bitmap itself; any other style calls FilterUtil.applyFilter with
     * the stored intensity on every call. Flip, mirror, rotation and text are only stored and are
     * not applied here.
     */
    public Bitmap getBitmap(Context context) {
        if (getFilter_style() == 0){
            return bitmap;
        }else {
            return FilterUtil.applyFilter(context,bitmap,filter_style,intensity);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap bitmap;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }




}
