// Stand-in for the survey SDK's list of host platforms.
package com.pollfish.builder;

public enum Platform { UNITY }
