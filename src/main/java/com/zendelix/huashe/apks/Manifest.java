/*
 * Holds one constant: the string name of the app's JPUSH_MESSAGE permission.
 */
package com.zendelix.huashe.apks;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.zendelix.huashe.apks.permission.JPUSH_MESSAGE";
  }
}
