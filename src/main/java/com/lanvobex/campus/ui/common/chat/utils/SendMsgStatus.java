package com.lanvobex.campus.ui.common.chat.utils;

/**
 * Send state of a chat message row: spinner while saving, retry mark on failure.
 */
public enum SendMsgStatus {
    LOADING, SUCCESS, ERROR
}
