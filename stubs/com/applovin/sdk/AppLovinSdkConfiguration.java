// Stand-in for the AppLovin SDK: an empty configuration.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
