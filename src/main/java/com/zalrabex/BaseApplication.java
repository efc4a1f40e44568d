/*
 * Runs DCloud application startup, then initializes LocationOpenApi with this application as
 * context.
 */
package com.zalrabex;

import com.hdgq.locationlib.LocationOpenApi;

import io.dcloud.application.DCloudApplication;

public class BaseApplication extends DCloudApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LocationOpenApi.init(this);
    }
}
