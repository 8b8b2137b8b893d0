/*
 * Annotation holding an int array of types, with default class-file retention.
 */
package com.melnelor.dasc.restaurant.tracer;

public @interface CheckPoint {

    int[] types();
}
