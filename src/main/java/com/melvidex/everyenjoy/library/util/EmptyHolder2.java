/*
 * Declares an empty public class with no fields or methods.
 */
package com.melvidex.everyenjoy.library.util;

public class EmptyHolder2 {
}
