package cn.mivarex.jkom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.retrofit.PostRequest_Interface;
import cn.mivarex.jkom.retrofit.ResultTBean;
import cn.mivarex.jkom.util.SPUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.JkomServer;

/**
 * Shared set-up of the tests: the server stand-in, a signed-in user, and waiting for the answers
 * that arrive on the main looper.
 */
public class TestSupport {

    /** Starts the server stand-in (once) and empties it. */
    public static JkomServer server() {
        try {
            JkomServer server = JkomServer.start();
            server.reset();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's own server model. */
    public static PostRequest_Interface model() {
        return BasePresenter.getModel();
    }

    /** Registers the phone on the server and keeps the session, as a login does. */
    public static UserInfo signIn(String phone) {
        ResultTBean<UserInfo> result = model().register(phone, "secret1").blockingFirst();
        UserInfo user = result.getData();
        SPUtils.saveUserInfo(user);
        SPUtils.saveAccessToken(user.getAccessToken());
        SPUtils.saveUserId(user.getUserId());
        SPUtils.saveDeviceInfo(user.getEquipmentList().isEmpty() ? new DeviceInfo() : user.getEquipmentList().get(0));
        return user;
    }

    /**
     * A body reading as the scale gives it, 64 items in BIndex order: the weight, a fat rate of 20,
     * a muscle mass of 45 and a BMI of 22 within 18.5 to 24.
     */
    public static String bodyCsv(double weight) {
        StringBuilder csv = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            double value = i == 0 ? weight : i == 5 ? 45 : i == 23 ? 20 : i == 26 ? 22 : i == 27 ? 18.5 : i == 28 ? 24 : 1;
            csv.append(i > 0 ? "," : "").append(value);
        }
        return csv.toString();
    }

    /** Uploads a body reading for the tester, as a measurement does; the record's id. */
    public static int addBody(int testerId, double weight) {
        return model().addBodyRecord(testerId, 3, bodyCsv(weight), "kg").blockingFirst().getData().getId();
    }

    /** Starts the activity as the system would for the intent. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main looper run (which also lets ButterKnife take the next tap). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits for the activity to start another one, and gives its intent. */
    public static Intent started(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** Waits for the activity to start the given screen, passing over the others it starts. */
    public static Intent started(Activity activity, Class<?> screen) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                next.set(intent);
            }
            return next.get() != null;
        });
        return next.get();
    }

    /** Lets the main looper's clock run on by the given time. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds, for at
     * most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            advance(20);
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
