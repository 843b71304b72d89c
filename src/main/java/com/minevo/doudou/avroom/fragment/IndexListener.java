/*
 * Callback interface with one method that receives a changed integer index.
 */
package com.minevo.doudou.avroom.fragment;

public interface IndexListener {
    void onIndexChanged(int index);
}
