/*
 * Two request states, START and DOING, with no other members.
 */
package com.tencent.uicomponent.gif;

public enum GifRequestState {
    START, DOING
}
