/*
 * Stand-in for MPAndroidChart (not served by any registry): only the members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
