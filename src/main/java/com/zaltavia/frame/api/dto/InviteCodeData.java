package com.zaltavia.frame.api.dto;

/** Answer bean of uploadInviteCode, which no code here reads. */
public class InviteCodeData {
}
