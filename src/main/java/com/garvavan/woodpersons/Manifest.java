/*
 * Holds this package's custom permission names as string constants inside a nested permission
 * class, so code can write Manifest.permission.NAME instead of repeating the literal strings.
 */
package com.garvavan.woodpersons;

public final class Manifest {
  public static final class permission {
    public static final String ACCS = "com.garvavan.woodpersons.ACCS";

    public static final String AGOO = "com.garvavan.woodpersons.AGOO";

    public static final String MESSAGE = "com.garvavan.woodpersons.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.garvavan.woodpersons.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.garvavan.woodpersons.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.garvavan.woodpersons.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.garvavan.woodpersons.permission.PUSH_WRITE_PROVIDER";

    public static final String bridge = "com.garvavan.woodpersons.andpermission.bridge";
  }
}
