/*
 * Checks the body, ECG and balance result screens without any scale. The records are created
 * through model() or passed inside an Intent. A screen gets either a full record object, or a
 * dataId plus a type; in the second case it loads the record from the server, and the test waits
 * for text that only appears after the load. setUp saves a tester of sex 1, height 175, born 37
 * years before the current year, and a bound JkomA-01. The text helper reads a TextView by id; the
 * value helper reads the one inside an included item layout.
 */
package cn.mivarex.jkom;

import static cn.mivarex.jkom.TestSupport.addBody;
import static cn.mivarex.jkom.TestSupport.click;
import static cn.mivarex.jkom.TestSupport.launch;
import static cn.mivarex.jkom.TestSupport.model;
import static cn.mivarex.jkom.TestSupport.started;
import static cn.mivarex.jkom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.mivarex.jkom.entity.BodyRecord;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.util.SPUtils;

import com.github.mikephil.charting.charts.LineChart;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private UserInfo user;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn("8613800000030");
        // Born on 1 March, 37 years before the current year. The balance score below is expected
        // for this age.
        int born = Calendar.getInstance().get(Calendar.YEAR) - 37;
        user = model().addTestInfo(SPUtils.getTesterId(), "", 1, "Lei", born + "-03-01", 175).blockingFirst().getData();
        SPUtils.saveUserInfo(user);
        // Bound device of type 3. The records below use type 3 or type 1.
        SPUtils.saveDeviceInfo(new DeviceInfo("JkomA-01", 3));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String value(Activity activity, int item) {
        // Each item is an included layout with its own tv_value, so the item view has to be found
        // first.
        return ((TextView) activity.findViewById(item).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void aMeasuredBodyRecordShowsItsHeaderItemsAndSegments() {
        // Type 3 record with the full 64-field CSV.
        BodyRecord record = model().addBodyRecord(user.getTesterId(), 3, TestSupport.bodyCsv(68.4), "kg").blockingFirst().getData();
        ResultBodyActivity result = launch(ResultBodyActivity.class, new Intent().putExtra("bodyRecord", record));

        assertEquals("Lei", text(result, R.id.tv_nickname));
        assertEquals("68.4kg", value(result, R.id.item_weight));
        // A type 3 record shows ll_segment, not the lower block, and that block holds five segment
        // views.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_segment).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ll_lower_segment).getVisibility());
        assertEquals(5, ((ViewGroup) result.findViewById(R.id.iv_segment)).getChildCount());
        View weight = result.findViewById(R.id.item_weight);
        // Tapping an item's row unfolds its detail part.
        click(weight.findViewById(R.id.ll_item));
        assertEquals(View.VISIBLE, weight.findViewById(R.id.ll_unfolded_part).getVisibility());
        // btn_right, which opens sharing, is visible for a stored record.
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void aJkomBRecordFromHistoryShowsTheLowerLimbBlock() {
        // A JkomB record keeps only the first 41 fields of the CSV, still with weight first.
        String jkomB = String.join(",", Arrays.copyOf(TestSupport.bodyCsv(58.2).split(","), 41));
        int id = model().addBodyRecord(user.getTesterId(), 1, jkomB, "kg").blockingFirst().getData().getId();
        // Opened by id with type 1, so the screen fetches the record and shows the lower-limb
        // block instead.
        ResultBodyActivity result = launch(ResultBodyActivity.class, new Intent().putExtra("dataId", id).putExtra("type", 1));
        // The nickname appears only once the load has completed.
        waitFor(() -> "Lei".equals(text(result, R.id.tv_nickname)));
        assertEquals("58.2kg", value(result, R.id.item_weight));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_lower_segment).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ll_segment).getVisibility());
    }

    @Test
    public void aGuestRecordCannotBeSharedAndIsRatedByItsOwnSex() {
        // Guest record built locally and never stored.
        BodyRecord guest = new BodyRecord(System.currentTimeMillis());
        guest.setGuest(true);
        guest.setNickName("Guest");
        guest.setSex(2);
        String[] data = TestSupport.bodyCsv(80).split(",");
        // Field 52 is what the whr item shows. For sex 2 the value 0.75 is rated ratio_2, going by
        // the guest's own sex and not the tester's sex 1.
        data[52] = "0.75";
        guest.setDataList(data);
        ResultBodyActivity result = launch(ResultBodyActivity.class, new Intent().putExtra("bodyRecord", guest));
        // Guests get no share button.
        assertEquals(View.GONE, result.findViewById(R.id.btn_right).getVisibility());
        assertEquals("0.75 (" + result.getString(R.string.ratio_2) + ")", value(result, R.id.item_whr));
    }

    private static ResultEcgActivity ecg(String figures) {
        // Stores 13 comma-separated figures, where index 6 is the rate shown and index 7 decides
        // the first status cell, along with 5 chart points.
        int id = model().addEcgRecord(SPUtils.getTesterId(), figures, "0,5,40,5,0").blockingFirst().getData().getId();
        ResultEcgActivity result = launch(ResultEcgActivity.class, new Intent().putExtra("dataId", id).putExtra("type", 3));
        // The status grid fills only after the record loads, so a first child marks a finished
        // load.
        waitFor(() -> ((ViewGroup) result.findViewById(R.id.gridview)).getChildCount() > 0);
        return result;
    }

    @Test
    public void anEcgReportShowsItsFiguresStatusesAndChart() {
        ResultEcgActivity result = ecg("1.2,30,20,50,25,3,72,1,0,0,0,0,0");
        assertEquals("72", text(result, R.id.tv_ecg_rate));
        // For these figures the HRV list has 6 groups.
        assertEquals(6, ((ExpandableListView) result.findViewById(R.id.hrv_status)).getExpandableListAdapter().getGroupCount());
        TextView irregular = (TextView) ((ViewGroup) result.findViewById(R.id.gridview)).getChildAt(0);
        // A 1 at index 7 makes the first cell read IHB.
        assertEquals(result.getString(R.string.IHB), irregular.getText().toString());
        irregular.performClick();
        // Tapping an abnormal cell adds an explanation dialog tagged ecgStatus.
        waitFor(() -> result.getSupportFragmentManager().findFragmentByTag("ecgStatus") != null);
        DialogFragment status = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("ecgStatus");
        assertEquals(result.getString(R.string.ecg_explain_2), ((TextView) status.getView().findViewById(R.id.tv_explain)).getText().toString());

        click(result, R.id.tv_ecg_chart);
        ActivityController<ResultEcgChartActivity> chart = Robolectric.buildActivity(ResultEcgChartActivity.class, started(result, ResultEcgChartActivity.class)).setup();
        // After the activity is recreated, the chart must still hold all 5 points of 0,5,40,5,0.
        chart.recreate();
        assertEquals(5, ((LineChart) chart.get().findViewById(R.id.lineChart)).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void aNormalEcgStatusOpensNothing() {
        // A 0 at index 7 makes the cell read normal, and tapping it adds no fragment.
        ResultEcgActivity result = ecg("1.2,30,20,50,25,3,72,0,0,0,0,0,0");
        TextView normal = (TextView) ((ViewGroup) result.findViewById(R.id.gridview)).getChildAt(0);
        assertEquals(result.getString(R.string.normal), normal.getText().toString());
        normal.performClick();
        waitFor(() -> true);
        assertNull(result.getSupportFragmentManager().findFragmentByTag("ecgStatus"));
    }

    @Test
    public void aBalanceResultScoresTheTimeForTheTestersAgeAndLinksTheStandard() {
        // Opened with only the time and no dataId.
        ResultBalanceActivity result = launch(ResultBalanceActivity.class, new Intent().putExtra("data", "20.0"));
        assertEquals("20.0", text(result, R.id.tv_balance_time));
        // 20.0 seconds for this tester's age scores 3 points, rated normal_2.
        assertEquals("3" + result.getString(R.string.unit_points) + "(" + result.getString(R.string.normal_2) + ")", text(result, R.id.tv_evaluate));
        // No share button is shown for this result.
        assertEquals(View.GONE, result.findViewById(R.id.btn_right).getVisibility());
        click(result, R.id.tv_standard_book);
        assertEquals("balance", started(result, WebActivity.class).getStringExtra("sign"));
    }

    @Test
    public void sharingAResultSendsItsPageThroughTheShareChooser() {
        // The returned id is used as the dataId for a stored 66 kg record.
        int id = addBody(user.getTesterId(), 66.0);
        ResultBodyActivity result = launch(ResultBodyActivity.class, new Intent().putExtra("dataId", id).putExtra("type", 3));
        waitFor(() -> "Lei".equals(text(result, R.id.tv_nickname)));
        click(result, R.id.btn_right);
        // The share dialog is a fragment tagged body.
        DialogFragment share = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("body");
        // The wechat button sends plain text through the system chooser.
        share.getView().findViewById(R.id.btn_wechat).performClick();

        Intent chooser = started(result);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text must hold a sharePage link with a uuid, and it must start with the nickname on
        // its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("sharePage?uuid="));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Lei\n"));
    }
}
