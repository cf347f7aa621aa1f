/*
 * Contract for device binding. The View gets callbacks for a finished bind, the user's device list
 * and a finished unbind, and the Presenter declares the three matching requests, each keyed by
 * user id.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.DeviceInfo;

import java.util.List;

public class BindDeviceContract {

    public interface View extends BaseView {
        void bindSuccess();
        void getDevicesSuccess(List<DeviceInfo> deviceInfos);
        void unboundSuccess();
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void bindDevice(int userId, String deviceNo, int sysId);
        public abstract void getMyDevices(int userId);
        public abstract void unboundDevice(int userId, int deviceId);
    }
}
