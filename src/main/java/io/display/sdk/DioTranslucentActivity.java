// Stand-in for the display.io SDK's see-through ad activity (io.display.sdk.DioTranslucentActivity): the ad
// screen for ads whose show mode is "translucent".
package io.display.sdk;

public class DioTranslucentActivity extends DioActivity {
}
