/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;

/**
 * The picker of group members to @ mention. Only group chats open it, and the stand-in IM has
 * one-to-one chats only, so it shows nothing.
 */
public class StartGroupMemberSelectActivity extends Activity {
}
