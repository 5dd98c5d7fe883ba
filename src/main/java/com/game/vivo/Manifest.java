package com.game.vivo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission name is prefixed with this build's application id.
   */
  public static final class permission {
    public static final String TT_PANGOLIN = "com.gzxt.smgdmx.mi.openadsdk.permission.TT_PANGOLIN";
  }
}
