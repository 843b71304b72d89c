/*
 * Plain event holder: an integer event code and the account strings it concerns.
 */
package com.minevo.xchat_android_core.manager;

import java.util.List;

public class RelationShipEvent {
    public int event;
    public List<String> accounts;
}
