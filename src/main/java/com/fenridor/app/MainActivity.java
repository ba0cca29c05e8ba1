/*
 * Defines an activity whose behavior all comes, unchanged, from Capacitor's BridgeActivity.
 */
package com.fenridor.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
