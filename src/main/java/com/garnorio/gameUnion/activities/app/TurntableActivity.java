/*
 * Runs a prize wheel for one lottery. onCreate requests the lottery details; onResult stores them
 * and calls refreshView, which binds the views and shows dates, prizes, rules, entry count,
 * time-window state and winners. Pressing the wheel sends a play request, and
 * TurntablePlayCallback passes the drawn prize to spinWheel. spinWheel rotates the cursor to a
 * slot matching the prize level, and TurntableAnimationListener shows the result dialog when the
 * spin ends. Before the start time, a TurntableCountDownTimer counts down and calls refreshView
 * again when it finishes.
 */
package com.garnorio.gameUnion.activities.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.api.BatchRequest;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.activities.vo.TurntableVo;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.b.MessageDialog;
import com.garnorio.gameUnion.request.GuildRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class TurntableActivity extends BaseLoadingActivity implements View.OnClickListener {
    /**
     * Starts as the "id" intent extra and is replaced in refreshView by the loaded lottery's id,
     * as text.
     */
    String lotteryId;

    private View moreWinningView;
    /**
     * Set only when refreshView finds the lottery not yet started; onDestroy cancels it so it
     * cannot keep ticking after the screen is destroyed.
     */
    private CountDownTimer countDownTimer;

    /**
     * End angle of the last spin, reduced modulo 360. It is used as the start of the next spin, so
     * the cursor continues from where it stopped.
     */
    private float currentAngle = 0f;
    /**
     * Rotation that every spin adds before the slot offset; see spinWheel for a worked angle.
     */
    private float baseAngle = 5422.5f;

    private TurntableVo turntableData;
    /**
     * Filled once in onCreate by initPrizeLevels.
     */
    private Map<Integer, int[]> prizeLevels = new HashMap<Integer, int[]>();

    private TextView activityDateView;
    private TextView prizesView;
    private TextView ruleView;
    private TextView takePartCountView;
    private ImageView cursorView;

    /**
     * Package-visible so TurntableAnimationListener can disable it during a spin.
     */
    ImageButton turntableButton;
    /**
     * Package-visible together with the minute and second texts, which TurntableCountDownTimer
     * updates on each tick.
     */
    TextView hourText;
    TextView minuteText;
    TextView secondText;

    /**
     * Picks uniformly among the slots mapped to prizeLevel; for example, level 40 gives slot 2 or
     * 5. A level with no mapping returns -1.
     */
    private int pickPrizeSlot(int prizeLevel) {
        int[] slots = prizeLevels.get(prizeLevel);
        if (slots != null && slots.length > 0) {
            Random random = new Random();
            return slots[random.nextInt(slots.length)];
        }
        return -1;
    }

    private void startCountDown(long duration) {
        // Ticks once every 1000 ms.
        countDownTimer = new TurntableCountDownTimer(this, duration, 1000L);
        countDownTimer.start();
    }

    /**
     * The dialog has only a confirm button; its label resource, the URL and the dialog itself go
     * to TurntableDialogClickListener.
     */
    final void showWinDialog(String message, int btnTxtRes, String targetUrl) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitleText(getString(R.string.turntable_win_title));
        dialog.setMessage(message);
        dialog.setConfirmText(getString(btnTxtRes));
        dialog.setConfirmCallback(new TurntableDialogClickListener(this, btnTxtRes, targetUrl, dialog));
        dialog.show();
    }

    final void spinWheel(Map<String, String> prizeData) {
        if (prizeData != null) {
            // Integer.parseInt throws NumberFormatException if "level" is missing or not a whole
            // number.
            int prizeSlot = pickPrizeSlot(Integer.parseInt(prizeData.get("level")));
            // Worked example: level 40 picking slot 5 gives 5422.5 + 5 × 45 = 5647.5 degrees,
            // while an unmapped level's -1 gives 5377.5.
            float targetAngle = baseAngle + prizeSlot * 45;
            // Rotates about the cursor's own centre (0.5, 0.5 relative to itself), from the last
            // resting angle to the target.
            RotateAnimation animation = new RotateAnimation(currentAngle, targetAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Updated before the animation runs: 5647.5 % 360 = 247.5, which is where the next
            // spin starts.
            currentAngle = targetAngle % 360f;
            animation.setDuration(5000L);
            animation.setRepeatCount(0);
            // fillAfter keeps the cursor at the end angle after the 5-second spin instead of
            // letting it snap back.
            animation.setFillAfter(true);
            animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
            animation.setAnimationListener(new TurntableAnimationListener(this, prizeData));
            cursorView.startAnimation(animation);
        }
    }

    // prize level -> wheel slots it may stop on (45 degrees per slot)
    private void initPrizeLevels() {
        // Levels absent from this table, such as 50, make pickPrizeSlot return -1.
        prizeLevels.put(100, new int[]{7});
        prizeLevels.put(70, new int[]{0});
        prizeLevels.put(40, new int[]{2, 5});
        prizeLevels.put(10, new int[]{3, 6});
        prizeLevels.put(1, new int[]{1, 4});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.turntable_title));
        setContentView(R.layout.activity_turntable_layout);
        // Null when the intent has no "id" extra; it is still put into the detail request.
        lotteryId = getIntent().getStringExtra("id");
        // Runs here so that the table is ready before any spin.
        initPrizeLevels();
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams("lottery.detail");
        params.put("lottery_id", lotteryId);
        // active_flag is sent as the string "true".
        params.put("active_flag", "true");
        loadData(new TurntableDetailTypeToken(this).getType(), request, "lottery.detail");
    }

    @Override
    protected void onDestroy() {
        // Null when no countdown was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs after each successful detail load and again when the countdown ends, so turntableData
     * must be set. Views are looked up and listeners attached here rather than in onCreate.
     */
    final void refreshView() {
        // Concatenation with "" turns the id into text; for example, 12 becomes "12".
        lotteryId = turntableData.id + "";
        cursorView = (ImageView) findViewById(R.id.turntable_cursor);
        turntableButton = (ImageButton) findViewById(R.id.turntable_btn);
        hourText = (TextView) findViewById(R.id.turntable_h);
        minuteText = (TextView) findViewById(R.id.turntable_m);
        secondText = (TextView) findViewById(R.id.turntable_s);
        activityDateView = (TextView) findViewById(R.id.activity_date);
        prizesView = (TextView) findViewById(R.id.prizes_description);
        ruleView = (TextView) findViewById(R.id.acitvity_rule);
        takePartCountView = (TextView) findViewById(R.id.take_part_in_count);
        moreWinningView = findViewById(R.id.more_winning_lists);

        turntableButton.setOnClickListener(this);
        moreWinningView.setOnClickListener(this);

        // The dates are in seconds and converted to milliseconds. If either is zero or less, the
        // date line is skipped and the view keeps its layout text.
        if (turntableData.publish_date > 0 && turntableData.expiry_date > 0) {
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(turntableData.publish_date * 1000L);
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(turntableData.expiry_date * 1000L);
            String formatStr = activityDateView.getText().toString();
            // The view's own text is the format pattern, filled with start year, month and day,
            // then end year, month and day; Calendar.MONTH counts from 0, hence the +1.
            String dateStr = String.format(formatStr,
                    startCal.get(Calendar.YEAR),
                    startCal.get(Calendar.MONTH) + 1,
                    startCal.get(Calendar.DAY_OF_MONTH),
                    endCal.get(Calendar.YEAR),
                    endCal.get(Calendar.MONTH) + 1,
                    endCal.get(Calendar.DAY_OF_MONTH)
            );
            activityDateView.setText(dateStr);
        }

        if (turntableData.description != null) {
            ruleView.setText(turntableData.description);
        }

        if (turntableData.prizes != null) {
            // Each prize becomes "level_name：title" on its own line.
            StringBuffer buffer = new StringBuffer();
            for (Map prize : turntableData.prizes) {
                buffer.append(prize.get("level_name") + "：" + prize.get("title") + "\n");
            }
            // Appending "~" and removing "\n~" strips only the final newline: "A：x\nB：y\n" becomes
            // "A：x\nB：y". An empty prize list leaves "~".
            prizesView.setText((buffer.toString() + "~").replace("\n~", ""));
        }

        // The entry count is wrapped in a #ffffff font tag and inserted into the view's own text
        // as the pattern, then rendered as HTML.
        String takeInStr = String.format(takePartCountView.getText().toString(), "<font color=\"#ffffff\">" + turntableData.takepartin_count + "</font>");
        takePartCountView.setText(Html.fromHtml(takeInStr));

        // The same seconds-to-milliseconds conversion, used here without the zero check. With both
        // dates 0, now is past the end, so turntable_tips_4 shows.
        long startTime = turntableData.publish_date * 1000L;
        long endTime = turntableData.expiry_date * 1000L;
        long now = System.currentTimeMillis();
        View countDownBox = findViewById(R.id.count_down_box);
        TextView tipsText = (TextView) findViewById(R.id.tips_txt);
        // Both are hidden first so that exactly one state shows below: the countdown,
        // turntable_tips_4 or the cost tip.
        tipsText.setVisibility(View.INVISIBLE);
        countDownBox.setVisibility(View.INVISIBLE);

        // Before the start, the countdown runs for the remaining time; for example, 90 minutes
        // early gives 5,400,000 ms.
        if (now < startTime) {
            startCountDown(startTime - now);
            countDownBox.setVisibility(View.VISIBLE);
        } else if (now > endTime) {
            tipsText.setText(R.string.turntable_tips_4);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            String tipStr = getString(R.string.turntable_tips_3, turntableData.cost_coin);
            tipsText.setText(tipStr);
            tipsText.setVisibility(View.VISIBLE);
        }

        if (turntableData.winnings != null) {
            LayoutInflater inflater = getLayoutInflater();
            LinearLayout listContainer = (LinearLayout) findViewById(R.id.Winning_list);
            // Cleared first because refreshView can run more than once.
            listContainer.removeAllViews();
            String congrats = getString(R.string.congratulation);
            String toWin = getString(R.string.to_win);

            for (Map map : turntableData.winnings) {
                LinearLayout itemRoot = (LinearLayout) inflater.inflate(R.layout.turntable_winning_item, listContainer, false);
                String color;
                // "group" must be present. "1" gets a #ff0000 congratulation prefix, and any other
                // value gets #996633.
                if (((String) map.get("group")).equals("1")) {
                    color = "#ff0000";
                } else {
                    color = "#996633";
                }
                // The winner line is the coloured prefix, then the username and the user id in
                // parentheses, rendered as HTML.
                String name = "<font color=\"" + color + "\">" + congrats + "</font> " + map.get("username") + "(" + map.get("user_id") + ")";
                String prize = "<font color=\"#996633\">" + toWin + "</font> " + map.get("title");
                ((TextView) itemRoot.findViewById(R.id.txt1)).setText(Html.fromHtml(name));
                ((TextView) itemRoot.findViewById(R.id.txt2)).setText(Html.fromHtml(prize));
                listContainer.addView(itemRoot);
            }
        }
    }

    @Override
    public void onResult(ResultVo<?> result) {
        // Only the detail load uses onResult; the play reply goes to TurntablePlayCallback.
        if (result != null && result.isSuccess) {
            turntableData = (TurntableVo) result.results;
            refreshView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turntable_btn:
                // Only the start time is checked here; before it, the turntable_tips_1 toast is
                // shown instead of a request.
                if (turntableData.publish_date * 1000L < System.currentTimeMillis()) {
                    requestLottery();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.turntable_tips_1, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.more_winning_lists:
                // Opens winning_url in BrowserActivity under the wheel's page title.
                Intent browser = new Intent(TurntableActivity.this, BrowserActivity.class)
                        .putExtra("httpUrl", turntableData.winning_url)
                        .putExtra("title", getString(R.string.turntable_title));
                startActivity(browser);
                break;
        }
    }

    private void requestLottery() {
        // An empty or null id sends nothing and gives no feedback.
        if (!TextUtils.isEmpty(lotteryId)) {
            GuildRequest request = new GuildRequest();
            request.getOrCreateParams("lottery.play").put("lottery_id", lotteryId);
            // The reply is parsed as ResultVo<Map<String, String>>, and page 1 is loaded once.
            BatchRequest batchRequest = new BatchRequest(TurntableActivity.this, new TurntablePlayTypeToken(this).getType(),
                    true, null, new String[]{"lottery.play"});
            batchRequest.setParams(request);
            batchRequest.setListener(new TurntablePlayCallback(this));
            batchRequest.loadPage(1);
        }
    }
}
