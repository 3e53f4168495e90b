/*
 * Exposes the TapAndPay wallet client to React Native JavaScript under the module name
 * "GooglePay". Most bridge methods start one client call and settle their promise from that task's
 * completion listener, turning each result into a string or a small map. One client, built in the
 * constructor, is shared by every method. The flows that need UI are wallet creation and push
 * tokenization. They are launched on the current activity, and their outcome reaches that
 * activity's result callback under the request codes below, not the promise. viewToken instead
 * sends the returned PendingIntent itself.
 */
package com.dradevik.android;

import android.app.PendingIntent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

@ReactModule(name = GooglePayModule.NAME)
public class GooglePayModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GooglePay";
    private static final String TAG = "GooglePayModule";
    /**
     * Request code handed to createWallet; the activity that receives the flow's result tells it
     * apart by this value.
     */
    private static final int REQUEST_CREATE_WALLET = 1;
    /**
     * Request code handed to pushTokenize; it differs from REQUEST_CREATE_WALLET, so the activity
     * can tell the two results apart.
     */
    private static final int REQUEST_CODE_PUSH_TOKENIZE = 1001;

    /**
     * Created once per module instance and reused by every bridge method, so calls from JavaScript
     * never build their own client.
     */
    private final TapAndPayClient tapAndPayClient;

    public GooglePayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.tapAndPayClient = TapAndPay.getClient(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // Must equal the name in the @ReactModule annotation, since JavaScript finds the module by
        // this string.
        return NAME;
    }

    @ReactMethod
    public void getActiveWalletId(Promise promise) {
        // On success the promise resolves to a map with a single activeWalletId key, not the bare
        // string that getStableHardwareId returns.
        tapAndPayClient.getActiveWalletId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    String activeWalletId = task.getResult();
                    WritableMap result = Arguments.createMap();
                    result.putString("activeWalletId", activeWalletId);
                    promise.resolve(result);
                } else {
                    // The cast assumes every failure here is an ApiException, because its status
                    // code picks the branch below.
                    ApiException apiException = (ApiException) task.getException();
                    // No active wallet yet: ask the user to create one
                    if (apiException.getStatusCode() == 15002) {
                        // This starts the wallet-creation flow and rejects the promise.
                        // JavaScript should ask again once the flow returns.
                        tapAndPayClient.createWallet(getCurrentActivity(), REQUEST_CREATE_WALLET);
                        promise.reject("ERROR", apiException.getMessage());
                    } else {
                        promise.reject("ERROR", apiException.getMessage());
                    }
                }
            }
        });
    }

    @ReactMethod
    public void getStableHardwareId(Promise promise) {
        tapAndPayClient.getStableHardwareId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    String stableHardwareId = task.getResult();
                    // Resolves to the bare id string, with no wrapping map.
                    promise.resolve(stableHardwareId);
                } else {
                    promise.reject("ERROR", task.getException().getMessage());
                }
            }
        });
    }

    @ReactMethod
    public void getTokenStatus(int tokenServiceProvider, String googleGeneratedTokenId, Promise promise) {
        // On success it resolves to a map with tokenState, the raw int from TokenStatus, and
        // isSelected.
        tapAndPayClient.getTokenStatus(tokenServiceProvider, googleGeneratedTokenId).addOnCompleteListener(new OnCompleteListener<TokenStatus>() {
            @Override
            public void onComplete(@NonNull Task<TokenStatus> task) {
                if (task.isSuccessful()) {
                    TokenStatus tokenStatus = task.getResult();
                    int tokenState = tokenStatus.getTokenState();
                    boolean isSelected = tokenStatus.isSelected();
                    WritableMap result = Arguments.createMap();
                    result.putInt("tokenState", tokenState);
                    result.putBoolean("isSelected", isSelected);
                    promise.resolve(result);
                } else {
                    ApiException apiException = (ApiException) task.getException();
                    // Status 15003 is rejected with the fixed message "Token not found". Every
                    // other failure passes the API's own message through.
                    if (apiException.getStatusCode() == 15003) {
                        promise.reject("ERROR", "Token not found");
                    } else {
                        promise.reject("ERROR", apiException.getMessage());
                    }
                }
            }
        });
    }

    @ReactMethod
    public void pushTokenize(String opaquePaymentCard, String network, byte[] tokenServiceProviderData, ReadableMap userAddressMap, Promise promise) {
        // Each field is read with getString from the JavaScript map; the keys "country" and "area"
        // feed the country code and administrative area.
        UserAddress userAddress = UserAddress.newBuilder()
                .setAddress1(userAddressMap.getString("address1"))
                .setAddress2(userAddressMap.getString("address2"))
                .setCountryCode(userAddressMap.getString("country"))
                .setLocality(userAddressMap.getString("locality"))
                .setAdministrativeArea(userAddressMap.getString("area"))
                .setName(userAddressMap.getString("name"))
                .setPhoneNumber(userAddressMap.getString("phoneNumber"))
                .setPostalCode(userAddressMap.getString("postalCode"))
                .build();

        // The builder takes opaquePaymentCard as the display name and network as the last digits.
        // It sets the fixed value 4 for both network and service provider, and uses
        // tokenServiceProviderData as the opaque card bytes.
        PushTokenizeRequest pushTokenizeRequest = new PushTokenizeRequest.Builder()
                .setDisplayName(opaquePaymentCard)
                .setLastDigits(network)
                .setNetwork(4)
                .setTokenServiceProvider(4)
                .setOpaquePaymentCard(tokenServiceProviderData)
                .setUserAddress(userAddress)
                .build();

        // The promise resolves once the flow is started. The result only reaches the activity,
        // under REQUEST_CODE_PUSH_TOKENIZE.
        tapAndPayClient.pushTokenize(getCurrentActivity(), pushTokenizeRequest, REQUEST_CODE_PUSH_TOKENIZE);
        promise.resolve(null);
    }

    @ReactMethod
    public void registerDataChangedListener() {
        // The listener only writes a debug log; nothing is sent to JavaScript and no promise is
        // settled.
        tapAndPayClient.registerDataChangedListener(new TapAndPay.DataChangedListener() {
            @Override
            public void onDataChanged() {
                Log.d(TAG, "Data changed in the wallet");
            }
        });
    }

    @ReactMethod
    public void viewToken(int tokenServiceProvider, String issuerTokenId, Promise promise) {
        // The token is named by provider and the issuer's own token id, unlike getTokenStatus,
        // which takes the Google-generated id.
        ViewTokenRequest viewTokenRequest = new ViewTokenRequest.Builder()
                .setTokenServiceProvider(tokenServiceProvider)
                .setIssuerTokenId(issuerTokenId)
                .build();

        tapAndPayClient.viewToken(viewTokenRequest)
                .addOnCompleteListener(new OnCompleteListener<PendingIntent>() {
                    @Override
                    public void onComplete(@NonNull Task<PendingIntent> task) {
                        if (task.isSuccessful()) {
                            try {
                                // send() launches the returned PendingIntent from the module. The
                                // promise then resolves as soon as the intent is sent, not when
                                // the user leaves the token view.
                                task.getResult().send();
                                promise.resolve("View token successful");
                            } catch (PendingIntent.CanceledException e) {
                                // CanceledException means the intent could no longer be sent, and
                                // it is reported to JavaScript as a rejection.
                                promise.reject("ERROR", "Token view canceled");
                            }
                        } else {
                            promise.reject("ERROR", task.getException().getMessage());
                        }
                    }
                });
    }
}
