package com.minevo.doudou.bills.adapter;

/**
 * Rebates a single anchor earned from the gifts received in the own room; the rows read as the clan ones.
 */
public class SingleRoomIncomeBillAdapter extends ClanIncomeBillAdapter {
}
