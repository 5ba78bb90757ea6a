// Stand-in for a Fabric SDK kit: the type Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
