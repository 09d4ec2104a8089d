/*
 * Ringer states the app reads and sets: normal, silent, vibrate.
 */
package com.pelvaVik.autoActivateRinger;

public enum ProfileMode {
    NORMAL_MODE,
    SILENT_MODE,
    VIBRATE_MODE
}
