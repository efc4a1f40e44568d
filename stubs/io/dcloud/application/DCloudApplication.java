// Stand-in for the hybrid HTML5 runtime's application class: the runtime is a host program and is
// not rebuilt here. A plain Application that the project's BaseApplication extends.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
