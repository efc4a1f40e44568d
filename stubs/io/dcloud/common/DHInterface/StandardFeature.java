// Stand-in for the hybrid HTML5 runtime's plugin base class: the runtime is a host program and is
// not rebuilt here. The runtime creates a plugin from its registration and calls its actions by name.
package io.dcloud.common.DHInterface;

public class StandardFeature {
}
