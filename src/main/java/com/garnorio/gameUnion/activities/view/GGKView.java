/*
 * Scratch-card view. The text drawn by TextView sits under a bitmap mask, and finger strokes drawn
 * with a CLEAR-mode paint punch transparent holes into that mask so the text shows through. The
 * touch handlers build a Path, and onDraw burns it into the mask on each redraw. Lifting the
 * finger sets needsCheck, which a ScratchCheckRunnable thread polls: it counts the cleared pixels
 * and posts a percentage through ScratchHandler to the OnWipeListener. The volatile flags active,
 * needsCheck and finished are shared with that thread, and finished also decides whether touches
 * are handled at all.
 */
package com.garnorio.gameUnion.activities.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garnorio.gameUnion.R;

/**
 * 刮刮卡View
 *
 */
@SuppressLint("HandlerLeak")
public class GGKView extends TextView {

    /**
     * Mutable ARGB_8888 copy of the mask drawable. Strokes set its pixels to 0, and the checker
     * thread counts those zeros.
     */
    Bitmap scratchBitmap;

    private Paint erasePaint;
    private Paint bitmapPaint;
    private Canvas maskCanvas;
    private Path path;

    private float lastX;
    private float lastY;
    private int strokeWidth;

    //用于计算刮开面积的View尺寸
    int viewWidth, viewHeight;
    private Thread checkThread;
    /**
     * Filled by the checker thread on its first count, sized from viewWidth times viewHeight at
     * that moment, then reused by later counts.
     */
    int[] pixels;

    //涂抹进度监听器
    OnWipeListener wipeListener;


    volatile boolean active;
    /**
     * Cleared on finger down and on move, and set on finger up. The checker consumes it, so each
     * lift triggers at most one count.
     */
    volatile boolean needsCheck;
    /**
     * 是否已停止擦除
     */
    public volatile boolean finished = false;

    private Runnable checker = new ScratchCheckRunnable(this);
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the view, so
     * listener callbacks run there rather than on the checker thread.
     */
    Handler handler = new ScratchHandler(this);


    public GGKView(Context context) {
        super(context);
        initView();
    }

    public GGKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 手指按下事件执行
     */
    private void onTouchDown(MotionEvent event) {
        // Only the path is reset here. Strokes from earlier touches were already drawn into the
        // mask bitmap, so they stay cleared.
        needsCheck = false;
        path.reset();
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        path.moveTo(x, y);
    }

    /**
     * 手指滑动事件执行
     */
    private boolean onTouchMove(MotionEvent event) {
        needsCheck = false;
        float x = event.getX();
        float y = event.getY();
        float previousX = lastX;
        float previousY = lastY;
        float midX = (x + previousX) / 2;
        float midY = (y + previousY) / 2;
        float dx = Math.abs(x - previousX);
        float dy = Math.abs(y - previousY);
        // Moves under one pixel on both axes are skipped, and lastX and lastY are left in place so
        // small moves add up. For example, going from (10,10) to (10.5,10.4) is skipped, but a
        // later (11,10.4) has dx 1 and extends the path.
        if (dx >= 1 || dy >= 1) {
            path.quadTo(midX, midY, x, y);
            lastX = x;
            lastY = y;
            return true;
        }
        return false;
    }

    /**
     * 手指抬起事件执行
     */
    private void onTouchUp(MotionEvent event) {
        needsCheck = true;
        active = true;
    }

    /**
     * 初始化所需数据
     */
    private final void initScratch() {
        // Every call resets the stroke width to 50 and builds a new erase paint, so a width set
        // earlier with setStrokeWidth is lost.
        strokeWidth = 50;
        path = new Path();
        bitmapPaint = new Paint();

        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        // CLEAR sets every destination pixel the stroke covers to fully transparent 0.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(strokeWidth);

        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.card_dis_scratch_area);
        // A Canvas can only draw into a mutable bitmap, so the decoded drawable is copied into a
        // fresh bitmap of the same size.
        scratchBitmap = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(scratchBitmap);
        maskCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.card_dis_scratch_area), new Matrix(), new Paint());

        active = true;
        // Each call starts a new checker thread. That thread's loop runs only while finished is
        // false.
        checkThread = new Thread(checker);
        checkThread.start();
        setGravity(Gravity.CENTER);
        //告知自己是需要重新绘制的
        invalidate();
    }

    /**
     * 清除整个刮层
     */
    public void resetScratch() {
        path.reset();
        // In CLEAR mode, drawPaint wipes the whole mask and reveals everything. The path is reset
        // first so that onDraw adds nothing more.
        maskCanvas.drawPaint(erasePaint);
        invalidate();
    }

    /**
     * 暂停擦除功能
     */
    public void pauseScratch() {
        // Touches are ignored from now on, and the checker loop ends at its next condition check,
        // which comes within about 100 ms.
        finished = true;
    }

    /**
     * 继续擦除功能
     */
    public void resumeScratch() {
        finished = false;
        // finished has to be cleared before initScratch, or the new checker thread would exit at
        // once. The mask is rebuilt, so any earlier scratching is undone.
        initScratch();
    }

    /**
     * 初始化View
     */
    public void initView() {
        // This leaves finished true, so the checker thread started by initScratch exits
        // immediately and touches are ignored until resumeScratch is called.
        pauseScratch();
        initScratch();
    }


    @Override
    protected void onDetachedFromWindow() {
        pauseScratch();
        super.onDetachedFromWindow();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is drawn into the mask before the mask is drawn to the screen. super.onDraw has
        // already drawn the text, so the bitmap at the origin covers it except where pixels are
        // cleared.
        maskCanvas.drawPath(path, erasePaint);
        canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width > 0 && height > 0) {
            // The area counted is clamped to the bitmap. For example, a 400x300 spec with a
            // 300x200 bitmap gives 300x200, so the percentage is measured over the bitmap alone.
            viewWidth = Math.min(width, scratchBitmap.getWidth());
            viewHeight = Math.min(height, scratchBitmap.getHeight());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        boolean update = false;
        // While finished is true, every event falls through to the default TextView handling.
        if (!finished) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    handled = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    update = onTouchMove(event);
                    handled = true;
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp(event);
                    handled = true;
                    break;
                default:
                    break;
            }
        }
        // Only a move that extended the path triggers a redraw. Down and up events do not
        // invalidate the view.
        if (update){
            invalidate();
        }
        if (handled){
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置进度改变监听器
     *
     * @param wipeListener 监听器对象
     */
    public void setOnWipeListener(OnWipeListener wipeListener) {
        this.wipeListener = wipeListener;
    }

    /**
     * 修改涂抹时的笔触大小
     *
     * @param size 笔触宽度
     */
    public void setStrokeWidth(int size) {
        this.strokeWidth = size;
        // The whole current path is redrawn with the new width on the next onDraw.
        this.erasePaint.setStrokeWidth(size);
    }

}
