/*
 * Declares no members, so a type can only be marked with it.
 */
package com.zaltavia.frame.common.adapter.commonAdapter

interface IdProvider
