/*
 * Hosts the app's bottom-bar tabs as fragments in one container, with one shown at a time, and
 * starts a measurement from the center item. Tab fragments are created lazily, attached once by
 * addFragment and switched by showFragment, which hides whatever mCurrentFragment points to. The
 * five fragment fields are saved to the Bundle and restored from it under the keys in tags. The
 * measure item passes a location permission check, then asks the system to turn Bluetooth on, and
 * an OK result leads to binding, a measure dialog or scanning, depending on the saved device. On a
 * fresh start it also asks the presenter for the latest app version and shows an update dialog
 * whose type decides whether the update is forced.
 */
package cn.mivarex.jkom;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.VersionUpdate;
import cn.mivarex.jkom.fragment.DialogMeasureItemFragment;
import cn.mivarex.jkom.fragment.DiscoveryFragment;
import cn.mivarex.jkom.fragment.HomeFragment;
import cn.mivarex.jkom.fragment.MineFragment;
import cn.mivarex.jkom.fragment.TrendFragment;
import cn.mivarex.jkom.present.AppVersionContract;
import cn.mivarex.jkom.present.AppVersionPresenterImpl;
import cn.mivarex.jkom.service.VersionUpdateService;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvpActivity implements AppVersionContract.View {


    /**
     * Bundle keys for saving and restoring fragments: indexes 0 to 3 match home, trend, discovery
     * and mine, and index 4 holds whichever one was showing.
     */
    private String[] tags = new String[]{
            "homeFragment", "trendFragment", "discoveryFragment", "mineFragment","mCurrentFragment"
    };

    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.navigation_center_image)
    ImageView navigationCenterImage;
    private HomeFragment homeFragment;

    private TrendFragment trendFragment;
    private DiscoveryFragment discoveryFragment;
    private MineFragment mineFragment;
    private Fragment mCurrentFragment;//当前加载的fragment
    /**
     * Gets one entry each time addFragment actually attaches a fragment.
     */
    private List<Fragment> fragments = new ArrayList<>(4);
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each tab builds its fragment lazily on first selection, adds it once, then shows it.
            // Returning true marks the item as selected; the measure item shows no tab, so it
            // returns false.
            switch (item.getItemId()) {
                // The null check keeps a fragment that onCreate restored instead of making a
                // second one, and addFragment then skips it because it is already added.
                case R.id.navigation_home:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    addFragment(homeFragment);
                    showFragment(homeFragment);
                    return true;
                case R.id.navigation_trend:
                    if (trendFragment == null) {
                        trendFragment = new TrendFragment();
                    }
                    addFragment(trendFragment);
                    showFragment(trendFragment);
                    return true;


                case R.id.navigation_measure:
                    // Bluetooth is only requested after the location permission check: the
                    // dispatcher calls enableBlueTooth at once if the permission is held, or after
                    // the user grants it.
                    MainActivityPermissionsDispatcher.enableBlueToothWithPermissionCheck(MainActivity.this);
                    return false;
                case R.id.navigation_discovery:
                    if (discoveryFragment == null) {
                        discoveryFragment = new DiscoveryFragment();
                    }
                    addFragment(discoveryFragment);
                    showFragment(discoveryFragment);
                    return true;
                case R.id.navigation_me:
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                    }
                    addFragment(mineFragment);
                    showFragment(mineFragment);
                    return true;
            }
            return false;
        }
    };
    private final int REQUEST_ENABLE_BT = 1;

    /**
     * Shows the system prompt to switch Bluetooth on; the user's answer comes back through
     * onActivityResult.
     */
    void enableBlueTooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Created at the end of onCreate and shown by initMeasure for type A scales.
     */
    private DialogMeasureItemFragment dialogMeasureItemFragment;

    /**
     * Picks the next step from the saved device: with no scale name it opens BindDeviceActivity,
     * type A shows the measure dialog, types B1 and B2 open the scan screen, and any other type
     * does nothing.
     */
    private void initMeasure() {
        DeviceInfo deviceInfo = SPUtils.getDeviceInfo();
        // A name stored as the text "null" counts as unbound, the same as a missing or empty name.
        if (deviceInfo == null || "null".equals(deviceInfo.getScalesName()) || TextUtils.isEmpty(deviceInfo.getScalesName())) {
            startActivity(new Intent(MainActivity.this, BindDeviceActivity.class));
        } else {

            switch (deviceInfo.getType()) {
                case Commons.JKOM_TYPE_A:
                    dialogMeasureItemFragment.show(getSupportFragmentManager().beginTransaction(), "main");
                    break;
                case Commons.JKOM_TYPE_B2:
                case Commons.JKOM_TYPE_B1:
                    Intent mIntent = new Intent(this, ScanAndConnActivity.class);
                    // Tells the scan screen that this is a body measurement.
                    mIntent.putExtra("measure_sign", Commons.MEASURE_BODY);
                    startActivity(mIntent);
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

        // After recreation the FragmentManager has already rebuilt the fragments, and getFragment
        // maps the saved keys back to those instances, so the fields point at them rather than at
        // new copies.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, tags[0]);
            trendFragment = (TrendFragment) getSupportFragmentManager().getFragment(savedInstanceState, tags[1]);
            discoveryFragment = (DiscoveryFragment) getSupportFragmentManager().getFragment(savedInstanceState, tags[2]);
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, tags[3]);
            mCurrentFragment = getSupportFragmentManager().getFragment(savedInstanceState, tags[4]);
            // 重新复位fragments中的元素到FragmentManager中 getSupportFragmentManager
            addFragment(homeFragment);
            addFragment(trendFragment);
            addFragment(discoveryFragment);
            addFragment(mineFragment);
        } else {
            // Fresh start: the home tab is created and shown, then the app version is fetched. A
            // restored screen skips the version check.
            initFragment();
            // 获取最新版本号
            ((AppVersionPresenterImpl) mPresenter).getAppVersion(206, 0);
        }
        // Must exist before the measure item can reach the type A branch of initMeasure.
        dialogMeasureItemFragment = new DialogMeasureItemFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AppVersionPresenterImpl();
    }

    @Override
    public void dismissLoadingView() {

    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showOkHttpError(String msg) {

    }

    @Override
    public void showServerError(String code, String msg) {
        if (!isLoginOut(code, msg) && !"210".equals(code)) {
            T.showShort(this, msg);
        }
    }

    @Override
    public void getAppVersionSuccess(VersionUpdate versionUpdate) {
        // The explain text becomes the dialog message and the update flag becomes the type: 0
        // offers a skip button, and any other value puts Exit in its place.
        showDowmWindow(versionUpdate.getUrl(), versionUpdate.getExplainState(), versionUpdate.getVersionUpdate());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only fields that are set get saved. Each of them has gone through addFragment, and
        // putFragment needs a fragment that is attached to this FragmentManager.
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, tags[0], homeFragment);
        }
        if (trendFragment != null) {

            getSupportFragmentManager().putFragment(outState, tags[1], trendFragment);
        }

        if (discoveryFragment != null) {
            getSupportFragmentManager().putFragment(outState, tags[2], discoveryFragment);
        }

        if (mineFragment != null) {
            getSupportFragmentManager().putFragment(outState, tags[3], mineFragment);
        }

        // The current fragment is also one of the four tabs, so it is saved a second time under
        // its own key, which lets onCreate point mCurrentFragment at the same instance.
        if (mCurrentFragment != null) {
            getSupportFragmentManager().putFragment(outState, tags[4], mCurrentFragment);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Attaches a fragment to the ll_fragment container only once. A null fragment, or one already
     * added, is ignored, so repeated calls from tab clicks and from restore add nothing.
     */
    private void addFragment(Fragment fragment) {
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_fragment, fragment).commit();
            fragments.add(fragment);
        }
    }

    /**
     * Switches visibility instead of replacing fragments, so hidden tabs keep their views. If the
     * target is already current, it returns without committing the transaction.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment == fragment) {
            return;
        }

        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        transaction.show(fragment).commit();
        mCurrentFragment = fragment;
    }

    /**
     * Runs only on a fresh start; a restored start reuses the saved fragments instead.
     */
    private void initFragment() {
        homeFragment = new HomeFragment();

        addFragment(homeFragment);
        showFragment(homeFragment);
    }


    /**
     * Update always goes through the storage permission check before updateApp runs. Type 0 offers
     * a dismiss button, any other type offers Exit, and a cancel exits the app only for type 1.
     */
    public void showDowmWindow(final String url, String msg, final int type) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);//弹出的窗口
        mBuilder.setMessage(msg);
        mBuilder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {//窗口中的按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivityPermissionsDispatcher.
                        updateAppWithPermissionCheck(MainActivity.this, url, type);

            }
        });
        mBuilder.setTitle(R.string.check_new_version);//窗口的标题
        if (type == 0) {//不强制更新
            mBuilder.setNegativeButton(R.string.not_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {//强制更新
            mBuilder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exitApp();
                }
            });
        }
        AlertDialog mDialog = mBuilder.create();
        // Touching outside does not close the dialog, so Back is what cancels it, which the
        // listener below handles.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                if (type == 1) {
                    exitApp();
                }
            }
        });
    }

    /**
     * Kills this app's whole process rather than just finishing the activity.
     */
    private void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    /**
     * Reached through the dispatcher once the storage permission is held. It hands the url to
     * VersionUpdateService and, when type is 1, kills the process right after.
     */
    void updateApp(String url, int type) {
        VersionUpdateService.beginUpdate(this, getString(R.string.app_name),
                url, R.mipmap.ic_mylauncher, MainActivity.class);
        if (type == 1) {
            exitApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any OK result, such as the user turning Bluetooth
        // on from enableBlueTooth's prompt, goes on to initMeasure; a refusal does nothing.
        if (resultCode == RESULT_OK) {
            initMeasure();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher resume the Bluetooth or update call once the user answers the
        // permission request.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
