/*
 * Connects the generic Channel contract to Huawei Mobile Services for login, in-app payment,
 * real-name certification, app update and the floating game window. init must run first: it builds
 * the sign-in options, reads the verification key from config, binds a channel-info service and
 * starts an update check. Login tries a silent sign-in and falls back to a sign-in intent, then
 * fetches the current player and, in parallel, starts a billing check that scans for unconsumed
 * purchases. A pay call scans those same purchases before building a priced buy intent, verifies
 * its signature, launches payment, notifies the server and consumes the purchase. The flag mIsPay
 * decides whether a purchase scan reports to the pay listener or silently replenishes earlier
 * unfinished orders. The host must forward onActivityResult, onPause and onResume for the
 * multi-step flows and the float window to work.
 */
package com.velvonex.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.huawei.android.hms.ppskit.IPPSChannelInfoService;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.auth.api.signin.HuaweiIdSignIn;
import com.huawei.hms.auth.api.signin.HuaweiIdSignInResult;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.Player;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseReq;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;
import com.huawei.hms.support.api.game.ShowFloatWindowResult;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.iap.BuyResultInfo;
import com.huawei.hms.support.api.iap.ConsumePurchaseResult;
import com.huawei.hms.support.api.iap.GetBuyIntentResult;
import com.huawei.hms.support.api.iap.GetPurchasesResult;
import com.huawei.hms.support.api.iap.IsBillingSupportedResult;
import com.huawei.hms.support.api.iap.json.Iap;
import com.huawei.hms.support.api.iap.json.IapApiException;
import com.huawei.hms.support.api.iap.json.IapClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.network.base.CallBack;
import com.velvonex.base.network.base.HttpRequest;
import com.velvonex.base.network.base.ResponseFailure;
import com.velvonex.base.network.base.ResponseSuccess;
import com.velvonex.base.utils.Log;
import com.velvonex.base.utils.StrUtil;
import com.velvonex.core.bean.CertificationInfo;
import com.velvonex.core.bean.CustomBean;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.CertificationInfoListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.LogoutListener;
import com.velvonex.core.callback.PayListener;
import com.velvonex.core.parse.channel.Channel;
import com.velvonex.huawei.bean.ExtraBean;
import com.velvonex.huawei.bean.HuaWeiUserBean;
import com.velvonex.huawei.bean.InAppPurchaseDataBean;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaWeiChannelApi extends Channel {

    /**
     * Request codes that onActivityResult uses to route results back to the right step. They must
     * stay distinct from each other and from any request codes the host activity uses itself.
     */
    private static final int SIGN_IN_INTENT = 3000;
    private static final int PAY_INTENT = 3002;
    private static final int PAY_PROTOCOL_INTENT = 3001;
    private static final int GET_PLAYER_INTENT = 3003;
    /**
     * Fallback for a missing "returnCode" extra. Because it is non-zero, an absent extra counts as
     * failure wherever a code of 0 means success.
     */
    private static final int DEFAULT_VALUE = -1;
    private static final int REQ_CODE_LOGIN = 10000;

    /**
     * Modes for consumePurchase, picking what happens after a purchase is consumed: TIP shows a
     * toast, NO_DEAL does nothing, SHOW_DIALOG closes the progress dialog and goes on to the new
     * purchase, and CALLBACK reports paySuccess to the pay listener.
     */
    private static final int CONSUME_TIP = 1;
    private static final int CONSUME_NO_DEAL = 2;
    private static final int CONSUME_SHOW_DIALOG = 3;
    private static final int CONSUME_CALLBACK = 4;

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 华为联运登陆相关参数选项
     */
    private HuaweiIdSignInOptions huaweiIdSignInOptions;

    /**
     * 华为联运登录成功之后的用户信息
     */
    private SignInHuaweiId mSignInHuaweiId;

    /**
     * 华为联运应用更新客户端
     */
    private AppUpdateClient mClient;

    /**
     * Order from the latest pay call. getBuyIntentWithPrice reads it again when a payment-protocol
     * resolution returns, so it must stay set until the payment flow ends.
     */
    private Order mOrder;
    private BuyResultInfo mBuyResultInfo;
    /**
     * Filled in asynchronously by mServiceConnection once the bind completes. It stays empty until
     * then, so a login that finishes first sends an empty ad id in its CustomBean.
     */
    private String mChannelInfo = "";
    /**
     * Base64 text of an X.509-encoded RSA public key, taken from config in init. doCheck returns
     * false without verifying anything while it is empty.
     */
    private String mPublicKey;
    private final String SIGN_ALGORITHMS = "SHA256WithRSA";
    private String mNotifyUrl;
    /**
     * Sent as payment_no by sendNotice. pay sets it to the order id; the replenishment path in
     * getExtra overwrites it with the number the server returns for the older purchase.
     */
    private String mPaymentNo;
    /**
     * Paging token from the last getPurchases result. It is sent with the next query only when
     * non-empty.
     */
    private String mContinuationToken = "";
    private CertificationInfo mCertificationInfo;
    /**
     * Set by the billing check or its resolution result; pay proceeds only while it is true.
     */
    private boolean mIsBillingSupported = false;
    private ProgressDialog mProgressDialog;

    private PayListener mPayListener;
    private CallBackListener<LoginInfo> mLoginInfoCallBackListener;
    private CertificationInfoListener mPlayerInfoCallBackListener;
    /**
     * True from a pay call until the next billing check, which resets it at login. Every
     * asynchronous branch of the purchase flow reads it to choose between reporting to
     * mPayListener (paying) and silent replenishment (not paying).
     */
    private boolean mIsPay = false;

    /**
     * The context is cast to Activity, so it must be one. initSuccess is reported right away,
     * without waiting for the service bind or the update check, which both finish later in their
     * own callbacks.
     */
    @Override
    public void init(Context context, InitListener initListener) {
        Log.d("HUAWEI init");
        mContext = context;
        //初始化华为联运服务
        JosAppsClient appsClient = JosApps.getJosAppsClient((Activity) context, mSignInHuaweiId);
        appsClient.init();
        //获取华为联运登录选项
        huaweiIdSignInOptions = new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        // Binds to a service in the HMS account package to read install-tracking data.
        // BIND_AUTO_CREATE starts the service if needed, and the result arrives in
        // mServiceConnection.
        Intent intent = new Intent("com.huawei.android.hms.CHANNEL_SERVICE");
        intent.setPackage("com.huawei.hwid");
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        mCertificationInfo = new CertificationInfo();
        // The package id field of the config bean is used as the payment verification key for
        // doCheck.
        mPublicKey = getConfigIDBean(context).getPackageId();
        mClient = JosApps.getAppUpdateClient(context);
        // Runs asynchronously; UpdateCallBack shows the update dialog when update info comes back.
        mClient.checkAppUpdate(context, new UpdateCallBack());

        //调用初始化成功之后
        initListener.initSuccess();
    }

    /**
     * Reads the channel info once per bind. For example, a returned JSON of {"channelInfo":"abc"}
     * sets mChannelInfo to "abc", and a JSON without that key gives "" from optString.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IPPSChannelInfoService mChannelInfoService = IPPSChannelInfoService.Stub.asInterface(service);
            if (mChannelInfoService != null) {
                try {
                    // Each getChannelInfo call is a separate remote call. Null or empty text skips
                    // parsing and leaves mChannelInfo as it was.
                    if (mChannelInfoService.getChannelInfo() != null && !"".equals(mChannelInfoService.getChannelInfo())) {
                        JSONObject channelInfoJson = new JSONObject(mChannelInfoService.getChannelInfo());
                        mChannelInfo = channelInfoJson.optString("channelInfo");
                    }
                    Log.d("HUAWEI 转化跟踪参数 == " + mChannelInfo);
                } catch (RemoteException | JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the connection is released after one read, whether
                    // parsing succeeded or threw.
                    mContext.unbindService(mServiceConnection);
                }
            }
        }

        // Nothing to clean up, since the connection is unbound as soon as the data is read.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onBindingDied(ComponentName name) {

        }

        @Override
        public void onNullBinding(ComponentName name) {

        }
    };

    /**
     * 查询当前是否支持IAP支付
     */
    private void isBillingSupported(final Context context) {
        mIsPay = false;
        Task<IsBillingSupportedResult> task = Iap.getIapClient(context).isBillingSupported();
        task.addOnSuccessListener(new OnSuccessListener<IsBillingSupportedResult>() {
            @Override
            public void onSuccess(IsBillingSupportedResult result) {
                Log.e("HUAWEI isBillingSupportedResult.getReturnCode() ==" + result.getReturnCode());
                if (result.getReturnCode() == 0) {
                    mIsBillingSupported = true;
                    getPurchases(context);
                } else {
                    mIsBillingSupported = false;

                }
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof IapApiException) {
                            IapApiException iapApiException = (IapApiException) e;
                            Status status = iapApiException.getStatus();
                            // For this status code, the status's own resolution is launched under
                            // REQ_CODE_LOGIN. Its outcome comes back through onActivityResult,
                            // which can still turn billing on and start the scan.
                            if (status.getStatusCode() == 60050) {
                                Log.d("HUAWEI status.getStatusCode() == 60050");
                                if (status.hasResolution()) {
                                    try {
                                        status.startResolutionForResult((Activity) context, REQ_CODE_LOGIN);
                                    } catch (IntentSender.SendIntentException exp) {
                                        Log.e("HUAWEI " + exp.toString());
                                    }
                                }
                            } else if (status.getStatusCode() == 60054) {
                                // The log text for this code says IAP is not available in the
                                // current service region; nothing else is done.
                                Log.e("HUAWEI 当前服务地不支持IAP");
                            }
                        }
                        // Every failure, including the case that launched a resolution, leaves
                        // billing off until a later result says otherwise.
                        mIsBillingSupported = false;
                    }
                });

    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        Log.e("requestCode " + requestCode);
        if (REQ_CODE_LOGIN == requestCode) {
            if (data != null) {
                // A missing extra reads as DEFAULT_VALUE (-1) and marks billing unsupported; a
                // null intent changes nothing.
                int code = data.getIntExtra("returnCode", DEFAULT_VALUE);
                Log.d("HUAWEI REQ_CODE_LOGIN code == " + code);
                if (code == 0) {
                    mIsBillingSupported = true;
                    getPurchases(context);
                } else {
                    mIsBillingSupported = false;

                }
            }

        } else if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(context, data);
        } else if (PAY_INTENT == requestCode) {
            handlePayResult(context, data);
        } else if (PAY_PROTOCOL_INTENT == requestCode) {
            // Starts at a non-zero value so that a null intent is treated as a declined protocol
            // and reports payFail.
            int returnCode = 1;
            if (data != null) {
                returnCode = data.getIntExtra("returnCode", DEFAULT_VALUE);
            }
            Log.d("HUAWEI PAY_PROTOCOL_INTENT requestCode==" + returnCode);
            if (returnCode == 0) {
                // After the protocol is accepted, the buy intent is requested again for the stored
                // order; with no order, nothing is reported.
                if (mOrder != null) {
                    getBuyIntentWithPrice((Activity) context);
                }
            } else {
                mPayListener.payFail();
            }

        } else if (GET_PLAYER_INTENT == requestCode) {
            Log.d("HUAWEI GET_PLAYER_INTENT == " + resultCode);
            // A result code of 1 from the certification screen queries the certification state
            // again. Any other result reports an adult, real-name-verified player aged 18 with
            // code 104.
            if (resultCode == 1) {
                getPlayerCertificationInfo(context, mPlayerInfoCallBackListener);
            } else {
                mCertificationInfo.setAdult(true);
                mCertificationInfo.setAge(18);
                mCertificationInfo.setRealNameAuthentication(true);
                mPlayerInfoCallBackListener.onResult(104, mCertificationInfo);
            }
        }
    }

    @Override
    public void login(final Context context, final CallBackListener<LoginInfo> loginInfoCallBackListener) {
        Log.d("HUAWEI login");
        mLoginInfoCallBackListener = loginInfoCallBackListener;
        Task<SignInHuaweiId> task = HuaweiIdSignIn.getClient(context, huaweiIdSignInOptions).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<SignInHuaweiId>() {
            @Override
            public void onSuccess(SignInHuaweiId signInHuaweiId) {
                Log.d("HUAWEI login success");
                // Obtain the user's ID information.
                mSignInHuaweiId = signInHuaweiId;
                //登录成功之后查找用户信息
                getCurrentPlayer(context);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("HUAWEI login failure");
                // Only an ApiException leads to the interactive sign-in screen; any other
                // exception is reported as a failure with code 0.
                if (e instanceof ApiException) {
                    /**
                     * 处理非静默登录方式
                     */
                    Intent intent = HuaweiIdSignIn.getClient(context, huaweiIdSignInOptions).getSignInIntent();
                    ((Activity) context).startActivityForResult(intent, SIGN_IN_INTENT);
                } else {
                    loginInfoCallBackListener.onFailure(0, e.toString());
                }
            }
        });

    }

    /**
     * HUAWEI 登录之后返回处理结果
     *
     * @param context
     * @param data
     */
    private void handleSignInResult(Context context, Intent data) {
        if (data == null) {
            Log.e("HUAWEI signIn inetnt is null");
            mLoginInfoCallBackListener.onFailure(0, "HUAWEI signIn inetnt is null");
            return;
        }
        // The sign-in screen returns its result as JSON text under this extra key.
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.e("HUAWEI signIn result is empty");
            mLoginInfoCallBackListener.onFailure(0, "HUAWEI signIn result is empty");
            return;
        }
        try {
            HuaweiIdSignInResult signInResult = new HuaweiIdSignInResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode()) {
                Log.d("HUAWEI signIn success :" + signInResult);
                mSignInHuaweiId = signInResult.getSignInHuaweiId();
                //登录成功之后查找用户信息
                getCurrentPlayer(context);
            } else {
                // Cleared so that later game calls do not use the account from an earlier sign-in.
                mSignInHuaweiId = null;
                Log.e("signIn failed: " + signInResult.getStatus().getStatusCode());
                mLoginInfoCallBackListener.onFailure(0, "signIn failed: " + signInResult.getStatus().getStatusCode());
            }

        } catch (JSONException json) {
            mSignInHuaweiId = null;
            Log.e("HUAWEI Failed to convert json from signInResult.");
            mLoginInfoCallBackListener.onFailure(0, "HUAWEI Failed to convert json from signInResult");
        }
    }

    /**
     * 通过当前用户信息查找游戏用户相关的信息（包括 用户id 用户游戏等级 用户验证使用的参数等）
     *
     * @param context
     */
    private void getCurrentPlayer(final Context context) {
        isBillingSupported(context);
        PlayersClient client = Games.getPlayersClient((Activity) context, mSignInHuaweiId);
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                StringBuilder sb = new StringBuilder();
                sb.append("displayName:").append(player.getDisplayName());
                sb.append("\n").append("playerId:").append(player.getPlayerId());
                // The player's level is read through its level info's current level; the same
                // number is stored as text in the user bean below.
                sb.append("\n").append("playerlevel:").append(player.getLevelInfo().getCurrentLevel().getLevelNumber());
                sb.append("\n").append("ts:").append(player.getSignTs());

                Log.d(sb.toString());
                HuaWeiUserBean mHuaWeiUserBean = new HuaWeiUserBean();
                // The player signature and timestamp go into the login parameters, presumably so
                // the server can validate the session; version "2.0" matches the version
                // sendNotice sends.
                mHuaWeiUserBean.setGameAuthSign(player.getPlayerSign());
                mHuaWeiUserBean.setPlayerId(player.getPlayerId());
                mHuaWeiUserBean.setPlayerLevel(player.getLevelInfo().getCurrentLevel().getLevelNumber() + "");
                mHuaWeiUserBean.setVersion("2.0");
                mHuaWeiUserBean.setTs(player.getSignTs());

                CustomBean customBean = new CustomBean();
                // The install-tracking value read by mServiceConnection is passed on as the ad id,
                // with an empty channel.
                customBean.setAdId(mChannelInfo);
                customBean.setChannel("");

                LoginInfo mLoginInfo = new LoginInfo();
                mLoginInfo.setLoginParams(mHuaWeiUserBean);
                mLoginInfo.setCustom(customBean);
                mLoginInfoCallBackListener.onSuccess(mLoginInfo);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException is logged with its status code and reported to the login
                // listener as a failure.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    StringBuilder sb = new StringBuilder();
                    sb.append("rtnCode:").append(apiException.getStatusCode());
                    Log.e(sb.toString());
                    mLoginInfoCallBackListener.onFailure(0, "HUAWEI login failue");
                }
            }
        });
    }

    @Override
    public void logout(Context context, LogoutListener logoutListener) {
        Log.d("HUAWEI logout");
        logoutListener.onLogoutSuccess();
    }

    @Override
    public void pay(Context context, Order order, Role role, PayListener payListener) {
        Log.d("HUAWEI pay");
        mOrder = order;
        mPayListener = payListener;
        mNotifyUrl = mOrder.getNotifyUrl();
        mPaymentNo = mOrder.getOrderId();
        mIsPay = true;
        if (mIsBillingSupported) {
            // Scans for unconsumed purchases first, so an earlier undelivered purchase is settled
            // before a new buy intent is requested.
            getPurchases(context);
        } else {
            Toast.makeText(context, "当前服务地不支持IAP", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 向服务端查询未消耗订单的补单信息
     */
    private void getExtra(final Context context, final ArrayList<String> purchaseDataList) {
        String purchaseData = purchaseDataList.get(0);
        final InAppPurchaseDataBean mPurchaseDataBean = new Gson().fromJson(purchaseData, InAppPurchaseDataBean.class);
        TreeMap<String, Object> mParams = new TreeMap<>();
        mParams.put("extra", mPurchaseDataBean);
        new HttpRequest.HttpRequestBuilder()
                .addContext(mContext)
                .addParams(new TreeMap<String, Object>()).addUrl("https://sdk-server.example/getPayExtra")
                .addParams(mParams)
                .execute(new CallBack() {
                    @Override
                    public void onSuccess(ResponseSuccess result) {
                        if (result.getResponseContent().optInt("ret") == 1) {
                            ExtraBean extraBean = new Gson().fromJson(result.getResponseContent().toString(), ExtraBean.class);
                            if (extraBean.getContent().getStatus() == 1) {
                                // While paying, a blocking progress dialog is shown and
                                // consumption runs in SHOW_DIALOG mode, which then goes on to the
                                // new purchase. Otherwise the server's payment number is stored
                                // and the purchase is consumed without any user-facing step.
                                if (mIsPay) {
                                    mProgressDialog = ProgressDialog.show(context, null, "请稍候……", true, false);
                                    consumePurchase(context, purchaseDataList, CONSUME_SHOW_DIALOG);
                                } else {
                                    mPaymentNo = extraBean.getContent().getData().getPaymentNo();
                                    consumePurchase(context, purchaseDataList, CONSUME_NO_DEAL);
                                }
                            } else {
                                // While paying, the user is only told to restart the game, and the
                                // new purchase does not start. During login replenishment, the
                                // server is notified at its returned notify URL with its payment
                                // number, and sendNotice then consumes the purchase in TIP mode.
                                if (mIsPay) {
                                    showDialog(context, "您存在充值不到账的订单，请重启游戏进行自动补单");
                                } else {
                                    mPaymentNo = extraBean.getContent().getData().getPaymentNo();
                                    sendNotice(context, mPurchaseDataBean.getPurchaseToken(), mPurchaseDataBean.getProductId(), extraBean.getContent().getData().getNotifyUrl());
                                }
                            }
                        } else {
                            // A ret other than 1, or a network failure, fails the payment only
                            // while paying; during replenishment it is only logged.
                            if (mIsPay) {
                                mPayListener.payFail();
                            }
                            Log.e(result.getResponseContent().optString("msg"));

                        }
                    }

                    @Override
                    public void onFail(ResponseFailure result) {
                        if (mIsPay) {
                            mPayListener.payFail();
                        }
                        Log.e(result.getMessage());
                    }
                });
    }

    /**
     * priceType 0 matches the type used by the buy request. A return code of 0 with purchases goes
     * to getExtra; with none, a paying flow moves on to the buy intent. Any other return code or
     * failure reports payFail only while paying.
     */
    private void getPurchases(final Context context) {
        GetPurchaseReq mGetPurchaseReq = new GetPurchaseReq();
        mGetPurchaseReq.priceType = 0;
        if (!StrUtil.isEmpty(mContinuationToken)) {
            mGetPurchaseReq.continuationToken=mContinuationToken;
        }
        Task<GetPurchasesResult> task = Iap.getIapClient(context).getPurchases(mGetPurchaseReq);
        task.addOnSuccessListener(new OnSuccessListener<GetPurchasesResult>() {
            @Override
            public void onSuccess(GetPurchasesResult getPurchasesResult) {
                Log.d("HUAWEI getPurchases == "+new Gson().toJson(getPurchasesResult));
                Log.d("HUAWEI getReturnCode == "+getPurchasesResult.getReturnCode());
                // Stored before the return code is checked, so even a failed result updates the
                // token sent with the next query.
                mContinuationToken = getPurchasesResult.getContinuationToken();
                if (getPurchasesResult.getReturnCode() == 0) {
                    if (getPurchasesResult.getInAppPurchaseDataList().size() > 0) {
                        getExtra(context, getPurchasesResult.getInAppPurchaseDataList());
                    } else {
                        if(mIsPay){
                            getBuyIntentWithPrice((Activity) context);
                        }
                    }
                } else {
                    Log.e("getPurchasesResult.getReturnCode()≠0 " + getPurchasesResult.getErrMsg());
                    if (mIsPay) {
                        mPayListener.payFail();
                    }
                }
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof IapApiException) {
                            IapApiException iapApiException = (IapApiException) e;
                            int returnCode = iapApiException.getStatusCode();
                            Log.e("HUAWEI returnCode " + returnCode);
                        }
                        if (mIsPay) {
                            mPayListener.payFail();
                        }
                    }
                });

    }


    /**
     * 按当前订单请求带价格的支付Intent
     *
     * @param context 对应的Activity
     */
    public void getBuyIntentWithPrice(final Activity context) {
        IapClient iapClient = Iap.getIapClient(context);
        GetBuyIntentWithPriceReq mGetBuyIntentWithPriceReq = new GetBuyIntentWithPriceReq();
        mGetBuyIntentWithPriceReq.productId = mOrder.getProductId();           //商品ID
        mGetBuyIntentWithPriceReq.priceType = 0;
        mGetBuyIntentWithPriceReq.productName = mOrder.getProductName();       //商品名
        // The stored money is divided by 100 and formatted with two decimals; for example, 600
        // gives 6 and is sent as "6.00".
        mGetBuyIntentWithPriceReq.amount = doubleToString(mOrder.getMoney() / 100);                 //商品价格金额，单位为元
        mGetBuyIntentWithPriceReq.country = "CN";                   //中国
        mGetBuyIntentWithPriceReq.currency = "CNY";                 //货币名称;人民币为CNY
        mGetBuyIntentWithPriceReq.sdkChannel = "3";                 //支付服务渠道号
        mGetBuyIntentWithPriceReq.serviceCatalog = "X6";            //填写为X6
        mGetBuyIntentWithPriceReq.developerPayload = Base64.encodeToString(String.format("%s#%s", mOrder.getOrderId(), mOrder.getNotifyUrl()).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

        //用于接受IAP平台给出的调起货币信息
        Task<GetBuyIntentResult> task = iapClient.getBuyIntentWithPrice(mGetBuyIntentWithPriceReq);
        task.addOnSuccessListener(new OnSuccessListener<GetBuyIntentResult>() {
            @Override
            public void onSuccess(GetBuyIntentResult result) {
                Log.e("HUAWEI getBuyIntentWithPrice success");
                dealSuccess(result, context);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    // IAP errors go to dealIAPFailed with their status, which can launch a
                    // resolution. Any other exception fails the payment directly.
                    dealIAPFailed(context, ((ApiException) e).getStatusCode(), ((IapApiException) e).getStatus());
                } else {
                    mPayListener.payFail();
                }
            }
        });
    }


    /**
     * A null result, or a status without a resolution intent, fails the payment. The payment
     * screen is launched under PAY_INTENT only when both payment data and signature are present
     * and the signature verifies against mPublicKey.
     */
    public void dealSuccess(GetBuyIntentResult result, Activity context) {
        if (result == null) {
            Log.e("HUAWEI dealSuccess, result is null");
            mPayListener.payFail();
            return;
        }
        com.huawei.hms.support.api.client.Status status = result.getStatus();
        if (status.getResolution() == null) {
            Log.e("HUAWEI intent is null");
            mPayListener.payFail();
            return;
        }

        if (result.getPaymentSignature() != null && result.getPaymentData() != null) {
            boolean ok = doCheck(result.getPaymentData(), result.getPaymentSignature());
            if (ok) {
                startActivityForResult(context, status, PAY_INTENT);
            } else {
                Log.e("HUAWEI check sign failed");
                mPayListener.payFail();
            }
        }
    }

    /**
     * Decodes mPublicKey from Base64 into an X.509 RSA key, then verifies the Base64-decoded
     * signature over the UTF-8 bytes of the content with SHA256WithRSA. Any caught exception is
     * logged and gives false, so the payment is never launched on an error.
     */
    private boolean doCheck(String content, String sign) {
        boolean bcheck = false;
        if (TextUtils.isEmpty(mPublicKey)) {
            Log.e("publicKey is null");
            return bcheck;
        }

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(mPublicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));

            bcheck = signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException e) {
            Log.e("doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e("doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e("doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e("doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e("doCheck UnsupportedEncodingException" + e);
        }
        return bcheck;
    }


    /**
     * For these two codes, the status's resolution is launched under PAY_PROTOCOL_INTENT, and
     * onActivityResult asks for the buy intent again once it returns code 0. Every other code, -1
     * included, reports payFail.
     */
    public void dealIAPFailed(Context context, int errCode, Status status) {
        Log.e("HUAWEI getBuyIntentWithPrice failed : " + errCode);
        if (errCode == 60055 || errCode == 60050) {
            startActivityForResult((Activity) context, status, PAY_PROTOCOL_INTENT);
            return;
        }
        if (errCode == -1) {
            mPayListener.payFail();
        } else {
            mPayListener.payFail();
        }

    }

    /**
     * A return code of 0 parses the purchase JSON and notifies the server at the notify URL that
     * pay stored. Any other code, or a result that cannot be read, fails the payment; the log text
     * calls 60000 a cancel and the rest failures.
     */
    private void handlePayResult(Context context, Intent intent) {
        IapClient iapClient = Iap.getIapClient(context);
        mBuyResultInfo = iapClient.getBuyResultInfoFromIntent(intent);
        if (mBuyResultInfo != null) {
            int iapRtnCode = mBuyResultInfo.getReturnCode();
            if (iapRtnCode == 0) {
                InAppPurchaseDataBean purchaseDataBean = new Gson().fromJson(mBuyResultInfo.getInAppPurchaseData(), InAppPurchaseDataBean.class);
                sendNotice(context, purchaseDataBean.getPurchaseToken(), purchaseDataBean.getProductId(), mNotifyUrl);
            } else if (iapRtnCode == 60000) {
                Log.e("HUAWEI pay cancel 支付取消,状态码:" + iapRtnCode);
                mPayListener.payFail();
            } else {
                Log.e("HUAWEI pay cancel 支付失败,错误码:" + iapRtnCode);
                mPayListener.payFail();
            }
            Log.e("HUAWEI iapRtnCode:" + iapRtnCode);
        } else {
            Log.e("HUAWEI iap failed");
            mPayListener.payFail();
        }
    }

    /**
     * mPaymentNo must already hold this purchase's payment number, set either by pay or by
     * getExtra. The TreeMap keeps the keys sorted, so they are added as payment_no, productId,
     * purchaseToken, version.
     */
    private void sendNotice(final Context context, final String purchaseToken, final String productId, String notifyUrls) {
        TreeMap<String, Object> mParams = new TreeMap<>();
        mParams.put("version", "2.0");
        mParams.put("purchaseToken", purchaseToken);
        mParams.put("productId", productId);
        mParams.put("payment_no", mPaymentNo);
        new HttpRequest.HttpRequestBuilder()
                .addContext(mContext)
                .addParams(new TreeMap<String, Object>()).addUrl(notifyUrls)
                .addParams(mParams)
                .execute(new CallBack() {
                    @Override
                    public void onSuccess(ResponseSuccess result) {
                        // The server accepted the notice. Purchase data is rebuilt from just the
                        // token and product id, which is all consumePurchase reads. While paying,
                        // CALLBACK mode reports paySuccess only after consumption succeeds; during
                        // replenishment, TIP mode shows a toast.
                        if (result.getResponseContent().optInt("ret") == 1) {
                            ArrayList<String> purchaseDataList = new ArrayList<>();
                            InAppPurchaseDataBean purchaseDataBean = new InAppPurchaseDataBean();
                            purchaseDataBean.setPurchaseToken(purchaseToken);
                            purchaseDataBean.setProductId(productId);
                            purchaseDataList.add(new Gson().toJson(purchaseDataBean));
                            if (mIsPay) {
                                consumePurchase(context, purchaseDataList, CONSUME_CALLBACK);
                            } else {
                                consumePurchase(context, purchaseDataList, CONSUME_TIP);
                            }
                        } else {
                            // The server refused: while paying, the user is asked to restart for
                            // replenishment and payFail is reported; during replenishment, only
                            // the retry message is shown.
                            if (mIsPay) {
                                showDialog(context, "充值失败,请重启游戏进行自动补单");
                                Log.e("支付失败,错误码:" + result.getResponseContent().optInt("ret"));
                                mPayListener.payFail();
                            } else {
                                showDialog(context, "自动补单失败，请再次重启游戏进行自动补单");
                            }
                        }
                    }

                    @Override
                    public void onFail(ResponseFailure result) {
                        // Network failure reaches the user only while paying; a failed
                        // replenishment notice stays silent and is retried on the next login scan.
                        if (mIsPay) {
                            showDialog(context, "充值失败,请重启游戏进行自动补单");
                            Log.e("支付失败,错误码:" + result.getStatusCode());
                            mPayListener.payFail();
                        }
                    }
                });

    }

    /**
     * A message dialog whose single button only closes it; no callback follows.
     */
    private void showDialog(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Each entry is parsed for its purchase token and consumed in a separate request, so every
     * entry gets its own success or failure callback handled by the same mode.
     */
    private void consumePurchase(final Context context, ArrayList<String> purchaseDataList, final int state) {
        for (String purchaseData : purchaseDataList) {
            final ConsumePurchaseReq consumePurchaseReq = new ConsumePurchaseReq();
            InAppPurchaseDataBean mInAppPurchaseDataBean = new Gson().fromJson(purchaseData, InAppPurchaseDataBean.class);
            consumePurchaseReq.purchaseToken = mInAppPurchaseDataBean.getPurchaseToken();
            Task<ConsumePurchaseResult> task = Iap.getIapClient(context).consumePurchase(consumePurchaseReq);
            task.addOnSuccessListener(new OnSuccessListener<ConsumePurchaseResult>() {
                @Override
                public void onSuccess(ConsumePurchaseResult consumePurchaseResult) {
                    Log.d("HUAWEI consumePurchase onSuccess== " + new Gson().toJson(consumePurchaseResult));
                    Log.e("HUAWEI consumePurchase state == " + state);
                    // Return code 0 means the purchase was consumed; in SHOW_DIALOG mode, the new
                    // purchase for the stored order starts only at this point.
                    if (consumePurchaseResult.getReturnCode() == 0) {
                        if (state == CONSUME_CALLBACK) {
                            mPayListener.paySuccess("");
                        } else if (state == CONSUME_NO_DEAL) {

                        } else if (state == CONSUME_SHOW_DIALOG) {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            getBuyIntentWithPrice((Activity) context);
                        } else if (state == CONSUME_TIP) {
                            Toast.makeText(context, "您的不到账订单已经自动补单到账,请注意查收", Toast.LENGTH_SHORT).show();
                        }
                        Log.e("HUAWEI consumePurchaseResult.getReturnCode() == 0");
                    } else {
                        // A non-zero return code fails the payment in CALLBACK mode and points the
                        // user to a restart in SHOW_DIALOG mode; TIP and NO_DEAL stay silent.
                        if (state == CONSUME_CALLBACK) {
                            Log.e("支付失败 " + consumePurchaseResult.getReturnCode());
                            mPayListener.payFail();
                        } else if (state == CONSUME_NO_DEAL) {

                        } else if (state == CONSUME_SHOW_DIALOG) {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            showDialog(context, "您存在充值不到账的订单，请重启游戏进行自动补单");
                        } else if (state == CONSUME_TIP) {

                        }
                        Log.e("HUAWEI consumePurchaseResult.getReturnCode() == " + consumePurchaseResult.getReturnCode());
                    }

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof IapApiException) {
                        IapApiException apiException = (IapApiException) e;
                        int returnCode = apiException.getStatusCode();
                        Log.e("HUAWEI consumePurchase onFailure returnCode == " + returnCode);
                    }
                    if (state == CONSUME_CALLBACK) {
                        Log.e("支付失败 " + e.toString());
                        mPayListener.payFail();
                    } else if (state == CONSUME_NO_DEAL) {

                    } else if (state == CONSUME_SHOW_DIALOG) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        showDialog(context, "您存在充值不到账的订单，请重启游戏进行自动补单");
                    } else if (state == CONSUME_TIP) {

                    }
                    // Closes the progress dialog on every failure, whatever the mode, so a dialog
                    // opened by getExtra does not stay on screen.
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Launches the status's resolution intent under the given request code so its result returns
     * through onActivityResult. A status without a resolution, or a failed launch, is only logged.
     */
    private void startActivityForResult(Activity context, Status status, int requestCode) {
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(context, requestCode);
            } catch (IntentSender.SendIntentException exp) {
                Log.e("HUAWEI exp.getMessage()");
            }
        } else {
            Log.e("HUAWEI intent is null");
        }
    }

    @Override
    public void getCertificationInfo(Context context, CertificationInfoListener certificationInfoListener) {
        mPlayerInfoCallBackListener = certificationInfoListener;
        getPlayerCertificationInfo(context, certificationInfoListener);
    }

    /**
     * Asks HMS for the player's certification state through a connected API client. A result of -1
     * from hasAdault means not yet certified; 1 reports an adult aged 18, and anything else a
     * minor aged 17. All results that are reported use code 104.
     */
    private void getPlayerCertificationInfo(final Context context, final CertificationInfoListener certificationInfoListener) {
        ConnectClientSupport.get().connect((Activity) context, new ConnectClientSupport.IConnectCallBack() {
            @Override
            public void onResult(HuaweiApiClient client) {
                if (client != null) {
                    PendingResult<PlayerCertificationInfo> pendingRst = HuaweiGame.HuaweiGameApi.getPlayerCertificationInfo(client);
                    pendingRst.setResultCallback(new ResultCallback<PlayerCertificationInfo>() {
                        @Override
                        public void onResult(PlayerCertificationInfo result) {
                            if (result != null && result.getStatus() != null) {
                                Status status = result.getStatus();
                                int rstCode = status.getStatusCode();
                                if (rstCode == 0) {
                                    if (result.hasAdault() == -1) {
                                        // Versions below 303 only get a toast pointing to the
                                        // account's real-name page. Newer ones open the
                                        // certification screen, whose result comes back under
                                        // GET_PLAYER_INTENT.
                                        String hms = getHMSVersion(context);
                                        if (Integer.parseInt(hms) < 303) {
                                            Toast.makeText(context, "请到\"华为帐号-个人信息-实名认证\"页面进行实名认证", Toast.LENGTH_LONG).show();
                                        } else {
                                            getCertificateIntent((Activity) context);
                                        }
                                    } else {
                                        mCertificationInfo.setRealNameAuthentication(true);
                                        if (result.hasAdault() == 1) {
                                            mCertificationInfo.setAdult(true);
                                            mCertificationInfo.setAge(18);
                                        } else {
                                            mCertificationInfo.setAdult(false);
                                            mCertificationInfo.setAge(17);
                                        }
                                        certificationInfoListener.onResult(104, mCertificationInfo);
                                    }
                                    Log.d("HUAWEI User is Adault:" + result.hasAdault());
                                } else {
                                    // A non-zero status code reports the same adult, verified
                                    // defaults as a declined certification screen.
                                    Log.e("HUAWEI : " + rstCode);
                                    mCertificationInfo.setAge(18);
                                    mCertificationInfo.setAdult(true);
                                    mCertificationInfo.setRealNameAuthentication(true);
                                    certificationInfoListener.onResult(104, mCertificationInfo);
                                }
                            } else {
                                // A null result or status is only logged, and the listener gets no
                                // callback.
                                Log.e("HUAWEI result is null");
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Requests the certification intent and starts it under GET_PLAYER_INTENT only when the status
     * code is 0 and the intent is present; otherwise the flow stops after logging.
     */
    public void getCertificateIntent(final Activity activity) {
        ConnectClientSupport.get().connect(activity, new ConnectClientSupport.IConnectCallBack() {
            @Override
            public void onResult(HuaweiApiClient client) {
                if (client != null) {
                    PendingResult<CertificateIntentResult> pendingRst = HuaweiGame.HuaweiGameApi.getPlayerCertificationIntent(client);
                    pendingRst.setResultCallback(new ResultCallback<CertificateIntentResult>() {
                        @Override
                        public void onResult(CertificateIntentResult result) {
                            if (result != null && result.getStatus() != null) {
                                int rstCode = result.getStatus().getStatusCode();
                                Log.e("result:" + rstCode);
                                if (rstCode == 0) {
                                    Intent intent = result.getCertificationIntent();
                                    if (intent != null) {
                                        activity.startActivityForResult(intent, GET_PLAYER_INTENT);
                                    }
                                }
                            } else {
                                Log.e("result is null");
                            }
                        }
                    });

                }
            }
        });


    }

    @Override
    public void exit(Context context, final ExitListener exitListener) {
        Log.d("HUAWEI exit");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitListener.exitCancel();
            }
        }).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitListener.exitSuccess();
            }
        }).setMessage("确定要退出游戏吗?").create().show();
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        Log.d("HUAWEI onPause");
        ConnectClientSupport.get().connect((Activity) context, new IHideFloatConnectCallBack(context));
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        Log.d("HUAWEI onResume");
        ConnectClientSupport.get().connect((Activity) context, new IShowFloatConnectCallBack(context));
    }

    private String getHMSVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = "0";
        try {
            PackageInfo info = manager.getPackageInfo("com.huawei.hwid", 0);
            if (info == null) {
                version = "0";
            } else {
                Log.d("HUAWEI HMS versionName == " + info.versionName);
                version = info.versionName.replace(".", "").substring(0, 3);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 将double格式化为保留两位小数的String，不足小数位用0补全
     *
     * @param v 需要格式化的数字
     */
    private String doubleToString(double v) {
        // The pattern keeps exactly two decimals and pads with zeros; for example, 6 becomes
        // "6.00" and 6.5 becomes "6.50".
        return new DecimalFormat("0.00").format(v);
    }

    /**
     * Handles the update check that init starts. When the returned intent holds an ApkUpgradeInfo,
     * the update dialog is shown through the client and context saved by init; status, fail cause
     * and fail reason are only logged.
     */
    private class UpdateCallBack implements CheckUpdateCallBack {

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                int status = intent.getIntExtra("status", -1);
                int rtnCode = intent.getIntExtra("failcause", -1);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    mClient.showUpdateDialog(mContext, (ApkUpgradeInfo) info, false);
                }
                Log.d("HUAWEI onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            // Only logs; no market-install information is acted on.
            Log.e("HUAWEI AppUpdateManager info not instanceof ApkUpgradeInfo");
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            Log.e("HUAWEI check update failed " + responseCode);
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            Log.e("HUAWEI check update failed " + responseCode);
        }
    }

    /**
     * Keeps the context it is given so that, once the client connects, the floating window can be
     * shown over that Activity; the status code of the result is only logged.
     */
    private static class IShowFloatConnectCallBack implements ConnectClientSupport.IConnectCallBack {

        private Context mContext;

        private IShowFloatConnectCallBack(Context context) {
            mContext = context;
        }

        @Override
        public void onResult(HuaweiApiClient client) {
            if (client != null && mContext != null) {
                PendingResult<ShowFloatWindowResult> pendingRst = HuaweiGame.HuaweiGameApi.showFloatWindow(client, (Activity) mContext);
                pendingRst.setResultCallback(new ResultCallback<ShowFloatWindowResult>() {
                    @Override
                    public void onResult(ShowFloatWindowResult showFloatWindowResult) {
                        // Assumes the result and its status are non-null when the callback runs.
                        Log.d("HUAWEI IShowFloatConnectCallBack showFloatWindowResult == " + showFloatWindowResult.getStatus().getStatusCode());
                    }
                });

            }
        }
    }

    /**
     * Keeps the context it is given and hides the floating window over that Activity once the
     * client connects; the hide call's result is not read.
     */
    private static class IHideFloatConnectCallBack implements ConnectClientSupport.IConnectCallBack {
        private Context mContext;

        private IHideFloatConnectCallBack(Context context) {
            mContext = context;
        }

        @Override
        public void onResult(HuaweiApiClient client) {
            if (client != null && mContext != null) {
                Log.e("HUAWEI IHideFloatConnectCallBack");
                HuaweiGame.HuaweiGameApi.hideFloatWindow(client, (Activity) mContext);
            }
        }
    }
}
