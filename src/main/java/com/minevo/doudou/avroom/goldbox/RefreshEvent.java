package com.minevo.doudou.avroom.goldbox;

/**
 * Event with no data. PrizeRecordFragment2 reloads its first page on receiving it.
 */
public class RefreshEvent {
}
