/*
 * Uses the Parse push receiver unchanged and adds no behavior of its own.
 */
package dk.garbevo.reklamequizzen.android;

import com.parse.ParsePushBroadcastReceiver;

public class PushReceiver extends ParsePushBroadcastReceiver {
}
