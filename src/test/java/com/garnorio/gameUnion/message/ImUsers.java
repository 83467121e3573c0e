package com.garnorio.gameUnion.message;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.MainActivity;
import com.garnorio.gameUnion.im.core.SDKCoreHelper;
import com.garnorio.gameUnion.im.ui.chatting.ChattingActivity;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.app.MySettingActivity;
import com.synelix.sdk.ECDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import apicenter.Store;

import java.time.Duration;

/** The IM tests' users: a new one each time, logged in and out through the app's screens. */
final class ImUsers {
    private static int count;

    static Store.User newUser() {
        String name = "im" + System.currentTimeMillis() % 100000 + "_" + ++count;
        return Backend.start().store().addUser(name, "pw1234", "昵称" + count);
    }

    /** Logs in on LoginActivity, then waits until the IM SDK is connected as that user. */
    static void login(Store.User user) {
        // Robolectric keeps the process between tests: shut down an SDK a test left started, as
        // the process end would, and bind a fresh service
        if (CCPAppManager.isReady() || ECDevice.isInitialized()) {
            ECDevice.unInitial();
            Backend.bindImService();
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(user.username);
        ((EditText) login.findViewById(R.id.user_pwd)).setText(user.password);
        login.findViewById(R.id.login).performClick();
        Backend.waitFor(() -> CCPAppManager.isReady()
                && user.imVoipAccount.equals(CCPAppManager.getClientUser().getUserId())
                && SDKCoreHelper.getConnectState() == SDKCoreHelper.Connect.SUCCESS);
    }

    /** Logs out with the settings screen's button; a later log-in gets a fresh IM service, as on Android. */
    static void logout() {
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.exit_login).performClick();
        Backend.waitFor(() -> !CCPAppManager.isReady()
                && SDKCoreHelper.getConnectState() == SDKCoreHelper.Connect.ERROR);
        Backend.bindImService();
    }

    /** Opens the main screen's message tab (tab 2) and returns its list once lazyLoad has bound it. */
    static ListView openMessageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.bottom_tab_bar)).getChildAt(2).performClick();
        idle(200);
        ListView list = (ListView) main.getSupportFragmentManager().findFragmentByTag("tag2").getView();
        Backend.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Starts the chat as the app does (an Intent it started), types the text and sends it. */
    static ChattingActivity send(Intent chatIntent, String text) {
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, chatIntent).setup().get();
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText(text);
        chat.findViewById(R.id.chatting_send_btn).performClick();
        // MsgSendReceiver reports 200 ms after the broadcast, which a pending layout pass can hold
        // back by a frame
        idle(300);
        return chat;
    }

    /** The chat intent of ImHelper.startChat with a user. */
    static Intent chatWith(Store.User user) {
        return new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class)
                .putExtra("recipients", user.imVoipAccount).putExtra("contact_user", user.nickName)
                .putExtra("to_user_icon", user.icon);
    }

    /** A row of the message list (position 0 is the header). */
    static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        View view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((android.widget.TextView) view).getText().toString() : "";
    }

    /**
     * A finger held on a row of the message list (0 is the header) for the given time, then
     * lifted; returns the screen that this started, or null.
     */
    static Intent press(ListView list, int position, long millis) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // drops the screens that earlier steps started
        }
        idle(1000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = list.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(millis);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
        return app.getNextStartedActivity();
    }

    /** Lets posted delays run (the main looper's clock stands still otherwise). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
