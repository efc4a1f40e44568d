// Stand-in for the hybrid HTML5 runtime's web page interface: the runtime is a host program and is
// not rebuilt here. The host implements it for the page that calls a plugin.
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface IWebview {

    Context getContext();

    /** Runs a script in the page; callbacks to the front end reach it this way. */
    void evalJS(String script);
}
