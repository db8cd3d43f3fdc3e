/*
 * Requests the device's OAID through the Mdid SDK helper and reports the outcome to an optional
 * IdCallback. requestDeviceIds calls initSdk with this object as the listener, then maps the
 * synchronous error codes to onIdError messages. When the SDK answers asynchronously, the result
 * arrives in OnSupport, which passes on the OAID or an error. Each callback call is skipped when
 * callback is null.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidListener implements IIdentifierListener {

    public IdCallback callback;
    public OaidListener(IdCallback callback){
        this.callback = callback;
    }

    /**
     *
     * @param support 是否支持获取 OAID
     * @param idSupplier 用于获取 OAID、VAID、AAID
     */

    @Override
    public void OnSupport(boolean support, IdSupplier idSupplier) {
        // A null supplier is reported as unsupported; the support flag itself is not checked, so a
        // non-null supplier is read even when support is false.
        if (idSupplier == null) {
            if(callback != null){
                callback.onIdError("不支持");
            }
            return;
        }
        // The OAID is passed on as returned, with no check for null or empty.
        String oaid = idSupplier.getOAID();
        if(callback != null){
            callback.onIdSuccess(oaid);
        }
    }

    /**
     * 获取OAID
     * @param context 上下文
     */
    public final int initSdk(Context context) {
      // Returns the SDK's result code; this object is registered as the listener that receives
      // OnSupport.
      return   MdidSdkHelper.InitSdk(context, true, this);
    }

    public void requestDeviceIds(Context context) {
        Log.i("DemoHelper2", "getDeviceIds: ");
        int ret = 0;
        try {
            // An exception from initialisation is turned into INIT_HELPER_CALL_ERROR, so it
            // reaches the last branch below.
            ret = initSdk(context);
        } catch (Exception e) {
            // 初始化异常时按反射调用出错处理
            ret = ErrorCode.INIT_HELPER_CALL_ERROR;
        }
        // Codes other than the four errors and the delayed-result code produce no callback here.
        if (ret == ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT) {
            if(callback != null){
                callback.onIdError("不支持的设备");
            }
        } else if (ret == ErrorCode.INIT_ERROR_LOAD_CONFIGFILE) {
            if(callback != null){
                callback.onIdError("加载配置文件出错");
            }
        } else if (ret == ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT) {
            if(callback != null){
                callback.onIdError("不支持的设备厂商");
            }
        } else if (ret == ErrorCode.INIT_ERROR_RESULT_DELAY) {
            // 获取接口是异步的，结果会在 OnSupport 回调中返回，回调执行的回调可能在工作线程
        } else if (ret == ErrorCode.INIT_HELPER_CALL_ERROR) {
            if(callback != null){
                callback.onIdError("反射调用出错");
            }
        }
    }

    public interface IdCallback {
        void onIdSuccess(@NonNull String id);

        void onIdError(@NonNull String msg);
    }
}
