package cn.mivarex.jkom;

import static cn.mivarex.jkom.TestSupport.click;
import static cn.mivarex.jkom.TestSupport.launch;
import static cn.mivarex.jkom.TestSupport.model;
import static cn.mivarex.jkom.TestSupport.started;
import static cn.mivarex.jkom.TestSupport.type;
import static cn.mivarex.jkom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.mivarex.jkom.util.SPUtils;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Both flags must be set. Masking leaves other flags out, so an intent with only NEW_TASK
     * gives NEW_TASK, which does not equal this value and fails the check.
     */
    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        // Without the property, the stub's showUser cancels the sign-in, so a later test only gets
        // an identity it sets itself.
        System.clearProperty("sharesdk." + Wechat.NAME);
    }

    /**
     * Waits for the activity's next started intent, asserts that it opens MainActivity with the
     * back stack cleared, and returns it for further checks.
     */
    private static Intent expectMainWithClearedTask(Activity activity) {
        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags() & CLEAR_TASK);
        return next;
    }

    @Test
    public void withoutSessionTheServerAnswer207LogsOutToLogin() {
        // Calling showUser with no listener stores a Wechat identity, so isAuthValid is true
        // before launch and the last assertion shows that the logout removed it.
        System.setProperty("sharesdk." + Wechat.NAME, "wx1|u1|Wei|");
        ShareSDK.getPlatform(Wechat.NAME).showUser(null);
        // The reset server never issued this token, so MainActivity's first request fails for want
        // of a session.
        SPUtils.saveAccessToken("expired");

        MainActivity main = launch(MainActivity.class);
        Intent next = started(main);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags() & CLEAR_TASK);
        // After the logout the token is the empty string, not null.
        assertEquals("", SPUtils.getAccessToken());
        assertFalse(ShareSDK.getPlatform(Wechat.NAME).isAuthValid());
    }

    @Test
    public void phoneLoginOpensMainAndKeepsTheSession() {
        // The account is stored with the 86 prefix, but the form takes the bare number; the stored
        // user's phone shows that the app adds the dialling code.
        model().register("8613800000002", "secret1").blockingFirst();
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.btn_login);

        expectMainWithClearedTask(login);
        assertEquals("8613800000002", SPUtils.getUserInfo().getMobilePhone());
        assertFalse(SPUtils.getAccessToken().isEmpty());
    }

    @Test
    public void loginChecksThePhoneBeforeAnyRequestAndShowsTheServersRefusal() {
        model().register("8613800000003", "secret1").blockingFirst();
        LoginActivity login = launch(LoginActivity.class);
        // A four-digit number fails the app's own check, so the toast comes without any request to
        // the server.
        type(login, R.id.et_phone, "1380");
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.error_invalid_phone), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pwd, "wrong-password");
        click(login, R.id.btn_login);
        // The refusal comes back asynchronously on the main looper, so the looper has to run until
        // this toast text, which is the server's, appears.
        waitFor(() -> "Wrong phone or password.".equals(ShadowToast.getTextOfLatestToast()));
        // Failed logins start no screen; this consumes any pending intent from either attempt.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void countryPickSetsTheDiallingCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_country_code);
        Intent pick = started(login);
        CountryActivity country = launch(CountryActivity.class, pick);
        ListView list = country.findViewById(R.id.list_country);
        // Position 1 is the list's second row, which the extras below show to be Hong Kong with
        // code 852.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(country).getResultCode());
        Intent result = shadowOf(country).getResultIntent();
        assertEquals("852", result.getStringExtra("zone"));
        assertEquals("Hong Kong", result.getStringExtra("name"));
        // Robolectric does not route setResult back by itself, so the result is handed to the
        // login screen as the system would.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, result);
        // The label shows the code with a leading space and a plus sign.
        assertEquals(" +852", ((android.widget.TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
    }

    @Test
    public void knownThirdPartyIdentityLogsIn() {
        // Creates an account already bound to the identity wx-42 / union-42, so the Wechat sign-in
        // below finds it.
        model().bindRegister("wx-42", "union-42", 2, "", "Wei", "8613800000004", "secret1").blockingFirst();
        // The format is userId|unionid|nickname|icon; the empty last field means no icon.
        System.setProperty("sharesdk." + Wechat.NAME, "wx-42|union-42|Wei|");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_wechat);

        expectMainWithClearedTask(login);
        assertEquals("Wei", SPUtils.getUserInfo().getNickName());
    }

    @Test
    public void unknownIdentityIsBoundToAnExistingAccount() {
        model().register("8613800000005", "secret1").blockingFirst();
        // No account is bound to wx-7, so the login screen must pass the identity on to the bind
        // screen instead of signing in.
        System.setProperty("sharesdk." + Wechat.NAME, "wx-7|union-7|Wei|http://icon");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_wechat);
        Intent bind = started(login);
        assertEquals(BindLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-7", bind.getStringExtra("oauthcode"));
        assertEquals(Wechat.NAME, bind.getStringExtra("platformNname"));
        assertEquals("union-7", bind.getStringExtra("unionid"));

        BindLoginActivity bindLogin = launch(BindLoginActivity.class, bind);
        type(bindLogin, R.id.et_phone, "13800000005");
        type(bindLogin, R.id.et_pwd, "secret1");
        click(bindLogin, R.id.btn_bind);
        expectMainWithClearedTask(bindLogin);
        // A later sign-in with the same identity succeeds, so the bind reached the server.
        assertTrue(model().otherLogin("wx-7", "union-7", 2).blockingFirst().isSuccess());
    }

    @Test
    public void unknownIdentityRegistersANewAccountThenBindsAScale() {
        // Builds the intent the login screen would send for an unknown identity, with the same
        // extra keys, so the test can skip the Wechat step.
        Intent bind = new Intent()
                .putExtra("oauthcode", "wx-9").putExtra("platformNname", Wechat.NAME)
                .putExtra("avator", "").putExtra("nickName", "Nine").putExtra("unionid", "union-9");
        BindLoginActivity bindLogin = launch(BindLoginActivity.class, bind);
        click(bindLogin, R.id.tv_register);
        BindRegisterActivity register = launch(BindRegisterActivity.class, started(bindLogin));
        type(register, R.id.et_phone, "13800000006");
        click(register, R.id.btn_get_code);
        Intent code = started(register);
        // The code screen reads this extra to know that it finishes a bind registration.
        assertEquals("bind_register", code.getStringExtra("func"));

        CodeInputActivity codeInput = launch(CodeInputActivity.class, code);
        type(codeInput, R.id.et_pwd, "secret1");
        click(codeInput, R.id.btn_confirm);
        Intent device = started(codeInput);
        assertEquals(BindDeviceActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("register", device.getStringExtra("from"));
        assertEquals("Nine", SPUtils.getUserInfo().getNickName());
        // The new account accepts the password set on the code screen.
        assertTrue(model().login("8613800000006", "secret1").blockingFirst().isSuccess());
    }
}
