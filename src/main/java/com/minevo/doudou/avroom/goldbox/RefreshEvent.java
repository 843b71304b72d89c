package com.minevo.doudou.avroom.goldbox;

/**
 * Event with no data. PrizeRecordListFragment reloads its first page on receiving it.
 */
public class RefreshEvent {
}
