/*
 * A button that runs a countdown after startTimer. While the timer ticks, the button stays
 * disabled and shows the whole intervals left. When the timer finishes, it shows idleText and is
 * enabled again. The total time, tick length, end text, text color and background come from
 * TimerButton attributes, each with a fallback.
 */
package com.calrovel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fei.arms.utils.ArmsUtils;
import com.calrovel.app.R;

/**
 * 说明：计时按钮
 */
@SuppressLint("AppCompatCustomView")
public class TimerButton extends MyButton {
    // 计时器间隔
    private int intervalMillis;
    // 计时器总时长
    private int durationMillis;
    // 倒计时结束后显示的文字
    private String idleText;

    private int textColorResId;

    private int backgroundResId;

    //计时器
    SendCodeTimer timer;

    //默认文字
    private String originalText;

    /**
     * Blank button text falls back to the same default label as idleText. The text color resource
     * is loaded as a color state list, and the button uses the medium weight.
     */
    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.TimerButton);
        // Defaults are 60 000 ms in total with a 1 000 ms tick. Both are read as ints.
        durationMillis = arr.getInteger(R.styleable.TimerButton_timerTotal, 60 * 1000);
        intervalMillis = arr.getInteger(R.styleable.TimerButton_timerInterval, 1 * 1000);
        idleText = arr.getString(R.styleable.TimerButton_timerEndText);
        backgroundResId = arr.getResourceId(R.styleable.TimerButton_timerBackground, R.drawable.transparent);
        textColorResId = arr.getResourceId(R.styleable.TimerButton_timerFontColor, R.color.black);
        if(idleText == null){
            idleText = "获取验证码";
        }

        originalText = getText().toString().trim();
        if (TextUtils.isEmpty(originalText)){
            originalText = "获取验证码";
        }
        setText(originalText);
        setLines(1);
        setMinHeight(0);
        setMinWidth(ArmsUtils.dpToPx(getContext(),80));
        setTextColor(getResources().getColorStateList(textColorResId));
        setBackgroundResource(backgroundResId);
        setTypeface(MyTypeFace.MEDIUM);
        arr.recycle();
    }

    /**
     * 开始倒数
     */
    public void startTimer() {
        // Cancelling the old timer first keeps only one countdown writing to the button.
        if (timer != null) {
            timer.cancel();
        }
        timer = new SendCodeTimer(durationMillis, intervalMillis);
        timer.start();
    }

    /**
     * Stops the countdown without touching the text or the enabled state, so a button stopped
     * mid-count stays disabled and keeps showing its last count.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Unlike onFinish, this shows a fixed retry label instead of idleText.
     */
    public void resetText(){
        setText("重新获取");
        setEnabled(true);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public class SendCodeTimer extends CountDownTimer {
        private long tickIntervalMillis;

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tickIntervalMillis = countDownInterval;
        }

        @Override
        public void onFinish() {
            setText(idleText);
            setEnabled(true);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on each tick keeps the button unclickable for the whole countdown.
            setEnabled(false);
            // The shown count is integer division by the tick length. With the default 1 000 ms
            // tick, 45 300 ms left shows 45.
            setText("已发送(" + millisUntilFinished / tickIntervalMillis + "s)");
        }
    }
}
