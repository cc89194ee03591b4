/*
 * Adapts the demo channel's SDK to the AbstractGameSdk contract. Most calls go straight to
 * DemoSDKManager. Login and purchases take an extra step through the SDK server. A channel login
 * is first checked with ActionManager.login. Pay or charge first asks ActionManager.createOrder
 * for an order. Each server answer goes to the base class's handleResponse with a tag, and an
 * order answer comes back to onCreateOrder, which opens the channel's page. Results reach the game
 * through the listeners held by CallbackRegistry. The userTag field is shared between login,
 * logout and the channel's user events, which are only wired up once setUserListener has run.
 */
package net.draroren.android;

import android.app.Activity;

import net.draroren.android.base.action.ActionManager;
import net.draroren.android.base.action.SdkResponse;
import net.draroren.android.base.interfaces.ResultCallback;
import net.draroren.android.base.interfaces.YMAntiAddictionQueryListerner;
import net.draroren.android.base.interfaces.YMExitListener;
import net.draroren.android.base.interfaces.YMPayResultListener;
import net.draroren.android.base.interfaces.YMUserListener;
import net.draroren.android.base.manager.AbstractGameSdk;
import net.draroren.android.base.manager.CallbackRegistry;
import net.draroren.android.base.model.YMChargeInfo;
import net.draroren.android.base.model.YMPayInfo;
import net.draroren.android.demosdk.DemoAntiAddictionQueryListener;
import net.draroren.android.demosdk.DemoExitListener;
import net.draroren.android.demosdk.DemoIFManager;
import net.draroren.android.demosdk.DemoPayListener;
import net.draroren.android.demosdk.DemoSDKManager;
import net.draroren.android.demosdk.DemoUser;
import net.draroren.android.demosdk.DemoUserListener;

/**
 * The game SDK joined to the demo channel: the channel's login is checked with the SDK server
 * before the game hears of it, and pay and charge create their order on the server before the
 * channel's pay page opens.
 */
public class YMGameSDKManager extends AbstractGameSdk {

    /**
     * Created lazily by getInstance. Because the constructor installs the channel's pay listener,
     * that listener is set once for the single instance.
     */
    private static YMGameSDKManager instance = null;

    /**
     * The tag of the last login or logout, handed back to the YMUserListener.
     */
    private Object userTag;

    public static YMGameSDKManager getInstance() {
        if (instance == null) {
            instance = new YMGameSDKManager();
        }
        return instance;
    }

    /**
     * Each pay outcome from the channel is forwarded with its cp order id, and the amount is
     * dropped.
     */
    private YMGameSDKManager() {
        DemoIFManager.setPayListener(new DemoPayListener() {
            @Override
            public void onPayResult(int code, String cpOrderId, int amount) {
                // The listener is looked up when the result arrives, not when the channel listener
                // was installed, so whichever pay listener the registry holds at that moment is
                // called.
                CallbackRegistry.getPayResultListener().onPayResult(code, cpOrderId);
            }
        });
    }

    /**
     * Routes a server answer to handleResponse with the activity and a tag. For login the tag is
     * userTag. For pay and charge the tag is the info object, which onCreateOrder later inspects
     * to choose the pay or the charge page.
     */
    private ResultCallback responseTo(final Activity activity, final Object tag) {
        return new ResultCallback() {
            @Override
            public void onResult(SdkResponse response) {
                handleResponse(activity, response, tag);
            }
        };
    }

    @Override
    public void setUserListener(final Activity activity, YMUserListener l) {
        super.setUserListener(activity, l);
        DemoIFManager.setUserListener(new DemoUserListener() {
            @Override
            public void onLoginSuccess(DemoUser user) {
                // The game does not hear of the login from the channel directly. It hears only
                // after the SDK server answers the openid check through handleResponse.
                showLoading(activity, "登录中...");
                ActionManager.getInstance().login(activity, user.getOpenId(), responseTo(activity, userTag));
            }

            @Override
            public void onLoginFailed(String reason) {
                // Failures and logouts skip the server and reach the game at once, carrying the
                // tag of the most recent login or logout call.
                CallbackRegistry.getUserListener().onLoginFailed(reason, userTag);
            }

            @Override
            public void onLogout() {
                CallbackRegistry.getUserListener().onLogout(userTag);
            }
        });
    }

