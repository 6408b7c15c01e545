// Stand-in for the survey SDK's description of a survey.
package com.pollfish.callback;

public record SurveyInfo(Integer surveyCPA, Integer surveyIR, Integer surveyLOI, String surveyClass,
                         String rewardName, Integer rewardValue, Integer remainingCompletes) {
    public Integer getSurveyCPA() { return surveyCPA; }
    public Integer getSurveyIR() { return surveyIR; }
    public Integer getSurveyLOI() { return surveyLOI; }
    public String getSurveyClass() { return surveyClass; }
    public String getRewardName() { return rewardName; }
    public Integer getRewardValue() { return rewardValue; }
    public Integer getRemainingCompletes() { return remainingCompletes; }
}
