package com.thefinestartist.ytpa.enums;

/**
 * Stand-in for com.thefinestartist.ytpa.enums.Orientation (YouTubePlayerActivity library): the
 * screen orientation YouTubePlayerActivity is asked to keep.
 */
public enum Orientation {
    ONLY_PORTRAIT
}
