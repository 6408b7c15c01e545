// Stand-in for the survey SDK's reward settings: it keeps what it is given.
package com.pollfish.builder;

public record RewardInfo(String rewardName, Double rewardConversion) {
}
