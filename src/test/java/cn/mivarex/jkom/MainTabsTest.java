/*
 * Drives MainActivity's home, trend, discovery and mine tabs, plus the history, date-picking and
 * version-update flows, under Robolectric against JkomServer. Each test starts from the server
 * given by TestSupport and a signed-in user. Records are added through TestSupport.addBody, then
 * screens are launched and polled with waitFor until the expected views or data appear. Most tests
 * dismiss the version dialog first, because launching MainActivity with the default catalogue
 * offers a newer version.
 */
package cn.mivarex.jkom;

import static cn.mivarex.jkom.TestSupport.addBody;
import static cn.mivarex.jkom.TestSupport.click;
import static cn.mivarex.jkom.TestSupport.launch;
import static cn.mivarex.jkom.TestSupport.model;
import static cn.mivarex.jkom.TestSupport.started;
import static cn.mivarex.jkom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.fragment.HomeFragment;
import cn.mivarex.jkom.fragment.TrendFragment;
import cn.mivarex.jkom.service.VersionUpdateService;
import cn.mivarex.jkom.util.FileManager;
import cn.mivarex.jkom.util.SPUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.JkomServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private JkomServer server;
    private UserInfo user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Signs in with this phone number, which the home title and the mine name both show.
        user = TestSupport.signIn("8613800000010");
    }

    private static String text(View root, int id) {
        // Reads a TextView's text by id beneath root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Measures and lays out the list at 480 by 800, so that its view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The version dialog, once it shows. */
    private static AlertDialog versionDialog() {
        AtomicReference<AlertDialog> shown = new AtomicReference<>();
        // Polls until an AlertDialog has been shown; if there are several, the last one in the
        // shown list wins.
        waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) shown.set((AlertDialog) d);
            return shown.get() != null;
        });
        return shown.get();
    }

    private static MainActivity mainWithoutUpdate() {
        MainActivity main = launch(MainActivity.class);
        // Dismisses the update offer so the tabs can be used with it out of the way.
        versionDialog().dismiss();
        return main;
    }

    private static Fragment tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Passes a condition that is already met, so the fragments are read after a single waitFor
        // round.
        waitFor(() -> true);
        Fragment shown = null;
        // The tab shown is the fragment that is not hidden. If more than one qualifies, the last
        // in the manager's list is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden()) shown = f;
        return shown;
    }

    @Test
    public void homeShowsTheTestersFiguresAdviceAndRecordsAndATapOpensTheResult() {
        // The record's id is kept so the extra passed on tapping it can be checked.
        int recordId = addBody(user.getTesterId(), 61.5);
        MainActivity main = mainWithoutUpdate();
        View home = main.findViewById(R.id.ll_fragment);
        // Waits for the weight to appear before checking the BMI, title and advice.
        waitFor(() -> "61.5".equals(text(home, R.id.tv_weight)));
        assertEquals("22.0", text(home, R.id.tv_bmi));
        assertEquals("8613800000010", text(home, R.id.tv_title));
        // The advice text sits in the ExpandableTextView's expandable_text child.
        assertTrue(text(home, R.id.expandable_text).contains("within the standard range"));

        RecyclerView records = list(home, R.id.recycleView);
        assertEquals(1, records.getAdapter().getItemCount());
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent result = started(main);
        assertEquals(ResultBodyActivity.class.getName(), result.getComponent().getClassName());
        // The tapped record reaches ResultBodyActivity as the "dataId" extra.
        assertEquals(recordId, result.getIntExtra("dataId", 0));
    }

    @Test
    public void homeWithoutRecordsShowsDashesAndTheEmptyView() {
        MainActivity main = mainWithoutUpdate();
        View home = main.findViewById(R.id.ll_fragment);
        // Without records, the weight shows "--" and the advice shows the tv_no_evaluate string.
        waitFor(() -> home.findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("--", text(home, R.id.tv_weight));
        assertEquals(main.getString(R.string.tv_no_evaluate), text(home, R.id.expandable_text));
    }

    @Test
    public void pickingAFamilyMemberMakesItTheTesterAndHomeReloads() {
        // Creates a family member for the signed-in user through the model, and gives them a 55.0
        // record of their own.
        UserInfo member = model().addMember(user.getUserId(), "", 0, "Grandma", "1950-01-01", 160).blockingFirst().getData();
        addBody(member.getTesterId(), 55.0);
        MainActivity main = mainWithoutUpdate();
        click(main, R.id.iv_avator);
        // The avatar click opens a dialog fragment tagged "home" in the home fragment's child
        // manager, which holds the member list.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
        Fragment dialog = home.getChildFragmentManager().findFragmentByTag("home");
        waitFor(() -> list(dialog.getView(), R.id.recycleView_members).getAdapter() != null);
        RecyclerView members = list(dialog.getView(), R.id.recycleView_members);
        assertEquals(1, members.getAdapter().getItemCount());
        // Taps the only member row.
        members.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Picking a member changes the tester id but keeps the account's user id.
        assertEquals(member.getTesterId(), SPUtils.getTesterId());
        assertEquals(user.getUserId(), SPUtils.getUserId());
        // Home reloads for the member, so their weight and name replace the user's.
        waitFor(() -> "55.0".equals(text(home.getView(), R.id.tv_weight)));
        assertEquals("Grandma", text(home.getView(), R.id.tv_title));
    }

    @Test
    public void trendsShowTheModulesAndTheChartAndLoadOlderDaysAtTheLeftEnd() {
        // Adds ten records, one per day from day -9 to day 0, weighing 61 to 70 (70 + day), by
        // shifting the server's date before each.
        for (int day = -9; day <= 0; day++) {
            server.shiftDays(day);
            addBody(user.getTesterId(), 70 + day);
        }
        MainActivity main = mainWithoutUpdate();
        TrendFragment trend = (TrendFragment) tab(main, R.id.navigation_trend);
        LineChart chart = trend.getView().findViewById(R.id.lineChart);
        waitFor(() -> chart.getData() != null);
        TabLayout modules = trend.getView().findViewById(R.id.modules);
        // Expects six modules, with weight first.
        assertEquals(6, modules.getTabCount());
        assertEquals("Weight", modules.getTabAt(0).getText());
        // Only the newest seven days load at first, at indices 0 to 6, with today's 70 at index 6.
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(70f, chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.01);

        // With no OnTouchListener, the dispatched events go straight to the chart's onTouchEvent.
        chart.setOnTouchListener(null);
        long t = System.currentTimeMillis();
        // A tap near the left end, at x 10, asks for older days.
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // The three older days are added, giving ten entries with day -9's 61 first.
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 10);
        assertEquals(61f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);

        // The trend subtitle opens the history screen.
        click(main, R.id.tv_subtitle);
        assertEquals(HistoryRecordActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aTrendModuleWithoutValuesShowsTheEmptyView() {
        MainActivity main = mainWithoutUpdate();
        Fragment trend = tab(main, R.id.navigation_trend);
        // With no records, the trend shows its empty view and hides the chart.
        waitFor(() -> trend.getView().findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, trend.getView().findViewById(R.id.lineChart).getVisibility());

        ((TrendFragment) trend).getModulesSuccess(new ArrayList<>());
        assertEquals(0, ((TabLayout) trend.getView().findViewById(R.id.modules)).getTabCount());
    }

    @Test
    public void historyPagesNewestFirstAndFiltersByTheDatesPicked() {
        // Adds twelve records weighing 51 to 62, so the newest is 62.
        for (int i = 1; i <= 12; i++) addBody(user.getTesterId(), 50 + i);
        HistoryRecordActivity history = launch(HistoryRecordActivity.class);
        // The first page holds ten records, newest first.
        waitFor(() -> list(history.getWindow().getDecorView(), R.id.recycleView).getAdapter().getItemCount() == 10);
        RecyclerView records = list(history.getWindow().getDecorView(), R.id.recycleView);
        assertTrue(((TextView) records.findViewHolderForAdapterPosition(0).itemView).getText().toString().endsWith("62.0"));
        // Scrolling to the last item of the first page loads the remaining two.
        records.scrollToPosition(9);
        waitFor(() -> list(history.getWindow().getDecorView(), R.id.recycleView).getAdapter().getItemCount() == 12);
        // Scrolling to the end again loads nothing more, since all twelve are already shown.
        records.scrollToPosition(11);
        waitFor(() -> true);
        assertEquals(12, records.getAdapter().getItemCount());

        // The subtitle opens SelectDateActivity, whose own subtitle returns the chosen dates as
        // extras.
        click(history, R.id.tv_subtitle);
        Intent pick = started(history);
        SelectDateActivity select = launch(SelectDateActivity.class, pick);
        click(select, R.id.tv_subtitle);
        Intent dates = shadowOf(select).getResultIntent();
        assertNotNull(dates.getStringExtra("startDate"));
        // A range in 2001, before any record, is fed back as the result, which leaves the list
        // empty.
        shadowOf(history).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("startDate", "2001-01-01").putExtra("endDate", "2001-01-31"));
        waitFor(() -> history.findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, records.getAdapter().getItemCount());
    }

    @Test
    public void discoveryListsTheArticlesAndATapOpensItsPage() {
        MainActivity main = mainWithoutUpdate();
        Fragment discovery = tab(main, R.id.navigation_discovery);
        // Expects five articles from the server; a tap opens WebActivity at that article's page
        // under the server's base URL.
        waitFor(() -> list(discovery.getView(), R.id.recycleView).getAdapter().getItemCount() == 5);
        RecyclerView articles = list(discovery.getView(), R.id.recycleView);
        TextView first = (TextView) articles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("How to stand on the scale", first.getText().toString());
        first.performClick();
        Intent page = started(main);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/article/1", page.getStringExtra("url"));
    }

    @Test
    public void mineShowsTheUserAndEachRowOpensItsScreen() {
        MainActivity main = mainWithoutUpdate();
        Fragment mine = tab(main, R.id.navigation_me);
        assertEquals("8613800000010", text(mine.getView(), R.id.tv_name));
        // rows and screens pair by index: each row's click must start the screen at the same
        // position.
        int[] rows = {R.id.ll_info_edit, R.id.ll_family, R.id.ll_bind_device, R.id.ll_tutorial, R.id.ll_setting, R.id.ll_buy, R.id.ll_help};
        Class<?>[] screens = {UpdateInfoActivity.class, MembersActivity.class, BindDeviceActivity.class, WebActivity.class,
                SettingActivity.class, BuyActivity.class, HelpAndRebackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedToTheInstaller() throws Exception {
        // Storage permission is granted so the download may write the package file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(MainActivity.class);
        AlertDialog dialog = versionDialog();
        // Without a forced update, the negative button is not_update, which lets the user skip.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_update), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        // Keeps the first started service once seen, because getNextStartedService consumes it.
        waitFor(() -> started.updateAndGet(i -> i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Intent update = started.get();
        assertEquals(VersionUpdateService.class.getName(), update.getComponent().getClassName());
        // The service is run by hand: created, then given one start command.
        Robolectric.buildService(VersionUpdateService.class, update).create().startCommand(0, 1);
        AtomicReference<Intent> install = new AtomicReference<>();
        waitFor(() -> install.updateAndGet(i -> i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The downloaded file's contents must match the server's package text exactly.
        File apk = new File(FileManager.getInstance().getApkFolder(), "jkom-207.apk");
        assertEquals("Jkom update package, version 207.\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // The install prompt is an ACTION_VIEW intent with the Android package archive MIME type.
        assertEquals(Intent.ACTION_VIEW, install.get().getAction());
        assertEquals("application/vnd.android.package-archive", install.get().getType());
    }

    private void catalogue(String versions) throws Exception {
        Path file = Files.createTempFile("catalogue", ".json");
        // The catalogue replaces the server's versions and leaves it with empty modules and
        // articles.
        Files.write(file, ("{\"versions\": " + versions + ", \"modules\": [], \"articles\": []}").getBytes(StandardCharsets.UTF_8));
        server.loadCatalogue(file);
    }

    @Test
    public void aForcedUpdateOffersOnlyUpdateOrExit() throws Exception {
        // versionUpdate 1 marks version 300 as a forced update.
        catalogue("[{\"versionCode\": 300, \"explainState\": \"Required.\", \"versionUpdate\": 1, \"file\": \"jkom-207.apk\"}]");
        MainActivity main = launch(MainActivity.class);
        AlertDialog dialog = versionDialog();
        // A forced update replaces the skip button with exit and shows explainState as the
        // message.
        assertEquals(main.getString(R.string.exit), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Required.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void noNewerVersionShowsNoDialog() throws Exception {
        // Offers only version 206, which the test expects not to count as newer.
        catalogue("[{\"versionCode\": 206, \"explainState\": \"Same.\", \"versionUpdate\": 0, \"file\": \"jkom-206.apk\"}]");
        MainActivity main = launch(MainActivity.class);
        // Waits for home to finish loading, then 500 ms more, so that a late dialog would have
        // time to show.
        waitFor(() -> main.findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE);
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        // No AlertDialog may have been shown at all.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof AlertDialog);
    }
}
