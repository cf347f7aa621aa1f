/*
 * Tests the profile, member, settings, help, store and web screens, plus three presenters that are
 * driven without any screen. The screen tests work the widgets through TestSupport and check both
 * the visible effect and what model() reads back from the JkomServer. The signed-in account starts
 * with one member, its own tester. Each presenter gets a java.lang.reflect.Proxy view that records
 * the names of the view methods called. The test waits for the name it expects, then checks the
 * server.
 */
package cn.mivarex.jkom;

import static cn.mivarex.jkom.TestSupport.addBody;
import static cn.mivarex.jkom.TestSupport.click;
import static cn.mivarex.jkom.TestSupport.launch;
import static cn.mivarex.jkom.TestSupport.model;
import static cn.mivarex.jkom.TestSupport.started;
import static cn.mivarex.jkom.TestSupport.type;
import static cn.mivarex.jkom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.entity.MessageEvent;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.AccountManagerContract;
import cn.mivarex.jkom.present.AccountManagerPresenterImpl;
import cn.mivarex.jkom.present.AddTesterContract;
import cn.mivarex.jkom.present.AddTesterPresenterImpl;
import cn.mivarex.jkom.present.UpdatePwdContract;
import cn.mivarex.jkom.present.UpdatePwdPresenterImpl;
import cn.mivarex.jkom.util.SPUtils;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.JkomServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private JkomServer server;
    private UserInfo user;

    @Before
    public void setUp() {
        // Kept for its baseUrl, on which the web page addresses are built.
        server = TestSupport.server();
        user = TestSupport.signIn("8613800000040");
    }

    /** Hears the event that makes the tabs reload. */
    public static class Listener {
        /**
         * A CopyOnWriteArrayList, because EventBus delivers on the posting thread and that may not
         * be the test thread.
         */
        final List<MessageEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void editingTheProfileStoresTheTesterAndTellsTheTabs() {
        Listener listener = new Listener();
        // Registered before the screen opens and unregistered after it finishes. That way only the
        // event from saving is counted, and the default bus keeps no listener into later tests.
        EventBus.getDefault().register(listener);
        UpdateInfoActivity edit = launch(UpdateInfoActivity.class);
        type(edit, R.id.et_nickname, "Mei");
        type(edit, R.id.et_height, "162");
        // rb_male is stored as sex 1.
        click(edit, R.id.rb_male);
        click(edit, R.id.btn_save);
        // Saving finishes asynchronously, and the screen closes once it is done.
        waitFor(edit::isFinishing);
        EventBus.getDefault().unregister(listener);

        // Exactly one MessageEvent is posted per save.
        assertEquals(1, listener.events.size());
        assertEquals("Mei", SPUtils.getUserInfo().getNickName());
        // The first member is the account's own tester, which is the one the edit changed.
        UserInfo saved = model().getMembers(user.getUserId()).blockingFirst().getData().get(0);
        assertEquals(162, saved.getHeight());
        assertEquals(1, saved.getSex());
    }

    private static AlertDialog dialog() {
        // Also checks isShowing, since a dismissed older dialog would still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aMemberIsDeletedAfterTheConfirmationAndNotWhenItIsCancelled() {
        // The account now has two members: its own tester and Kid.
        model().addMember(user.getUserId(), "", 0, "Kid", "2015-01-01", 120).blockingFirst();
        MembersActivity members = launch(MembersActivity.class);
        ListView list = members.findViewById(R.id.list_members);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Position 1 is the second row, which is the member just added.
        list.performItemClick(null, 1, 1);
        // The negative button cancels, so both members remain.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The condition already holds; this only passes once through waitFor before the count is
        // read.
        waitFor(() -> true);
        assertEquals(2, model().getMembers(user.getUserId()).blockingFirst().getData().size());

        list.performItemClick(null, 1, 1);
        // The positive button confirms, so the adapter drops to one row and the server to one
        // member.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, model().getMembers(user.getUserId()).blockingFirst().getData().size());
    }

    @Test
    public void settingsResetTheTestersRecordsAfterTheConfirmation() {
        // A 60 kg record exists before the reset, so an empty history afterwards proves the reset
        // happened.
        addBody(user.getTesterId(), 60);
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.ll_reset);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success can be seen only through the reset_success toast.
        waitFor(() -> settings.getString(R.string.reset_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(model().getHistoryRecord(user.getTesterId(), "kg", 1, 10, null, null).blockingFirst().getData().isEmpty());
    }

    @Test
    public void feedbackIsSentButNotWhenEmptyAndTheQuestionsPageOpens() {
        HelpAndRebackActivity help = launch(HelpAndRebackActivity.class);
        click(help, R.id.btn_send);
        waitFor(() -> true);
        // Sending with an empty field shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(help, R.id.et_feedback, "The scale is great.");
        click(help, R.id.btn_send);
        waitFor(() -> help.getString(R.string.feedback_sent).equals(ShadowToast.getTextOfLatestToast()));

        click(help, R.id.ll_questions);
        // The questions row opens the web page with sign qa.
        assertEquals("qa", started(help, WebActivity.class).getStringExtra("sign"));
    }

    @Test
    public void eachStoreOpensInTheWebPage() {
        BuyActivity buy = launch(BuyActivity.class);
        // rows and signs are parallel arrays: row i must start the web page with signs[i].
        int[] rows = {R.id.ll_jd, R.id.ll_tmall, R.id.ll_alibaba};
        String[] signs = {"jd", "tmall", "alibaba"};
        for (int i = 0; i < rows.length; i++) {
            click(buy, rows[i]);
            assertEquals(signs[i], started(buy, WebActivity.class).getStringExtra("sign"));
        }
    }

    @Test
    public void theWebPageLoadsThePageOfItsSignOrItsUrl() {
        WebActivity tutorial = launch(WebActivity.class, new Intent().putExtra("sign", "tutorial"));
        // A sign maps to a page path under the server's baseUrl; here tutorial becomes
        // pages/tutorial/tutorialPage.html.
        assertEquals(server.baseUrl() + "pages/tutorial/tutorialPage.html",
                shadowOf((WebView) tutorial.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A url extra is loaded exactly as given.
        WebActivity article = launch(WebActivity.class, new Intent().putExtra("url", server.baseUrl() + "pages/article/2"));
        assertEquals(server.baseUrl() + "pages/article/2", shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** A view of the contract that records which of its methods were called. */
    @SuppressWarnings("unchecked")
    private static <V> V recorder(Class<V> type, List<String> calls) {
        // Every call records the method name and returns null. Only view methods returning void or
        // a reference type can be recorded this way, because a primitive return fails when null is
        // unboxed.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }

    private static <V> List<String> attach(BasePresenter<V> presenter, Class<V> type) {
        // Safe to read while appending, since presenter callbacks may arrive on another thread
        // while the test polls the list.
        List<String> calls = new CopyOnWriteArrayList<>();
        presenter.attachView(recorder(type, calls));
        return calls;
    }

    @Test
    public void accountManagerBindsAndListsAThirdPartyIdentity() {
        AccountManagerPresenterImpl presenter = new AccountManagerPresenterImpl();
        List<String> calls = attach(presenter, AccountManagerContract.View.class);
        // Binds a third-party identity. Once bindingSuccess is recorded, a login with the same ids
        // must succeed.
        presenter.binding(user.getUserId(), "qq-1", "union-1", 1, "", "Q");
        waitFor(() -> calls.contains("bindingSuccess"));
        presenter.getBindingInfo(user.getUserId());
        waitFor(() -> calls.contains("getBindingInfoSuccess"));
        assertTrue(model().otherLogin("qq-1", "union-1", 1).blockingFirst().isSuccess());
    }

    @Test
    public void updatePwdChangesThePassword() {
        UpdatePwdPresenterImpl presenter = new UpdatePwdPresenterImpl();
        List<String> calls = attach(presenter, UpdatePwdContract.View.class);
        // Changes the password from secret1 to secret2. A later login with secret2 proves the
        // change.
        presenter.updatePwd(user.getUserId(), "secret1", "secret2");
        waitFor(() -> calls.contains("updateSuccess"));
        assertTrue(model().login("8613800000040", "secret2").blockingFirst().isSuccess());
    }

    @Test
    public void addTesterAddsAFamilyMember() {
        AddTesterPresenterImpl presenter = new AddTesterPresenterImpl();
        List<String> calls = attach(presenter, AddTesterContract.View.class);
        // Same member as in the delete test, so the count goes from one to two.
        presenter.addMember(user.getUserId(), "", 0, "Kid", "2015-01-01", 120);
        waitFor(() -> calls.contains("addSuccess"));
        assertEquals(2, model().getMembers(user.getUserId()).blockingFirst().getData().size());
    }
}
