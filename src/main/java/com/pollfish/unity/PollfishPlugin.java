/*
 * Connects a Unity game on Android to the Pollfish survey library through static methods that
 * Unity calls. setEventObjectPollfish stores the name of the game object that receives callbacks.
 * init turns blank strings into nulls, builds listeners that send each survey event back through
 * UnitySendMessage with a method name and a text payload, then puts the settings into Params and
 * starts the library on the current activity. The listeners read the shared gameObj field each
 * time an event fires, so changing the target after init sends later events to the new object.
 * show and hide run on the UI thread, and the two query methods hand straight through to the
 * library.
 */
package com.pollfish.unity;

import android.util.Log;

import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.pollfish.builder.Platform;
import com.pollfish.builder.Position;
import com.pollfish.builder.RewardInfo;
import com.pollfish.builder.UserProperties;
import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishOpenedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;
import com.pollfish.callback.PollfishUserRejectedSurveyListener;
import com.pollfish.callback.SurveyInfo;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class PollfishPlugin {
    private static final String TAG = "PollfishPlugin";
    /**
     * Holds the name of the Unity game object that receives every callback. Each listener reads
     * this field when it fires, not when init runs.
     */
    private static String gameObj = "";
    /**
     * Catches any exception from the Unity bridge and logs it, so a failed delivery does not
     * propagate out of the library's listener.
     */
    private static void UnitySendMessage(String gameObject,
                                        String callback,
                                        String data) {
        try {
            UnityPlayer.UnitySendMessage(gameObject, callback, data);
        } catch (Exception e) {
            Log.e(TAG, "UnitySendMessage error: " + e.getMessage());
        }
    }
    public static void init(
        String apiKey,
        int indicatorPosition,
        int indicatorPadding,
        String requestUUID,
        boolean releaseMode,
        boolean rewardMode,
        HashMap<String, String> userAttributes,
        boolean offerwallMode,
        String clickId,
        String userId,
        String signature,
        HashMap<String, Object> rewardInfoMap
    ) {
        // Treats a whitespace-only value as absent. For example, "  " trims to length 0 and
        // becomes null, so the matching builder setter below is skipped. A null argument also
        // stays null.
        String sRequestUuid =
            requestUUID != null && requestUUID.trim().length() == 0
                ? null
                : requestUUID;
        String sClickId =
            clickId != null && clickId.trim().length() == 0 ? null : clickId;
        String sUserId =
            userId != null && userId.trim().length() == 0 ? null : userId;
        String sSignature =
            signature != null && signature.trim().length() == 0
                ? null
                : signature;

        // Sends seven fields joined by commas in this order: CPA, IR, LOI, survey class, reward
        // name, reward value, remaining completes. For example, 50, 80, 10, "Basic", "Coins", 100
        // and 3 become "50,80,10,Basic,Coins,100,3". Java string concatenation turns a null field
        // into the text "null".
        PollfishSurveyReceivedListener surveyReceivedListener =
            surveyInfo -> {
                if (surveyInfo != null) {
                    UnitySendMessage(
                        gameObj,
                        "surveyReceived",
                        surveyInfo.getSurveyCPA() +
                        "," +
                        surveyInfo.getSurveyIR() +
                        "," +
                        surveyInfo.getSurveyLOI() +
                        "," +
                        surveyInfo.getSurveyClass() +
                        "," +
                        surveyInfo.getRewardName() +
                        "," +
                        surveyInfo.getRewardValue() +
                        "," +
                        surveyInfo.getRemainingCompletes()
                    );
                } else {
                    // With no survey info, Unity still gets the surveyReceived call, but with an
                    // empty payload.
                    UnitySendMessage(gameObj, "surveyReceived", "");
                }
            };

        // Uses the same seven-field comma layout as surveyReceived, sent under the name
        // surveyCompleted.
        PollfishSurveyCompletedListener surveyCompletedListener =
            surveyInfo -> {
                UnitySendMessage(
                    gameObj,
                    "surveyCompleted",
                    surveyInfo.getSurveyCPA() +
                    "," +
                    surveyInfo.getSurveyIR() +
                    "," +
                    surveyInfo.getSurveyLOI() +
                    "," +
                    surveyInfo.getSurveyClass() +
                    "," +
                    surveyInfo.getRewardName() +
                    "," +
                    surveyInfo.getRewardValue() +
                    "," +
                    surveyInfo.getRemainingCompletes()
                );
            };

        // Each event that carries no data sends a fixed method name with an empty payload.
        PollfishOpenedListener pollfishOpenedListener =
            () -> UnitySendMessage(gameObj, "surveyOpened", "");

        PollfishClosedListener pollfishClosedListener =
            () -> UnitySendMessage(gameObj, "surveyClosed", "");

        PollfishSurveyNotAvailableListener surveyNotAvailableListener =
            () -> UnitySendMessage(gameObj, "surveyNotAvailable", "");

        PollfishUserNotEligibleListener userNotEligibleListener =
            () -> UnitySendMessage(gameObj, "userNotEligible", "");

        PollfishUserRejectedSurveyListener userRejectedSurveyListener =
            () -> UnitySendMessage(gameObj, "userRejectedSurvey", "");

        // The builder stays null unless at least one attribute is given. Entries with a null key
        // are skipped, and a null value is passed on as it is.
        UserProperties.Builder userProperties = null;
        try {
            if (
                userAttributes != null &&
                userAttributes.size() > 0
            ) {
                userProperties = new UserProperties.Builder();
                for (Map.Entry<String, String> entry : userAttributes.entrySet()) {
                        if (entry.getKey() != null) {
                            userProperties.customAttribute(entry.getKey(), entry.getValue());
                        }
                }
            }
        } catch (Exception e) {
            // A failure here is only logged, and init goes on to start the library.
            Log.e(TAG, "userProperties error: " + e);
        }

        // reward info
        RewardInfo rewardInfo = null;
        try {
            // Builds reward info only when both keys are present with the expected types. For
            // example, {"rewardName":"Coins","rewardConversion":1.5} gives RewardInfo("Coins",
            // 1.5). An Integer such as 1 fails the Double cast, and that exception is caught and
            // logged with no reward info set. If only one key is present, this step is skipped.
            if (rewardInfoMap != null && rewardInfoMap.size() > 0) {
                String rewardName = (String) rewardInfoMap.get("rewardName");
                Double rewardConversion = (Double) rewardInfoMap.get("rewardConversion");
                if (rewardName != null && rewardConversion != null) {
                    rewardInfo =
                            new RewardInfo(rewardName, rewardConversion);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "rewardInfo error: " + e);
        }
        

        // These settings are applied on every call, and the platform is marked as Unity.
        // getPositionFromInt converts the raw position index into a library enum.
        Params.Builder paramsBuilder = new Params
            .Builder(apiKey)
            .indicatorPosition(getPositionFromInt(indicatorPosition))
            .indicatorPadding(indicatorPadding)
            .pollfishSurveyReceivedListener(surveyReceivedListener)
            .pollfishSurveyCompletedListener(surveyCompletedListener)
            .pollfishSurveyNotAvailableListener(surveyNotAvailableListener)
            .pollfishUserRejectedSurveyListener(userRejectedSurveyListener)
            .pollfishUserNotEligibleListener(userNotEligibleListener)
            .pollfishOpenedListener(pollfishOpenedListener)
            .pollfishClosedListener(pollfishClosedListener)
            .releaseMode(releaseMode)
            .rewardMode(rewardMode)
            .offerwallMode(offerwallMode)
            .platform(Platform.UNITY);

        // Optional values are set only when present. When a value is absent, the builder keeps
        // whatever it already holds for that setting.
        if (sRequestUuid != null) {
            paramsBuilder.requestUUID(sRequestUuid);
        }

        if (userProperties != null) {
            paramsBuilder.userProperties(userProperties.build());
        }

        if (sClickId != null) {
            paramsBuilder.clickId(sClickId);
        }

        if (sUserId != null) {
            paramsBuilder.userId(sUserId);
        }

        if (sSignature != null) {
            paramsBuilder.signature(sSignature);
        }

        if (rewardInfo != null) {
            paramsBuilder.rewardInfo(rewardInfo);
        }

        // Starts the library with the current Unity activity. This is the point where all the
        // listeners built above are registered.
        Pollfish.initWith(
            UnityPlayer.currentActivity,
            paramsBuilder.build()
        );
    }

    /**
     * Maps the index as 1→TOP_RIGHT, 2→MIDDLE_LEFT, 3→MIDDLE_RIGHT, 4→BOTTOM_LEFT and
     * 5→BOTTOM_RIGHT. 0 and any other value, such as 7 or -1, give TOP_LEFT.
     */
    private static Position getPositionFromInt(int indicatorPosition) {
        switch (indicatorPosition) {
            case 1:
                return Position.TOP_RIGHT;
            case 2:
                return Position.MIDDLE_LEFT;
            case 3:
                return Position.MIDDLE_RIGHT;
            case 4:
                return Position.BOTTOM_LEFT;
            case 5:
                return Position.BOTTOM_RIGHT;
            case 0:
            default:
                return Position.TOP_LEFT;
        }
    }

    public static boolean isPollfishPresent() {
        return Pollfish.isPollfishPresent();
    }

    public static boolean isPollfishPanelOpen() {
        return Pollfish.isPollfishPanelOpen();
    }

    /**
     * A null name is ignored, so callbacks keep going to the previous target.
     */
    public static void setEventObjectPollfish(String eventObj) {
        if (null != eventObj) {
            gameObj = eventObj;
        }
    }

    /**
     * Posts the call to the activity's UI thread, so it runs there whatever thread Unity called
     * from. show does the same.
     */
    public static void hide() {
        UnityPlayer.currentActivity.runOnUiThread(
            () -> Pollfish.hide()
        );
    }

    public static void show() {
        UnityPlayer.currentActivity.runOnUiThread(
            () -> Pollfish.show()
        );
    }
}
