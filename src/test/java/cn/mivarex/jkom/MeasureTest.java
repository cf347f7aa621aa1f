/*
 * Drives binding and measuring from end to end under Robolectric. A stubscale Scale plays the
 * scale, and the JkomServer from TestSupport.server() receives what gets uploaded. Each test
 * switches a Scale on, records the bound device through SPUtils, then walks the screens: the main
 * tab or bind screen, scan-and-connect, the measure screen and the result screen it starts. The
 * checks read both the command strings the scale received and what model() finds on the server
 * afterwards. setUp saves a tester born 1990-05-01 who is 175 tall, and that age and height are
 * expected inside the first command of a measurement.
 */
package cn.mivarex.jkom;

import static cn.mivarex.jkom.TestSupport.advance;
import static cn.mivarex.jkom.TestSupport.bodyCsv;
import static cn.mivarex.jkom.TestSupport.click;
import static cn.mivarex.jkom.TestSupport.launch;
import static cn.mivarex.jkom.TestSupport.model;
import static cn.mivarex.jkom.TestSupport.started;
import static cn.mivarex.jkom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.mivarex.jkom.entity.BodyRecord;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.util.SPUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubscale.Scale;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    /**
     * Each Scale below is given this same address.
     */
    private static final String MAC = "C8:FD:19:00:00:01";
    private UserInfo user;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn("8613800000020");
        // Tester of sex 1, born 1990-05-01, height 175. Changing the birth year or the height
        // changes the command strings the body and balance tests expect.
        user = model().addTestInfo(SPUtils.getTesterId(), "", 1, "Lei", "1990-05-01", 175).blockingFirst().getData();
        // Also saved as the current user info, so the screens under test see this tester and not
        // only the server.
        SPUtils.saveUserInfo(user);
        // Granted up front so no permission prompt interrupts the flows, since Android ties
        // Bluetooth scanning to the location permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Marks a scale as already bound by saving its name and type. The tests use type 3 for
     * JkomA-01 and type 1 for JkomB2-01, and binding JkomB1-77 is expected to store type 2.
     */
    private static void bound(String name, int type) {
        SPUtils.saveDeviceInfo(new DeviceInfo(name, type));
    }

    /** The scan screen finds the scale and connects; for a JkomA it counts down, then measures. */
    private static <T extends Activity> T measure(String sign, Class<T> screen) {
        ScanAndConnActivity scan = launch(ScanAndConnActivity.class, new Intent().putExtra("measure_sign", sign));
        // A non-empty status means the scan screen is running, so the clock is only moved after
        // that.
        waitFor(() -> ((TextView) scan.findViewById(R.id.tv_status)).getText().length() > 0);
        // Moves the clock 5000 ms so connecting and any countdown can complete. The next line
        // expects scan to have started screen by then.
        advance(5000);
        // Launches the measure screen with the very intent the scan screen built, so its extras
        // carry over.
        return launch(screen, started(scan, screen));
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // Checks both the type and isShowing, because the latest dialog may be an older one of
        // another type or one already dismissed. Once this passes, the cast below cannot fail.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aScaleIsBoundFromTheScanAndUnboundAfterTheDialog() {
        // Switched on before the scan starts, so the scale is there to be found.
        new Scale("JkomB1-77", MAC).switchOn();
        BindDeviceActivity bind = launch(BindDeviceActivity.class);
        click(bind, R.id.ll_bind);
        Intent scanIntent = started(bind, ScanAndConnActivity.class);
        ScanAndConnActivity scan = launch(ScanAndConnActivity.class, scanIntent);
        waitFor(scan::isFinishing);
        // The scan screen finishes by itself after connecting. Its result code and intent are then
        // passed to bind by hand, because Robolectric does not route results between activities
        // launched separately.
        shadowOf(bind).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        // Binding completes asynchronously, so the test waits for the saved name instead of
        // reading it at once.
        waitFor(() -> SPUtils.getDeviceInfo() != null && "JkomB1-77".equals(SPUtils.getDeviceInfo().getScalesName()));
        // JkomB1-77 is stored as type 2, and the bind screen then shows the jkom_b_name label.
        assertEquals(2, SPUtils.getDeviceInfo().getType());
        assertEquals(bind.getString(R.string.jkom_b_name), ((TextView) bind.findViewById(R.id.tv_bind_name)).getText().toString());
        // The bind is registered with the server as well: exactly one device for this user.
        assertEquals(1, model().getMyDevices(user.getUserId()).blockingFirst().getData().size());

        click(bind, R.id.ll_bind);
        // On a bound scale a second tap asks for confirmation. It is the negative button that
        // unbinds, not the positive one.
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits first for the server list to empty, then for the label to switch to tv_unbound.
        waitFor(() -> model().getMyDevices(user.getUserId()).blockingFirst().getData().isEmpty());
        waitFor(() -> bind.getString(R.string.tv_unbound).equals(((TextView) bind.findViewById(R.id.tv_bind_device)).getText().toString()));
    }

    /**
     * Opens the measure tab, answers the Bluetooth enable request with RESULT_OK, and returns
     * whatever the main screen starts next. That depends on the bound device.
     */
    private static Intent measureFromMain() {
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_measure);
        Intent enable = started(main);
        // The first thing the tab starts is the system request to turn Bluetooth on. The flow goes
        // on only after that request is answered.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(main).receiveResult(enable, Activity.RESULT_OK, null);
        // The condition already holds, so this only passes once through waitFor before the next
        // started activity is read.
        waitFor(() -> true);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aJkomAOffersTheMeasureItemsAndTheReadyScreenStartsTheScan() {
        bound("JkomA-01", 3);
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_measure);
        Intent enable = started(main);
        shadowOf(main).receiveResult(enable, Activity.RESULT_OK, null);
        // For a JkomA the tab adds a dialog fragment tagged main that lists the measure items.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("main") != null);
        DialogFragment items = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("main");
        // Picking ECG leads to the ready screen. Its explanation and its start button carry the
        // choice on to the scan as MEASURE_ECG.
        items.getView().findViewById(R.id.btn_ecg).performClick();

        MeasureReadyActivity ready = launch(MeasureReadyActivity.class, started(main, MeasureReadyActivity.class));
        assertEquals(ready.getString(R.string.explain_ecg_measure), ((TextView) ready.findViewById(R.id.tv_explain)).getText().toString());
        click(ready, R.id.btn_start);
        Intent scan = started(ready, ScanAndConnActivity.class);
        assertEquals("MEASURE_ECG", scan.getStringExtra("measure_sign"));
    }

    @Test
    public void aJkomBGoesStraightToTheScanForBodyAndNoScaleToBinding() {
        bound("JkomB2-01", 1);
        // A JkomB of type 1 skips the item dialog and the ready screen and goes straight to the
        // scan with MEASURE_BODY.
        Intent scan = measureFromMain();
        assertEquals(ScanAndConnActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("MEASURE_BODY", scan.getStringExtra("measure_sign"));

        // An empty DeviceInfo counts as no scale bound, so the same path ends at the bind screen.
        SPUtils.saveDeviceInfo(new DeviceInfo());
        assertEquals(BindDeviceActivity.class.getName(), measureFromMain().getComponent().getClassName());
    }

    @Test
    public void aBodyMeasurementIsUploadedAndItsResultOpens() {
        // The scale answers with a body CSV whose first field is 68.4.
        Scale scale = new Scale("JkomA-01", MAC).body(bodyCsv(68.4)).repeating().switchOn();
        bound("JkomA-01", 3);
        MeasureBodyActivity body = measure("MEASURE_BODY", MeasureBodyActivity.class);
        Intent result = started(body, ResultBodyActivity.class);

        // Age is whole years since 1990, with no adjustment for the birthday. For an age of 35 and
        // a height of 175, the format gives 23 and AF, so the first command is A5010123AF.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertEquals(String.format("A50101%02X%02X", age, 175), scale.commands.get(0));
        // A601 must come second, right after the parameters; any other order fails here.
        assertEquals("A601", scale.commands.get(1));
        BodyRecord record = (BodyRecord) result.getSerializableExtra("bodyRecord");
        // The record handed to the result screen keeps the CSV field by field: weight first, 64
        // fields in all.
        assertEquals("68.4", record.getDataList()[0]);
        assertEquals(64, record.getDataList().length);
        // Exactly one record was uploaded, found in the tester's kg history on the first page of
        // 10.
        assertEquals(1, model().getHistoryRecord(user.getTesterId(), "kg", 1, 10, null, null).blockingFirst().getData().size());
    }

    @Test
    public void aFailedMeasurementShowsTheDialogAndRetrySendsTheCommandAgain() {
        // failing(1) makes the first attempt fail, so the failure dialog must appear before any
        // result.
        Scale scale = new Scale("JkomA-01", MAC).body(bodyCsv(70)).failing(1).switchOn();
        bound("JkomA-01", 3);
        MeasureBodyActivity body = measure("MEASURE_BODY", MeasureBodyActivity.class);
        androidx.appcompat.app.AlertDialog dialog = shown(androidx.appcompat.app.AlertDialog.class);
        assertEquals(body.getString(R.string.test_fail_body), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button retries the measurement.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent result = started(body, ResultBodyActivity.class);
        // The retry resends the opening command, so it appears twice in the log. The second
        // attempt still yields a full 64-field record.
        assertEquals(2, Collections.frequency(scale.commands, scale.commands.get(0)));
        assertEquals(64, ((BodyRecord) result.getSerializableExtra("bodyRecord")).getDataList().length);
    }

    @Test
    public void anEcgMeasurementRetriedAfterAFailureIsAnalysedUploadedAndItsResultOpens() {
        byte[] samples = new byte[250 * 12];
        // 3000 samples, each 100 except for a run of three at 230 at the start of every 200
        // samples, which makes a regular spike. As a byte, 230 wraps to -26.
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) (i % 200 < 3 ? 230 : 100);
        // The scale reports 75 bpm along with those samples and fails its first attempt.
        new Scale("JkomA-01", MAC).ecg(75, samples).failing(1).switchOn();
        bound("JkomA-01", 3);
        MeasureEcgActivity ecg = measure("MEASURE_ECG", MeasureEcgActivity.class);
        // Retries from the failure dialog, as in the body test.
        shown(androidx.appcompat.app.AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent result = started(ecg, ResultEcgActivity.class);

        // The live rate on the measure screen is the 75 the scale reported.
        assertEquals("75", ((TextView) ecg.findViewById(R.id.tv_bpm)).getText().toString());
        String[] figures = result.getStringExtra("data").split(",");
        // The result carries 13 comma-separated figures. The analysed rate at index 6 must lie
        // within 0.5 of 75.
        assertEquals(13, figures.length);
        assertEquals(75f, Float.parseFloat(figures[6]), 0.5);
        // 3000 / 500 * 500 is 6 * 500 = 3000, one chart value for each sample sent.
        assertEquals(3000 / 500 * 500, result.getStringExtra("chart_data").split(",").length);
        // A positive dataId shows that the server stored the record.
        assertTrue(result.getIntExtra("dataId", 0) > 0);
    }

    @Test
    public void aBalanceMeasurementUsesTheTestersAgeAndIsUploaded() {
        Scale scale = new Scale("JkomA-01", MAC).balance(12.34).switchOn();
        bound("JkomA-01", 3);
        MeasureBalanceActivity balance = measure("MEASURE_BALANCE", MeasureBalanceActivity.class);
        Intent result = started(balance, ResultBalanceActivity.class);

        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        // Same layout as the body command, but with A50201 in place of A50101, again carrying age
        // and height.
        assertEquals(String.format("A50201%02X%02X", age, 175), scale.commands.get(0));
        assertEquals("12.34", result.getStringExtra("data"));
        // The server keeps the time exactly as sent, and it is looked up through the id the result
        // screen received.
        assertEquals("12.34", model().getBalanceRecord(result.getIntExtra("dataId", 0)).blockingFirst().getData().getBalanceTime());
    }

    @Test
    public void losingTheScaleDuringAMeasurementLeavesTheScreen() {
        Scale scale = new Scale("JkomA-01", MAC).switchOn();
        bound("JkomA-01", 3);
        MeasureBalanceActivity balance = measure("MEASURE_BALANCE", MeasureBalanceActivity.class);
        // Disconnecting only after the first command arrives makes sure the measurement was under
        // way.
        waitFor(() -> !scale.commands.isEmpty());
        scale.disconnect();
        // Losing the link finishes the screen and shows the alert_bt_disconnect toast.
        waitFor(balance::isFinishing);
        assertEquals(balance.getString(R.string.alert_bt_disconnect), ShadowToast.getTextOfLatestToast());
    }
}
