/*
 * Checks PollfishPlugin under Robolectric. Each test points UnityPlayer at a fresh activity and at
 * the game object "Game", calls PollfishPlugin.init through a helper, then reads either what the
 * stub Pollfish kept in Pollfish.params or what the stub UnityPlayer logged. The tests cover how
 * init's arguments become Params fields and how blank or malformed options are dropped. They also
 * check that each SDK listener becomes a message to the current game object, and that show and
 * hide called off the main thread take effect only once the main looper runs.
 */
package com.pollfish.unity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.pollfish.builder.Position;
import com.pollfish.callback.SurveyInfo;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PollfishPluginTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        PollfishPlugin.setEventObjectPollfish("Game");
    }

    private static Params init(int position, String optional, HashMap<String, String> attributes,
                               HashMap<String, Object> rewardInfo) {
        // One string fills requestUUID, clickId, userId and signature, so a single argument tests
        // all four; the booleans true, false, true land as release, reward and offerwall in the
        // expected toString.
        PollfishPlugin.init("key", position, 7, optional, true, false, attributes, true,
            optional, optional, optional, rewardInfo);
        // The stub's initWith stores the built Params here, so this returns exactly what the
        // plugin built.
        return Pollfish.params;
    }

    private static HashMap<String, Object> rewardInfo(String name, Object conversion) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rewardName", name);
        map.put("rewardConversion", conversion);
        return map;
    }

    private static List<String> sent() {
        // The stub UnityPlayer logs each message under this tag as object.method(message), so this
        // list is the sequence of messages the game would receive.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).toList();
    }

    @Test
    public void initHandsTheSdkWhatTheCallerGave() {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("age", "30");
        // A null key is expected to be dropped, while a null value under a real key ("city") is
        // kept.
        attributes.put(null, "skipped");
        attributes.put("city", null);
        Params params = init(3, "given", attributes, rewardInfo("Gems", 2.5));

        assertSame(UnityPlayer.currentActivity, Pollfish.activity);
        // Position 3 is the fourth Position constant, MIDDLE_RIGHT, and platform is UNITY although
        // no argument names it.
        assertEquals("apiKey=key position=MIDDLE_RIGHT padding=7 release=true reward=false"
            + " offerwall=true platform=UNITY requestUUID=given clickId=given userId=given"
            + " signature=given userProperties={city=null, age=30}"
            + " rewardInfo=RewardInfo[rewardName=Gems, rewardConversion=2.5]",
            params.toString());
    }

    @Test
    public void indicatorPositionsMapInCaseOrderAndOthersGiveTopLeft() {
        for (Position position : Position.values()) {
            // Index n maps to the Position with ordinal n for 0 through 5.
            assertEquals(position, init(position.ordinal(), null, null, null).indicatorPosition);
        }
        // Indices outside 0 through 5, such as 6 or -1, fall back to TOP_LEFT instead of failing.
        assertEquals(Position.TOP_LEFT, init(6, null, null, null).indicatorPosition);
        assertEquals(Position.TOP_LEFT, init(-1, null, null, null).indicatorPosition);
    }

    @Test
    public void missingOptionsAreLeftUnset() {
        // Null, empty and whitespace-only strings all count as absent, and empty attribute or
        // reward maps give null rather than empty objects.
        for (String blank : new String[] {null, "", "  "}) {
            assertTrue(init(0, blank, new HashMap<>(), new HashMap<>()).toString().endsWith(
                " requestUUID=null clickId=null userId=null signature=null userProperties=null"
                + " rewardInfo=null"));
        }
    }

    @Test
    public void rewardInfoIsLeftOutWhenNotANameAndADouble() {
        // An Integer conversion is not a Double, so a ClassCastException is logged under the
        // PollfishPlugin tag and rewardInfo stays null.
        assertNull(init(0, null, null, rewardInfo("Gems", 2)).rewardInfo);
        assertTrue(ShadowLog.getLogsForTag("PollfishPlugin").get(0).msg
            .startsWith("rewardInfo error: java.lang.ClassCastException"));
        assertNull(init(0, null, null, rewardInfo(null, 2.5)).rewardInfo);
        assertNull(init(0, null, null, rewardInfo("Gems", null)).rewardInfo);
    }

    @Test
    public void eachEventReachesTheCurrentGameObject() {
        Params params = init(0, null, null, null);
        SurveyInfo survey = new SurveyInfo(1, 2, 3, "Basic", "Gems", 4, 5);
        params.surveyReceivedListener.onPollfishSurveyReceived(survey);
        // A null survey still sends the message, with empty parentheses.
        params.surveyReceivedListener.onPollfishSurveyReceived(null);
        params.surveyCompletedListener.onPollfishSurveyCompleted(survey);
        params.openedListener.onPollfishOpened();
        params.closedListener.onPollfishClosed();
        // A null name does not replace "Game": the next event still goes to Game.
        PollfishPlugin.setEventObjectPollfish(null);
        params.surveyNotAvailableListener.onPollfishSurveyNotAvailable();
        // A new name applies to later events, so listeners read the current name each time they
        // fire.
        PollfishPlugin.setEventObjectPollfish("Other");
        params.userNotEligibleListener.onUserNotEligible();
        params.userRejectedSurveyListener.onUserRejectedSurvey();

        assertEquals(Arrays.asList("Game.surveyReceived(1,2,3,Basic,Gems,4,5)",
            "Game.surveyReceived()", "Game.surveyCompleted(1,2,3,Basic,Gems,4,5)",
            "Game.surveyOpened()", "Game.surveyClosed()", "Game.surveyNotAvailable()",
            "Other.userNotEligible()", "Other.userRejectedSurvey()"), sent());
    }

    @Test
    public void showAndHideFromAnotherThreadTakeEffectOnTheMainLooper() throws InterruptedException {
        init(0, null, null, null);
        assertTrue(PollfishPlugin.isPollfishPresent());
        assertFalse(PollfishPlugin.isPollfishPanelOpen());

        // Show called off the main thread is only posted there, so the panel stays closed until
        // the looper is idled.
        offMainThread(PollfishPlugin::show);
        assertFalse(PollfishPlugin.isPollfishPanelOpen());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PollfishPlugin.isPollfishPanelOpen());

        offMainThread(PollfishPlugin::hide);
        assertTrue(PollfishPlugin.isPollfishPanelOpen());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PollfishPlugin.isPollfishPanelOpen());
        assertTrue(PollfishPlugin.isPollfishPresent());
        // These two messages come from the stub's show and hide calling the opened and closed
        // listeners.
        assertEquals(Arrays.asList("Game.surveyOpened()", "Game.surveyClosed()"), sent());
    }

    private static void offMainThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        // Joining ensures the call has returned before the test asserts anything.
        thread.join();
    }
}
