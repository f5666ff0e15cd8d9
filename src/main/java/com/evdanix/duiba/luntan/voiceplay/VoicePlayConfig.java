/*
 * Holds no members: a final class with an empty body.
 */
package com.evdanix.duiba.luntan.voiceplay;

public final class VoicePlayConfig {
}
