/*
 * Stand-in for Google Play Services' tagmanager ContainerHolder, which no registry here serves:
 * it holds the container that the library registers its handlers on.
 */
package com.google.android.gms.tagmanager;

public interface ContainerHolder {
    Container getContainer();
}
