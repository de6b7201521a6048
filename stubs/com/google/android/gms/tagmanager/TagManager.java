/*
 * Stand-in for Google Play Services' TagManager, which no registry here serves. The library only
 * holds it, so it has no members.
 */
package com.google.android.gms.tagmanager;

public class TagManager {
}
