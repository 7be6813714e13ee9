/*
 * Rounds an ImageView's corners by erasing pixels. Each draw renders the view into an offscreen
 * bitmap, paints one mask shape per corner with a DST_OUT paint, which removes the bitmap pixels
 * under the shape, and then copies the bitmap to the real canvas. The corner radii are read once
 * from attributes. A radius of 0 gives an empty shape, so that corner stays square.
 */
package com.calrovel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrovel.app.R;

/**
 * 说明：圆角背景
 */

public class RoundImageView extends ImageView {

    //默认大小
    private int radius = 0;
    //四个角的大小
    private int topLeftRadius = 0;
    private int topRightRadius = 0;
    private int bottomLeftRadius = 0;
    private int bottomRightRadius = 0;

    //画笔
    private Paint maskPaint;

    private Paint bitmapPaint;

    public RoundImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }


    /**
     * With null attrs every radius stays 0. Because this runs after the superclass constructor,
     * the CENTER_CROP set at the end replaces any scale type given in XML.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        //读取属性参数
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // roundAllRadius is the shared radius. Each corner below falls back to it when that
            // corner is not set, so a corner only differs from radius when its own attribute is
            // given.
            radius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_roundAllRadius, radius);
            topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_roundTopLeftRadius, radius);
            topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_roundTopRightRadius, radius);
            bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_roundBottomLeftRadius, radius);
            bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_roundBottomRightRadius, radius);
        }

        //画笔初始化
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        // DST_OUT keeps destination pixels only where the source is transparent, so only the
        // mask's alpha matters, not its white color.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        //画笔2初始化
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);

        //设置填充方式
        this.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // super.draw must target this bitmap, not canvas, so that the masks can erase pixels
        // before anything reaches the screen. A new bitmap is made on every draw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);

        super.draw(bitmapCanvas);

        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);

        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    //绘制左上角
    private void drawTopLeftCorner(Canvas canvas) {
        // The shape is the corner square minus a quarter disc. It goes from (0, r) up to (0, 0),
        // across to (r, 0), and then along the circle bounded by (0, 0)-(2r, 2r), from its top
        // point counterclockwise 90 degrees back to (0, r). With r = 20 it covers the pixels
        // outside the arc in the 20 x 20 corner.
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    //绘制左下角
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - bottomLeftRadius);
        path.lineTo(0, getHeight());
        path.lineTo(bottomLeftRadius, getHeight());
        // The arc starts at the circle's bottom point (90 degrees), where the second line ends,
        // and sweeps clockwise to its left point (0, height - r).
        path.arcTo(new RectF(0, getHeight() - bottomLeftRadius * 2, 0 + bottomLeftRadius * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    //绘制右下角
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - bottomRightRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - bottomRightRadius);
        // The arc starts at angle 0, the circle's right point (width, height - r), where the lines
        // end, and sweeps clockwise to its bottom point.
        path.arcTo(new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    //绘制右上角
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), topRightRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - topRightRadius, 0);
        path.arcTo(new RectF(getWidth() - topRightRadius * 2, 0, getWidth(), 0 + topRightRadius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

}
