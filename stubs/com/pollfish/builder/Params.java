// Stand-in for the survey SDK's init options: the builder keeps every value and listener it is
// given, readable.
package com.pollfish.builder;

import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishOpenedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;
import com.pollfish.callback.PollfishUserRejectedSurveyListener;

public class Params {
    public String apiKey, requestUUID, clickId, userId, signature;
    public Position indicatorPosition;
    public int indicatorPadding;
    public boolean releaseMode, rewardMode, offerwallMode;
    public Platform platform;
    public UserProperties userProperties;
    public RewardInfo rewardInfo;
    public PollfishSurveyReceivedListener surveyReceivedListener;
    public PollfishSurveyCompletedListener surveyCompletedListener;
    public PollfishSurveyNotAvailableListener surveyNotAvailableListener;
    public PollfishUserRejectedSurveyListener userRejectedSurveyListener;
    public PollfishUserNotEligibleListener userNotEligibleListener;
    public PollfishOpenedListener openedListener;
    public PollfishClosedListener closedListener;

    @Override
    public String toString() {
        return "apiKey=" + apiKey + " position=" + indicatorPosition + " padding=" + indicatorPadding
            + " release=" + releaseMode + " reward=" + rewardMode + " offerwall=" + offerwallMode
            + " platform=" + platform + " requestUUID=" + requestUUID + " clickId=" + clickId
            + " userId=" + userId + " signature=" + signature + " userProperties=" + userProperties
            + " rewardInfo=" + rewardInfo;
    }

    public static class Builder extends Params {
        public Builder(String apiKey) { this.apiKey = apiKey; }

        public Builder indicatorPosition(Position value) { indicatorPosition = value; return this; }
        public Builder indicatorPadding(int value) { indicatorPadding = value; return this; }
        public Builder releaseMode(boolean value) { releaseMode = value; return this; }
        public Builder rewardMode(boolean value) { rewardMode = value; return this; }
        public Builder offerwallMode(boolean value) { offerwallMode = value; return this; }
        public Builder platform(Platform value) { platform = value; return this; }
        public Builder requestUUID(String value) { requestUUID = value; return this; }
        public Builder clickId(String value) { clickId = value; return this; }
        public Builder userId(String value) { userId = value; return this; }
        public Builder signature(String value) { signature = value; return this; }
        public Builder userProperties(UserProperties value) { userProperties = value; return this; }
        public Builder rewardInfo(RewardInfo value) { rewardInfo = value; return this; }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener value) {
            surveyReceivedListener = value;
            return this;
        }

        public Builder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener value) {
            surveyCompletedListener = value;
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener value) {
            surveyNotAvailableListener = value;
            return this;
        }

        public Builder pollfishUserRejectedSurveyListener(PollfishUserRejectedSurveyListener value) {
            userRejectedSurveyListener = value;
            return this;
        }

        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener value) {
            userNotEligibleListener = value;
            return this;
        }

        public Builder pollfishOpenedListener(PollfishOpenedListener value) {
            openedListener = value;
            return this;
        }

        public Builder pollfishClosedListener(PollfishClosedListener value) {
            closedListener = value;
            return this;
        }

        public Params build() { return this; }
    }
}
