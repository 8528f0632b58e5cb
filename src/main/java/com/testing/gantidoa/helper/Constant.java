/*
 * Holds one shared string constant, kodeIntent, whose value is "kodeintent".
 */
package com.testing.gantidoa.helper;

public class Constant {
    public static final  String kodeIntent = "kodeintent";
}
