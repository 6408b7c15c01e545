// The start: does Unity's part and no more, under Robolectric as the Android host, and prints what
// the plug-in sends to the game object. Run it with: mvn -q test -Dtest=PluginExample
package com.pollfish.unity;

import android.app.Activity;

import com.pollfish.Pollfish;
import com.pollfish.callback.SurveyInfo;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    @Test
    public void run() {
        // The plug-in hands this activity to the SDK at init, so it must be set before init runs.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends android.util.Log output, including each message the UnityPlayer stub logs, to the
        // console.
        ShadowLog.stream = System.out;
        // Messages go to whichever object is set when an event fires, so this must come before any
        // event.
        PollfishPlugin.setEventObjectPollfish("SurveyManager");

        HashMap<String, String> userAttributes = new HashMap<>();
        userAttributes.put("gender", "female");
        userAttributes.put("level", "12");
        HashMap<String, Object> rewardInfo = new HashMap<>();
        rewardInfo.put("rewardName", "Coins");
        rewardInfo.put("rewardConversion", 1.5);
        // Position 5 is BOTTOM_RIGHT, and the blank signature " " is left unset. 1.5 must be a
        // Double: an Integer conversion drops the reward info.
        PollfishPlugin.init("demo-api-key", 5, 8, "request-42", false, true, userAttributes,
            false, "click-7", "player-1", " ", rewardInfo);

        PollfishPlugin.show();
        System.out.println("present=" + PollfishPlugin.isPollfishPresent()
            + " panelOpen=" + PollfishPlugin.isPollfishPanelOpen());
        PollfishPlugin.hide();
        System.out.println("present=" + PollfishPlugin.isPollfishPresent()
            + " panelOpen=" + PollfishPlugin.isPollfishPanelOpen());

        // In the survey server's place.
        SurveyInfo survey = new SurveyInfo(120, 45, 9, "Basic", "Coins", 180, 30);
        // Prints SurveyManager.surveyReceived(120,45,9,Basic,Coins,180,30), with the fields in the
        // record's order.
        Pollfish.params.surveyReceivedListener.onPollfishSurveyReceived(survey);
        Pollfish.params.surveyCompletedListener.onPollfishSurveyCompleted(survey);
    }
}
