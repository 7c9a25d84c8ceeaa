/*
 * Animates three horizontal sine waves whose height follows recent volume. After start, the frame
 * runnable reposts itself every 16 ms, advancing phase and easing amplitude toward
 * targetAmplitude. setVolume raises that target and each frame decays it. onDraw reads phase and
 * amplitude to build each line, and stop or detaching removes the pending frame.
 */
package com.braratra.captain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音波形：start 后几条正弦线不断平移，振幅随 setVolume（0-100）变化；stop 后静止为直线
 */
public class VoiceLineView extends View {

    private static final int MAX_VOLUME = 100;
    private static final int LINE_COUNT = 3;
    private static final long FRAME_DELAY = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    private float phase;
    /**当前振幅比例（0-1），逐帧靠近目标*/
    private float amplitude;
    private float targetAmplitude;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                phase += 0.15f;
                // amplitude moves a fifth of the way to the target each frame, while the target
                // loses 4% per frame. At about 60 frames a second, a target of 0.55 falls to
                // roughly 0.04 within a second if setVolume is not called again.
                amplitude += (targetAmplitude - amplitude) * 0.2f;
                // 没有新的音量时逐渐回落
                targetAmplitude *= 0.96f;
                invalidate();
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        post(frame);
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
        amplitude = 0;
        targetAmplitude = 0;
        invalidate();
    }

    /**音量 0-100，超出按 100 计*/
    public void setVolume(int volume) {
        float ratio = Math.max(0, Math.min(volume, MAX_VOLUME)) / (float) MAX_VOLUME;
        // 很小的音量也有一点起伏
        targetAmplitude = Math.max(targetAmplitude, 0.1f + 0.9f * ratio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        float maxAmp = getHeight() / 2f - paint.getStrokeWidth();
        for (int line = 0; line < LINE_COUNT; line++) {
            path.reset();
            float lineAmp = maxAmp * amplitude * (1f - line * 0.3f);
            paint.setAlpha(255 - line * 70);
            for (int x = 0; x <= width; x += 4) {
                float t = width == 0 ? 0 : x / (float) width;
                // 两端收窄的包络
                float envelope = (float) Math.sin(Math.PI * t);
                // 1.5 sine periods span the width, and the envelope pins both ends to centerY.
                float y = centerY + lineAmp * envelope * (float) Math.sin(2 * Math.PI * 1.5 * t + phase + line * 0.8f);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
    }
}
