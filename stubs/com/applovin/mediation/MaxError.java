// Stand-in for the AppLovin MAX ad SDK: no ad is ever served.
package com.applovin.mediation;

public final class MaxError {
}
