/*
 * Static flags, counters and a label, readable and writable from anywhere in the process.
 */
package hotstar.guideapp;

public class Var {
 public static boolean enabled = true;
 public static boolean isReady = false;
 public static int count = 0;
 public static boolean isSet=false;
 public static int level = 0;
 public static String label;

}
