// Stand-in for the survey SDK's user properties: it keeps the attributes it is given.
package com.pollfish.builder;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserProperties {
    public final Map<String, String> attributes = new LinkedHashMap<>();

    @Override
    public String toString() {
        return attributes.toString();
    }

    public static class Builder {
        private final UserProperties userProperties = new UserProperties();

        public Builder customAttribute(String key, String value) {
            userProperties.attributes.put(key, value);
            return this;
        }

        public UserProperties build() {
            return userProperties;
        }
    }
}