    @Override
    public void login(Activity activity, Object tag) {
        // Stored before the channel page opens because the channel reports back through the
        // listener from setUserListener, which reads this field. A second login before the first
        // finishes replaces the tag.
        userTag = tag;
        DemoSDKManager.Login(activity);
    }

    @Override
    public boolean isSupportLogout() {
        return true;
    }

    @Override
    public void logout(Activity activity, Object tag) {
        userTag = tag;
        DemoSDKManager.Logout(activity);
    }

    @Override
    public boolean showToolBar(Activity activity) {
        DemoSDKManager.ShowFloatBar(activity);
        return true;
    }

    @Override
    public boolean hideToolBar(Activity activity) {
        DemoSDKManager.HideFloatBar(activity);
        return true;
    }

    @Override
    public boolean isSupportEnterUserCenter() {
        return true;
    }

    @Override
    public void enterUserCenter(Activity activity) {
        DemoSDKManager.showUserCenter(activity);
    }

    @Override
    public boolean isSupportRealNameRegister() {
        return true;
    }

    @Override
    public void doRealNameRegister(Activity activity) {
        DemoSDKManager.realnameRegister(activity);
    }

    @Override
    public boolean isSupportAntiAddictionQuery() {
        return true;
    }

    @Override
    public void doAntiAddictionQuery(Activity activity, final YMAntiAddictionQueryListerner listener) {
        DemoSDKManager.antiAddictionQuery(activity, new DemoAntiAddictionQueryListener() {
            @Override
            public void onFinished(int type) {
                listener.onQueryResult(type);
            }
        });
    }

    @Override
    public void exit(Activity activity, final YMExitListener l) {
        DemoSDKManager.Exit(activity, new DemoExitListener() {
            @Override
            public void onExit() {
                // The channel showed its own exit page, so the game is told with code 4. Choosing
                // continue reports nothing.
                l.onHas3rdExiterProvide(4);
            }

            @Override
            public void onContinue() {
            }
        });
    }

    @Override
    public void pay(Activity activity, YMPayInfo payInfo, YMPayResultListener l) {
        // The total is sent as the price, and the pay info itself is the tag that onCreateOrder
        // receives.
        super.pay(activity, payInfo, l);
        ActionManager.getInstance().createOrder(activity, payInfo, payInfo.getTotal(), payInfo.getItemName(),
                payInfo.getCount(), responseTo(activity, payInfo));
    }

    @Override
    public void charge(Activity activity, YMChargeInfo info, YMPayResultListener l) {
        super.charge(activity, info, l);
        // The price is unit price times default count, e.g. 100 × 3 = 300 fen. onCreateOrder
        // recomputes the same product for the channel's charge page.
        ActionManager.getInstance().createOrder(activity, info, info.getUnitPrice() * info.getDefaultCount(),
                info.getItemName(), info.getDefaultCount(), responseTo(activity, info));
    }

    /**
     * Opens the channel's pay or charge page for the order, or reports the refused order as a failure.
     */
    @Override
    public void onCreateOrder(Activity activity, Object tag, String orderId, String callBackUrl, String errorMsg) {
        // A null order id means the server gave no order, so the game gets FAILED with the
        // server's message where an order id would go. Any tag that is not a YMPayInfo is cast to
        // YMChargeInfo.
        if (orderId == null) {
            CallbackRegistry.getPayResultListener().onPayResult(DemoPayListener.FAILED, errorMsg);
        } else if (tag instanceof YMPayInfo) {
            YMPayInfo info = (YMPayInfo) tag;
            DemoSDKManager.Pay(activity, info.getDesc(), orderId, info.getTotal());
        } else {
            YMChargeInfo info = (YMChargeInfo) tag;
            DemoSDKManager.Charge(activity, info.getDesc(), orderId, info.getUnitPrice() * info.getDefaultCount());
        }
    }
}
